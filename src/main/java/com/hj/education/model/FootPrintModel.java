/*
 * Binds a reply whose "data" value is an array of footprint entries. Each entry holds an int id
 * and Strings for student, page, image, title, publish date, type name, photo, name and content.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.hj.education.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class FootPrintModel extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("data")
    public List<FootPrint> footPrintList;

    public static class FootPrint implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * id is a primitive int, so an entry missing it parses as 0. Every other field is a String
         * that stays null when its key is absent.
         */
        @JsonProperty("id")
        public int id;
        @JsonProperty("studentId")
        public String studentId;
        @JsonProperty("page")
        public String page;
        @JsonProperty("newsImg")
        public String newsImg;
        @JsonProperty("title")
        public String title;
        @JsonProperty("publishDate")
        public String publishDate;
        @JsonProperty("typeName")
        public String typeName;
        @JsonProperty("photo")
        public String photo;
        @JsonProperty("name")
        public String name;
        @JsonProperty("content")
        public String content;
    }
}
