/*
 * Binds the five views that EducationProblemInfoActivity displays and clears them again on reset.
 * Each layout id is looked up in the source and stored in the matching field of the target. inject
 * must run after the layout is set, because every lookup is mandatory.
 */
package com.hj.education.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;

public class EducationProblemInfoActivity$$ViewInjector {
  /**
   * Each lookup finds the view by id, stops with an IllegalStateException naming the id and the
   * field when the view is absent, then casts it to the field's type.
   */
  public static void inject(ButterKnife.Finder finder, final com.hj.education.activity.EducationProblemInfoActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.content);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.content + "' for field 'mWebView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws a ClassCastException if the layout places a different view type under this
    // id.
    target.mWebView = (WebView) view;
    view = finder.findById(source, R.id.date);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.date + "' for field 'tvDate' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvDate = (TextView) view;
    view = finder.findById(source, R.id.title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.title + "' for field 'tvTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTitle = (TextView) view;
    view = finder.findById(source, R.id.tv_right);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tv_right + "' for field 'tvRight' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvRight = (TextView) view;
    view = finder.findById(source, R.id.tv_top_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tv_top_title + "' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (TextView) view;
  }

  /**
   * Nulls every bound field so the activity no longer holds references to its views.
   */
  public static void reset(com.hj.education.activity.EducationProblemInfoActivity target) {
    target.mWebView = null;
    target.tvDate = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvTopTitle = null;
  }
}
