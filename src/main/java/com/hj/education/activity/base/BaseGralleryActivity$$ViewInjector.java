/*
 * Binds BaseGralleryActivity's photo-cover and text-entry views by resource id. inject looks up
 * each id through the finder in the given source, casts the result to the field's type and assigns
 * it. It throws IllegalStateException naming the field when a required view is absent. reset
 * clears the same fields to null.
 */
package com.hj.education.activity.base;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.hj.education.R;
import com.hj.education.widget.MyGridView;

public class BaseGralleryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.hj.education.activity.base.BaseGralleryActivity target, Object source) {
    View view;
    // Lookups run in a fixed order, so a missing view stops injection partway: fields bound
    // earlier stay set and later fields keep their old values.
    view = finder.findById(source, R.id.rl_photo_cover);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558742' for field 'rlCover' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rlCover = (RelativeLayout) view;
    view = finder.findById(source, R.id.gv_photo);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558429' for field 'gvPhoto' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.gvPhoto = (MyGridView) view;
    view = finder.findById(source, R.id.edt_content_temp);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558495' for field 'edtContentTemp' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtContentTemp = (EditText) view;
    view = finder.findById(source, R.id.ll_photo_cover);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558743' for field 'llCover' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.llCover = (LinearLayout) view;
    view = finder.findById(source, R.id.edt_content);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558496' for field 'edtContent' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtContent = (EditText) view;
  }

  /**
   * Sets every field that inject assigns back to null, so the target no longer holds the views.
   */
  public static void reset(com.hj.education.activity.base.BaseGralleryActivity target) {
    target.rlCover = null;
    target.gvPhoto = null;
    target.edtContentTemp = null;
    target.llCover = null;
    target.edtContent = null;
  }
}
