/*
 * Binds the five views the notice list screen needs from a view source into the activity's fields,
 * failing at once when any is missing, and later clears those fields again.
 */
package com.hj.education.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;

public class EducationNoticeListActivity$$ViewInjector {
  /**
   * Looks up each id through the finder against the source in a fixed order. The first missing
   * view throws IllegalStateException, so later lookups are skipped. Each view found is cast to
   * its field's type, so a view of another class fails with ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final EducationNoticeListActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.tv_right);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558419' for field 'tvRight' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvRight = (TextView) view;
    view = finder.findById(source, R.id.tv_top_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558420' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (TextView) view;
    view = finder.findById(source, R.id.content_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558408' for field 'lvNotice' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The content_view id is stored in lvNotice, so the layout must put a PullableListView under
    // that id.
    target.lvNotice = (PullableListView) view;
    view = finder.findById(source, R.id.refresh_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558407' for field 'refreshView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.refreshView = (PullToRefreshLayout) view;
    view = finder.findById(source, R.id.ll_empty);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558747' for field 'llEmpty' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.llEmpty = (LinearLayout) view;
  }

  /**
   * Nulls every bound field so the activity stops holding view references; it does no lookups and
   * cannot fail on missing views.
   */
  public static void reset(EducationNoticeListActivity target) {
    target.tvRight = null;
    target.tvTopTitle = null;
    target.lvNotice = null;
    target.refreshView = null;
    target.llEmpty = null;
  }
}
