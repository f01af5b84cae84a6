/*
 * Binds the activity's view fields to views found in a layout source, and clears them again.
 * inject looks up each id through the supplied finder. If any lookup returns null it throws
 * IllegalStateException naming the field; otherwise it casts the view to the field's declared type
 * and stores it. reset sets the same thirteen fields back to null. Every lookup is required, so
 * inject only succeeds once the source already holds all of these views.
 */
package com.hj.education.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Holds only static helpers keyed to one activity class; there is no state of its own between
 * calls.
 */
public class EducationLifeServiceInfoActivity$$ViewInjector {
    /**
     * One local is reused for every lookup, and fields are filled in this fixed order. A missing
     * view stops injection part-way, with earlier fields already set and later ones left
     * untouched.
     */
    public static void inject(ButterKnife.Finder finder, final com.hj.education.activity.EducationLifeServiceInfoActivity target, Object source) {
        View view;
        view = finder.findById(source, R.id.webview);
        if (view == null) {
            // The message names the field whose view was missing, so a layout mismatch points
            // straight at the right declaration.
            throw new IllegalStateException("Required view with id '2131558422' for field 'webView' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The cast is checked only at runtime. A view of another class under this id fails here
        // with ClassCastException, not with the null check above.
        target.webView = (WebView) view;
        view = finder.findById(source, R.id.ll_btn);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558522' for field 'llBtn' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.llBtn = (RelativeLayout) view;
        view = finder.findById(source, R.id.tv_sale_count);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558553' for field 'tvSaleCount' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvSaleCount = (TextView) view;
        view = finder.findById(source, R.id.tv_top_title);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558420' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvTopTitle = (TextView) view;
        view = finder.findById(source, R.id.tv_banner_count);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558538' for field 'tvBannerCount' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvBannerCount = (TextView) view;
        view = finder.findById(source, R.id.tv_name);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558423' for field 'tvName' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvName = (TextView) view;
        view = finder.findById(source, R.id.pager_indicator);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558550' for field 'pagerIndicator' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The indicator comes from the viewpagerindicator library, so the layout must declare that
        // exact class for this cast to pass.
        target.pagerIndicator = (CirclePageIndicator) view;
        view = finder.findById(source, R.id.view_pager);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558463' for field 'viewPager' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.viewPager = (ViewPager) view;
        view = finder.findById(source, R.id.tv_service_phone);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558554' for field 'tvServicePhone' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvServicePhone = (TextView) view;
        view = finder.findById(source, R.id.btn_buy);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558555' for field 'btnBuy' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.btnBuy = (Button) view;
        view = finder.findById(source, R.id.tv_market_price);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558552' for field 'tvMarketPrice' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvMarketPrice = (TextView) view;
        view = finder.findById(source, R.id.pager_layout);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558549' for field 'pagerLayout' was not found. If this view is optional add '@Optional' annotation.");
        }
        // No cast is needed because the field is declared as a plain View; the activity later
        // reads and replaces its layout params.
        target.pagerLayout = view;
        view = finder.findById(source, R.id.tv_price);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558551' for field 'tvPrice' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvPrice = (TextView) view;
    }

    /**
     * Drops every reference that inject set, so the activity no longer holds the views. The fields
     * are nulled in the same order inject sets them, and nothing is checked first.
     */
    public static void reset(com.hj.education.activity.EducationLifeServiceInfoActivity target) {
        target.webView = null;
        target.llBtn = null;
        target.tvSaleCount = null;
        target.tvTopTitle = null;
        target.tvBannerCount = null;
        target.tvName = null;
        target.pagerIndicator = null;
        target.viewPager = null;
        target.tvServicePhone = null;
        target.btnBuy = null;
        target.tvMarketPrice = null;
        target.pagerLayout = null;
        target.tvPrice = null;
    }
}
