/*
 * Binds the four view fields of the grade-and-class chooser activity to views found in the given
 * source, and clears them again in reset. inject looks the ids up one at a time and throws
 * IllegalStateException at the first one that is missing, so fields bound before that point stay
 * set and later ones stay unset.
 */
package com.hj.education.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;

public class EducationChooseGradeClazzActivityNew20160516$$ViewInjector {

    /**
     * The finder decides where source is searched. Each found view is cast to the field's type, so
     * a view of the wrong class under one of these ids fails with ClassCastException instead of
     * the state exception.
     */
    public static void inject(ButterKnife.Finder finder, EducationChooseGradeClazzActivityNew20160516 target, Object source) {
        View view;
        view = finder.findById(source, R.id.listView);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    "2131558466" + "' for field 'listView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.listView = (ExpandableListView) view;
        view = finder.findById(source, R.id.ll_empty);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    "2131558747" + "' for field 'llEmpty' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.llEmpty = (LinearLayout) view;
        view = finder.findById(source, R.id.tv_right);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    "2131558419" + "' for field 'tvRight' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvRight = (TextView) view;
        view = finder.findById(source, R.id.tv_top_title);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    "2131558420" + "' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvTopTitle = (TextView) view;
    }

    /**
     * Nulls every field that inject sets, so the target stops holding these views. It does no
     * lookups and cannot throw.
     */
    public static void reset(EducationChooseGradeClazzActivityNew20160516 target) {
        target.listView = null;
        target.llEmpty = null;
        target.tvRight = null;
        target.tvTopTitle = null;
    }
}
