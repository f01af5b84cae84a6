/*
 * Binds six required views of the direct-message list screen from a source object through
 * ButterKnife's Finder, and clears them again. inject looks up each id in turn and casts the view
 * to the field's type. A missing view throws IllegalStateException at the first absent id, and
 * fields bound before it stay set. reset nulls the same six fields that inject fills.
 */
package com.hj.education.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.hj.education.R;

public class EducationMessageMineActivity20160516$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.hj.education.activity.EducationMessageMineActivity20160516 target, Object source) {
    View view;
    // Each lookup is null-checked before the cast, so a missing id gives the descriptive message
    // below. A view of the wrong type at an id would instead fail the cast with
    // ClassCastException.
    view = finder.findById(source, R.id.tv_right);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558419' for field 'tvRight' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvRight = (android.widget.TextView) view;
    view = finder.findById(source, R.id.ll_empty);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558747' for field 'llEmpty' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.llEmpty = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.tv_empty);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558748' for field 'tvEmpty' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvEmpty = (android.widget.TextView) view;
    view = finder.findById(source, R.id.refresh_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558407' for field 'refreshView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.refreshView = (com.jingchen.pulltorefresh.PullToRefreshLayout) view;
    view = finder.findById(source, R.id.content_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558408' for field 'lvMessage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lvMessage = (com.jingchen.pulltorefresh.pullableview.PullableListView) view;
    view = finder.findById(source, R.id.tv_top_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558420' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (android.widget.TextView) view;
  }

  /**
   * Sets every field bound by inject back to null, so the target no longer holds references to its
   * views.
   */
  public static void reset(com.hj.education.activity.EducationMessageMineActivity20160516 target) {
    target.tvRight = null;
    target.llEmpty = null;
    target.tvEmpty = null;
    target.refreshView = null;
    target.lvMessage = null;
    target.tvTopTitle = null;
  }
}
