/*
 * Binds the four views of EducationChooseSubjectActivity from a layout source into its fields, and
 * clears them again. inject looks up each id through the finder, stops on any missing view, and
 * casts what it finds to the field's widget type. reset nulls the same four fields.
 */
package com.hj.education.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;

public class EducationChooseSubjectActivity$$ViewInjector {
  /**
   * Every view is required. The first lookup that returns null throws IllegalStateException, and
   * the fields after it stay unset. The lv_clazz id fills the lvSubject field.
   */
  public static void inject(ButterKnife.Finder finder, final EducationChooseSubjectActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.lv_grade);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558464' for field 'lvGrade' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lvGrade = (ListView) view;
    view = finder.findById(source, R.id.tv_top_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558420' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (TextView) view;
    view = finder.findById(source, R.id.ll_empty);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558747' for field 'llEmpty' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.llEmpty = (LinearLayout) view;
    view = finder.findById(source, R.id.lv_clazz);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558465' for field 'lvSubject' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lvSubject = (ListView) view;
  }

  /**
   * Drops the view references so the activity no longer holds them.
   */
  public static void reset(EducationChooseSubjectActivity target) {
    target.lvGrade = null;
    target.tvTopTitle = null;
    target.llEmpty = null;
    target.lvSubject = null;
  }
}
