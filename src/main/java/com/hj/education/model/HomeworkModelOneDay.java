/*
 * Binds a reply whose "data" value is an array of full homework entries. HomeworkDetail is also
 * the data type of HomeworkDetailModel and the element type of HomeworkModelOld, so changing a
 * field here changes how all three replies parse.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.hj.education.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class HomeworkModelOneDay extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("data")
    public List<HomeworkDetail> homework;

    public static class HomeworkDetail implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * id and isInfo are primitive ints, so keys missing from an entry read as 0.
         */
        @JsonProperty("id")
        public int id;
        @JsonProperty("isInfo")
        public int isInfo;
        @JsonProperty("userPhoto")
        public String userPhoto;
        @JsonProperty("author")
        public String author;
        @JsonProperty("kemu")
        public String kemu;
        /**
         * yyyy-MM-dd HH:mm:ss（前 10 位是日期）
         */
        @JsonProperty("submitDate")
        public String submitDate;
        @JsonProperty("content")
        public String content;
        /**
         * 逗号分隔的图片路径
         */
        @JsonProperty("newsImg")
        public String newsImg;
        /**
         * createUserId is a String, while id is an int.
         */
        @JsonProperty("createUserId")
        public String createUserId;
    }
}
