/*
 * Binds each view field of the group-message activity to its widget in the inflated layout, and
 * clears those bindings again. ButterKnife.inject(this) in the activity's onCreate reaches this
 * class through its name. inject looks up twelve ids through the finder in a fixed order and casts
 * each view to the type of its field. reset sets the same twelve fields back to null.
 */
package com.hj.education.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.hj.education.R;

/**
 * The activity's fields are package-private, so this class must stay in the same package to assign
 * them directly.
 */
public class EducationMessageSendGroupActivity20160516$$ViewInjector {
  /**
   * The finder decides how source is searched; from the activity's own inject call, source is the
   * activity itself. Lookups run in order, so a missing id stops the method and leaves the fields
   * before it already assigned.
   */
  public static void inject(ButterKnife.Finder finder, final com.hj.education.activity.EducationMessageSendGroupActivity20160516 target, Object source) {
    View view;
    // A null lookup means the layout has no view with this id; it fails at once instead of leaving
    // a null field to crash later.
    view = finder.findById(source, R.id.refresh_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558407' for field 'refreshView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the layout puts a different widget type under this id.
    target.refreshView = (com.jingchen.pulltorefresh.PullToRefreshLayout) view;
    view = finder.findById(source, R.id.edt_content);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558496' for field 'edtContent' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtContent = (android.widget.EditText) view;
    view = finder.findById(source, R.id.ll_empty);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558747' for field 'llEmpty' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.llEmpty = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.tv_empty);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558748' for field 'tvEmpty' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvEmpty = (android.widget.TextView) view;
    view = finder.findById(source, R.id.rl_photo_cover);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558742' for field 'rlCover' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rlCover = (android.widget.RelativeLayout) view;
    // btn_from_camera lands in btn0, which the activity relabels and uses to pick teachers rather
    // than to take photos.
    view = finder.findById(source, R.id.btn_from_camera);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558744' for field 'btn0' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btn0 = (android.widget.Button) view;
    // The list is bound through the generic content_view id and must be a PullableListView inside
    // the PullToRefreshLayout.
    view = finder.findById(source, R.id.content_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558408' for field 'lvMessage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lvMessage = (com.jingchen.pulltorefresh.pullableview.PullableListView) view;
    view = finder.findById(source, R.id.tv_receivers);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558571' for field 'tvReceivers' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvReceivers = (android.widget.TextView) view;
    view = finder.findById(source, R.id.tv_top_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558420' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (android.widget.TextView) view;
    view = finder.findById(source, R.id.btn_submit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558497' for field 'btnSend' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnSend = (android.widget.Button) view;
    view = finder.findById(source, R.id.ll_photo_cover);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558743' for field 'llCover' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.llCover = (android.widget.LinearLayout) view;
    // btn_from_gallery lands in btn1, which the activity uses to pick students or grades and
    // classes.
    view = finder.findById(source, R.id.btn_from_gallery);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558745' for field 'btn1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btn1 = (android.widget.Button) view;
  }

  /**
   * After this runs every bound field is null, so the activity must not touch its views again
   * until inject runs.
   */
  public static void reset(com.hj.education.activity.EducationMessageSendGroupActivity20160516 target) {
    target.refreshView = null;
    target.edtContent = null;
    target.llEmpty = null;
    target.tvEmpty = null;
    target.rlCover = null;
    target.btn0 = null;
    target.lvMessage = null;
    target.tvReceivers = null;
    target.tvTopTitle = null;
    target.btnSend = null;
    target.llCover = null;
    target.btn1 = null;
  }
}
