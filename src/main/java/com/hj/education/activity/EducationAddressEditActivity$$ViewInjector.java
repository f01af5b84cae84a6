/*
 * Binds the views of EducationAddressEditActivity. inject looks up each of thirteen fields by a
 * numeric view id through the given Finder on source, casts the result to that field's widget type
 * and stores it on target. It fails as soon as any lookup returns null. reset sets the same
 * thirteen fields back to null.
 */
package com.hj.education.activity;

import android.view.View;

import butterknife.ButterKnife;

public class EducationAddressEditActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.hj.education.activity.EducationAddressEditActivity target, Object source) {
    View view;
    view = finder.findById(source, 2131558438);
    // Every view here is required. A null lookup throws IllegalStateException naming the id and
    // the field, so a layout without the view fails at binding rather than later at first use.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558438' for field 'mBtnSave' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Each cast throws ClassCastException when the found view has another type. The single local
    // view is reused for every lookup, so each new binding needs its own null check before its
    // cast.
    target.mBtnSave = (android.widget.Button) view;
    view = finder.findById(source, 2131558420);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558420' for field 'mTopTitleView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTopTitleView = (android.widget.TextView) view;
    view = finder.findById(source, 2131558447);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558447' for field 'mImgDetailClear' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mImgDetailClear = (android.widget.ImageView) view;
    view = finder.findById(source, 2131558445);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558445' for field 'mTvProvince' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTvProvince = (android.widget.TextView) view;
    view = finder.findById(source, 2131558440);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558440' for field 'mImgConsigneeClear' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mImgConsigneeClear = (android.widget.ImageView) view;
    view = finder.findById(source, 2131558443);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558443' for field 'mImgMobileClear' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mImgMobileClear = (android.widget.ImageView) view;
    view = finder.findById(source, 2131558451);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558451' for field 'mEdtCode' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mEdtCode = (android.widget.EditText) view;
    view = finder.findById(source, 2131558450);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558450' for field 'mImgCodeClear' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mImgCodeClear = (android.widget.ImageView) view;
    view = finder.findById(source, 2131558448);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558448' for field 'mEdtDetail' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mEdtDetail = (android.widget.EditText) view;
    view = finder.findById(source, 2131558452);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558452' for field 'mTvCommonAddress' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTvCommonAddress = (android.widget.TextView) view;
    view = finder.findById(source, 2131558441);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558441' for field 'mEdtConsignee' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mEdtConsignee = (android.widget.EditText) view;
    view = finder.findById(source, 2131558444);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558444' for field 'mEdtMobile' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mEdtMobile = (android.widget.EditText) view;
    view = finder.findById(source, 2131558453);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558453' for field 'mBtnDelete' was not found. If this view is optional add '@Optional' annotation.");
    }
    // mBtnDelete is bound as a TextView, not a Button, so the layout view with this id only has to
    // be a TextView.
    target.mBtnDelete = (android.widget.TextView) view;
  }

  /**
   * Drops every reference that inject set. After this, any use of these fields in the activity
   * throws NullPointerException until inject runs again.
   */
  public static void reset(com.hj.education.activity.EducationAddressEditActivity target) {
    target.mBtnSave = null;
    target.mTopTitleView = null;
    target.mImgDetailClear = null;
    target.mTvProvince = null;
    target.mImgConsigneeClear = null;
    target.mImgMobileClear = null;
    target.mEdtCode = null;
    target.mImgCodeClear = null;
    target.mEdtDetail = null;
    target.mTvCommonAddress = null;
    target.mEdtConsignee = null;
    target.mEdtMobile = null;
    target.mBtnDelete = null;
  }
}
