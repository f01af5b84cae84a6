/*
 * Binds a reply whose "data" object carries one activity string and a URL string.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.hj.education.model.base.BaseModel;

import java.io.Serializable;

public class HomePageActivty extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("data")
    public ActivityInfo activity;

    public static class ActivityInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * The keys "Activity" and "Url" are capitalized in the reply, so the annotations keep that
         * case.
         */
        @JsonProperty("Activity")
        public String Activity;
        @JsonProperty("Url")
        public String Url;
    }
}
