/*
 * Jackson binding for a paged news response: "data" carries paging figures and a list of items,
 * and each item maps short server keys to named fields and holds its own list of attachments. Each
 * JSON level is its own nested Serializable type.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.hj.education.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class NewsModel extends BaseModel implements Serializable{

    private static final long serialVersionUID = 1L;
    @JsonProperty("data")
    public News news;
    
    public static class News implements Serializable {
    	private static final long serialVersionUID = 1L;
    	@JsonProperty("totalCount")
    	public int totalCount;
		/**
		 * Unlike totalCount, these page figures arrive as strings, so callers must parse them
		 * before any arithmetic; Integer.parseInt throws NumberFormatException on text that is not
		 * a number.
		 */
		@JsonProperty("totalPage")
    	public String totalPage;
    	@JsonProperty("page")
    	public String page;
    	@JsonProperty("pageSize")
    	public String pageSize;
    	@JsonProperty("list")
    	public List<NewsDetail> newsDetailList;
    }
    
    public static class NewsDetail implements Serializable {
        private static final long serialVersionUID = 1L;
        @JsonProperty("ID")
        public int id;
        @JsonProperty("TJRY")
        public int createUserId;
        @JsonProperty("TJSJ")
        public String submitDate;
        @JsonProperty("ZYTP")
        public String newsImg;
        @JsonProperty("ZYMC")
        public String newsName;
        @JsonProperty("ZYNR")
        public String newsIntro;
        @JsonProperty("ZYPX")
        public int newsSort;
        @JsonProperty("FJDZ")
        public String attachmentPath;
        @JsonProperty("FBSJ")
        public String publishDate;
        @JsonProperty("SFFB")
        public int isPublish;
        @JsonProperty("ZYLX")
        public String videoType;
        @JsonProperty("ZYLB")
        public int newsType;
        @JsonProperty("ZYFL")
        public String newsCategory;
        /**
         * Attachments are nested per item; if the key is absent the list stays null, so check it
         * before iterating.
         */
        @JsonProperty("AttachList")
        public List<Attach> attachList;

        @JsonProperty("CECI")
        public String volume;
        @JsonProperty("KEMU")
        public String subject;
        @JsonProperty("ReadStatus")
        public int ReadStatus;
    	/**
    	 * The area id binds as a string while publishArea binds as an int, each from its own key.
    	 */
    	@JsonProperty("FBID")
    	public String pulishAreaId;
    	@JsonProperty("FBFW")
    	public int publishArea;

    	@JsonProperty("Url")
    	public String url;

        
        /**
         * One attached file; FileLength is a string and Type an integer code, both kept exactly as
         * the server sends them.
         */
        public static class Attach implements Serializable {
            private static final long serialVersionUID = 1L;
            @JsonProperty("Message")
            public String Message;
            @JsonProperty("Status")
            public int Status;
            @JsonProperty("Id")
            public String Id;
            @JsonProperty("FileName")
            public String FileName;
            @JsonProperty("FileLength")
            public String FileLength;
            @JsonProperty("Type")
            public int Type;
            @JsonProperty("AFileUrl")
            public String AFileUrl;
        }
    }
}
