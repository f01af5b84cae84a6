/*
 * Binds the six view fields of the message detail activity to views found by id in a source
 * object, and clears them again. inject looks up each id through the Finder, casts each view it
 * finds to the field's type, and throws IllegalStateException naming the field when a view is
 * missing. reset sets the same six fields to null.
 */
package com.hj.education.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;
import com.hj.education.widget.MyGridView;

public class EducationDirectMessageInfoActivity$$ViewInjector {
  /**
   * Each of the six ids is looked up in turn. The first one that finds no view stops the method
   * with an IllegalStateException naming the field, so fields bound earlier stay set and later
   * ones stay unset.
   */
  public static void inject(ButterKnife.Finder finder, final EducationDirectMessageInfoActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.tv_top_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558420' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (TextView) view;
    view = finder.findById(source, R.id.tv_date);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558472' for field 'tvDate' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvDate = (TextView) view;
    view = finder.findById(source, R.id.gv_photo);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558429' for field 'gvPhoto' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.gvPhoto = (MyGridView) view;
    view = finder.findById(source, R.id.tv_right);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558419' for field 'tvTopRight' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopRight = (TextView) view;
    view = finder.findById(source, R.id.tv_content);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558474' for field 'tvContent' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvContent = (TextView) view;
    view = finder.findById(source, R.id.tv_from);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558492' for field 'tvFrom' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvFrom = (TextView) view;
  }

  /**
   * Drops the view references set by inject so the activity no longer holds them; it touches only
   * these six fields.
   */
  public static void reset(EducationDirectMessageInfoActivity target) {
    target.tvTopTitle = null;
    target.tvDate = null;
    target.gvPhoto = null;
    target.tvTopRight = null;
    target.tvContent = null;
    target.tvFrom = null;
  }
}
