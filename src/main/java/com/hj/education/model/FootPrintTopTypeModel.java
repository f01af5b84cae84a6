/*
 * Binds a reply whose "data" value is a JSON array of strings into a plain String array.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.hj.education.model.base.BaseModel;

import java.io.Serializable;

public class FootPrintTopTypeModel extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 成长足迹的一级分类名（GetTopType 目前没有调用者）
     */
    @JsonProperty("data")
    public String[] data;
}
