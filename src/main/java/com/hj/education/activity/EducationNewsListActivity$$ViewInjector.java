/*
 * Binds the title text, the ViewPager and the category strip of EducationNewsListActivity, each
 * looked up by resource id from the source, and reset nulls them again. A missing id stops inject
 * with IllegalStateException, leaving any later field unset.
 */
package com.hj.education.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;
import com.hj.education.widget.MyHorizontalListView;

public class EducationNewsListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.hj.education.activity.EducationNewsListActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.tv_top_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558420' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (TextView) view;
    view = finder.findById(source, R.id.view_pager);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558463' for field 'viewPager' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewPager = (ViewPager) view;
    view = finder.findById(source, R.id.lv_category);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558469' for field 'lvCategory' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast requires the layout to use MyHorizontalListView at R.id.lv_category.
    target.lvCategory = (MyHorizontalListView) view;
  }

  /**
   * Only the references are cleared; nothing on the views changes.
   */
  public static void reset(com.hj.education.activity.EducationNewsListActivity target) {
    target.tvTopTitle = null;
    target.viewPager = null;
    target.lvCategory = null;
  }
}
