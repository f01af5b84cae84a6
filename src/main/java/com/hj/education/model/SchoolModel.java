/*
 * Binds a reply whose "data" value is an array of schools. SchoolInfo is also nested in
 * UserModel.UserDetail, so changes here affect that reply too.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.hj.education.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class SchoolModel extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("data")
    public List<SchoolInfo> schoolList;

    public static class SchoolInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * The reply uses the uppercase keys DWID, DWMC, DWWZ and DWPage, and the annotations map
         * them onto these field names. schoolUrl and schoolUrl1 come from different keys.
         */
        @JsonProperty("DWID")
        public String schoolId;
        @JsonProperty("DWMC")
        public String schoolName;
        @JsonProperty("DWWZ")
        public String schoolUrl;
        @JsonProperty("DWPage")
        public String schoolUrl1;
    }
}
