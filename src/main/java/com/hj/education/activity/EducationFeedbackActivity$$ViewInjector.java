/*
 * Binds and clears the feedback screen's title view. inject first lets the base gallery injector
 * bind its own views, then looks up the title view and throws IllegalStateException if it is
 * absent. reset mirrors this order: it clears the base fields first, then nulls the title.
 */
package com.hj.education.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;
import com.hj.education.activity.base.BaseGralleryActivity$$ViewInjector;

public class EducationFeedbackActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EducationFeedbackActivity target, Object source) {
    BaseGralleryActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.tv_top_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558420' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (TextView) view;
  }

  public static void reset(EducationFeedbackActivity target) {
    BaseGralleryActivity$$ViewInjector.reset(target);
    target.tvTopTitle = null;
  }
}
