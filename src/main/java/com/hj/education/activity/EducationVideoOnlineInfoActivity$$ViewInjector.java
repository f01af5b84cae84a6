/*
 * Binds the three text views of the video detail screen. Each one is looked up by id inside the
 * given source and stored in the activity's fields; reset clears those fields again.
 */
package com.hj.education.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;

public class EducationVideoOnlineInfoActivity$$ViewInjector {
    /**
     * Each id goes through the finder and is checked for null before the cast. The first view that
     * is missing stops binding with an IllegalStateException, and the later fields stay
     * unassigned.
     */
    public static void inject(ButterKnife.Finder finder, EducationVideoOnlineInfoActivity target, Object source) {
        View view;
        view = finder.findById(source, R.id.date);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558515' for field 'tvDate' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvDate = (TextView) view;
        view = finder.findById(source, R.id.tv_top_title);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558420' for field 'tvTopTitle' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvTopTitle = (TextView) view;
        view = finder.findById(source, R.id.title);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558514' for field 'tvTitle' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvTitle = (TextView) view;
    }

    /**
     * Drops all three references at once, whatever inject managed to assign.
     */
    public static void reset(EducationVideoOnlineInfoActivity target) {
        target.tvDate = null;
        target.tvTopTitle = null;
        target.tvTitle = null;
    }
}
