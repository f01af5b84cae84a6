/*
 * Binds the list screen's title text, the ViewPager and the horizontal category list by id.
 * Binding throws IllegalStateException at the first view that is absent. reset sets all three
 * fields back to null.
 */
package com.hj.education.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;
import com.hj.education.widget.MyHorizontalListView;

public class EducationVideoOnlineListActivity$$ViewInjector {
    /**
     * The lookups run in field order. A failure stops binding, so only the views bound before the
     * missing one are set.
     */
    public static void inject(ButterKnife.Finder finder, EducationVideoOnlineListActivity target, Object source) {
        View view;
        view = finder.findById(source, R.id.tv_top_title);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558420' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvTopTitle = (TextView) view;
        view = finder.findById(source, R.id.view_pager);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558463' for field 'viewPager' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.viewPager = (ViewPager) view;
        view = finder.findById(source, R.id.lv_category);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558469' for field 'lvCategory' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.lvCategory = (MyHorizontalListView) view;
    }

    /**
     * Clears each bound reference so the views are no longer held through the activity.
     */
    public static void reset(EducationVideoOnlineListActivity target) {
        target.tvTopTitle = null;
        target.viewPager = null;
        target.lvCategory = null;
    }
}
