/*
 * Binds a reply whose "data" object says whether there is a holiday, with a photo and a URL
 * string.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.hj.education.model.base.BaseModel;

import java.io.Serializable;

public class HolidayModel extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("data")
    public Holiday holiday;

    public static class Holiday implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * The keys are capitalized here. HasHoliday is a primitive boolean, so a reply lacking
         * that key reads as false.
         */
        @JsonProperty("HasHoliday")
        public boolean HasHoliday;
        @JsonProperty("Photo")
        public String Photo;
        @JsonProperty("Url")
        public String Url;
    }
}
