/*
 * Binds the main screen's seven views into EducationMainActivity: four tab images, the promotion
 * overlay, its close view and its image. Each lookup throws IllegalStateException naming the field
 * when the view is absent. rlActivity and ivCancel are assigned as plain View because those fields
 * are declared as View; the other five are cast to ImageView. reset sets all seven fields back to
 * null.
 */
package com.hj.education.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class EducationMainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EducationMainActivity target, Object source) {
    View view;
    view = finder.findById(source,2131558565  );
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558565' for field 'ivTabContact' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ivTabContact = (ImageView)view;

    view = finder.findById(source,2131558564  );
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558564' for field 'ivTabHome' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ivTabHome = (ImageView)view;

    view = finder.findById(source,2131558566  );
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558566' for field 'ivTabMy' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ivTabMy = (ImageView)view;

    view = finder.findById(source,2131558567  );
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558567' for field 'ivTabSetting' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ivTabSetting = (ImageView)view;

    view = finder.findById(source,2131558736  );
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558736' for field 'rlActivity' was not found. If this view is optional add '@Optional' annotation.");
    }
    // No cast here, because the target field has type View and any found view fits.
    target.rlActivity = view;

    view = finder.findById(source,2131558738  );
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558738' for field 'ivCancel' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ivCancel = view;

    view = finder.findById(source,2131558737  );
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558737' for field 'ivActivity' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ivActivity = (ImageView)view;

  }

  /**
   * Clears exactly the seven fields inject sets; touching them before the next inject gives null.
   */
  public static void reset(EducationMainActivity target) {
    target.ivTabContact = null;
    target.ivTabHome = null;
    target.ivTabMy = null;
    target.ivTabSetting = null;
    target.rlActivity = null;
    target.ivCancel = null;
    target.ivActivity = null;

  }
}
