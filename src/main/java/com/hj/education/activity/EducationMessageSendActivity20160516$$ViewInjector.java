/*
 * Binds the message screen's nine view fields to views looked up in a layout source, and clears
 * those fields again. inject finds each id through the ButterKnife finder, throws
 * IllegalStateException when a view is absent, and casts the view to the field's type. reset sets
 * the same fields to null. The activity calls ButterKnife.inject(this) right after setContentView,
 * so the lookups run against its inflated layout.
 */
package com.hj.education.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;

public class EducationMessageSendActivity20160516$$ViewInjector {
  /**
   * Fields are assigned one at a time in a fixed order, so a missing view leaves the earlier
   * fields already set. For example, if tv_empty is absent, llCover, refreshView, btnSend and
   * edtContent are filled before the exception is thrown.
   */
  public static void inject(ButterKnife.Finder finder, final EducationMessageSendActivity20160516 target, Object source) {
    View view;
    // One local view is reused for every lookup. A view of the wrong class passes the null check
    // and then fails at the cast with ClassCastException instead.
    view = finder.findById(source, R.id.ll_photo_cover);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558743' for field 'llCover' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.llCover = (LinearLayout) view;
    view = finder.findById(source, R.id.refresh_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558407' for field 'refreshView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.refreshView = (PullToRefreshLayout) view;
    view = finder.findById(source, R.id.btn_submit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558497' for field 'btnSend' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnSend = (Button) view;
    view = finder.findById(source, R.id.edt_content);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558496' for field 'edtContent' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtContent = (EditText) view;
    view = finder.findById(source, R.id.tv_empty);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558748' for field 'tvEmpty' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvEmpty = (TextView) view;
    view = finder.findById(source, R.id.ll_empty);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558747' for field 'llEmpty' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.llEmpty = (LinearLayout) view;
    // The content_view id is bound to lvMessage as a PullableListView, so the layout must use that
    // class for this id.
    view = finder.findById(source, R.id.content_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558408' for field 'lvMessage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lvMessage = (PullableListView) view;
    view = finder.findById(source, R.id.rl_photo_cover);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558742' for field 'rlCover' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rlCover = (RelativeLayout) view;
    view = finder.findById(source, R.id.tv_top_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558420' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (TextView) view;
  }

  /**
   * Nulls every field that inject assigns, so the target keeps no view references afterwards. It
   * does not check whether inject ran first.
   */
  public static void reset(EducationMessageSendActivity20160516 target) {
    target.llCover = null;
    target.refreshView = null;
    target.btnSend = null;
    target.edtContent = null;
    target.tvEmpty = null;
    target.llEmpty = null;
    target.lvMessage = null;
    target.rlCover = null;
    target.tvTopTitle = null;
  }
}
