/*
 * Jackson binding for one message: "data" holds the message body plus its author and receiver,
 * both typed as UserModel.UserInfo. MessageInfo maps the server's short keys to named fields and
 * derives a read flag from its integer state.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.hj.education.model.base.BaseModel;

import java.io.Serializable;

public class MessageDetailModel extends BaseModel implements Serializable {

	private static final long serialVersionUID = 1L;
	
	@JsonProperty("data")
	public MessageDetail messageDetail;
	
	public static class MessageDetail implements Serializable {

		private static final long serialVersionUID = 1L;
		@JsonProperty("messageInfo")
		public MessageInfo messageInfo;
		@JsonProperty("author")
		public UserModel.UserInfo author;
		@JsonProperty("Receiver")
		public UserModel.UserInfo receiver;
		
	}
	
	public static class MessageInfo implements Serializable {
		private static final long serialVersionUID = 1L;
		@JsonProperty("FSID")
		public String fromUserId;
		@JsonProperty("JSID")
		public String toUserId;
		@JsonProperty("XXNR")
		public String content;
		@JsonProperty("MessageType")
		public int MessageType;
		@JsonProperty("ID")
		public int id;
		@JsonProperty("SFYD")
		public int readState;
		@JsonProperty("XXLY")
		public String sourceType;
		@JsonProperty("FSSJ")
		public String sendDate;
		@JsonProperty("TPDZ")
		public String imagePath;
		/**
		 * Only a readState of exactly 1 counts as read; 0, any other code, or a key missing from
		 * the JSON (which leaves the int at 0) gives false.
		 */
		public boolean isReaded() {
			if (this.readState == 1) {
				return true;
			}
			return false;
		}
	}

}
