/*
 * Binds a reply whose "data" object is a single homework entry. It reuses
 * HomeworkModelOneDay.HomeworkDetail, not the smaller HomeworkModel.HomeworkDetail of the same
 * simple name.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.hj.education.model.base.BaseModel;

import java.io.Serializable;

/**
 * 作业详情（getHomeworkDetail）的回答，目前没有调用者。
 */
public class HomeworkDetailModel extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("data")
    public HomeworkModelOneDay.HomeworkDetail homeworkDetail;
}
