/*
 * Jackson binding for the payment parameters returned under "data", each kept as a string.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;
import com.hj.education.model.base.BaseModel;

import java.io.Serializable;

public class WeiXinPayModel extends BaseModel {

	private static final long serialVersionUID = 1L;
	@JsonProperty("data")
	public WeiXinPay data;
	
	public static class WeiXinPay implements Serializable {
		private static final long serialVersionUID = 1L;
		@JsonProperty("appid")
		public String appid;
		@JsonProperty("partnerid")
		public String partnerid;
		@JsonProperty("prepayid")
		public String prepayid;
		@JsonProperty("noncestr")
		public String noncestr;
		@JsonProperty("timestamp")
		public String timestamp;
		/**
		 * A Java field cannot be named package, a keyword, so packageValue carries both the Gson
		 * and the Jackson annotation to bind the "package" key under either library.
		 */
		@SerializedName("package")
		@JsonProperty("package")
		public String packageValue;
		@JsonProperty("sign")
		public String sign;
	}
}
