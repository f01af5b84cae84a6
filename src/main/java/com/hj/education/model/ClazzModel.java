/*
 * Jackson model for a class list: data maps to ClazzInfo entries with a string id and a string
 * name. ExpandableListApapterCommon keeps lists of these keyed by grade name.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.hj.education.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class ClazzModel extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("data")
    public List<ClazzInfo> clazzList;

    public static class ClazzInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        @JsonProperty("clazzId")
        public String clazzId;
        @JsonProperty("clazzName")
        public String clazzName;
    }
}
