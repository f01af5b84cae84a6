/*
 * Binds the publish activity's three text views from a view source and clears them again. inject
 * first lets BaseGralleryActivity$$ViewInjector bind the inherited views, then looks up each id
 * through the finder and casts the view into its field; reset clears in the same order.
 */
package com.hj.education.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;
import com.hj.education.activity.base.BaseGralleryActivity$$ViewInjector;

public class EducationFootPrintPublishFromCommonActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.hj.education.activity.EducationFootPrintPublishFromCommonActivity target, Object source) {
    BaseGralleryActivity$$ViewInjector.inject(finder,target, source);
    View view;
    view = finder.findById(source, R.id.edt_title);
    // A missing view stops binding with an IllegalStateException naming the field, so a layout
    // without this id fails at inject time instead of leaving a null field for later.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + "2131558526" + "' for field 'edtTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtTitle = (TextView) view;
    view = finder.findById(source, R.id.tv_send_all);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + "2131558527" + "' for field 'tvSendAll' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvSendAll = (TextView) view;
    view = finder.findById(source, R.id.tv_top_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + "2131558420" + "' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTopTitle = (TextView) view;
  }

  public static void reset(com.hj.education.activity.EducationFootPrintPublishFromCommonActivity target) {
    // Base fields are cleared first, matching the order used in inject.
    BaseGralleryActivity$$ViewInjector.reset(target);
    target.edtTitle = null;
    target.tvSendAll = null;
    target.tvTopTitle = null;
  }
}
