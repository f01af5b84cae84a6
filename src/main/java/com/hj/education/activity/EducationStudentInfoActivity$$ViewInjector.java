/*
 * Binds the twelve view fields of EducationStudentInfoActivity from a view source and clears them
 * again. inject asks the ButterKnife Finder for each view by numeric id and casts it to TextView,
 * or ImageView for the photo, before assigning it to the field. reset sets every one of those
 * fields back to null.
 */
package com.hj.education.activity;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Assigns the activity's package-private view fields directly, which works because both classes
 * share a package.
 */
public class EducationStudentInfoActivity$$ViewInjector {
  /**
   * Every view is required: the first id the Finder cannot find throws IllegalStateException
   * naming the field. Fields bound before that point keep their views and the rest stay unset. The
   * source object is passed to the Finder unchanged.
   */
  public static void inject(ButterKnife.Finder finder, final com.hj.education.activity.EducationStudentInfoActivity target, Object source) {
    View view;
    // Lookups run in this fixed sequence, which does not follow the order the fields are declared
    // in the activity.
    view = finder.findById(source, 2131558420);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558420' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast assumes the found view is a TextView; a view of another type would raise
    // ClassCastException here.
    target.tvTopTitle = (android.widget.TextView) view;
    view = finder.findById(source, 2131558595);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558595' for field 'tvFatherPhone' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvFatherPhone = (android.widget.TextView) view;
    view = finder.findById(source, 2131558423);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558423' for field 'tvName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvName = (android.widget.TextView) view;
    view = finder.findById(source, 2131558544);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558544' for field 'tvSchool' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvSchool = (android.widget.TextView) view;
    view = finder.findById(source, 2131558591);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558591' for field 'tvSex' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvSex = (android.widget.TextView) view;
    view = finder.findById(source, 2131558543);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558543' for field 'tvArea' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvArea = (android.widget.TextView) view;
    view = finder.findById(source, 2131558594);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558594' for field 'tvFatherName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvFatherName = (android.widget.TextView) view;
    view = finder.findById(source, 2131558468);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558468' for field 'ivPhoto' was not found. If this view is optional add '@Optional' annotation.");
    }
    // ivPhoto is the only field cast to ImageView; every other field takes a TextView.
    target.ivPhoto = (android.widget.ImageView) view;
    view = finder.findById(source, 2131558431);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558431' for field 'tvGrade' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvGrade = (android.widget.TextView) view;
    view = finder.findById(source, 2131558545);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558545' for field 'tvClazz' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvClazz = (android.widget.TextView) view;
    view = finder.findById(source, 2131558592);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558592' for field 'tvMotherName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvMotherName = (android.widget.TextView) view;
    view = finder.findById(source, 2131558593);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558593' for field 'tvMotherPhone' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvMotherPhone = (android.widget.TextView) view;
  }

  /**
   * Drops all twelve view references by setting each to null; it performs no lookups, so it cannot
   * fail on missing views.
   */
  public static void reset(com.hj.education.activity.EducationStudentInfoActivity target) {
    target.tvTopTitle = null;
    target.tvFatherPhone = null;
    target.tvName = null;
    target.tvSchool = null;
    target.tvSex = null;
    target.tvArea = null;
    target.tvFatherName = null;
    target.ivPhoto = null;
    target.tvGrade = null;
    target.tvClazz = null;
    target.tvMotherName = null;
    target.tvMotherPhone = null;
  }
}
