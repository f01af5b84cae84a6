/*
 * Describes one posted item as the server returns it. Dynamic groups the post body (DynamicInfo),
 * its author, the users who liked it and the replies under it. Every person in it reuses
 * UserModel.UserInfo. DynamicListModel reuses Dynamic for its entries, so fields added here show
 * up in both replies. All nested types are Serializable, so a parsed item can be handed on whole.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.hj.education.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class DynamicModel extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("data")
    public Dynamic dynamic;

    public static class Dynamic implements Serializable {
        private static final long serialVersionUID = 1L;
        @JsonProperty("dynamicInfo")
        public DynamicInfo dynamicInfo;
        @JsonProperty("author")
        public UserModel.UserInfo author;
        /**
         * likesList and replysList stay null, not empty, when the reply omits them, so a reader
         * must check for null before iterating.
         */
        @JsonProperty("likesList")
        public List<UserModel.UserInfo> likesList;
        @JsonProperty("replysList")
        public List<ReplyInfo> replysList;
    }

    public static class DynamicInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * id is a primitive int and reads as 0 when absent.
         */
        @JsonProperty("id")
        public int id;
        /**
         * yyyy-MM-dd HH:mm:ss
         */
        @JsonProperty("createDate")
        public String createDate;
        @JsonProperty("content")
        public String content;
        /**
         * 逗号分隔的原图路径，与 smallImagePaths 一一对应
         */
        @JsonProperty("imagePaths")
        public String imagePaths;
        /**
         * Paired by position with imagePaths. Splitting both strings on commas gives thumbnail i
         * for full image i, so the two strings must hold the same number of entries.
         */
        @JsonProperty("smallImagePaths")
        public String smallImagePaths;
        /**
         * createUserId is a String even though id is an int, so it matches the String UserInfo.id
         * rather than any int id.
         */
        @JsonProperty("createUserId")
        public String createUserId;
    }

    /**
     * One reply under a post. author and receiver both reuse UserModel.UserInfo, and receiver
     * stays null when the key is absent.
     */
    public static class ReplyInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        @JsonProperty("id")
        public int id;
        @JsonProperty("author")
        public UserModel.UserInfo author;
        /**
         * 回复某人时才有
         */
        @JsonProperty("receiver")
        public UserModel.UserInfo receiver;
        @JsonProperty("content")
        public String content;
        /**
         * yyyy-MM-dd HH:mm:ss
         */
        @JsonProperty("createDate")
        public String createDate;
    }
}
