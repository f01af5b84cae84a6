/*
 * Binds a reply whose "data" object is a single VideoModel.VideoDetail, the same type VideoModel
 * uses for its list entries.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.hj.education.model.base.BaseModel;

import java.io.Serializable;

public class VideoDetailModel extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("data")
    public VideoModel.VideoDetail videoDetail;
}
