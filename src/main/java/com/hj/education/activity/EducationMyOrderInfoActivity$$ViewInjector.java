/*
 * Fills the order detail activity's view fields from a layout and clears them again. inject looks
 * up each of the nineteen views by resource id through the supplied finder, which hides whether
 * source is an activity, a view or a dialog. It casts each view to its field's type and stores it
 * on the target, and a missing view stops the run with an IllegalStateException. reset sets the
 * same nineteen fields back to null. The target's content must already be in place before inject
 * runs, since every lookup searches it.
 */
package com.hj.education.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;

// Generated code from Butter Knife. Do not modify!
public class EducationMyOrderInfoActivity$$ViewInjector {
  /**
   * Each step repeats one pattern: find, reject null, cast, assign. Fields are written in this
   * fixed order, so if a lookup fails partway, the fields before it are already set and the ones
   * after keep their old values. A view whose id resolves to a different widget type fails at the
   * cast with a ClassCastException instead.
   */
  public static void inject(ButterKnife.Finder finder, final com.hj.education.activity.EducationMyOrderInfoActivity target, Object source) {
    // A single local is reused for every lookup; it only carries each result from findById to the
    // null check and the cast.
    View view;
    view = finder.findById(source, R.id.tv_name);
    if (view == null) {
      // None of these fields is marked optional, so an absent view is treated as a layout error
      // rather than left null.
      throw new IllegalStateException("Required view with id '2131558423' for field 'tvName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvName = (TextView) view;
    view = finder.findById(source, R.id.tv_count);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558471' for field 'tvCount' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvCount = (TextView) view;
    view = finder.findById(source, R.id.tv_order_money);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558602' for field 'tvOrderMoney' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvOrderMoney = (TextView) view;
    view = finder.findById(source, R.id.rl_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558610' for field 'rlBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    // rl_btn is bound as a RelativeLayout; the activity toggles this container to show or hide the
    // whole row of order action buttons.
    target.rlBtn = (RelativeLayout) view;
    view = finder.findById(source, R.id.tv_order_date);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558605' for field 'tvOrderDate' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvOrderDate = (TextView) view;
    view = finder.findById(source, R.id.tv_order_status);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558603' for field 'tvOrderStatus' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvOrderStatus = (TextView) view;
    view = finder.findById(source, R.id.btn_receive_good);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558614' for field 'btnGood' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The field name btnGood differs from its id btn_receive_good; the activity matches clicks on
    // the id, not the field name.
    target.btnGood = (Button) view;
    view = finder.findById(source, R.id.tv_top_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558420' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (TextView) view;
    view = finder.findById(source, R.id.btn_cancel);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558611' for field 'btnCancel' was not found. If this view is optional add '@Optional' annotation.");
    }
    // This btn_cancel is looked up in the activity's own content. The dialog layout the activity
    // inflates has a view with the same id, but that one is found separately on the inflated view.
    target.btnCancel = (Button) view;
    view = finder.findById(source, R.id.tv_note);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558609' for field 'tvNote' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvNote = (TextView) view;
    view = finder.findById(source, R.id.tv_market_price);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558552' for field 'tvMarketPrice' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvMarketPrice = (TextView) view;
    view = finder.findById(source, R.id.tv_address);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558608' for field 'tvAddress' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvAddress = (TextView) view;
    view = finder.findById(source, R.id.tv_phone);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558607' for field 'tvPhone' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvPhone = (TextView) view;
    view = finder.findById(source, R.id.btn_refund);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558612' for field 'btnRefund' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnRefund = (Button) view;
    view = finder.findById(source, R.id.btn_pay);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558613' for field 'btnPay' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnPay = (Button) view;
    view = finder.findById(source, R.id.tv_price);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558551' for field 'tvPrice' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvPrice = (TextView) view;
    view = finder.findById(source, R.id.tv_people);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558606' for field 'tvPeople' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvPeople = (TextView) view;
    view = finder.findById(source, R.id.tv_order_num);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558604' for field 'tvOrderNum' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvOrderNum = (TextView) view;
    view = finder.findById(source, R.id.iv_image);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558470' for field 'ivImage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ivImage = (ImageView) view;
  }

  /**
   * Nulls every field inject assigned, the same nineteen, so the activity no longer holds the
   * views. Any code that touches these fields afterwards gets null, so it must not run until
   * inject is called again.
   */
  public static void reset(com.hj.education.activity.EducationMyOrderInfoActivity target) {
    target.tvName = null;
    target.tvCount = null;
    target.tvOrderMoney = null;
    target.rlBtn = null;
    target.tvOrderDate = null;
    target.tvOrderStatus = null;
    target.btnGood = null;
    target.tvTopTitle = null;
    target.btnCancel = null;
    target.tvNote = null;
    target.tvMarketPrice = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.btnRefund = null;
    target.btnPay = null;
    target.tvPrice = null;
    target.tvPeople = null;
    target.tvOrderNum = null;
    target.ivImage = null;
  }
}
