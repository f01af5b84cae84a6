/*
 * Binds a reply whose "data" value is an array of brief homework entries, each a date and a kemu
 * string.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.hj.education.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class HomeworkModel extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("data")
    public List<HomeworkDetail> homework;

    /**
     * This HomeworkDetail holds only two Strings, unlike the fuller
     * HomeworkModelOneDay.HomeworkDetail of the same simple name. An import must pick the right
     * one, or parsing will drop fields.
     */
    public static class HomeworkDetail implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * yyyy-MM-dd
         */
        @JsonProperty("date")
        public String date;
        @JsonProperty("kemu")
        public String kemu;
    }
}
