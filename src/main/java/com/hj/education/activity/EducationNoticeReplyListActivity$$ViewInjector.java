/*
 * Binds the five view fields of EducationNoticeReplyListActivity from a layout source and clears
 * them again. inject looks up each view by resource id through the ButterKnife finder, casts it to
 * the field's type and assigns it. If any view is missing, it throws IllegalStateException before
 * the remaining fields are bound. reset sets the same fields back to null.
 */
package com.hj.education.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;

public class EducationNoticeReplyListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EducationNoticeReplyListActivity target, Object source) {
    View view;
    // Each lookup must succeed before the next one runs. The field names do not always match the
    // ids: edtReply comes from edt_evaluation and lvNotice from content_view.
    view = finder.findById(source, R.id.ll_empty);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558747' for field 'llEmpty' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.llEmpty = (LinearLayout) view;
    view = finder.findById(source, R.id.tv_top_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558420' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (TextView) view;
    view = finder.findById(source, R.id.refresh_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558407' for field 'refreshView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.refreshView = (PullToRefreshLayout) view;
    view = finder.findById(source, R.id.edt_evaluation);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558519' for field 'edtReply' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtReply = (EditText) view;
    view = finder.findById(source, R.id.content_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558408' for field 'lvNotice' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lvNotice = (PullableListView) view;
  }

  /**
   * Clears exactly the fields that inject assigns, so they read null until inject runs again.
   */
  public static void reset(EducationNoticeReplyListActivity target) {
    target.llEmpty = null;
    target.tvTopTitle = null;
    target.refreshView = null;
    target.edtReply = null;
    target.lvNotice = null;
  }
}
