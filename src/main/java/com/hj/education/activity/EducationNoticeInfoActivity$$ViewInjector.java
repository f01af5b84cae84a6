/*
 * Binds the views of EducationNoticeInfoActivity. inject looks up each required id on the given
 * source through the Finder and stores the cast view in the matching activity field. reset sets
 * those same ten fields back to null. inject must run after the activity's layout is set, because
 * any view it cannot find stops it with an IllegalStateException.
 */
package com.hj.education.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.hj.education.R;

public class EducationNoticeInfoActivity$$ViewInjector {
  /**
   * Every lookup follows the same steps: find the view by id, throw if it is null, then cast it to
   * the field's declared type. The cast needs the layout to give each id a view of that type, or a
   * ClassCastException follows. Binding stops at the first missing view, so the fields bound
   * before it stay set and the later ones stay untouched.
   */
  public static void inject(ButterKnife.Finder finder, final com.hj.education.activity.EducationNoticeInfoActivity target, Object source) {
    View view;
    // The lvMessage field is filled from the lv_forward id, so the field name and the id name
    // differ here.
    view = finder.findById(source, R.id.lv_forward);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558482' for field 'lvMessage' was not found. If this view is optional add '@Optional' annotation.");
    }
    // MyListView is the project's own list widget, and the activity assigns adapters and item
    // click listeners to it.
    target.lvMessage = (com.hj.education.widget.MyListView) view;
    view = finder.findById(source, R.id.content);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558516' for field 'mWebView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mWebView = (android.webkit.WebView) view;
    view = finder.findById(source, R.id.date);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558515' for field 'tvDate' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvDate = (android.widget.TextView) view;
    view = finder.findById(source, R.id.tv_top_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558420' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (android.widget.TextView) view;
    view = finder.findById(source, R.id.title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558514' for field 'tvTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTitle = (android.widget.TextView) view;
    view = finder.findById(source, R.id.tv_comment);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558629' for field 'tvComment' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvComment = (android.widget.TextView) view;
    view = finder.findById(source, R.id.lv_attachment);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558628' for field 'lvAttachment' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lvAttachment = (com.hj.education.widget.MyListView) view;
    view = finder.findById(source, R.id.tv_right);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558419' for field 'tvRight' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvRight = (android.widget.TextView) view;
    view = finder.findById(source, R.id.edt_evaluation);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558519' for field 'edtReply' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtReply = (android.widget.EditText) view;
    view = finder.findById(source, R.id.tv_size);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558756' for field 'tvSize' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvSize = (android.widget.TextView) view;
  }

  /**
   * Clears the same ten fields that inject assigns, so the activity stops holding its views. Any
   * later use of these fields throws a NullPointerException until inject runs again.
   */
  public static void reset(com.hj.education.activity.EducationNoticeInfoActivity target) {
    target.lvMessage = null;
    target.mWebView = null;
    target.tvDate = null;
    target.tvTopTitle = null;
    target.tvTitle = null;
    target.tvComment = null;
    target.lvAttachment = null;
    target.tvRight = null;
    target.edtReply = null;
    target.tvSize = null;
  }
}
