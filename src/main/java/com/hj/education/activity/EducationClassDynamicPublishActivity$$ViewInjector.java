/*
 * Binds the title, send-to and top-right views of EducationClassDynamicPublishActivity into its
 * fields. The base gallery binder runs first to bind the fields the class inherits, and reset
 * clears the fields in the same order.
 */
package com.hj.education.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;
import com.hj.education.activity.base.BaseGralleryActivity$$ViewInjector;

public class EducationClassDynamicPublishActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EducationClassDynamicPublishActivity target, Object source) {
    // This runs before the local lookups, so the inherited fields are set even if a view below is
    // missing and throws.
    BaseGralleryActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.tv_top_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558420' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (TextView) view;
    view = finder.findById(source, R.id.tv_send_all);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558527' for field 'tvSendAll' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvSendAll = (TextView) view;
    // The tv_right id fills tvTopRight, which the activity uses as its publish button.
    view = finder.findById(source, R.id.tv_right);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558419' for field 'tvTopRight' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopRight = (TextView) view;
  }

  public static void reset(EducationClassDynamicPublishActivity target) {
    BaseGralleryActivity$$ViewInjector.reset(target);
    target.tvTopTitle = null;
    target.tvSendAll = null;
    target.tvTopRight = null;
  }
}
