/*
 * Binds the publish screen's title, right-hand button, send-target label and title field after
 * first running the gallery base injector, and resets them in that same order.
 */
package com.hj.education.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;
import com.hj.education.activity.base.BaseGralleryActivity$$ViewInjector;

public class EducationNoticePublishActivity20160516$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EducationNoticePublishActivity20160516 target, Object source) {
    View view;
    // Base views are bound first, so a missing base view fails before any of this screen's
    // lookups.
    BaseGralleryActivity$$ViewInjector.inject(finder, target, source);
    view = finder.findById(source, R.id.tv_right);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558419' for field 'tvTopRight' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopRight = (TextView) view;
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
    view = finder.findById(source, R.id.edt_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558526' for field 'edtTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Any TextView subclass satisfies this cast; the activity only calls getText on it.
    target.edtTitle = (TextView) view;
  }

  /**
   * Clears the base class's fields first, then this screen's four fields.
   */
  public static void reset(EducationNoticePublishActivity20160516 target) {
    BaseGralleryActivity$$ViewInjector.reset(target);
    target.tvTopRight = null;
    target.tvTopTitle = null;
    target.tvSendAll = null;
    target.edtTitle = null;
  }
}
