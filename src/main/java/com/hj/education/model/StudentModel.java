/*
 * Binds a reply whose "data" value is an array of students. StudentInfo carries four different
 * identifiers, id, userId, studentId and schoolRollId, which are not interchangeable. It also
 * holds school, grade, class and parent contact fields. The same StudentInfo is nested in
 * UserModel.UserDetail, so edits here change both replies.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.hj.education.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class StudentModel extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("data")
    public List<StudentInfo> studentList;

    public static class StudentInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * 学生记录的编号（选学生群发时作为接收人）
         */
        @JsonProperty("id")
        public String id;
        /**
         * 学生账号的用户编号（单独私信的对象）
         */
        @JsonProperty("userId")
        public String userId;
        /**
         * 学生编号，成绩、体质、难题按它查
         */
        @JsonProperty("studentId")
        public String studentId;
        /**
         * 学籍号，成长足迹按它查
         */
        @JsonProperty("schoolRollId")
        public String schoolRollId;
        @JsonProperty("name")
        public String name;
        /**
         * sex is a String here, while MemberModel.Member keeps sex as an int.
         */
        @JsonProperty("sex")
        public String sex;
        @JsonProperty("userPhoto")
        public String userPhoto;
        @JsonProperty("areaName")
        public String areaName;
        @JsonProperty("schoolName")
        public String schoolName;
        @JsonProperty("gradeId")
        public String gradeId;
        @JsonProperty("gradeName")
        public String gradeName;
        @JsonProperty("clazzId")
        public String clazzId;
        @JsonProperty("clazzName")
        public String clazzName;
        @JsonProperty("motherName")
        public String motherName;
        @JsonProperty("motherPhone")
        public String motherPhone;
        @JsonProperty("fatherName")
        public String fatherName;
        /**
         * All parent contact fields are Strings that stay null when the reply omits them.
         */
        @JsonProperty("fatherPhone")
        public String fatherPhone;
        /**
         * 1 表示 VIP，其他值都不是。
         */
        @JsonProperty("isVip")
        public int isVip;
        /**
         * 姓名拼音首字母（"A"-"Z" 或 "#"），通讯录排序时由客户端填写。
         */
        @JsonProperty("header")
        public String header;

        /**
         * JsonIgnore keeps this helper from being written out as an extra boolean property. Only
         * the value 1 returns true, so 0, 2 or a missing key (read as 0) all give false.
         */
        @JsonIgnore
        public boolean isVip() {
            return isVip == 1;
        }
    }
}
