/*
 * Binds a reply whose "data" value is an array of slices, each an int count and a type label.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.hj.education.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class ScorePieChartModel extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("data")
    public List<ScorePieChart> data;

    public static class ScorePieChart implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * count is a primitive int, so a slice without a "count" key reads as 0.
         */
        @JsonProperty("count")
        public int count;
        @JsonProperty("type")
        public String type;
    }
}
