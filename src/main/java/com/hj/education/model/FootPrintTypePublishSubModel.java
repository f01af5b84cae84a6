/*
 * Binds a reply whose "data" value is an array of groups. Each group is one main type name with
 * its list of sub type names.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.hj.education.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class FootPrintTypePublishSubModel extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("data")
    public List<FootPrintTypePublishSub> data;

    public static class FootPrintTypePublishSub implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * The keys "MainType" and "SubTypeList" are capitalized in the reply, so the annotations
         * must keep that exact spelling to match.
         */
        @JsonProperty("MainType")
        public String MainType;
        @JsonProperty("SubTypeList")
        public List<String> SubTypeList;
    }
}
