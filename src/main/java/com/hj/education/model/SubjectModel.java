/*
 * Binds a reply whose "data" value is an array of subjects. Each subject holds only a name string,
 * which is the sole identifier the reply provides.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.hj.education.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class SubjectModel extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("data")
    public List<SubjectInfo> subjectList;

    public static class SubjectInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        @JsonProperty("subjectName")
        public String subjectName;
    }
}
