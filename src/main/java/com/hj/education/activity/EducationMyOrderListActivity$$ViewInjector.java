/*
 * Binds the order list screen's seven views into the matching fields of
 * EducationMyOrderListActivity, and later clears them. inject looks up each id through the Finder
 * in the given source and casts the result to the field's type. A null lookup throws
 * IllegalStateException naming the field, so a layout missing one of these ids fails at bind time
 * rather than later through a null field. reset undoes inject by setting the same seven fields
 * back to null.
 */
package com.hj.education.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;

public class EducationMyOrderListActivity$$ViewInjector {
    /**
     * Each id is resolved on its own. The first missing view stops the binding, so fields assigned
     * before it stay set and the later ones stay untouched.
     */
    public static void inject(ButterKnife.Finder finder, final EducationMyOrderListActivity target, Object source) {
        View view;
        view = finder.findById(source, R.id.tv_tab_wait_send_good);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131558617" + "' for field 'tvTabWaitSend' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The cast assumes the view under this id is a TextView. Any other widget type throws
        // ClassCastException here, not the IllegalStateException above.
        target.tvTabWaitSend = (TextView) view;

        view = finder.findById(source, R.id.tv_tab_wait_payment);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131558616" + "' for field 'tvTabPayment' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvTabPayment = (TextView) view;

        view = finder.findById(source, R.id.tv_top_title);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131558420" + "' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvTopTitle = (TextView) view;

        view = finder.findById(source, R.id.view_pager);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131558463" + "' for field 'viewPager' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The pager is cast to the support-library ViewPager, which is the type the activity's
        // adapter and page listener are written against.
        target.viewPager = (ViewPager) view;

        view = finder.findById(source, R.id.tv_tab_wait_refund);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131558619" + "' for field 'tvTabWaitRefund' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvTabWaitRefund = (TextView) view;

        view = finder.findById(source, R.id.tv_tab_all);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131558615" + "' for field 'tvTabAll' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvTabAll = (TextView) view;

        view = finder.findById(source, R.id.tv_tab_wait_goods);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131558618" + "' for field 'tvTabWaitGoods' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvTabWaitGoods = (TextView) view;

    }

    /**
     * Touches exactly the seven fields that inject fills, so the activity keeps no view references
     * after its views go away.
     */
    public static void reset(EducationMyOrderListActivity target) {
        target.tvTabWaitSend = null;
        target.tvTabPayment = null;
        target.tvTopTitle = null;
        target.viewPager = null;
        target.tvTabWaitRefund = null;
        target.tvTabAll = null;
        target.tvTabWaitGoods = null;
    }
}
