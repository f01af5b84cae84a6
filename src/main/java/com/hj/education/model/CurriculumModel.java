/*
 * Jackson model for a timetable: data is a list of day entries, each with a week label and ten
 * separate string fields, section1 to section10.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.hj.education.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class CurriculumModel extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("data")
    public List<Curriculum> curriculumList;

    public static class Curriculum implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * 末字是星期几（一 … 日），对应 schedule_weeks
         */
        @JsonProperty("week")
        public String week;
        /**
         * The ten section fields match the ten rows EducationScheduleFragment shows, so a day can
         * be copied in order into a ten-element array for refreshUIKC. A section missing from the
         * JSON stays null and shows as empty text.
         */
        @JsonProperty("section1")
        public String section1;
        @JsonProperty("section2")
        public String section2;
        @JsonProperty("section3")
        public String section3;
        @JsonProperty("section4")
        public String section4;
        @JsonProperty("section5")
        public String section5;
        @JsonProperty("section6")
        public String section6;
        @JsonProperty("section7")
        public String section7;
        @JsonProperty("section8")
        public String section8;
        @JsonProperty("section9")
        public String section9;
        @JsonProperty("section10")
        public String section10;
    }
}
