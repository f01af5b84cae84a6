/*
 * Binds a reply whose "data" value is an array of fitness records, each parsed as
 * FitNessModel.FitNessInfo.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.hj.education.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class FitNessRecordModel extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("data")
    public List<FitNessModel.FitNessInfo> fitNessInfoList;
}
