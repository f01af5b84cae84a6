/*
 * Jackson model for an address list: data maps to AddressInfo entries, each with a contact, a
 * phone number, province, city and district, and a numeric default flag. Both classes implement
 * Serializable, so the whole list can be written with Java object serialization.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.hj.education.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class AddressModel extends BaseModel implements Serializable {

    /**
     * A fixed serialVersionUID keeps stored instances readable as long as the field changes stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    @JsonProperty("data")
    public List<AddressInfo> addressInfoList;

    public static class AddressInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        @JsonProperty("id")
        public int id;
        @JsonProperty("contact")
        public String contact;
        @JsonProperty("tel")
        public String tel;
        @JsonProperty("province")
        public String province;
        @JsonProperty("city")
        public String city;
        @JsonProperty("district")
        public String district;
        @JsonProperty("address")
        public String address;
        @JsonProperty("zipcode")
        public String zipcode;
        /**
         * 1 表示默认地址，其他值都不是。
         */
        @JsonProperty("is_default")
        public int isDefault;

        /**
         * JsonIgnore stops Jackson from also writing this getter as a "default" property.
         * is_default 2 gives false, because only 1 counts as default.
         */
        @JsonIgnore
        public boolean isDefault() {
            return isDefault == 1;
        }
    }
}
