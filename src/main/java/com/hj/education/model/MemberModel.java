/*
 * Groups the Member type, a Serializable person record bound from JSON keys. MemberModel itself
 * has no fields and does not extend BaseModel.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 只有 util/UserUtil 用到 Member，而 UserUtil 的这几个方法没有调用者。
 */
public class MemberModel {

    public static class Member implements Serializable {
        private static final long serialVersionUID = 1L;
        @JsonProperty("nickName")
        public String nickName;
        @JsonProperty("account")
        public String account;
        @JsonProperty("age")
        public String age;
        @JsonProperty("name")
        public String name;
        @JsonProperty("header")
        public String header;
        @JsonProperty("sex")
        public int sex;

        /**
         * JsonIgnore keeps isMan from being written out as an extra boolean property. It returns
         * true only when sex is 1, so 0, 2 or a missing key (read as 0) give false.
         */
        @JsonIgnore
        public boolean isMan() {
            return sex == 1;
        }
    }
}
