/*
 * Binds the pull-to-refresh layout, the empty-state container and its text, and the pullable list
 * for EducationVideoOnlineListFragment, each looked up in the source and cast. reset nulls the
 * same four fields.
 */
package com.hj.education.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;

public class EducationVideoOnlineListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.hj.education.fragment.EducationVideoOnlineListFragment target, Object source) {
    View view;
    // The same required-view pattern applies to each id: a null lookup throws
    // IllegalStateException naming the id and field, and stops binding there.
    view = finder.findById(source, R.id.refresh_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.refresh_view
          + "' for field 'refreshView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.refreshView = (PullToRefreshLayout) view;
    view = finder.findById(source, R.id.ll_empty);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.ll_empty
          + "' for field 'llEmpty' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.llEmpty = (LinearLayout) view;
    view = finder.findById(source, R.id.tv_empty);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tv_empty
          + "' for field 'tvEmpty' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvEmpty = (TextView) view;
    // The field lvClass is bound from the id content_view rather than from an id that matches its
    // name.
    view = finder.findById(source, R.id.content_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.content_view
          + "' for field 'lvClass' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lvClass = (PullableListView) view;
  }

  /**
   * Undoes all four assignments made in inject.
   */
  public static void reset(com.hj.education.fragment.EducationVideoOnlineListFragment target) {
    target.refreshView = null;
    target.llEmpty = null;
    target.tvEmpty = null;
    target.lvClass = null;
  }
}
