/*
 * Binds the five @InjectView fields of EducationFootPrintListFilterResultActivity to views found
 * by id in source, and nulls them in reset. inject stops with an IllegalStateException naming the
 * id and the field at the first id not found. Views bound before that point remain set.
 */
package com.hj.education.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;

public class EducationFootPrintListFilterResultActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final EducationFootPrintListFilterResultActivity target, Object source) {
        View view;
        view = finder.findById(source, R.id.refresh_view);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.refresh_view
                    + "' for field 'refreshView' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The container is cast to PullToRefreshLayout and the list to PullableListView, so the
        // layout must use those classes for these ids.
        target.refreshView = (PullToRefreshLayout) view;
        view = finder.findById(source, R.id.ll_empty);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.ll_empty
                    + "' for field 'llEmpty' was not found. If this view is optional add '@Optional' annotation.");
        }
        // llEmpty is cast to LinearLayout; updateUI shows it whenever the list is empty.
        target.llEmpty = (LinearLayout) view;
        view = finder.findById(source, R.id.tv_top_title);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.tv_top_title
                    + "' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvTopTitle = (TextView) view;
        view = finder.findById(source, R.id.tv_empty);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.tv_empty
                    + "' for field 'tvEmpty' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvEmpty = (TextView) view;
        view = finder.findById(source, R.id.lv_listview);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.lv_listview
                    + "' for field 'lvListview' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.lvListview = (PullableListView) view;
    }

    /**
     * Clears every bound field so the activity no longer references its views.
     */
    public static void reset(EducationFootPrintListFilterResultActivity target) {
        target.refreshView = null;
        target.llEmpty = null;
        target.tvTopTitle = null;
        target.tvEmpty = null;
        target.lvListview = null;
    }
}
