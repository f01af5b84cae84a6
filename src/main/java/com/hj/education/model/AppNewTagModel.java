/*
 * Jackson model for the home page's new-content response: each entry pairs a module number with
 * the ids of the items that are new in that module.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.hj.education.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class AppNewTagModel extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("data")
    public List<AppNewTag> appNewTagList;

    public static class AppNewTag implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * 首页模块编号（1-12）
         */
        @JsonProperty("moduleId")
        public int moduleId;
        /**
         * 该模块上次取过之后新出现的内容编号
         */
        @JsonProperty("idList")
        public List<String> idList;
    }
}
