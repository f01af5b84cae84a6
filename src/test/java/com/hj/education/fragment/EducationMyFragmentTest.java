/*
 * Tests the My tab: the teacher's header, and each link starting the expected activity with the
 * expected extras. A logout test checks that the main screen closes and the cached user is
 * removed.
 */
package com.hj.education.fragment;

import com.hj.education.AppTestCase;
import com.hj.education.R;
import com.hj.education.activity.EducationAddressManagerActivity;
import com.hj.education.activity.EducationLoginActivity;
import com.hj.education.activity.EducationMainActivity;
import com.hj.education.activity.EducationModifyPasswordActivity;
import com.hj.education.activity.EducationMyInfoForTeacherActivity;
import com.hj.education.activity.EducationMyOrderListActivity;
import com.hj.education.activity.EducationPhotoListActivity;
import com.hj.education.cache.CacheUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * “我的”页——按角色的头部（学生的头部见 EducationMyInfoForStudentActivityTest）、各链接；退出登录。
 */
public class EducationMyFragmentTest extends AppTestCase {

    /**
     * Logs in, starts the main activity from the returned intent and switches to the My tab.
     */
    private EducationMainActivity myTab(String account) {
        EducationMainActivity main = start(loginAs(account, PASSWORD));
        click(main, R.id.iv_tab_my);
        return main;
    }

    @Test
    public void teacherHeaderAndLinks() {
        EducationMainActivity main = myTab(TEACHER);
        assertTrue(texts(main).contains("王静"));
        assertTrue(texts(main).contains("欢迎您，老师"));

        click(main, R.id.tv_my_order);
        waitForStarted(EducationMyOrderListActivity.class);
        click(main, R.id.tv_my_address);
        waitForStarted(EducationAddressManagerActivity.class);
        click(main, R.id.tv_my_photo);
        // The photo list must receive the logged-in teacher's id, 3001, as a String extra.
        assertEquals("3001", waitForStarted(EducationPhotoListActivity.class).getStringExtra("userId"));
        click(main, R.id.tv_modify_pass);
        waitForStarted(EducationModifyPasswordActivity.class);
        click(main, R.id.rl_banner);
        waitForStarted(EducationMyInfoForTeacherActivity.class);
    }

    /** 退出登录回到登录页，缓存的用户没有了 */
    @Test
    public void logoutGoesToLoginAndForgetsUser() {
        EducationMainActivity main = myTab(STUDENT);
        click(main, R.id.btn_logout);
        waitForStarted(EducationLoginActivity.class);
        // Logout must also finish the main activity, not only open the login page.
        assertTrue(main.isFinishing());
        // A null read of user_detail from the cache shows the logged-in user's details were
        // removed.
        assertNull(CacheUtils.readObj("user_detail"));
    }
}
