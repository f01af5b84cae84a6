/*
 * Binds the four annotated view fields of EducationAboutUsActivity to views found in an inflated
 * layout, and clears them again. inject resolves each id through the given ButterKnife.Finder
 * against source, casts the view to the field's type and stores it on the target; reset sets the
 * same four fields to null.
 */
package com.hj.education.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;

public class EducationAboutUsActivity$$ViewInjector {

    /**
     * Any id that is not found stops binding with IllegalStateException, so fields bound before it
     * stay assigned and later ones stay null; source must already hold the layout, which is why
     * the activity injects after setContentView.
     */
    public static void inject(ButterKnife.Finder finder, final EducationAboutUsActivity target, Object source) {
        View view;
        view = finder.findById(source, R.id.webview);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558422' for field 'webView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.webView = (WebView) view;

        view = finder.findById(source, R.id.tv_close);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558418' for field 'tvClose' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvClose = (TextView) view;

        view = finder.findById(source, R.id.pb_bar);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558421' for field 'bar' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.bar = (ProgressBar) view;

        view = finder.findById(source, R.id.tv_top_title);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558420' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvTopTitle = (TextView) view;

    }

    public static void reset(EducationAboutUsActivity target) {
        target.webView = null;
        target.tvClose = null;
        target.bar = null;
        target.tvTopTitle = null;

    }
}
