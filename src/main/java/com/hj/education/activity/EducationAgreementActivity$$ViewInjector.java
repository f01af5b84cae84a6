/*
 * Binds the agreement screen's web view and title text to the activity's fields by resource id.
 * reset clears them again.
 */
package com.hj.education.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;

public class EducationAgreementActivity$$ViewInjector {
  /**
   * The web view is looked up and assigned first. A missing view of either kind throws
   * IllegalStateException.
   */
  public static void inject(ButterKnife.Finder finder, final EducationAgreementActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.webview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558422' for field 'webView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.webView = (WebView) view;
    view = finder.findById(source, R.id.tv_top_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558420' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (TextView) view;
  }

  /**
   * Clears both references so the activity no longer holds the views.
   */
  public static void reset(EducationAgreementActivity target) {
    target.webView = null;
    target.tvTopTitle = null;
  }
}
