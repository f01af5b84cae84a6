/*
 * Binds a reply whose "data" object describes a user. UserDetail gathers the user's own record
 * with school, student and teacher records and a list of classes, reusing the types from
 * SchoolModel, StudentModel, TeacherModel and ClazzModel. UserInfo is also reused by DynamicModel
 * for authors, likers and reply receivers, so its fields shape those replies too.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.hj.education.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class UserModel extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("data")
    public UserDetail userDetail;

    /**
     * Each field here stays null when its key is missing, so studentInfo, teacherInfo and
     * clazzInfoList must be null-checked before use.
     */
    public static class UserDetail implements Serializable {
        private static final long serialVersionUID = 1L;
        @JsonProperty("userInfo")
        public UserInfo userInfo;
        @JsonProperty("schoolInfo")
        public SchoolModel.SchoolInfo schoolInfo;
        @JsonProperty("studentInfo")
        public StudentModel.StudentInfo studentInfo;
        @JsonProperty("teacherInfo")
        public TeacherModel.TeacherInfo teacherInfo;
        @JsonProperty("clazzInfoList")
        public List<ClazzModel.ClazzInfo> clazzInfoList;
    }

    public static class UserInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        @JsonProperty("id")
        public String id;
        @JsonProperty("name")
        public String name;
        @JsonProperty("userPhoto")
        public String userPhoto;
        /**
         * 3 表示老师，其他值是学生（家长）。
         */
        @JsonProperty("userType")
        public int userType;
        /**
         * 0-3 为校级管理员，4 及以上为其他管理员，-1 表示不是管理员；没有这个键时按 -1。
         */
        @JsonProperty("managerType")
        public int managerType = -1;
        /**
         * 1 表示 VIP，其他值都不是。
         */
        @JsonProperty("isVip")
        public int isVip;

        /**
         * JsonIgnore keeps this helper from being written out as a property. It is true only when
         * isVip equals 1.
         */
        @JsonIgnore
        public boolean isVip() {
            return isVip == 1;
        }
    }
}
