/*
 * Binds the views of the publish screen. It runs the gallery base class's binder first, then binds
 * the subject input, the date row, the right title button, the title and the date text. Each id is
 * found through the finder and cast into its field, and a missing id throws IllegalStateException
 * naming that field. reset clears the base class's fields first and then the five fields set here.
 */
package com.hj.education.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;
import com.hj.education.activity.base.BaseGralleryActivity$$ViewInjector;

public class EducationHomeworkClassDynamicPublishActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.hj.education.activity.EducationHomeworkClassDynamicPublishActivity target, Object source) {
    // The base bindings run first, so a missing base view stops the method before any field of
    // this class is set.
    BaseGralleryActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findById(source, R.id.et_kemu);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.et_kemu + "' for field 'etKemu' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.etKemu = (EditText) view;
    view = finder.findById(source, R.id.rl_choose_date);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.rl_choose_date + "' for field 'rlChooseDate' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rlChooseDate = (RelativeLayout) view;
    view = finder.findById(source, R.id.tv_right);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tv_right + "' for field 'tvTopRight' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopRight = (TextView) view;
    view = finder.findById(source, R.id.tv_top_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tv_top_title + "' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (TextView) view;
    view = finder.findById(source, R.id.tv_date);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tv_date + "' for field 'tvDate' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvDate = (TextView) view;
  }

  public static void reset(com.hj.education.activity.EducationHomeworkClassDynamicPublishActivity target) {
    // The base fields are cleared in the same order inject sets them. Every field assigned below
    // in inject must also be nulled here.
    BaseGralleryActivity$$ViewInjector.reset(target);

    target.etKemu = null;
    target.rlChooseDate = null;
    target.tvTopRight = null;
    target.tvTopTitle = null;
    target.tvDate = null;
  }
}
