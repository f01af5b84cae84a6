/*
 * Binds five views of the teacher-list screen to its fields, and clears those fields again. inject
 * looks up each view id through the ButterKnife finder in a fixed order and casts it to the
 * field's type. It stops with an IllegalStateException at the first id it cannot find, so later
 * fields stay unassigned. reset sets the same five fields back to null.
 */
package com.hj.education.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;
import com.hj.education.widget.SideBar;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;

public class EducationMessageTeacherListActivity20160516$$ViewInjector {
  /**
   * source is what the finder searches; with ButterKnife.inject(this) that is the activity itself.
   * A view of the wrong class makes its cast throw ClassCastException rather than the missing-view
   * exception.
   */
  public static void inject(ButterKnife.Finder finder, final EducationMessageTeacherListActivity20160516 target, Object source) {
    View view;
    view = finder.findById(source, R.id.ll_empty);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558747' for field 'llEmpty' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.llEmpty = (LinearLayout) view;
    view = finder.findById(source, R.id.content_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558408' for field 'lvTeacher' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lvTeacher = (PullableListView) view;
    view = finder.findById(source, R.id.side_bar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558569' for field 'sideBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sideBar = (SideBar) view;
    view = finder.findById(source, R.id.tv_empty);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558748' for field 'tvEmpty' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvEmpty = (TextView) view;
    view = finder.findById(source, R.id.refresh_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558407' for field 'refreshView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.refreshView = (PullToRefreshLayout) view;
  }

  /**
   * After this every bound view field is null, so any code that touches them afterwards gets a
   * NullPointerException.
   */
  public static void reset(EducationMessageTeacherListActivity20160516 target) {
    target.llEmpty = null;
    target.lvTeacher = null;
    target.sideBar = null;
    target.tvEmpty = null;
    target.refreshView = null;
  }
}
