/*
 * Binds the four views of the footprint list fragment into its fields and clears them again.
 * inject finds each id with the ButterKnife finder, casts the result to the field's declared type,
 * and throws an IllegalStateException at the first id it cannot find. reset sets those same fields
 * back to null, so the fragment keeps no references to the views.
 */
package com.hj.education.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;

public class EducationFootPrintTitleFragment$$ViewInjector {
  /**
   * source is the root view the fragment inflated. A null result fails here with a clear message,
   * while a view of another class fails at its cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final com.hj.education.fragment.EducationFootPrintTitleFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.content_view);
    // Each view is required, so a failure partway through leaves the fields after it unassigned.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558408' for field 'lvFootPrint' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lvFootPrint = (PullableListView) view;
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
    view = finder.findById(source, R.id.ll_empty);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558747' for field 'llEmpty' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.llEmpty = (LinearLayout) view;
  }

  /**
   * Clears exactly the four fields that inject set; no other fragment state is touched.
   */
  public static void reset(com.hj.education.fragment.EducationFootPrintTitleFragment target) {
    target.lvFootPrint = null;
    target.tvEmpty = null;
    target.refreshView = null;
    target.llEmpty = null;
  }
}
