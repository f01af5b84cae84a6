/*
 * Binds a reply whose "data" object wraps a "videoDetailList" array of VideoDetail entries.
 * VideoDetailModel reuses VideoDetail for single-item replies.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.hj.education.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class VideoModel extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("data")
    public Video video;

    public static class Video implements Serializable {
        private static final long serialVersionUID = 1L;
        @JsonProperty("videoDetailList")
        public List<VideoDetail> videoDetailList;
    }

    public static class VideoDetail implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * count is a String rather than a number, so it needs parsing before arithmetic. id is an
         * int that reads as 0 when missing.
         */
        @JsonProperty("id")
        public int id;
        @JsonProperty("name")
        public String name;
        @JsonProperty("newsImg")
        public String newsImg;
        @JsonProperty("count")
        public String count;
        @JsonProperty("content")
        public String content;
        @JsonProperty("submitDate")
        public String submitDate;
    }
}
