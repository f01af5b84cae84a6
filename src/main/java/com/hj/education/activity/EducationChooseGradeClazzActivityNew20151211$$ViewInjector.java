/*
 * Binds the four views the activity uses: inject looks each one up in the given source through the
 * finder, casts it and stores it in the matching field of the target, and reset sets those fields
 * back to null. Inject must run after the layout has been set, because a failed lookup aborts the
 * binding.
 */
package com.hj.education.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;

/**
 * Field binding for Butter Knife's inner binding class.
 */
public class EducationChooseGradeClazzActivityNew20151211$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.hj.education.activity.EducationChooseGradeClazzActivityNew20151211 target, Object source) {
        View view;
        view = finder.findById(source, R.id.listView);
        // Each view is required. A null lookup throws at once, so views checked later stay unbound
        // while earlier fields are already set.
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558466' for field 'listView' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The cast throws ClassCastException if the id belongs to a view of a different type.
        target.listView = (ExpandableListView) view;
        view = finder.findById(source, R.id.tv_top_title);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558420' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvTopTitle = (TextView) view;
        view = finder.findById(source, R.id.tv_right);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558419' for field 'tvRight' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvRight = (TextView) view;
        view = finder.findById(source, R.id.ll_empty);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558747' for field 'llEmpty' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.llEmpty = (LinearLayout) view;
    }

    /**
     * This clears only the fields that inject writes. It does nothing else, so calling it before
     * inject only writes nulls.
     */
    public static void reset(com.hj.education.activity.EducationChooseGradeClazzActivityNew20151211 target) {
        target.listView = null;
        target.tvTopTitle = null;
        target.tvRight = null;
        target.llEmpty = null;
    }
}
