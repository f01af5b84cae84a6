/*
 * Binds a reply whose "data" value is an array of tests, each with a name, a time and a list of
 * per-subject scores. Each Score wraps a Detail that holds the packed score text, a code and a
 * time.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.hj.education.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class ScoreModel extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("data")
    public List<Test> testList;

    public static class Test implements Serializable {
        private static final long serialVersionUID = 1L;
        @JsonProperty("testName")
        public String testName;
        @JsonProperty("testTime")
        public String testTime;
        @JsonProperty("scoreList")
        public List<Score> scoreList;
    }

    public static class Score implements Serializable {
        private static final long serialVersionUID = 1L;
        @JsonProperty("subjectName")
        public String subjectName;
        @JsonProperty("detail")
        public Detail detail;
    }

    /**
     * The packed score string is split on ':'. For example, "95::3:12" splits into "95", "", "3"
     * and "12", so index 0 is the score and indexes 2 and 3 are the two rankings.
     */
    public static class Detail implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * 四段以冒号分隔：分数:（未用）:班级排名:年级排名
         */
        @JsonProperty("score")
        public String score;
        @JsonProperty("code")
        public String code;
        @JsonProperty("time")
        public String time;
    }
}
