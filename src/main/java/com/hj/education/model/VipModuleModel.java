/*
 * Jackson response model whose top-level "data" array becomes a list of VipModule entries, while
 * BaseModel supplies the overall Status and Message of the reply.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.hj.education.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class VipModuleModel extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("data")
    public List<VipModule> list;

    /**
     * Each entry carries its own Status and ErrorMsg, read independently of the top-level status
     * in BaseModel, so one reply can succeed while single modules report errors.
     */
    public static class VipModule implements Serializable {
        private static final long serialVersionUID = 1L;
        @JsonProperty("ModuleId")
        public int ModuleId;
        @JsonProperty("Status")
        public int Status;
        @JsonProperty("ErrorMsg")
        public String ErrorMsg;
        @JsonProperty("viewId")
        public int viewId;
    }
}
