/*
 * Jackson binding for a login response: the "data" object pairs the user's details with token
 * information, reusing nested types from UserModel and TokenModel under keys UserDetail and
 * TokenInfo.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.hj.education.model.base.BaseModel;

import java.io.Serializable;

public class LoginModel extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;
    
    @JsonProperty("data")
    public LoginInfo data;
    
    public static class LoginInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        @JsonProperty("UserDetail")
        public UserModel.UserDetail userDetail;
        @JsonProperty("TokenInfo")
        public TokenModel.TokenInfo tokenInfo;
    }

}
