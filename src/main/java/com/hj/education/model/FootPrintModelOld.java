/*
 * Binds a reply whose "data" value is an array of FootPrintOld entries. These differ in shape from
 * FootPrintModel.FootPrint: they carry newsType, isInfo and replyCount in place of ids and images.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.hj.education.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 旧版成长足迹接口（getFootPrintListOld）的回答，目前没有调用者。
 */
public class FootPrintModelOld extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("data")
    public List<FootPrintOld> footPrintList;

    public static class FootPrintOld implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * newsType and isInfo are ints, so absent keys read as 0. replyCount arrives as a String
         * and needs parsing before any counting.
         */
        @JsonProperty("newsType")
        public int newsType;
        @JsonProperty("isInfo")
        public int isInfo;
        @JsonProperty("title")
        public String title;
        @JsonProperty("name")
        public String name;
        @JsonProperty("replyCount")
        public String replyCount;
        @JsonProperty("publishDate")
        public String publishDate;
        @JsonProperty("content")
        public String content;
    }
}
