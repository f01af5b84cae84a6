/*
 * Binds the address-manager screen's five views to the activity's fields. inject looks up each
 * view by resource id through the given finder, casts it to the field's type and stores it. reset
 * clears the same five fields.
 */
package com.hj.education.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;

public class EducationAddressManagerActivity$$ViewInjector {
  /**
   * Lookups run in a fixed order, and the first view not found throws IllegalStateException.
   * Fields bound before that point stay set and the rest stay untouched. source is the object the
   * finder searches for the ids.
   */
  public static void inject(ButterKnife.Finder finder, final EducationAddressManagerActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.submit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558454' for field 'btnSubmit' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the layout puts a view of another type under this id,
    // so each field's type must match the layout.
    target.btnSubmit = (Button) view;
    view = finder.findById(source, R.id.content_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558408' for field 'lvAddress' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lvAddress = (PullableListView) view;
    view = finder.findById(source, R.id.tv_top_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558420' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (TextView) view;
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
  }

  /**
   * Drops every reference that inject set, so any use of these fields before the next inject meets
   * null.
   */
  public static void reset(EducationAddressManagerActivity target) {
    target.btnSubmit = null;
    target.lvAddress = null;
    target.tvTopTitle = null;
    target.llEmpty = null;
    target.refreshView = null;
  }
}
