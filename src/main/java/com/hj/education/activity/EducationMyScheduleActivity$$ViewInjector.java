/*
 * Binds the schedule screen's nine views into EducationMyScheduleActivity: seven day buttons, the
 * title and the day pager. It also clears them again. inject resolves each id through the Finder
 * in the given source, throws IllegalStateException naming the field if the view is absent, and
 * casts it to the field's type. reset sets the same nine fields to null so the activity drops its
 * view references.
 */
package com.hj.education.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;

public class EducationMyScheduleActivity$$ViewInjector {
    /**
     * Lookups run in no meaningful order and each is independent. The first missing id aborts
     * binding, so fields assigned before it keep their views and later fields stay unset.
     */
    public static void inject(ButterKnife.Finder finder, final EducationMyScheduleActivity target, Object source) {
        View view;
        view = finder.findById(source, R.id.btn_week7);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131558626" + "' for field 'btnWeek7' was not found. If this view is optional add '@Optional' annotation.");
        }
        // Each day button must be a Button in the layout; another widget type under this id throws
        // ClassCastException at this cast.
        target.btnWeek7 = (Button) view;

        view = finder.findById(source, R.id.view_pager);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131558463" + "' for field 'viewPager' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The same view_pager id as on the order list screen, cast to the support ViewPager that
        // the activity attaches its fragment adapter to.
        target.viewPager = (ViewPager) view;

        view = finder.findById(source, R.id.btn_week2);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131558621" + "' for field 'btnWeek2' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.btnWeek2 = (Button) view;

        view = finder.findById(source, R.id.btn_week6);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131558625" + "' for field 'btnWeek6' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.btnWeek6 = (Button) view;

        view = finder.findById(source, R.id.btn_week4);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131558623" + "' for field 'btnWeek4' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.btnWeek4 = (Button) view;

        view = finder.findById(source, R.id.tv_top_title);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131558420" + "' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvTopTitle = (TextView) view;

        view = finder.findById(source, R.id.btn_week3);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131558622" + "' for field 'btnWeek3' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.btnWeek3 = (Button) view;

        view = finder.findById(source, R.id.btn_week5);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131558624" + "' for field 'btnWeek5' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.btnWeek5 = (Button) view;

        view = finder.findById(source, R.id.btn_week1);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131558620" + "' for field 'btnWeek1' was not found. If this view is optional add '@Optional' annotation.");
        }
        // btnWeek1 is bound last but stands for Monday, the first pager page. Binding order has no
        // link to page order.
        target.btnWeek1 = (Button) view;

    }

    /**
     * Nulls exactly the nine fields inject assigned; none are left pointing at views.
     */
    public static void reset(EducationMyScheduleActivity target) {
        target.btnWeek7 = null;
        target.viewPager = null;
        target.btnWeek2 = null;
        target.btnWeek6 = null;
        target.btnWeek4 = null;
        target.tvTopTitle = null;
        target.btnWeek3 = null;
        target.btnWeek5 = null;
        target.btnWeek1 = null;
    }
}
