/*
 * Jackson binding for a response whose "data" object holds a single banner with two string fields,
 * read from keys TPDZ and Urls; a missing "data" leaves bannerDetail null.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.hj.education.model.base.BaseModel;

import java.io.Serializable;

public class BannerModel extends BaseModel implements Serializable{

    private static final long serialVersionUID = 1L;
    
    @JsonProperty("data")
    public BannerDetail bannerDetail;
    
    public static class BannerDetail implements Serializable {
        private static final long serialVersionUID = 1L;
        @JsonProperty("TPDZ")
        public String TPDZ;
        @JsonProperty("Urls")
        public String Urls;
    }
}
