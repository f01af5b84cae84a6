/*
 * Binds the four views of the grade and class chooser screen into the activity's fields, and
 * clears them again. inject looks up each id through the finder on the source and casts it to its
 * widget type. It throws IllegalStateException naming the field as soon as any lookup returns
 * null. reset sets the same four fields back to null.
 */
package com.hj.education.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.hj.education.R;

public class EducationChooseGradeClazzActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.hj.education.activity.EducationChooseGradeClazzActivity target, Object source) {
    View view;
    // Fields are assigned one after another, so a missing later view throws after the earlier
    // fields have already been set.
    view = finder.findById(source, R.id.ll_empty);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.ll_empty + "' for field 'llEmpty' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.llEmpty = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.tv_top_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tv_top_title + "' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (android.widget.TextView) view;
    view = finder.findById(source, R.id.lv_clazz);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.lv_clazz + "' for field 'lvClazz' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lvClazz = (android.widget.ListView) view;
    view = finder.findById(source, R.id.lv_grade);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.lv_grade + "' for field 'lvGrade' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lvGrade = (android.widget.ListView) view;
  }

  /**
   * Clears exactly the fields that inject fills, so the activity keeps no references to the views.
   */
  public static void reset(com.hj.education.activity.EducationChooseGradeClazzActivity target) {
    target.llEmpty = null;
    target.tvTopTitle = null;
    target.lvClazz = null;
    target.lvGrade = null;
  }
}
