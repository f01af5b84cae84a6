/*
 * Jackson binding for a page of schools: the list and its totalCount are read from top-level
 * "list" and "totalCount" keys rather than from a "data" object. A missing "list" leaves
 * schoolList null.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.hj.education.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class SendMessageModel extends BaseModel implements Serializable{

    private static final long serialVersionUID = 1L;

    @JsonProperty("list")
    public List<SchoolInfo> schoolList;
    
    @JsonProperty("totalCount")
    public int totalCount;
    
    public static class SchoolInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        @JsonProperty("ID")
        public int id;
        @JsonProperty("DWMC")
        public String schoolName;
        @JsonProperty("DWID")
        public String schoolId;
        @JsonProperty("SFFB")
        public int isPublish;
        @JsonProperty("DWDZ")
        public String schoolAddress;
        @JsonProperty("QYID")
        public String areaId;
        /**
         * The two URL fields bind from separate keys, DWWZ and DWPage, and neither is derived from
         * the other.
         */
        @JsonProperty("DWWZ")
        public String schoolUrl;
        @JsonProperty("DWPage")
        public String schoolUrl1;
    }
}
