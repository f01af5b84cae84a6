/*
 * Binds a reply whose "data" value is an array of grades, each with an id, a gradeId and a
 * gradeName.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.hj.education.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class GradeModel extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("data")
    public List<GradeInfo> gradeList;

    public static class GradeInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        @JsonProperty("id")
        public int id;
        /**
         * The int id and the String gradeId come from separate keys in the reply, so one cannot be
         * assumed to equal the other.
         */
        @JsonProperty("gradeId")
        public String gradeId;
        @JsonProperty("gradeName")
        public String gradeName;
    }
}
