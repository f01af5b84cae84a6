/*
 * Binds a reply whose "data" object wraps a "dynamicList" array.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.hj.education.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class DynamicListModel extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("data")
    public DynamicList dynamicList;

    /**
     * Entries reuse DynamicModel.Dynamic, so list replies and single-item replies share one shape
     * and any field change affects both.
     */
    public static class DynamicList implements Serializable {
        private static final long serialVersionUID = 1L;
        @JsonProperty("dynamicList")
        public List<DynamicModel.Dynamic> dynamicList;
    }
}
