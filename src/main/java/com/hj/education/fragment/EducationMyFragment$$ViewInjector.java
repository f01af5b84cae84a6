/*
 * Connects the nine views of EducationMyFragment's layout to its fields and detaches them again.
 * inject looks up each id on the source through the ButterKnife finder in a fixed order and casts
 * each view to the field's declared type, so a view of the wrong class fails with
 * ClassCastException. It throws IllegalStateException with the field name as soon as one id is
 * absent. reset nulls all nine fields.
 */
package com.hj.education.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;

public class EducationMyFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EducationMyFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.tv_my_photo);
    // A missing id stops the method here: views bound before it keep their fields set, and later
    // fields stay untouched.
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131558703" + "' for field 'tvMyPhoto' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvMyPhoto = (TextView) view;
    view = finder.findById(source, R.id.tv_my_order);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131558701" + "' for field 'tvMyOrder' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvMyOrder = (TextView) view;
    view = finder.findById(source, R.id.tv_class);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131558430" + "' for field 'tvClass' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvClass = (TextView) view;
    view = finder.findById(source, R.id.iv_photo);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131558468" + "' for field 'ivPhoto' was not found. If this view is optional add '@Optional' annotation.");
    }
    // ivPhoto is the only ImageView bound here, so an iv_photo of another view type fails on this
    // cast.
    target.ivPhoto = (ImageView) view;
    view = finder.findById(source, R.id.tv_modify_pass);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131558704" + "' for field 'tvModifyPass' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvModifyPass = (TextView) view;
    view = finder.findById(source, R.id.btn_logout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131558705" + "' for field 'btnLogout' was not found. If this view is optional add '@Optional' annotation.");
    }
    // btnLogout must be a Button or a subclass of it for this cast to succeed.
    target.btnLogout = (Button) view;
    view = finder.findById(source, R.id.tv_nickname);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131558473" + "' for field 'tvNickName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvNickName = (TextView) view;
    view = finder.findById(source, R.id.tv_my_address);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131558702" + "' for field 'tvMyAddress' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvMyAddress = (TextView) view;
    view = finder.findById(source, R.id.rl_banner);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131558557" + "' for field 'rlBanner' was not found. If this view is optional add '@Optional' annotation.");
    }
    // rlBanner is cast to RelativeLayout. The fragment later casts its layout params to
    // LinearLayout.LayoutParams, which depends on its parent, not on this cast.
    target.rlBanner = (RelativeLayout) view;
  }

  /**
   * Nulls each field inject set, releasing the fragment's hold on the old view tree.
   */
  public static void reset(EducationMyFragment target) {
    target.tvMyPhoto = null;
    target.tvMyOrder = null;
    target.tvClass = null;
    target.ivPhoto = null;
    target.tvModifyPass = null;
    target.btnLogout = null;
    target.tvNickName = null;
    target.tvMyAddress = null;
    target.rlBanner = null;
  }
}
