/*
 * Binds a reply whose "data" value is an array of news types. Each type carries only a name
 * string, so the name is the only way to tell entries apart.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.hj.education.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class NewsTypeModel extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("data")
    public List<NewsType> newsTypeList;

    public static class NewsType implements Serializable {
        private static final long serialVersionUID = 1L;
        @JsonProperty("name")
        public String name;
    }
}
