/*
 * Covers the main screen: switching among its four tabs and Back, rebuilding after recreate,
 * binding the push token when it opens, and the holiday pop-up. TABS and PAGES are parallel
 * arrays, so index i names both a tab button and the fragment class it shows, and assertTab checks
 * both against one index. The push and pop-up tests poll the stub server's data or the views until
 * asynchronous work has finished.
 */
package com.hj.education.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.fasterxml.jackson.databind.JsonNode;
import com.hj.education.AppTestCase;
import com.hj.education.R;
import com.hj.education.fragment.EducationContactFragment;
import com.hj.education.fragment.EducationHomeFragment;
import com.hj.education.fragment.EducationMyFragment;
import com.hj.education.fragment.EducationSettingFragment;
import com.umeng.message.UmengRegistrar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * 主页的四个页签和返回键；打开主页时推送 token 绑定到服务器；节日弹窗。
 */
public class EducationMainActivityTest extends AppTestCase {

    /**
     * Order matters: PAGES[i] must be the fragment shown for TABS[i].
     */
    private static final int[] TABS = {R.id.iv_tab_home, R.id.iv_tab_contact, R.id.iv_tab_my, R.id.iv_tab_setting};
    private static final Class<?>[] PAGES = {EducationHomeFragment.class, EducationContactFragment.class,
            EducationMyFragment.class, EducationSettingFragment.class};

    /** 只有第 index 个页签选中、它的页面显示着 */
    private void assertTab(EducationMainActivity main, int index) {
        for (int i = 0; i < TABS.length; i++) {
            // Only the tab button at index may be selected.
            assertEquals(i == index, main.findViewById(TABS[i]).isSelected());
        }
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Each attached fragment must be visible exactly when it is of the expected class; its
            // simple name labels a failure.
            assertEquals(f.getClass().getSimpleName(), PAGES[index].isInstance(f), f.isVisible());
        }
    }

    @Test
    public void tabsSwitchAndBackReturnsHome() {
        EducationMainActivity main = start(loginAs(TEACHER, PASSWORD));
        assertTab(main, 0);
        for (int i : new int[]{1, 2, 3}) {
            click(main, TABS[i]);
            assertTab(main, i);
        }
        // Back from a non-home tab must return to home instead of finishing the activity.
        main.onBackPressed();
        assertTab(main, 0);
        assertFalse(main.isFinishing());
    }

    /** 重建（如旋转）后只有新建的页签，旧的不会叠在它们下面 */
    @Test
    public void recreatedMainKeepsOneSetOfTabs() {
        ActivityController<EducationMainActivity> controller =
                Robolectric.buildActivity(EducationMainActivity.class, loginAs(TEACHER, PASSWORD)).setup();
        controller.recreate();
        EducationMainActivity main = controller.get();
        int added = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // getFragments may hold null entries, so only real fragments are counted; exactly one
            // is expected, and assertTab below confirms it is the home page.
            if (f != null) added++;
        }
        assertEquals(1, added);
        assertTab(main, 0);
    }

    @Test
    public void openingMainBindsPushToken() {
        start(loginAs(STUDENT, PASSWORD));
        // The registration id read from the push library must match the one the app sent.
        String token = UmengRegistrar.getRegistrationId(app);
        waitFor("推送 token 绑定", () -> {
            for (JsonNode n : server.region(StubServer.HN).arr("pushTokens")) {
                // A match needs both the student's account and this token in the same stored
                // entry.
                if (STUDENT.equals(n.path("account").asText()) && token.equals(n.path("push_token").asText())) {
                    return true;
                }
            }
            return false;
        });
    }

    /** 服务器有节日活动：弹出它的图片；关闭按钮收起；点图片打开它的页面并收起 */
    @Test
    public void holidayPopup() {
        Intent mainIntent = loginAs(TEACHER, PASSWORD);
        EducationMainActivity main = start(mainIntent);
        View popup = main.findViewById(R.id.rl_activity);
        ImageView image = (ImageView) main.findViewById(R.id.iv_activity);
        // Both the pop-up and the server image are awaited; loaded tells the image apart from the
        // loading placeholder.
        waitFor("节日弹窗和图片", () -> popup.isShown() && loaded(image));
        click(main, R.id.iv_cancel);
        assertEquals(View.GONE, popup.getVisibility());

        // A second start with the same intent must show the pop-up again after the first was
        // closed by hand.
        EducationMainActivity second = start(mainIntent);
        waitFor("节日弹窗", () -> second.findViewById(R.id.rl_activity).isShown());
        second.findViewById(R.id.iv_activity).performClick();
        Intent page = waitForStarted(EducationAboutUsActivity.class);
        // Clicking the image must open the about screen with the activity's page url and close the
        // pop-up.
        assertEquals("http://www.school.example/holiday.html", page.getStringExtra("url"));
        assertEquals(View.GONE, second.findViewById(R.id.rl_activity).getVisibility());
    }

    /** 显示的是服务器的图片（8×8 的占位图），不是加载中的默认图（100×100） */
    private static boolean loaded(ImageView image) {
        Drawable d = image.getDrawable();
        // Width 8 tells the server's image from the 100×100 loading image; any drawable that is
        // not a BitmapDrawable counts as not loaded.
        return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 8;
    }
}
