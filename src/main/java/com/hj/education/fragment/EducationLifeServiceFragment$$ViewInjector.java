/*
 * Binds the five views EducationLifeServiceFragment needs from an inflated layout into its fields,
 * and clears them again. inject looks up each id on the source through the ButterKnife finder and
 * casts the found view to the field's type. It throws IllegalStateException naming the field as
 * soon as an id is missing. reset nulls the same five fields.
 */
package com.hj.education.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;
import com.hj.education.widget.MyGridView;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableScrollView;

public class EducationLifeServiceFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EducationLifeServiceFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.content_view);
    // Each lookup is required, so a layout without this id stops injection here. Fields assigned
    // earlier in this method stay set.
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131558408" + "' for field 'scrollView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.scrollView = (PullableScrollView) view;
    view = finder.findById(source, R.id.ll_empty);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131558747" + "' for field 'llEmpty' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.llEmpty = (LinearLayout) view;
    view = finder.findById(source, R.id.gv_good);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131558700" + "' for field 'gvProduct' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.gvProduct = (MyGridView) view;
    view = finder.findById(source, R.id.tv_empty);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131558748" + "' for field 'tvEmpty' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvEmpty = (TextView) view;
    view = finder.findById(source, R.id.refresh_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131558407" + "' for field 'refreshView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.refreshView = (PullToRefreshLayout) view;
  }

  /**
   * Nulls each field inject set, so the fragment keeps no reference to the views of a discarded
   * layout.
   */
  public static void reset(EducationLifeServiceFragment target) {
    target.scrollView = null;
    target.llEmpty = null;
    target.gvProduct = null;
    target.tvEmpty = null;
    target.refreshView = null;
  }
}
