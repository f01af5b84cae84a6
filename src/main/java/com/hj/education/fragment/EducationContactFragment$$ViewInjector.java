/*
 * Binds the six views of EducationContactFragment by id from source and clears them all on reset.
 * Several field names differ from their ids: btn_teacher goes to btnByName, btn_student goes to
 * btnByDistance, and iv_more and iv_back are stored as plain View without a cast. Every lookup is
 * required, so the first missing id stops binding with an IllegalStateException that names the
 * field, and fields bound before it stay set. The order of lookups does not follow the order in
 * which the fields are declared.
 */
package com.hj.education.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;

public class EducationContactFragment$$ViewInjector {
  /**
   * Runs from ButterKnife.inject(this, rootView) in onCreateView, so initView can use every field
   * afterwards.
   */
  public static void inject(ButterKnife.Finder finder, final EducationContactFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.tv_top_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558420' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (TextView) view;
    view = finder.findById(source, R.id.btn_teacher);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558667' for field 'btnByName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnByName = (Button) view;
    view = finder.findById(source, R.id.view_pager);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558463' for field 'viewPager' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewPager = (ViewPager) view;
    view = finder.findById(source, R.id.btn_student);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558668' for field 'btnByDistance' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnByDistance = (Button) view;
    view = finder.findById(source, R.id.iv_more);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558753' for field 'ivMore' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Stored without a cast because the field is typed View, so any widget type with this id will
    // bind.
    target.ivMore = view;
    view = finder.findById(source, R.id.iv_back);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558417' for field 'ivBack' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ivBack = view;
  }

  /**
   * Nulls every bound field, so the view fields must not be used after a reset.
   */
  public static void reset(EducationContactFragment target) {
    target.tvTopTitle = null;
    target.btnByName = null;
    target.viewPager = null;
    target.btnByDistance = null;
    target.ivMore = null;
    target.ivBack = null;
  }
}
