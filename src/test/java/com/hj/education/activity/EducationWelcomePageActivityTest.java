/*
 * Tests the welcome pager that the launcher intent opens. Reaching the last page starts the start
 * page after a delay, only once, even if the last page is left and reached again. A second launch
 * finishes at once and goes straight to the start page. Tapping the last page starts at once, and
 * the later timer does not start it again.
 */
package com.hj.education.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.hj.education.AppTestCase;
import com.hj.education.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 第一次启动的引导页（清单里的启动 Activity）。
 */
public class EducationWelcomePageActivityTest extends AppTestCase {

    private EducationWelcomePageActivity launch() {
        // The launch intent from the package manager makes the manifest decide which activity
        // opens.
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** 三页；翻到最后一页（中途翻回又翻过去）2 秒后启动页只打开一次；再次启动直接到启动页 */
    @Test
    public void lastPageStartsAppOnceAndSecondLaunchSkipsIntro() {
        EducationWelcomePageActivity welcome = launch();
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        // 1000 ms is shorter than the 2 s delay, so the first arrival has not started anything
        // before paging back; the later 3000 ms is longer than it.
        pause(1000);
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        pause(3000);

        assertEquals(EducationStartPageActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A second start would show up as another intent here.
        assertNull("启动页被打开了两次", nextStarted());
        assertTrue(welcome.isFinishing());

        // After the first run the welcome screen finishes itself and goes straight to the start
        // page.
        EducationWelcomePageActivity again = launch();
        assertTrue(again.isFinishing());
        waitForStarted(EducationStartPageActivity.class);
    }

    /** 点最后一页的图片立即进入启动页，之后到期的自动启动不再打开一次 */
    @Test
    public void tappingLastPageStartsApp() {
        EducationWelcomePageActivity welcome = launch();
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.view_pager);
        // Moving without smooth scrolling shows the last page at once; the short pause lets it lay
        // out.
        pager.setCurrentItem(2, false);
        pause(100);
        // The pager keeps neighbouring pages as children, so only pages with a click listener are
        // clicked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.hasOnClickListeners()) {
                page.performClick();
            }
        }
        Intent next = nextStarted();
        assertEquals(EducationStartPageActivity.class.getName(), next.getComponent().getClassName());
        // 2500 ms covers the 2 s delay, so a second start from the timer would show up here.
        pause(2500);
        assertNull(nextStarted());
    }
}
