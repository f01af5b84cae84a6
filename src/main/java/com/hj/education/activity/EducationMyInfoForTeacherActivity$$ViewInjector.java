/*
 * Binds the eleven views of the teacher profile screen onto the activity's fields, and clears
 * those fields again. inject looks up each view id in source through the finder, throws an
 * IllegalStateException naming the field if the view is absent, and casts it to the field's type.
 * reset sets the same fields back to null so the activity stops holding the views.
 */
package com.hj.education.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;

public class EducationMyInfoForTeacherActivity$$ViewInjector {
  /**
   * Run this only after the layout holding these ids is in place, because every lookup is
   * required. Lookups go in a fixed order, so a missing view stops injection partway and the
   * fields after it stay unassigned.
   */
  public static void inject(ButterKnife.Finder finder, final com.hj.education.activity.EducationMyInfoForTeacherActivity target, Object source) {
    View view;
    // Each block follows the same pattern: find, reject null, then cast. A view of the wrong class
    // under an id would fail at the cast with a ClassCastException, not with the state exception.
    view = finder.findById(source, R.id.tv_telephone);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558601' for field 'tvTelephone' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTelephone = (TextView) view;
    view = finder.findById(source, R.id.tv_position);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558600' for field 'tvPosition' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvPosition = (TextView) view;
    view = finder.findById(source, R.id.tv_area);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558543' for field 'tvArea' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvArea = (TextView) view;
    view = finder.findById(source, R.id.tv_subject);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558599' for field 'tvSubject' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvSubject = (TextView) view;
    view = finder.findById(source, R.id.tv_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558423' for field 'tvName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvName = (TextView) view;
    view = finder.findById(source, R.id.tv_top_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558420' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (TextView) view;
    // rlCover is cast to RelativeLayout and ivPhoto to ImageView; all the other fields are
    // TextViews.
    view = finder.findById(source, R.id.rl_cover);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558596' for field 'rlCover' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rlCover = (RelativeLayout) view;
    view = finder.findById(source, R.id.tv_from_gallery);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558598' for field 'tvFromGallery' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvFromGallery = (TextView) view;
    view = finder.findById(source, R.id.tv_from_camera);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558597' for field 'tvFromCamera' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvFromCamera = (TextView) view;
    view = finder.findById(source, R.id.tv_school);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558544' for field 'tvSchool' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvSchool = (TextView) view;
    view = finder.findById(source, R.id.iv_photo);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558468' for field 'ivPhoto' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ivPhoto = (ImageView) view;
  }

  /**
   * Clears exactly the fields that inject assigns, so the two lists must change together when a
   * field is added or removed.
   */
  public static void reset(com.hj.education.activity.EducationMyInfoForTeacherActivity target) {
    target.tvTelephone = null;
    target.tvPosition = null;
    target.tvArea = null;
    target.tvSubject = null;
    target.tvName = null;
    target.tvTopTitle = null;
    target.rlCover = null;
    target.tvFromGallery = null;
    target.tvFromCamera = null;
    target.tvSchool = null;
    target.ivPhoto = null;
  }
}
