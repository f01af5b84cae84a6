/*
 * Binds the eight view fields of EducationTeacherInfoActivity through a ButterKnife Finder and
 * clears them again. inject looks up each view by numeric id and casts it to TextView, or
 * ImageView for the photo. reset sets every field back to null.
 */
package com.hj.education.activity;

import android.view.View;

import butterknife.ButterKnife;

public class EducationTeacherInfoActivity$$ViewInjector {
  /**
   * Every view is required: the first id the Finder cannot find throws IllegalStateException
   * naming that field, leaving earlier fields bound and later ones unset.
   */
  public static void inject(ButterKnife.Finder finder, final com.hj.education.activity.EducationTeacherInfoActivity target, Object source) {
    View view;
    view = finder.findById(source, 2131558599);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558599' for field 'tvSubject' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast assumes a TextView; any other view type raises ClassCastException.
    target.tvSubject = (android.widget.TextView) view;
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
    view = finder.findById(source, 2131558543);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558543' for field 'tvArea' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvArea = (android.widget.TextView) view;
    view = finder.findById(source, 2131558468);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558468' for field 'ivPhoto' was not found. If this view is optional add '@Optional' annotation.");
    }
    // ivPhoto is the only ImageView among the eight fields.
    target.ivPhoto = (android.widget.ImageView) view;
    view = finder.findById(source, 2131558420);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558420' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (android.widget.TextView) view;
    view = finder.findById(source, 2131558600);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558600' for field 'tvPosition' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvPosition = (android.widget.TextView) view;
    view = finder.findById(source, 2131558601);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558601' for field 'tvTelephone' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTelephone = (android.widget.TextView) view;
  }

  /**
   * Clears all eight view references without any lookup, so it cannot fail on missing views.
   */
  public static void reset(com.hj.education.activity.EducationTeacherInfoActivity target) {
    target.tvSubject = null;
    target.tvName = null;
    target.tvSchool = null;
    target.tvArea = null;
    target.ivPhoto = null;
    target.tvTopTitle = null;
    target.tvPosition = null;
    target.tvTelephone = null;
  }
}
