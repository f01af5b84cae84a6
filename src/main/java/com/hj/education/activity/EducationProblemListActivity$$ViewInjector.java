/*
 * Binds the title, list, pull-to-refresh container and empty-state layout that
 * EducationProblemListActivity uses, throwing if any id is absent from the layout, and clears them
 * on reset.
 */
package com.hj.education.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;

public class EducationProblemListActivity$$ViewInjector {
  /**
   * The lookups are independent, but any single missing id aborts the injection with an
   * IllegalStateException, and the fields assigned before it stay set.
   */
  public static void inject(ButterKnife.Finder finder, final com.hj.education.activity.EducationProblemListActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.tv_top_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tv_top_title + "' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (TextView) view;
    view = finder.findById(source, R.id.content_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.content_view + "' for field 'lvProblem' was not found. If this view is optional add '@Optional' annotation.");
    }
    // content_view must be a PullableListView, because the activity calls setCanPullUp on it.
    target.lvProblem = (PullableListView) view;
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
  }

  /**
   * Clears all four view fields.
   */
  public static void reset(com.hj.education.activity.EducationProblemListActivity target) {
    target.tvTopTitle = null;
    target.lvProblem = null;
    target.refreshView = null;
    target.llEmpty = null;
  }
}
