/*
 * Binds the six views of EducationNewsInfoActivity to its fields, looking each one up by resource
 * id through the given finder and source. reset nulls the same fields again. inject stops with
 * IllegalStateException at the first id it cannot find, so fields bound before that point stay set
 * and later ones stay unassigned.
 */
package com.hj.education.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;

public class EducationNewsInfoActivity$$ViewInjector {
  /**
   * Lookups run in this fixed order. Each cast assumes the layout's view at that id has the
   * field's type; otherwise a ClassCastException is thrown.
   */
  public static void inject(ButterKnife.Finder finder, final com.hj.education.activity.EducationNewsInfoActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.tv_right);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558419' for field 'tvRight' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvRight = (TextView) view;
    view = finder.findById(source, R.id.tv_size);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558756' for field 'tvSize' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvSize = (TextView) view;
    view = finder.findById(source, R.id.title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558514' for field 'tvTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTitle = (TextView) view;
    view = finder.findById(source, R.id.date);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558515' for field 'tvDate' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvDate = (TextView) view;
    view = finder.findById(source, R.id.tv_top_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558420' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (TextView) view;
    // Unlike the five TextView lookups before it, the view at R.id.content is cast to WebView.
    view = finder.findById(source, R.id.content);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558516' for field 'mWebView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mWebView = (WebView) view;
  }

  /**
   * Only the references are cleared; the views themselves are left as they are. The target must
   * not be null, since its fields are written directly.
   */
  public static void reset(com.hj.education.activity.EducationNewsInfoActivity target) {
    target.tvRight = null;
    target.tvSize = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.tvTopTitle = null;
    target.mWebView = null;
  }
}
