/*
 * Binds the three text views of the payment-success screen by looking up each id through the given
 * finder and storing it in the target's field. Lookups run in a fixed order and the first missing
 * view raises IllegalStateException, leaving earlier fields bound and later ones unset. reset
 * clears all three fields.
 */
package com.hj.education.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;

public class EducationPaymentSuccessActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EducationPaymentSuccessActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.tv_top_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558420' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (TextView) view;
    view = finder.findById(source, R.id.tv_payment_money);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558643' for field 'tvMoney' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvMoney = (TextView) view;
    view = finder.findById(source, R.id.tv_payment_message);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558642' for field 'tvMessage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvMessage = (TextView) view;
  }

  /**
   * Nulls each field bound by inject, releasing the views held by the target.
   */
  public static void reset(EducationPaymentSuccessActivity target) {
    target.tvTopTitle = null;
    target.tvMoney = null;
    target.tvMessage = null;
  }
}
