/*
 * Binds the payment result screen's three TextViews to the WXPayEntryActivity fields, looking each
 * one up by id in the given source. inject throws IllegalStateException as soon as a required view
 * is missing, so fields bound before that one stay set. reset clears all three fields again.
 */
package com.hj.education.wxapi;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;

public class WXPayEntryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.hj.education.wxapi.WXPayEntryActivity target, Object source) {
    View view;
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
    view = finder.findById(source, R.id.tv_top_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558420' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (TextView) view;
  }

  public static void reset(com.hj.education.wxapi.WXPayEntryActivity target) {
    target.tvMoney = null;
    target.tvMessage = null;
    target.tvTopTitle = null;
  }
}
