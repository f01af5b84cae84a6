/*
 * Binds a reply whose "data" value is an array of homework entries. Each entry is parsed with
 * HomeworkModelOneDay.HomeworkDetail, the same element type HomeworkModelOneDay uses.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.hj.education.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 旧版作业接口（getHomeworkListOld）的回答，目前没有调用者。
 */
public class HomeworkModelOld extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("data")
    public List<HomeworkModelOneDay.HomeworkDetail> homework;
}
