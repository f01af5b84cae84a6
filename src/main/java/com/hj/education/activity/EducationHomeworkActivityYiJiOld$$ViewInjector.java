/*
 * Binds the five views of EducationHomeworkActivityYiJiOld and clears them again. inject looks up
 * each id through the ButterKnife finder and casts the result into the matching field. It throws
 * IllegalStateException, naming the field, at the first id the source lacks. reset nulls the same
 * five fields so the activity keeps no view references after teardown.
 */
package com.hj.education.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;

public class EducationHomeworkActivityYiJiOld$$ViewInjector {
  /**
   * Lookups run in a fixed order, so a missing view stops the method before any later field is
   * set. The widget type in the layout must match each cast, or a ClassCastException follows.
   */
  public static void inject(ButterKnife.Finder finder, final com.hj.education.activity.EducationHomeworkActivityYiJiOld target, Object source) {
    View view;
    view = finder.findById(source, R.id.tv_top_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tv_top_title + "' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (TextView) view;
    view = finder.findById(source, R.id.refresh_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.refresh_view + "' for field 'refreshView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.refreshView = (PullToRefreshLayout) view;
    view = finder.findById(source, R.id.ll_empty);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.ll_empty + "' for field 'llEmpty' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.llEmpty = (LinearLayout) view;
    view = finder.findById(source, R.id.content_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.content_view + "' for field 'lvHomeworks' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The list field is filled from the content_view id, not from an id named after the field, so
    // the layout's list must carry that id.
    target.lvHomeworks = (PullableListView) view;
    view = finder.findById(source, R.id.tv_right);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tv_right + "' for field 'tvTopRight' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopRight = (TextView) view;
  }

  /**
   * This clears exactly the fields inject sets. Any field added to inject must also be nulled
   * here.
   */
  public static void reset(com.hj.education.activity.EducationHomeworkActivityYiJiOld target) {
    target.tvTopTitle = null;
    target.refreshView = null;
    target.llEmpty = null;
    target.lvHomeworks = null;
    target.tvTopRight = null;
  }
}
