/*
 * Binds the seven @InjectView fields of EducationFootPrintInfoActivity to views found by id in
 * source, and clears them again. inject looks up each id through the finder. It throws an
 * IllegalStateException naming the id and the field as soon as a lookup returns null; otherwise it
 * casts the view and stores it. reset sets every one of those fields back to null. Views bound
 * before a failing lookup stay assigned when it throws.
 */
package com.hj.education.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;
import com.hj.education.widget.MyListView;

public class EducationFootPrintInfoActivity$$ViewInjector {
    /**
     * Reached through ButterKnife.inject(this) in onCreate, after setContentView, so source
     * already holds the layout with these ids. Each cast throws ClassCastException if the view
     * with that id is of another type.
     */
    public static void inject(ButterKnife.Finder finder, final EducationFootPrintInfoActivity target, Object source) {
        View view;
        view = finder.findById(source, R.id.title);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.title
                    + "' for field 'tvTitle' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvTitle = (TextView) view;
        view = finder.findById(source, R.id.tv_top_title);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.tv_top_title
                    + "' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvTopTitle = (TextView) view;
        // The id edt_evaluation feeds the field edtReply. The id and field names differ, so
        // renaming either side needs a matching change here.
        view = finder.findById(source, R.id.edt_evaluation);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.edt_evaluation
                    + "' for field 'edtReply' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.edtReply = (EditText) view;
        view = finder.findById(source, R.id.tv_right);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.tv_right
                    + "' for field 'tvRight' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvRight = (TextView) view;
        view = finder.findById(source, R.id.lv_forward);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.lv_forward
                    + "' for field 'lvMessage' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.lvMessage = (MyListView) view;
        view = finder.findById(source, R.id.date);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.date
                    + "' for field 'tvDate' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvDate = (TextView) view;
        // R.id.content is cast to WebView, so the layout must declare that id on a WebView.
        view = finder.findById(source, R.id.content);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.content
                    + "' for field 'mWebView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mWebView = (WebView) view;
    }

    /**
     * Drops the references so the activity no longer holds its views. Any later use of these
     * fields sees null.
     */
    public static void reset(EducationFootPrintInfoActivity target) {
        target.tvTitle = null;
        target.tvTopTitle = null;
        target.edtReply = null;
        target.tvRight = null;
        target.lvMessage = null;
        target.tvDate = null;
        target.mWebView = null;
    }
}
