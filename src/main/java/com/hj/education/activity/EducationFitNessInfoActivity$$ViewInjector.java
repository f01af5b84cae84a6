/*
 * Binds the fourteen TextView fields of EducationFitNessInfoActivity to views found through a
 * ButterKnife Finder, and unbinds them again. inject looks up each numeric id in the given source,
 * throws if a lookup comes back null, and otherwise casts and assigns the view. reset sets the
 * same fields back to null. inject can only succeed once those views exist in source, so it
 * belongs after the layout is set.
 */
package com.hj.education.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class EducationFitNessInfoActivity$$ViewInjector {
  /**
   * The single local view is reused for every lookup, and each result is checked and assigned
   * before the next findById overwrites it.
   */
  public static void inject(ButterKnife.Finder finder, final com.hj.education.activity.EducationFitNessInfoActivity target, Object source) {
    View view;
    // Fields are bound in this fixed order. When a view is missing, the exception leaves earlier
    // fields already assigned and later ones still unset.
    view = finder.findById(source, 2131558503);
    // A null lookup means source has no view with that id. The message names the field so the
    // missing view can be traced, and nothing after this point is bound.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558503' for field 'tvHeight' was not found. If this view is optional add '@Optional' annotation.");
    }
    // A view with the right id that is not a TextView makes this cast throw ClassCastException
    // rather than the IllegalStateException above.
    target.tvHeight = (TextView) view;
    view = finder.findById(source, 2131558420);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558420' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (TextView) view;
    view = finder.findById(source, 2131558513);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558513' for field 'tvPullUp' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvPullUp = (TextView) view;
    view = finder.findById(source, 2131558423);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558423' for field 'tvName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvName = (TextView) view;
    view = finder.findById(source, 2131558510);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558510' for field 'tvJumpRope' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvJumpRope = (TextView) view;
    view = finder.findById(source, 2131558427);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558427' for field 'tvUsername' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvUsername = (TextView) view;
    view = finder.findById(source, 2131558507);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558507' for field 'tvSeat' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvSeat = (TextView) view;
    view = finder.findById(source, 2131558504);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558504' for field 'tvWeight' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvWeight = (TextView) view;
    view = finder.findById(source, 2131558506);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558506' for field 'tvFifty' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvFifty = (TextView) view;
    view = finder.findById(source, 2131558505);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558505' for field 'tvLung' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvLung = (TextView) view;
    view = finder.findById(source, 2131558509);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558509' for field 'tvSitUp' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvSitUp = (TextView) view;
    view = finder.findById(source, 2131558511);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558511' for field 'tvEightHundred' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvEightHundred = (TextView) view;
    view = finder.findById(source, 2131558512);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558512' for field 'tvKilometre' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvKilometre = (TextView) view;
    view = finder.findById(source, 2131558508);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558508' for field 'tvFourHundred' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvFourHundred = (TextView) view;
  }

  /**
   * Clears exactly the fields inject assigns so the target stops referring to those views. It does
   * no lookups, so unlike inject it has no failure path for missing views.
   */
  public static void reset(com.hj.education.activity.EducationFitNessInfoActivity target) {
    target.tvHeight = null;
    target.tvTopTitle = null;
    target.tvPullUp = null;
    target.tvName = null;
    target.tvJumpRope = null;
    target.tvUsername = null;
    target.tvSeat = null;
    target.tvWeight = null;
    target.tvFifty = null;
    target.tvLung = null;
    target.tvSitUp = null;
    target.tvEightHundred = null;
    target.tvKilometre = null;
    target.tvFourHundred = null;
  }
}
