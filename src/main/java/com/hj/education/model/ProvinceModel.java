/*
 * Binds a reply whose "data" value is an array of provinces, each an id and name pair. It has the
 * same shape as DistrictModel.District but is a separate type.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.hj.education.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class ProvinceModel extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("data")
    public List<Province> provinceList;

    public static class Province implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * An entry without an "id" key parses as 0.
         */
        @JsonProperty("id")
        public int id;
        @JsonProperty("name")
        public String name;
    }
}
