/*
 * Groups TeacherInfo, a Serializable record of one teacher bound from JSON keys. TeacherModel has
 * no fields and does not extend BaseModel. TeacherInfo is nested in UserModel.UserDetail.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class TeacherModel {

    public static class TeacherInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * id and schoolId are Strings. teachSubject and teacherIdentity stay as raw text from the
         * reply, and any field stays null when its key is missing.
         */
        @JsonProperty("id")
        public String id;
        @JsonProperty("name")
        public String name;
        @JsonProperty("phone")
        public String phone;
        @JsonProperty("userPhoto")
        public String userPhoto;
        @JsonProperty("areaName")
        public String areaName;
        @JsonProperty("schoolId")
        public String schoolId;
        @JsonProperty("schoolName")
        public String schoolName;
        @JsonProperty("teachSubject")
        public String teachSubject;
        @JsonProperty("teacherIdentity")
        public String teacherIdentity;
        /**
         * 姓名拼音首字母（"A"-"Z" 或 "#"），通讯录排序时由客户端填写。
         */
        @JsonProperty("header")
        public String header;
    }
}
