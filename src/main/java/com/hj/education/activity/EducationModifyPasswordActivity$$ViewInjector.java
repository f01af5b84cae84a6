/*
 * Binds five views of the change-password screen to its fields, and clears those fields again.
 * inject finds each id through the ButterKnife finder in a fixed order and casts it to the field's
 * type. It throws an IllegalStateException at the first missing id, leaving later fields unset.
 * reset sets all five back to null.
 */
package com.hj.education.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;

public class EducationModifyPasswordActivity$$ViewInjector {
  /**
   * source is where the finder searches, which is the activity when ButterKnife.inject(this) is
   * used. A view of a different class fails with ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final EducationModifyPasswordActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.edt_new_pass_comfirm);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558584' for field 'edtNewPassComfirm' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtNewPassComfirm = (EditText) view;
    view = finder.findById(source, R.id.edt_new_pass);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558583' for field 'edtNewPass' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtNewPass = (EditText) view;
    view = finder.findById(source, R.id.tv_top_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558420' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (TextView) view;
    view = finder.findById(source, R.id.btn_submit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558497' for field 'btnSubmit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnSubmit = (Button) view;
    view = finder.findById(source, R.id.edt_old_pass);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558582' for field 'edtOldPass' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtOldPass = (EditText) view;
  }

  /**
   * After this every bound view field is null, so the validator and any click handling must not
   * run afterwards.
   */
  public static void reset(EducationModifyPasswordActivity target) {
    target.edtNewPassComfirm = null;
    target.edtNewPass = null;
    target.tvTopTitle = null;
    target.btnSubmit = null;
    target.edtOldPass = null;
  }
}
