/*
 * Binds the six @InjectView fields of EducationFootPrintListActivity to views found by id in
 * source, and nulls them again in reset. Any lookup that returns null aborts inject with an
 * IllegalStateException naming the id and the field. Otherwise each view is cast to its field's
 * type and stored.
 */
package com.hj.education.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;

public class EducationFootPrintListActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final EducationFootPrintListActivity target, Object source) {
        View view;
        view = finder.findById(source, R.id.btn_title1);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.btn_title1
                    + "' for field 'btn_title1' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.btn_title1 = (Button) view;
        view = finder.findById(source, R.id.iv_more);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.iv_more
                    + "' for field 'ivMore' was not found. If this view is optional add '@Optional' annotation.");
        }
        // ivMore and llBtn are declared as plain View, so no cast is made and a view of any type
        // with these ids will bind.
        target.ivMore = view;
        view = finder.findById(source, R.id.view_pager);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.view_pager
                    + "' for field 'viewPager' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The cast uses the support-library ViewPager, so the layout must use that same class for
        // view_pager.
        target.viewPager = (ViewPager) view;
        view = finder.findById(source, R.id.btn_title2);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.btn_title2
                    + "' for field 'btn_title2' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.btn_title2 = (Button) view;
        view = finder.findById(source, R.id.ll_btn);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.ll_btn
                    + "' for field 'llBtn' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.llBtn = view;
        view = finder.findById(source, R.id.tv_top_title);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.tv_top_title
                    + "' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
        }
        // tvTopTitle is the view that initView writes the page title into.
        target.tvTopTitle = (TextView) view;
    }

    /**
     * Sets all six fields to null so the activity stops referencing its views.
     */
    public static void reset(EducationFootPrintListActivity target) {
        target.btn_title1 = null;
        target.ivMore = null;
        target.viewPager = null;
        target.btn_title2 = null;
        target.llBtn = null;
        target.tvTopTitle = null;
    }
}
