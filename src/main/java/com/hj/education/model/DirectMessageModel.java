/*
 * Binds a reply whose "data" object wraps a "messageList" array.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.hj.education.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class DirectMessageModel extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("data")
    public DirectMessage directMessage;

    /**
     * Each list entry reuses MessageDetailModel.MessageDetail, so changing that type also changes
     * how this reply parses.
     */
    public static class DirectMessage implements Serializable {
        private static final long serialVersionUID = 1L;
        @JsonProperty("messageList")
        public List<MessageDetailModel.MessageDetail> messageList;
    }
}
