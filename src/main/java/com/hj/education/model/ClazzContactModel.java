/*
 * Jackson model for a class contact response: data is one object holding a student list of
 * StudentModel.StudentInfo and a teacher list of TeacherModel.TeacherInfo. Those element types
 * must be Serializable as well for instances to serialize.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.hj.education.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class ClazzContactModel extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("data")
    public Contact contact;

    public static class Contact implements Serializable {
        private static final long serialVersionUID = 1L;
        @JsonProperty("studentList")
        public List<StudentModel.StudentInfo> studentList;
        @JsonProperty("teacherList")
        public List<TeacherModel.TeacherInfo> teacherList;
    }
}
