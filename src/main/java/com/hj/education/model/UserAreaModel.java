/*
 * Binds a reply whose "data" object wraps a "list" array, with each entry parsed as
 * AreaModel.Area.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.hj.education.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class UserAreaModel extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("data")
    public UserArea data;

    public static class UserArea implements Serializable {
        private static final long serialVersionUID = 1L;
        @JsonProperty("list")
        public List<AreaModel.Area> list;
    }
}
