/*
 * Binds the five views that EducationContactTeacherFragment uses from an inflated layout into its
 * package-visible fields, and clears them again. inject has to run before the fragment's initView
 * touches any of them, and reset undoes the binding.
 */
package com.hj.education.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;
import com.hj.education.widget.SideBar;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;

public class EducationContactTeacherFragment$$ViewInjector {
  /**
   * Ids are resolved in the order tv_empty, content_view, side_bar, ll_empty, refresh_view. The
   * first one missing throws IllegalStateException naming its field, and the fields after it stay
   * unset. Each cast needs the layout to declare that exact widget type, otherwise
   * ClassCastException is thrown.
   */
  public static void inject(ButterKnife.Finder finder, final com.hj.education.fragment.EducationContactTeacherFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.tv_empty);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tv_empty + "' for field 'tvEmpty' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvEmpty = (TextView) (view);
    view = finder.findById(source, R.id.content_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.content_view + "' for field 'lvTeacher' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The shared content_view id is bound to lvTeacher here.
    target.lvTeacher = (PullableListView) (view);
    view = finder.findById(source, R.id.side_bar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.side_bar + "' for field 'sideBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sideBar = (SideBar) (view);
    view = finder.findById(source, R.id.ll_empty);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.ll_empty + "' for field 'llEmpty' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.llEmpty = (LinearLayout) (view);
    view = finder.findById(source, R.id.refresh_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.refresh_view + "' for field 'refreshView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.refreshView = (PullToRefreshLayout) (view);
  }

  /**
   * Sets every bound field to null, so the fragment no longer references the views.
   */
  public static void reset(com.hj.education.fragment.EducationContactTeacherFragment target) {
    target.tvEmpty = null;
    target.lvTeacher = null;
    target.sideBar = null;
    target.llEmpty = null;
    target.refreshView = null;
  }
}
