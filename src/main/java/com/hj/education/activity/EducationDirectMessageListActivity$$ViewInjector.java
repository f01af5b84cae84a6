/*
 * Binds the four view fields of the message list activity (the title, the inbox and outbox tab
 * buttons and the pager) by id from a source object, and clears them again in reset.
 */
package com.hj.education.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;

public class EducationDirectMessageListActivity$$ViewInjector {
  /**
   * Views are looked up one at a time, and the first missing one aborts with an
   * IllegalStateException naming the field; each view that is found is cast to the field's
   * declared type.
   */
  public static void inject(ButterKnife.Finder finder, final EducationDirectMessageListActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.tv_tab_outbox);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558491' for field 'btnTabOutbox' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnTabOutbox = (Button) view;
    view = finder.findById(source, R.id.view_pager);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558463' for field 'viewPager' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewPager = (ViewPager) view;
    view = finder.findById(source, R.id.tv_top_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558420' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (TextView) view;
    view = finder.findById(source, R.id.tv_tab_inbox);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558490' for field 'btnTabInbox' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnTabInbox = (Button) view;
  }

  /**
   * Nulls the same four fields so the activity stops referencing its views.
   */
  public static void reset(EducationDirectMessageListActivity target) {
    target.btnTabOutbox = null;
    target.viewPager = null;
    target.tvTopTitle = null;
    target.btnTabInbox = null;
  }
}
