/*
 * Groups the Image type, which describes one picture by id, thumbnail and full image strings, a
 * local path and an extension. ImageModel itself has no fields and does not extend BaseModel.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ImageModel {

    public static class Image implements Serializable {
        private static final long serialVersionUID = 1L;
        @JsonProperty("id")
        public String id;
        @JsonProperty("smallImg")
        public String smallImg;
        @JsonProperty("img")
        public String img;
        @JsonProperty("localPath")
        public String localPath;
        @JsonProperty("extension")
        public String extension;
    }
}
