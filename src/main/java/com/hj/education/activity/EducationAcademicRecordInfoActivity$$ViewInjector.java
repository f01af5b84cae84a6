/*
 * Binds the nine annotated view fields of EducationAcademicRecordInfoActivity to views in an
 * inflated layout, and clears them again. inject resolves each id through the ButterKnife.Finder
 * against source, casts the view to the field type, including the custom MyListView, MyGridView
 * and the hellocharts PieChartView, and stores it; reset sets all nine fields back to null.
 */
package com.hj.education.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;
import com.hj.education.widget.MyGridView;
import com.hj.education.widget.MyListView;

import lecho.lib.hellocharts.view.PieChartView;

public class EducationAcademicRecordInfoActivity$$ViewInjector {

    /**
     * Binding runs in a fixed order and the first missing id throws IllegalStateException, leaving
     * fields before it assigned and the rest untouched; the activity injects only after
     * setContentView, so source already holds the layout.
     */
    public static void inject(ButterKnife.Finder finder, final EducationAcademicRecordInfoActivity target, Object source) {
        View view;
        view = finder.findById(source, R.id.tv_grade);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558431' for field 'tvGrade' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvGrade = (TextView) view;

        view = finder.findById(source, R.id.tv_username);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558427' for field 'tvUserName' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvUserName = (TextView) view;

        view = finder.findById(source, R.id.tv_total_score);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558428' for field 'tvTotalScore' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvTotalScore = (TextView) view;

        view = finder.findById(source, R.id.tv_top_title);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558420' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvTopTitle = (TextView) view;

        view = finder.findById(source, R.id.lv_listview);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558432' for field 'lvListView' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The cast throws ClassCastException if the layout puts a different view type at this id,
        // so the layout and the field types must change together.
        target.lvListView = (MyListView) view;

        view = finder.findById(source, R.id.tv_record_title);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558426' for field 'tvRecordTitle' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvRecordTitle = (TextView) view;

        view = finder.findById(source, R.id.tv_class);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558430' for field 'tvClass' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvClass = (TextView) view;

        view = finder.findById(source, R.id.gv_photo);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558429' for field 'gvPhoto' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.gvPhoto = (MyGridView) view;

        view = finder.findById(source, R.id.chart);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558433' for field 'chart' was not found. If this view is optional add '@Optional' annotation.");
        }
        // chart must be a PieChartView because the activity hands it PieChartData in updateUI.
        target.chart = (PieChartView) view;

    }

    /**
     * Drops the view references so the activity no longer holds the views; any later use of these
     * fields in the activity sees null.
     */
    public static void reset(EducationAcademicRecordInfoActivity target) {
        target.tvGrade = null;
        target.tvUserName = null;
        target.tvTotalScore = null;
        target.tvTopTitle = null;
        target.lvListView = null;
        target.tvRecordTitle = null;
        target.tvClass = null;
        target.gvPhoto = null;
        target.chart = null;

    }
}
