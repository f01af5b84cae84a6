/*
 * Common envelope for every API reply: Jackson fills status and responseMessage from the top-level
 * "Status" and "Message" keys, and the two helpers turn the status code into the success and
 * re-login cases callers branch on.
 */
package com.hj.education.model.base;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 所有接口返回的公共部分。服务器在每个回答的顶层写：
 * "Status": 1 表示成功；0 表示失败（"Message" 说明原因）；-1 表示 token 不存在或已过期，需要重新登录。
 * "Message": 给用户看的提示，即 responseMessage。
 */
public class BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final int STATUS_FAIL = 0;
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_NEED_LOGIN_AGAIN = -1;

    @JsonProperty("Status")
    public int status;
    @JsonProperty("Message")
    public String responseMessage;

    @JsonIgnore
    public boolean isSuccess() {
        // Only 1 counts as success; 0, -1 and any other code the server may send all make this
        // false.
        return status == STATUS_SUCCESS;
    }

    @JsonIgnore
    public boolean isNeedLoginAgain() {
        return status == STATUS_NEED_LOGIN_AGAIN;
    }
}
