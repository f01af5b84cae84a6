/*
 * Binds every required view of EducationClassDynamicListActivity's layout to its package-private
 * field, and clears those fields again. inject looks each id up through the given Finder in
 * source, throws an IllegalStateException at the first id it cannot find, and casts each found
 * view to the field's declared type. reset nulls the same seventeen fields. The activity calls
 * ButterKnife.inject(this) right after setContentView, so the layout must already be inflated, and
 * the ids and types here must stay in step with the @InjectView fields in the activity.
 */
package com.hj.education.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableScrollView;

public class EducationClassDynamicListActivity$$ViewInjector {
  /**
   * Fills the fields one at a time, in a fixed order. If a lookup fails partway, the fields
   * assigned earlier keep their views and the later ones stay untouched. A view whose class
   * differs from the field type fails at the cast with a ClassCastException, not with the
   * IllegalStateException.
   */
  public static void inject(ButterKnife.Finder finder, final EducationClassDynamicListActivity target, Object source) {
    // A single local is reused for every lookup. Each value is copied into its field before the
    // next findById overwrites it.
    View view;
    view = finder.findById(source, R.id.edt_evaluation);
    // Every binding is required. A missing id aborts the whole injection rather than leaving that
    // field null.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558519' for field 'edtEva' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtEva = (EditText) view;
    view = finder.findById(source, R.id.rl_delete_cover);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558739' for field 'rlDeleteCover' was not found. If this view is optional add '@Optional' annotation.");
    }
    // rlDeleteCover is declared as a plain View, so no cast is needed and any view type with this
    // id is accepted.
    target.rlDeleteCover = view;
    view = finder.findById(source, R.id.ll_empty);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558747' for field 'llEmpty' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.llEmpty = (LinearLayout) view;
    view = finder.findById(source, R.id.btn_submit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558497' for field 'btnSubmit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnSubmit = (Button) view;
    view = finder.findById(source, R.id.ll_delete_cover);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558740' for field 'llDeleteCover' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.llDeleteCover = (LinearLayout) view;
    view = finder.findById(source, R.id.tv_top_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558420' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (TextView) view;
    view = finder.findById(source, R.id.refresh_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558407' for field 'refreshView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Must be a PullToRefreshLayout, because the activity registers itself on it as the
    // OnRefreshListener.
    target.refreshView = (PullToRefreshLayout) view;
    view = finder.findById(source, R.id.iv_banner);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558484' for field 'ivBanner' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ivBanner = (ImageView) view;
    view = finder.findById(source, R.id.scroll_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558425' for field 'scrollView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Must be a PullableScrollView, because the activity toggles setCanPullUp on it to turn
    // loading more on and off.
    target.scrollView = (PullableScrollView) view;
    view = finder.findById(source, R.id.iv_logo);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558485' for field 'ivLogo' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ivLogo = (ImageView) view;
    view = finder.findById(source, R.id.tv_new_tag);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558483' for field 'tvNewTag' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvNewTag = (TextView) view;
    view = finder.findById(source, R.id.tv_empty);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558748' for field 'tvEmpty' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvEmpty = (TextView) view;
    view = finder.findById(source, R.id.lv_class_dynamic);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558487' for field 'lvDynamic' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lvDynamic = (ListView) view;
    view = finder.findById(source, R.id.tv_right);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558419' for field 'tvTopRight' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopRight = (TextView) view;
    view = finder.findById(source, R.id.tv_banner);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558486' for field 'tvBanner' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvBanner = (TextView) view;
    view = finder.findById(source, R.id.ll_evaluation_edit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558517' for field 'llEvaEdit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.llEvaEdit = (LinearLayout) view;
    view = finder.findById(source, R.id.ll_evaluation_root);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558746' for field 'llEvaRoot' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.llEvaRoot = (LinearLayout) view;
  }

  /**
   * Sets each field back to null so the activity no longer holds the views. It touches the same
   * fields that inject assigns and needs no Finder or source.
   */
  public static void reset(EducationClassDynamicListActivity target) {
    target.edtEva = null;
    target.rlDeleteCover = null;
    target.llEmpty = null;
    target.btnSubmit = null;
    target.llDeleteCover = null;
    target.tvTopTitle = null;
    target.refreshView = null;
    target.ivBanner = null;
    target.scrollView = null;
    target.ivLogo = null;
    target.tvNewTag = null;
    target.tvEmpty = null;
    target.lvDynamic = null;
    target.tvTopRight = null;
    target.tvBanner = null;
    target.llEvaEdit = null;
    target.llEvaRoot = null;
  }
}
