/*
 * Binds the account, password, confirmation, agreement, title and submit views of
 * EducationRegisterActivity by id, throwing when the layout lacks one, and clears them on reset.
 */
package com.hj.education.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;

public class EducationRegisterActivity$$ViewInjector {
  /**
   * Each of the seven lookups finds the view by id, throws an IllegalStateException naming the id
   * and the field when it is absent, and casts it to the field's type; injection stops at the
   * first missing id.
   */
  public static void inject(ButterKnife.Finder finder, final com.hj.education.activity.EducationRegisterActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.edt_account);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.edt_account + "' for field 'edtAccount' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtAccount = (EditText) view;
    view = finder.findById(source, R.id.iv_agreement);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.iv_agreement + "' for field 'ivAgreement' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The selected state of this image view is what the activity uses to enable the submit button.
    target.ivAgreement = (ImageView) view;
    view = finder.findById(source, R.id.edt_password_comfirm);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.edt_password_comfirm + "' for field 'edtPasswordComfirm' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The id and the field keep their existing spelling, so renaming either means changing the
    // layout, the activity field and this lookup together.
    target.edtPasswordComfirm = (EditText) view;
    view = finder.findById(source, R.id.tv_top_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tv_top_title + "' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (TextView) view;
    view = finder.findById(source, R.id.btn_submit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.btn_submit + "' for field 'btnSubmit' was not found. If this view is optional add '@Optional' annotation.");
    }
    // btnSubmit must be bound before the activity's initView, which enables it from the agreement
    // state.
    target.btnSubmit = (Button) view;
    view = finder.findById(source, R.id.tv_agreement);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tv_agreement + "' for field 'tvAgreement' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvAgreement = (TextView) view;
    view = finder.findById(source, R.id.edt_password);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.edt_password + "' for field 'edtPassword' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtPassword = (EditText) view;
  }

  /**
   * Nulls all seven fields so no references to the views remain.
   */
  public static void reset(com.hj.education.activity.EducationRegisterActivity target) {
    target.edtAccount = null;
    target.ivAgreement = null;
    target.edtPasswordComfirm = null;
    target.tvTopTitle = null;
    target.btnSubmit = null;
    target.tvAgreement = null;
    target.edtPassword = null;
  }
}
