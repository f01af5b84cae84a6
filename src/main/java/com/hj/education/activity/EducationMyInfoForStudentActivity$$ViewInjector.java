/*
 * Binds twenty views from a layout into fields of the student profile screen, and clears them
 * again. inject looks up each id through the Finder in the given source, stops with an
 * IllegalStateException the first time an id is missing, and casts every view it finds to the
 * field's widget type. reset sets the same twenty fields back to null. inject has to run before
 * the activity touches any of these fields, and reset leaves them null until inject runs again.
 */
package com.hj.education.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.hj.education.R;

/**
 * Holds only static methods and no state; the target activity's package-visible fields are the
 * only thing it writes.
 */
public class EducationMyInfoForStudentActivity$$ViewInjector {
    /**
     * Source is the object the Finder searches, which for an activity is the activity itself;
     * fields are filled in the order shown, so one missing view leaves the fields after it
     * unassigned.
     */
    public static void inject(ButterKnife.Finder finder, final com.hj.education.activity.EducationMyInfoForStudentActivity target, Object source) {
        // One local is reused for every lookup because each view is cast and stored straight away.
        View view;
        view = finder.findById(source, R.id.tv_school_roll_id);
        // A null lookup means the layout has no view with this id; failing here with the field
        // name is clearer than a NullPointerException later in initView.
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558588' for field 'tvSchoolRollId' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The cast throws ClassCastException if the layout declares a different widget type under
        // this id.
        target.tvSchoolRollId = (android.widget.TextView) view;
        view = finder.findById(source, R.id.tv_father_name);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558594' for field 'tvFatherName' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvFatherName = (android.widget.TextView) view;
        view = finder.findById(source, R.id.tv_father_phone);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558595' for field 'tvFatherPhone' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvFatherPhone = (android.widget.TextView) view;
        view = finder.findById(source, R.id.tv_clazz);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558545' for field 'tvClazz' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvClazz = (android.widget.TextView) view;
        view = finder.findById(source, R.id.tv_account);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558586' for field 'tvAccount' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvAccount = (android.widget.TextView) view;
        view = finder.findById(source, R.id.tv_from_gallery);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558598' for field 'tvFromGallery' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvFromGallery = (android.widget.TextView) view;
        view = finder.findById(source, R.id.ll_school_roll);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558587' for field 'llSchoolRoll' was not found. If this view is optional add '@Optional' annotation.");
        }
        // Three of the ids are LinearLayout rows that act as click targets for editing school
        // roll, sex and name.
        target.llSchoolRoll = (android.widget.LinearLayout) view;
        view = finder.findById(source, R.id.tv_from_camera);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558597' for field 'tvFromCamera' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvFromCamera = (android.widget.TextView) view;
        view = finder.findById(source, R.id.ll_sex);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558590' for field 'llSex' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.llSex = (android.widget.LinearLayout) view;
        view = finder.findById(source, R.id.tv_mother_phone);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558593' for field 'tvMotherPhone' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvMotherPhone = (android.widget.TextView) view;
        view = finder.findById(source, R.id.rl_cover);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558596' for field 'rlCover' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The cover is a RelativeLayout overlay, so it is cast to that type rather than to
        // TextView.
        target.rlCover = (android.widget.RelativeLayout) view;
        view = finder.findById(source, R.id.tv_area);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558543' for field 'tvArea' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvArea = (android.widget.TextView) view;
        view = finder.findById(source, R.id.tv_name);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558423' for field 'tvName' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvName = (android.widget.TextView) view;
        view = finder.findById(source, R.id.tv_school);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558544' for field 'tvSchool' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvSchool = (android.widget.TextView) view;
        view = finder.findById(source, R.id.tv_top_title);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558420' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvTopTitle = (android.widget.TextView) view;
        view = finder.findById(source, R.id.tv_grade);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558431' for field 'tvGrade' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvGrade = (android.widget.TextView) view;
        view = finder.findById(source, R.id.tv_mother_name);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558592' for field 'tvMotherName' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvMotherName = (android.widget.TextView) view;
        view = finder.findById(source, R.id.tv_sex);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558591' for field 'tvSex' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvSex = (android.widget.TextView) view;
        view = finder.findById(source, R.id.ll_name);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558589' for field 'llName' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.llName = (android.widget.LinearLayout) view;
        view = finder.findById(source, R.id.iv_photo);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558468' for field 'ivPhoto' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The profile photo is the only ImageView bound here.
        target.ivPhoto = (android.widget.ImageView) view;
    }

    /**
     * Drops every reference set by inject so the activity's fields no longer point at views;
     * afterwards any use of them before another inject gives a NullPointerException.
     */
    public static void reset(com.hj.education.activity.EducationMyInfoForStudentActivity target) {
        // Nulls exactly the twenty fields that inject assigns, in the same order.
        target.tvSchoolRollId = null;
        target.tvFatherName = null;
        target.tvFatherPhone = null;
        target.tvClazz = null;
        target.tvAccount = null;
        target.tvFromGallery = null;
        target.llSchoolRoll = null;
        target.tvFromCamera = null;
        target.llSex = null;
        target.tvMotherPhone = null;
        target.rlCover = null;
        target.tvArea = null;
        target.tvName = null;
        target.tvSchool = null;
        target.tvTopTitle = null;
        target.tvGrade = null;
        target.tvMotherName = null;
        target.tvSex = null;
        target.llName = null;
        target.ivPhoto = null;
    }
}
