/*
 * Jackson binding for a list of orders under "data": each Order pairs the record from "orderinfo"
 * with the product from "productinfo", reusing ProductModel.ProductInfo. Money amounts are kept as
 * strings and status values as ints.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.hj.education.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class OrderModel extends BaseModel implements Serializable{

    private static final long serialVersionUID = 1L;
    @JsonProperty("data")
    public List<Order> orderList;
    
    public static class Order implements Serializable {
    	/**
    	 * Named integer codes 0 to 6 for order states; as static fields they are shared by all
    	 * orders and take no part in Jackson binding or Java serialization.
    	 */
    	public static final int TYPE_CANCEL = 0;
    	public static final int TYPE_WAIT_PAY = 1;
    	public static final int TYPE_WAIT_SEND = 2;
    	public static final int TYPE_WAIT_RECEIVE = 3;
    	public static final int TYPE_WAIT_COMPLETED = 4;
    	public static final int TYPE_WAIT_REFUND = 5;
    	public static final int TYPE_WAIT_REFUND_SUCCESS = 6;
    	private static final long serialVersionUID = 1L;
    	/**
    	 * These keys are lowercase, and Jackson matches names case-sensitively by default, so they
    	 * must stay exactly as written.
    	 */
    	@JsonProperty("orderinfo")
    	public OrderInfo orderInfo;
    	@JsonProperty("productinfo")
    	public ProductModel.ProductInfo productInfo;
    }
    
    public static class OrderInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        @JsonProperty("id")
        public int id;
        @JsonProperty("member_id")
        public String memberId;
        @JsonProperty("num")
        public int count;
        @JsonProperty("address")
        public String address;
        @JsonProperty("contact")
        public String contact;
        @JsonProperty("tel")
        public String tel;
        @JsonProperty("zip_code")
        public String zipCode;
        /**
         * Both amounts are strings, so parse them (for example with BigDecimal) before summing or
         * comparing; comparing the text would put "10.00" before "9.00".
         */
        @JsonProperty("amount")
        public String amount;
        @JsonProperty("status")
        public int status;
        @JsonProperty("laststatus")
        public int lastStatus;
        @JsonProperty("order_num")
        public String orderNum;
        @JsonProperty("note")
        public String note;
        @JsonProperty("rec_amount")
        public String recAmount;
        @JsonProperty("create_time")
        public String createTime;
    }
}
