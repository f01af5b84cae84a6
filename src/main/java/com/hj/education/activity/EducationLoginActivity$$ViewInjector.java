/*
 * Binds the login screen's account field, password field and remember-password checkbox into
 * EducationLoginActivity, then clears them again. inject looks each view up by id through the
 * finder, throws IllegalStateException naming the field if the view is missing, and casts it into
 * the field. reset nulls the same three fields.
 */
package com.hj.education.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;

public class EducationLoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EducationLoginActivity target, Object source) {
    View view;
    view = finder.findById(source,2131558498  );
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558498' for field 'edtAccount' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtAccount = (EditText)view;

    view = finder.findById(source,2131558501  );
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558501' for field 'edtPassword' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtPassword = (EditText)view;

    view = finder.findById(source,2131558561  );
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558561' for field 'cbxRememberPassword' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.cbxRememberPassword = (CheckBox)view;

  }

  /**
   * Sets back to null every field that inject filled, so any use of these fields afterwards needs
   * another inject call.
   */
  public static void reset(EducationLoginActivity target) {
    target.edtAccount = null;
    target.edtPassword = null;
    target.cbxRememberPassword = null;

  }
}
