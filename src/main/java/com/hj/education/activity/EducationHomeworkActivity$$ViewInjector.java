/*
 * Binds each of the eleven @InjectView fields of EducationHomeworkActivity to a view looked up
 * through the ButterKnife Finder, and clears them again. inject fetches each id from the given
 * source, stops with an IllegalStateException when a required view is missing, and casts the view
 * to the field's declared type. reset sets the same fields back to null. inject has to run after
 * the activity's layout is set, because every lookup searches that layout's views.
 */
package com.hj.education.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;

public class EducationHomeworkActivity$$ViewInjector {
  /**
   * One local view is reused for every lookup. When a lookup returns null, injection stops there:
   * fields bound earlier stay set and later ones stay untouched.
   */
  public static void inject(ButterKnife.Finder finder, final EducationHomeworkActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.tv_date1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558534' for field 'tvDate1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvDate1 = (TextView) view;
    view = finder.findById(source, R.id.ll_delete_cover);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558740' for field 'llDeleteCover' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.llDeleteCover = (LinearLayout) view;
    view = finder.findById(source, R.id.tv_empty);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558748' for field 'tvEmpty' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvEmpty = (TextView) view;
    view = finder.findById(source, R.id.tv_top_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558420' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (TextView) view;
    view = finder.findById(source, R.id.tv_date);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558472' for field 'tvDate' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvDate = (TextView) view;
    view = finder.findById(source, R.id.ll_empty);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558747' for field 'llEmpty' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.llEmpty = (LinearLayout) view;
    view = finder.findById(source, R.id.tv_grade_clazz);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558532' for field 'tvGradeClazz' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvGradeClazz = (TextView) view;
    view = finder.findById(source, R.id.rl_delete_cover);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558739' for field 'rlDeleteCover' was not found. If this view is optional add '@Optional' annotation.");
    }
    // rlDeleteCover and llBtn are declared as plain View, so no cast is needed.
    target.rlDeleteCover = view;
    view = finder.findById(source, R.id.refresh_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558407' for field 'refreshView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.refreshView = (PullToRefreshLayout) view;
    // The content_view id feeds the field lvDynamic, so the error message names the field rather
    // than the id.
    view = finder.findById(source, R.id.content_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558408' for field 'lvDynamic' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lvDynamic = (PullableListView) view;
    view = finder.findById(source, R.id.ll_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558522' for field 'llBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.llBtn = view;
  }

  /**
   * Nulls every field that inject assigns so the activity stops holding its views; the layout
   * itself is not touched.
   */
  public static void reset(EducationHomeworkActivity target) {
    target.tvDate1 = null;
    target.llDeleteCover = null;
    target.tvEmpty = null;
    target.tvTopTitle = null;
    target.tvDate = null;
    target.llEmpty = null;
    target.tvGradeClazz = null;
    target.rlDeleteCover = null;
    target.refreshView = null;
    target.lvDynamic = null;
    target.llBtn = null;
  }
}
