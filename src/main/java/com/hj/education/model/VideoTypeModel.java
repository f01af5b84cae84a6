/*
 * Jackson response model whose top-level "data" array becomes videoTypeList, one id/name entry per
 * element; the Status and Message fields come from BaseModel.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.hj.education.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class VideoTypeModel extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("data")
    public List<VideoType> videoTypeList;

    /**
     * Each element of the "data" array maps to one VideoType; absent keys leave id at 0 and name
     * null.
     */
    public static class VideoType implements Serializable {
        private static final long serialVersionUID = 1L;
        @JsonProperty("id")
        public int id;
        @JsonProperty("name")
        public String name;
    }
}
