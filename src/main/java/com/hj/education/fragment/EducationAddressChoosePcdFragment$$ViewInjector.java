/*
 * Binds the fragment's mListView to the view with id R.id.listview found in source, throwing
 * IllegalStateException if that view is absent, and reset sets the field back to null.
 */
package com.hj.education.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.hj.education.R;

public class EducationAddressChoosePcdFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EducationAddressChoosePcdFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.listview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558666' for field 'mListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mListView = (ListView) view;
  }

  public static void reset(EducationAddressChoosePcdFragment target) {
    target.mListView = null;
  }
}
