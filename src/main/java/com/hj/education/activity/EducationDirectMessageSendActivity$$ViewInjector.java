/*
 * Binds the send-message activity's views. It first binds everything its base gallery activity
 * declares, through that class's injector, and then the title and the submit button; reset undoes
 * both parts.
 */
package com.hj.education.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;
import com.hj.education.activity.base.BaseGralleryActivity$$ViewInjector;

public class EducationDirectMessageSendActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EducationDirectMessageSendActivity target, Object source) {
    // The base fields are bound first, so a missing base view fails before this class's own
    // lookups run.
    BaseGralleryActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findById(source, R.id.tv_top_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558420' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (TextView) view;
    view = finder.findById(source, R.id.btn_submit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558497' for field 'btnSend' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnSend = (Button) view;
  }

  public static void reset(EducationDirectMessageSendActivity target) {
    // reset mirrors inject, clearing the base class's fields before this class's two.
    BaseGralleryActivity$$ViewInjector.reset(target);

    target.tvTopTitle = null;
    target.btnSend = null;
  }
}
