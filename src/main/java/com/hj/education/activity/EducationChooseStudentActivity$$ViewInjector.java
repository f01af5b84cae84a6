/*
 * Binds the five view fields of the student list activity to views found in the given source, and
 * clears them again in reset. Lookups run in a fixed order, and the first missing id throws
 * IllegalStateException, leaving the fields bound before it set.
 */
package com.hj.education.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;

public class EducationChooseStudentActivity$$ViewInjector {

    /**
     * Each found view is cast to its field's type. A view of another class under one of these ids
     * therefore throws ClassCastException instead of the state exception.
     */
    public static void inject(ButterKnife.Finder finder, EducationChooseStudentActivity target, Object source) {
        View view;
        view = finder.findById(source, R.id.refresh_view);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    "2131558407" + "' for field 'refreshView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.refreshView = (PullToRefreshLayout) view;
        view = finder.findById(source, R.id.tv_top_title);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    "2131558420" + "' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvTopTitle = (TextView) view;
        view = finder.findById(source, R.id.tv_empty);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    "2131558748" + "' for field 'tvEmpty' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvEmpty = (TextView) view;
        view = finder.findById(source, R.id.ll_empty);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    "2131558747" + "' for field 'llEmpty' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.llEmpty = (LinearLayout) view;
        // The content_view id is bound to the lvStudent field. Renaming either one means changing
        // this lookup to match.
        view = finder.findById(source, R.id.content_view);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    "2131558408" + "' for field 'lvStudent' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.lvStudent = (PullableListView) view;
    }

    /**
     * Nulls all five fields that inject sets. It performs no lookups and cannot throw.
     */
    public static void reset(EducationChooseStudentActivity target) {
        target.refreshView = null;
        target.tvTopTitle = null;
        target.tvEmpty = null;
        target.llEmpty = null;
        target.lvStudent = null;
    }
}
