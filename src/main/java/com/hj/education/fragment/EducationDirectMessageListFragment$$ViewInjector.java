/*
 * Binds the four views the direct-message list fragment needs from an inflated layout into its
 * package-private fields, and clears them again. inject looks up each id through the ButterKnife
 * finder, throws an IllegalStateException as soon as an id is missing, and casts each found view
 * to its field's type. reset nulls the same four fields so the fragment drops its references to
 * those views.
 */
package com.hj.education.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;

public class EducationDirectMessageListFragment$$ViewInjector {
  /**
   * The source is whatever the finder searches; here it is the root view the fragment has just
   * inflated. A view of the wrong class fails at the cast with a ClassCastException, not at the
   * null check.
   */
  public static void inject(ButterKnife.Finder finder, final com.hj.education.fragment.EducationDirectMessageListFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.ll_empty);
    // Every lookup is mandatory, so a missing id stops injection at that point and the later
    // fields stay unset.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558747' for field 'llEmpty' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.llEmpty = (LinearLayout) view;
    view = finder.findById(source, R.id.refresh_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558407' for field 'refreshView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.refreshView = (PullToRefreshLayout) view;
    view = finder.findById(source, R.id.tv_empty);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558748' for field 'tvEmpty' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvEmpty = (TextView) view;
    view = finder.findById(source, R.id.content_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558408' for field 'lvMessage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lvMessage = (PullableListView) view;
  }

  /**
   * Only the four injected fields are cleared; the rest of the fragment's state is left as it is.
   */
  public static void reset(com.hj.education.fragment.EducationDirectMessageListFragment target) {
    target.llEmpty = null;
    target.refreshView = null;
    target.tvEmpty = null;
    target.lvMessage = null;
  }
}
