/*
 * Binds the five required views of the score list screen to the activity's fields, and clears them
 * again. inject looks up each view through the Finder against source. It stops with an
 * IllegalStateException at the first view it cannot find, so fields bound before that point stay
 * set and later ones stay null.
 */
package com.hj.education.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;

public class EducationAcademicRecordListActivity$$ViewInjector {
  /**
   * Order of lookups matters only on failure: a missing refresh_view leaves lvRecord and llEmpty
   * bound but refreshView, tvTopTitle and tvEmpty unset. Each cast assumes the layout declares
   * that id with the matching widget class.
   */
  public static void inject(ButterKnife.Finder finder, final EducationAcademicRecordListActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.content_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558408' for field 'lvRecord' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lvRecord = (PullableListView) view;
    view = finder.findById(source, R.id.ll_empty);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558747' for field 'llEmpty' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.llEmpty = (LinearLayout) view;
    view = finder.findById(source, R.id.refresh_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558407' for field 'refreshView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.refreshView = (PullToRefreshLayout) view;
    view = finder.findById(source, R.id.tv_top_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558420' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (TextView) view;
    view = finder.findById(source, R.id.tv_empty);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558748' for field 'tvEmpty' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvEmpty = (TextView) view;
  }

  /**
   * Nulls exactly the five fields inject assigns, so no view reference outlives the binding.
   */
  public static void reset(EducationAcademicRecordListActivity target) {
    target.lvRecord = null;
    target.llEmpty = null;
    target.refreshView = null;
    target.tvTopTitle = null;
    target.tvEmpty = null;
  }
}
