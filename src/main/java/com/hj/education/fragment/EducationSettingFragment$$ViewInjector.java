/*
 * Binds the five text views of EducationSettingFragment by looking up each id in the source
 * through the ButterKnife Finder and casting the result into the fragment's package-private
 * fields. reset sets the same fields back to null. inject must run before any code dereferences
 * those fields.
 */
package com.hj.education.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;

public class EducationSettingFragment$$ViewInjector {
  /**
   * Lookups run in field order, and the first missing id throws IllegalStateException. Fields
   * bound before it stay assigned and the later ones are left untouched.
   */
  public static void inject(ButterKnife.Finder finder, final com.hj.education.fragment.EducationSettingFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.tv_contact_us);
    // A null result means the id is absent from the inflated hierarchy, and every field here is
    // required, so there is no optional path.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tv_contact_us
          + "' for field 'tvContactUs' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvContactUs = (TextView) view;
    view = finder.findById(source, R.id.tv_feedback);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tv_feedback
          + "' for field 'tvFeedback' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvFeedback = (TextView) view;
    view = finder.findById(source, R.id.tv_cache_clear);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tv_cache_clear
          + "' for field 'tvCacheClear' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvCacheClear = (TextView) view;
    view = finder.findById(source, R.id.tv_about_us);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tv_about_us
          + "' for field 'tvAboutUs' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvAboutUs = (TextView) view;
    view = finder.findById(source, R.id.tv_app_version);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tv_app_version
          + "' for field 'tvAppVersion' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvAppVersion = (TextView) view;
  }

  /**
   * Clears every field that inject assigns, so the fragment no longer holds views from a torn-down
   * hierarchy.
   */
  public static void reset(com.hj.education.fragment.EducationSettingFragment target) {
    target.tvContactUs = null;
    target.tvFeedback = null;
    target.tvCacheClear = null;
    target.tvAboutUs = null;
    target.tvAppVersion = null;
  }
}
