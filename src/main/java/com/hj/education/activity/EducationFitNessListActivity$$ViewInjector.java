/*
 * Binds the five view fields of EducationFitNessListActivity (title, list, empty layout, empty
 * text and refresh layout) through a ButterKnife Finder and clears them in reset. A missing view
 * throws IllegalStateException naming its field.
 */
package com.hj.education.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;

public class EducationFitNessListActivity$$ViewInjector {
  /**
   * Each view is looked up and checked before the next findById reuses the local, so a failure
   * leaves earlier fields set and later ones untouched.
   */
  public static void inject(ButterKnife.Finder finder, final com.hj.education.activity.EducationFitNessListActivity target, Object source) {
    View view;
    view = finder.findById(source, 2131558420);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558420' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (TextView) view;
    view = finder.findById(source, 2131558408);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558408' for field 'lvFitNess' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The view under that id must be a PullableListView; any other type makes the cast throw
    // ClassCastException.
    target.lvFitNess = (PullableListView) view;
    view = finder.findById(source, 2131558747);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558747' for field 'llEmpty' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.llEmpty = (LinearLayout) view;
    view = finder.findById(source, 2131558407);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558407' for field 'refreshView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.refreshView = (PullToRefreshLayout) view;
    view = finder.findById(source, 2131558748);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558748' for field 'tvEmpty' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvEmpty = (TextView) view;
  }

  /**
   * Nulls exactly the five fields inject assigns, without any lookups.
   */
  public static void reset(com.hj.education.activity.EducationFitNessListActivity target) {
    target.tvTopTitle = null;
    target.lvFitNess = null;
    target.llEmpty = null;
    target.refreshView = null;
    target.tvEmpty = null;
  }
}
