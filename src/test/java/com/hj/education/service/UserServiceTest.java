/*
 * Checks that a teacher's role outlives an app restart. The login intent is kept, the app is
 * restarted, and the main activity is started again from that intent. The teacher welcome text on
 * the My tab and UserService's isTeacher must both hold.
 */
package com.hj.education.service;

import android.content.Intent;

import com.hj.education.AppTestCase;
import com.hj.education.R;
import com.hj.education.activity.EducationMainActivity;
import com.hj.education.activity.EducationStartPageActivityTest;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/**
 * 第 3 号问题的规则：UserService 的角色，以及用户信息的缓存在重启后还在（角色随之恢复）。
 * 登录时 setUserDetail 定角色见 EducationLoginActivityTest。
 */
public class UserServiceTest extends AppTestCase {

    /** 老师登录后进程被杀，系统直接恢复主页：用户信息从缓存读回，“我的”仍按老师显示 */
    @Test
    public void roleSurvivesRestart() throws Exception {
        // The intent from loginAs is kept so the same main screen can be started again after the
        // restart.
        Intent main = loginAs(TEACHER, PASSWORD);
        EducationStartPageActivityTest.restartApp();

        EducationMainActivity restored = start(main);
        click(restored, R.id.iv_tab_my);

        // The expected text comes from the string resource, so the test follows the resource's
        // wording.
        assertTrue(texts(restored).toString(), texts(restored).contains(app.getString(R.string.welcome_teacher)));
        assertTrue(UserService.getInstance(restored).isTeacher());
    }
}
