package com.hj.education.activity;

import android.app.Activity;

import com.hj.education.AppTestCase;
import com.hj.education.R;
import com.hj.education.service.UserService;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A 区第 3 项：登录。老师在登录页输入账号和密码，点“登录”，主页打开。
 */
public class EducationLoginActivityTest extends AppTestCase {

    @Test
    public void teacherLogsInAndReachesMainPage() {
        EducationLoginActivity login = start(EducationLoginActivity.class);
        type(login, R.id.edt_account, TEACHER);
        type(login, R.id.edt_password, PASSWORD);
        click(login, R.id.btn_login);

        Activity main = follow(EducationMainActivity.class);

        assertTrue(login.isFinishing());
        UserService user = UserService.getInstance((EducationMainActivity) main);
        assertTrue(user.isTeacher());
        assertEquals(TEACHER, user.getAccount());
        assertEquals("王静", user.getUserDetail().teacherInfo.name);
    }
}
