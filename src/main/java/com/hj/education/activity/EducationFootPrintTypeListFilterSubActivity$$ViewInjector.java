/*
 * Binds the filter activity's list, empty view and title by id, throwing IllegalStateException
 * naming the field when any view is missing, and clears all three in reset.
 * ButterKnife.inject(this) in that activity's onCreate reaches this code.
 */
package com.hj.education.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;
import com.hj.education.widget.MyListView;

public class EducationFootPrintTypeListFilterSubActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.hj.education.activity.EducationFootPrintTypeListFilterSubActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.lv_listview);
    // Lookups run in field order, so the first missing id stops binding; fields bound before it
    // stay set and later ones are not assigned.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + "2131558432" + "' for field 'lvListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lvListView = (MyListView) view;
    view = finder.findById(source, R.id.ll_empty);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + "2131558747" + "' for field 'llEmpty' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.llEmpty = (LinearLayout) view;
    view = finder.findById(source, R.id.tv_top_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + "2131558420" + "' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (TextView) view;
  }

  /**
   * No base-class injector is chained here, so reset clears only these three fields.
   */
  public static void reset(com.hj.education.activity.EducationFootPrintTypeListFilterSubActivity target) {
    target.lvListView = null;
    target.llEmpty = null;
    target.tvTopTitle = null;
  }
}
