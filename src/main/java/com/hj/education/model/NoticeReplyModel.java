/*
 * Jackson binding for a list of replies under "data", each naming sender and recipient with their
 * ids, a time, the text and the sender's photo; the list field is named footPrintList but holds
 * NoticeReply items.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.hj.education.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class NoticeReplyModel extends BaseModel implements Serializable{

    private static final long serialVersionUID = 1L;
    @JsonProperty("data")
    public List<NoticeReply> footPrintList;
    
    public static class NoticeReply implements Serializable {
        private static final long serialVersionUID = 1L;
        @JsonProperty("RelateId")
        public int RelateId;
        @JsonProperty("Status")
        public int Status;
        @JsonProperty("UserName")
        public String UserName;
        @JsonProperty("ToUserName")
        public String ToUserName;
        /**
         * UserId binds as an int but ToUserId as a string, so compare them only after converting
         * one side.
         */
        @JsonProperty("UserId")
        public int UserId;
        @JsonProperty("ToUserId")
        public String ToUserId;
        @JsonProperty("Id")
        public int id;
        @JsonProperty("Time")
        public String Time;
        @JsonProperty("Content")
        public String Content;
        @JsonProperty("UserPhoto")
        public String UserPhoto;
    }
}
