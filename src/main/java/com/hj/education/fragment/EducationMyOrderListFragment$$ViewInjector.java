/*
 * Binds the refresh layout, the order list and the empty panel of EducationMyOrderListFragment
 * from an inflated layout. It throws IllegalStateException naming the field when an id is missing.
 * reset nulls the three fields again.
 */
package com.hj.education.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.hj.education.R;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;

public class EducationMyOrderListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EducationMyOrderListFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.refresh_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131558407" + "' for field 'refreshView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.refreshView = (PullToRefreshLayout) view;
    view = finder.findById(source, R.id.content_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131558408" + "' for field 'lvOrder' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The content_view id is bound as a PullableListView here, while the life-service screen binds
    // the same id as a PullableScrollView. Each layout must therefore declare the matching type.
    target.lvOrder = (PullableListView) view;
    view = finder.findById(source, R.id.ll_empty);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131558747" + "' for field 'llEmpty' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.llEmpty = (LinearLayout) view;
  }

  public static void reset(EducationMyOrderListFragment target) {
    target.refreshView = null;
    target.lvOrder = null;
    target.llEmpty = null;
  }
}
