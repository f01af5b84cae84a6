/*
 * Shows one day of a timetable as ten inflated rows, each with a section label, a time view and a
 * course view. Values live in mTimes and mCourses, so the refresh methods work before or after the
 * view exists: they store the values and paint them only while the TextView arrays are set.
 * onCreateView paints whatever was stored, and onDestroyView drops the view arrays so later
 * refreshes only store.
 */
package com.hj.education.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.fragment.base.BaseFragment;

/**
 * 课表的一天：10 节课，每行显示节次、上课时间和课程。
 * refreshUI / refreshUIKC 可在页面创建前调用；传入的数组会被调用方复用，这里保存副本。
 */
public class EducationScheduleFragment extends BaseFragment {

    private static final int SECTION_COUNT = 10;

    /**
     * Both arrays start as ten nulls, which a TextView shows as empty text.
     */
    private String[] mTimes = new String[SECTION_COUNT];
    private String[] mCourses = new String[SECTION_COUNT];
    private TextView[] mTimeViews;
    private TextView[] mCourseViews;

    public EducationScheduleFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.education_fragment_schedule, container, false);
        LinearLayout llSections = (LinearLayout) view.findViewById(R.id.ll_sections);
        mTimeViews = new TextView[SECTION_COUNT];
        mCourseViews = new TextView[SECTION_COUNT];
        for (int i = 0; i < SECTION_COUNT; i++) {
            View row = inflater.inflate(R.layout.education_fragment_schedule_item, llSections, false);
            ((TextView) row.findViewById(R.id.tv_section)).setText(getString(R.string.u_schedule_section, i + 1));
            mTimeViews[i] = (TextView) row.findViewById(R.id.tv_time);
            mCourseViews[i] = (TextView) row.findViewById(R.id.tv_course);
            llSections.addView(row);
        }
        initView();
        return view;
    }

    @Override
    protected void initView() {
        showValues(mTimes, mTimeViews);
        showValues(mCourses, mCourseViews);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the arrays keeps refreshes from writing into a destroyed layout; the stored
        // values are shown again when the view is recreated.
        mTimeViews = null;
        mCourseViews = null;
    }

    /**
     * 各节的上课时间
     */
    public void refreshUI(String[] times) {
        // The array needs at least ten entries, because showValues reads indexes 0 to 9; a shorter
        // array throws once it is displayed.
        mTimes = times.clone();
        showValues(mTimes, mTimeViews);
    }

    /**
     * 各节的课程
     */
    public void refreshUIKC(String[] courses) {
        mCourses = courses.clone();
        showValues(mCourses, mCourseViews);
    }

    private void showValues(String[] values, TextView[] views) {
        if (views == null) {
            return;
        }
        for (int i = 0; i < SECTION_COUNT; i++) {
            views[i].setText(values[i]);
        }
    }

    @Override
    public void onNoDoubleClick(View v) {
    }
}
