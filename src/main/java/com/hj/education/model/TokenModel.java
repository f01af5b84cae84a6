/*
 * Binds a reply whose "data" object carries one accessToken string. Without that key,
 * tokenInfo.accessToken stays null; without "data", tokenInfo itself stays null.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.hj.education.model.base.BaseModel;

import java.io.Serializable;

public class TokenModel extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("data")
    public TokenInfo tokenInfo;

    public static class TokenInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        @JsonProperty("accessToken")
        public String accessToken;
    }
}
