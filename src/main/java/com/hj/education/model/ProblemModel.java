/*
 * Binds a reply whose "data" object wraps a "problemList" array of ProblemDetail entries.
 * ProblemDetailModel reuses ProblemDetail for single-item replies, so both replies depend on its
 * fields.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.hj.education.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class ProblemModel extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("data")
    public Problem problem;

    public static class Problem implements Serializable {
        private static final long serialVersionUID = 1L;
        @JsonProperty("problemList")
        public List<ProblemDetail> problemList;
    }

    public static class ProblemDetail implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * id is an int that defaults to 0 when absent. submitDate and newsImg arrive as unparsed
         * Strings.
         */
        @JsonProperty("id")
        public int id;
        @JsonProperty("name")
        public String name;
        @JsonProperty("submitDate")
        public String submitDate;
        @JsonProperty("content")
        public String content;
        @JsonProperty("newsImg")
        public String newsImg;
    }
}
