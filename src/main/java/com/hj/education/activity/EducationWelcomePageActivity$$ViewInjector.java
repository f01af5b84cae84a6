/*
 * Binds the welcome screen's ViewPager by id. Binding throws IllegalStateException if the view is
 * absent, and reset clears the field again.
 */
package com.hj.education.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.hj.education.R;

public class EducationWelcomePageActivity$$ViewInjector {
    /**
     * The view is checked for null before the cast to ViewPager.
     */
    public static void inject(ButterKnife.Finder finder, EducationWelcomePageActivity target, Object source) {
        View view;
        view = finder.findById(source, R.id.view_pager);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558463' for field 'viewPager' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.viewPager = (ViewPager) view;
    }

    public static void reset(EducationWelcomePageActivity target) {
        target.viewPager = null;
    }
}
