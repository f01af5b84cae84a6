/*
 * Binds the life-service list activity's layout views into its fields and clears them again.
 * inject looks up ten ids through the finder against the source object, fails fast when any lookup
 * comes back null, and otherwise casts each view to the field's declared widget type and assigns
 * it. reset sets the same ten fields back to null. inject must run after the layout exists and
 * before any field is read, and reset drops the references once the screen is torn down.
 */
package com.hj.education.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;
import com.hj.education.widget.MyGridView;
import com.hj.education.widget.MyHorizontalListView;
import com.hj.education.widget.MyListView;

public class EducationLifeServiceListActivity$$ViewInjector {
  /**
   * The finder abstracts where the lookup happens, so source is whatever it searches, such as the
   * activity or a root view. The lookups run in a fixed order, so an exception leaves the fields
   * bound before the missing one already set.
   */
  public static void inject(ButterKnife.Finder finder, final com.hj.education.activity.EducationLifeServiceListActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.tv_cancel);
    // Every binding is required: a null result throws IllegalStateException naming the field
    // instead of leaving it null for a later NullPointerException. The message suggests the
    // library's @Optional annotation as the way to allow a missing view.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558751' for field 'tvCancel' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast is unchecked against the layout, so a view of a different widget type under this id
    // fails here with ClassCastException.
    target.tvCancel = (TextView) view;
    view = finder.findById(source, R.id.view_pager);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558463' for field 'viewPager' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewPager = (ViewPager) view;
    view = finder.findById(source, R.id.iv_search);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558755' for field 'iconSearch' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.iconSearch = (ImageView) view;
    view = finder.findById(source, R.id.search);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558750' for field 'search' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.search = (EditText) view;
    view = finder.findById(source, R.id.lv_result);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558752' for field 'lvResult' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lvResult = (MyListView) view;
    view = finder.findById(source, R.id.ll_search_root);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558749' for field 'llSearchRoot' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.llSearchRoot = (LinearLayout) view;
    view = finder.findById(source, R.id.gv_category);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558548' for field 'gvCategory' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.gvCategory = (MyGridView) view;
    view = finder.findById(source, R.id.tv_top_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558420' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (TextView) view;
    view = finder.findById(source, R.id.ib_more);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558547' for field 'ibMore' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ibMore = (ImageButton) view;
    view = finder.findById(source, R.id.lv_category);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558469' for field 'lvCategory' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lvCategory = (MyHorizontalListView) view;
  }

  /**
   * Clears exactly the fields inject assigns, so a view added to one method needs the same entry
   * in the other.
   */
  public static void reset(com.hj.education.activity.EducationLifeServiceListActivity target) {
    target.tvCancel = null;
    target.viewPager = null;
    target.iconSearch = null;
    target.search = null;
    target.lvResult = null;
    target.llSearchRoot = null;
    target.gvCategory = null;
    target.tvTopTitle = null;
    target.ibMore = null;
    target.lvCategory = null;
  }
}
