/*
 * Binds a reply whose "data" object is one fitness record, holding an id, a name, a time, a
 * student name and a set of measurement fields. FitNessRecordModel reuses FitNessInfo for its list
 * entries, so any field change here affects both replies.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.hj.education.model.base.BaseModel;

import java.io.Serializable;

public class FitNessModel extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("data")
    public FitNessInfo fitNessInfo;

    public static class FitNessInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * id is a primitive int, so a record without it parses as 0.
         */
        @JsonProperty("id")
        public int id;
        @JsonProperty("name")
        public String name;
        /**
         * yyyy-MM-dd HH:mm:ss
         */
        @JsonProperty("time")
        public String time;
        @JsonProperty("studentName")
        public String studentName;
        /**
         * Every measurement from height through pullUps is a String, kept exactly as the server
         * formats it. Arithmetic or comparison on these values needs parsing first, and a missing
         * key leaves the field null.
         */
        @JsonProperty("height")
        public String height;
        @JsonProperty("weight")
        public String weight;
        @JsonProperty("lung")
        public String lung;
        @JsonProperty("fiftyMeters")
        public String fiftyMeters;
        @JsonProperty("seat")
        public String seat;
        @JsonProperty("fourHundredMeters")
        public String fourHundredMeters;
        @JsonProperty("sitUps")
        public String sitUps;
        @JsonProperty("jumpRope")
        public String jumpRope;
        @JsonProperty("eightHundredMeters")
        public String eightHundredMeters;
        @JsonProperty("kilometreMeters")
        public String kilometreMeters;
        @JsonProperty("pullUps")
        public String pullUps;
    }
}
