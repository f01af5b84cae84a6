/*
 * Binds eleven view fields of the product detail activity to the views with matching ids, and
 * clears them again. inject fetches each id from source through finder. It fails with an
 * IllegalStateException naming the field on the first null result; otherwise it casts the view and
 * assigns it to target. reset nulls exactly the fields inject sets, so a field added to one method
 * must be added to the other.
 */
package com.hj.education.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;

public class EducationLifeServiceInfoActivityOld20151113$$ViewInjector {
  /**
   * Bindings are made in the fixed order below and abort at the first missing view. After a
   * failure, earlier fields are assigned and later ones are untouched. Each id is searched for
   * among views that already exist in source, so the layout must be inflated first.
   */
  public static void inject(ButterKnife.Finder finder, EducationLifeServiceInfoActivityOld20151113 target, Object source) {
    View view;
    view = finder.findById(source, R.id.webview);
    // All bindings here are required, so a null lookup means the layout lacks this id; the message
    // names the field to point at the mismatch.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558422' for field 'webView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException when the view at this id is not a WebView, which the
    // activity needs to load the product intro.
    target.webView = (WebView) view;
    view = finder.findById(source, R.id.tv_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558423' for field 'tvName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvName = (TextView) view;
    view = finder.findById(source, R.id.iv_banner);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558484' for field 'ivBanner' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ivBanner = (ImageView) view;
    view = finder.findById(source, R.id.btn_buy);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558555' for field 'btnBuy' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnBuy = (Button) view;
    // Assigned as a RelativeLayout, while the activity reads its layout params as a
    // LinearLayout's, so both types must match the inflated layout.
    view = finder.findById(source, R.id.rl_banner);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558557' for field 'rlBanner' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rlBanner = (RelativeLayout) view;
    view = finder.findById(source, R.id.tv_banner_count);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558538' for field 'tvBannerCount' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvBannerCount = (TextView) view;
    view = finder.findById(source, R.id.tv_sale_count);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558553' for field 'tvSaleCount' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvSaleCount = (TextView) view;
    view = finder.findById(source, R.id.tv_price);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558551' for field 'tvPrice' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvPrice = (TextView) view;
    view = finder.findById(source, R.id.tv_top_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558420' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (TextView) view;
    view = finder.findById(source, R.id.tv_market_price);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558552' for field 'tvMarketPrice' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvMarketPrice = (TextView) view;
    // Last lookup; reaching the assignment below means all eleven views were found.
    view = finder.findById(source, R.id.ll_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558522' for field 'llBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.llBtn = (LinearLayout) view;
  }

  /**
   * Clears all eleven view references so the target stops holding them; the fields must not be
   * used again until inject is called once more.
   */
  public static void reset(EducationLifeServiceInfoActivityOld20151113 target) {
    target.webView = null;
    target.tvName = null;
    target.ivBanner = null;
    target.btnBuy = null;
    target.rlBanner = null;
    target.tvBannerCount = null;
    target.tvSaleCount = null;
    target.tvPrice = null;
    target.tvTopTitle = null;
    target.tvMarketPrice = null;
    target.llBtn = null;
  }
}
