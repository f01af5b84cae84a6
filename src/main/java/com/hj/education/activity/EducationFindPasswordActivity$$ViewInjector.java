/*
 * Binds and clears the seven views of the password-recovery screen. inject looks up each id in
 * turn and throws IllegalStateException at the first view that is missing. reset nulls the same
 * seven fields.
 */
package com.hj.education.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;

public class EducationFindPasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EducationFindPasswordActivity target, Object source) {
    // One local variable is reused for every lookup. If a later lookup throws, the earlier fields
    // stay bound.
    View view;
    view = finder.findById(source, R.id.tv_top_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558420' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (TextView) view;
    // btnCode is the button that requests a verification code.
    view = finder.findById(source, R.id.btn_code);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558499' for field 'btnCode' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnCode = (Button) view;
    view = finder.findById(source, R.id.edt_password);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558501' for field 'edtPassword' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtPassword = (EditText) view;
    view = finder.findById(source, R.id.edt_password_comfirm);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558502' for field 'edtPasswordComfirm' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtPasswordComfirm = (EditText) view;
    view = finder.findById(source, R.id.edt_account);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558498' for field 'edtAccount' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtAccount = (EditText) view;
    view = finder.findById(source, R.id.edt_code);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558500' for field 'edtCode' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtCode = (EditText) view;
    // Last lookup. If inject reaches here without throwing, every field is non-null.
    view = finder.findById(source, R.id.btn_submit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558497' for field 'btnSubmit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnSubmit = (Button) view;
  }

  /**
   * Nulls the fields so the activity no longer holds the views after reset.
   */
  public static void reset(EducationFindPasswordActivity target) {
    target.tvTopTitle = null;
    target.btnCode = null;
    target.edtPassword = null;
    target.edtPasswordComfirm = null;
    target.edtAccount = null;
    target.edtCode = null;
    target.btnSubmit = null;
  }
}
