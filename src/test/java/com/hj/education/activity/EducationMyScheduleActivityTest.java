/*
 * Tests the student timetable, a pager with one page per weekday starting on Monday. The test
 * checks that it opens on today's page. It then taps the day buttons and waits until the pager is
 * on that page and the page shows the expected lessons and times.
 */
package com.hj.education.activity;

import android.support.v4.view.ViewPager;

import com.hj.education.AppTestCase;
import com.hj.education.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 课程表——7 天各一页，打开时在今天，每页各节课和上课时间。
 */
public class EducationMyScheduleActivityTest extends AppTestCase {

    @Test
    public void studentSeesWeekOpeningOnToday() {
        EducationMainActivity main = start(loginAs(STUDENT, PASSWORD));
        click(main, R.id.tv_schedule);
        EducationMyScheduleActivity schedule = follow(EducationMyScheduleActivity.class);
        ViewPager pager = (ViewPager) schedule.findViewById(R.id.view_pager);
        // 页 0 是星期一
        assertEquals((Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7, pager.getCurrentItem());

        click(schedule, R.id.btn_week1);
        waitForPage(pager, 0, "语文", "08:00-08:40", "班会", "15:40-16:20");
        // 星期六上午有兴趣小组，也要有上课时间
        click(schedule, R.id.btn_week6);
        waitForPage(pager, 5, "兴趣小组", "08:00-08:40", "08:50-09:30");
    }

    /**
     * Passes only when the pager is on that page and the page shows every given text; showing the
     * text on another page is not enough.
     */
    private void waitForPage(ViewPager pager, int page, String... shown) {
        waitFor("第 " + page + " 页显示 " + Arrays.toString(shown), () -> {
            return pager.getCurrentItem() == page && CommonSteps.pageTexts(pager, page).containsAll(Arrays.asList(shown));
        });
    }
}
