/*
 * Binds a response's JSON "data" array to a list of invoice types, each holding an int id and a
 * Type string; both the model and each entry are Serializable.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.hj.education.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class InvoiceTypeModel extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("data")
    public List<InvoiceType> invoiceTypeList;

    public static class InvoiceType implements Serializable {
        private static final long serialVersionUID = 1L;
        @JsonProperty("id")
        public int id;
        @JsonProperty("Type")
        public String Type;
    }
}
