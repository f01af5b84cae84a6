/*
 * Covers sign-in through the login screen: success for each role, server-side rejection,
 * client-side field validation, region choice for an account present in two regions, switching
 * regions across logins, and the remember-password option. Success is checked through UserService,
 * obtained with a started activity as context. Failure is checked through toasts, field errors,
 * the started-intent queue and the stub server's request log. The field helper reads an EditText
 * by id.
 */
package com.hj.education.activity;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.hj.education.AppTestCase;
import com.hj.education.R;
import com.hj.education.service.UserService;

import org.junit.Test;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 登录。老师、校领导、学生各以自己的角色进主页；密码错、字段空或格式错；
 * 两个地区都有的账号选地区；“记住密码”。
 */
public class EducationLoginActivityTest extends AppTestCase {

    private EditText field(Activity a, int id) {
        return (EditText) a.findViewById(id);
    }

    @Test
    public void eachRoleReachesMainPageWithItsRole() {
        // Each row is account, expected name, isTeacher and isManager as text; the two flags are
        // parsed with Boolean.parseBoolean.
        String[][] cases = {{TEACHER, "王静", "true", "false"}, {MANAGER, "李国强", "false", "true"},
                {STUDENT, "张小明", "false", "false"}};
        for (String[] c : cases) {
            EducationLoginActivity login = start(EducationLoginActivity.class);
            type(login, R.id.edt_account, c[0]);
            type(login, R.id.edt_password, PASSWORD);
            click(login, R.id.btn_login);

            Activity main = follow(EducationMainActivity.class);

            // A successful login must close the login screen.
            assertTrue(login.isFinishing());
            UserService user = UserService.getInstance((EducationMainActivity) main);
            assertEquals(c[0], user.getAccount());
            assertEquals(c[1], user.getUserDetail().userInfo.name);
            // The account is the assertion message, so a failing row can be identified.
            assertEquals(c[0], Boolean.parseBoolean(c[2]), user.isTeacher());
            assertEquals(c[0], Boolean.parseBoolean(c[3]), user.isManager());
        }
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        EducationLoginActivity login = start(EducationLoginActivity.class);
        type(login, R.id.edt_account, TEACHER);
        type(login, R.id.edt_password, "654321");
        click(login, R.id.btn_login);

        // The toast must carry the server's rejection message.
        waitFor("服务器的提示", () -> "账号或密码错误".equals(latestToast()));
        assertFalse(login.isFinishing());
        // No screen may be started after a rejected login.
        assertNull(nextStarted());
    }

    /** 空的或格式不对的字段：字段上显示它的校验提示，不发请求 */
    @Test
    public void emptyOrIllFormedFieldShowsValidationMessage() {
        EducationLoginActivity login = start(EducationLoginActivity.class);
        // Each row is account, password, expected account error and expected password error, with
        // null meaning no error; 1380abc is rejected for its format.
        String[][] cases = {{"", PASSWORD, "不能为空", null}, {"1380abc", PASSWORD, "请输入正确的手机号码", null},
                {TEACHER, "", null, "不能为空"}, {TEACHER, "12345", null, "密码为6到16位"}};
        for (String[] c : cases) {
            type(login, R.id.edt_account, c[0]);
            type(login, R.id.edt_password, c[1]);
            // Cases 1 and 2 leave an error on the account field that case 3 expects to be gone, so
            // it is cleared before each click; the password error is first set in case 3 and
            // replaced in case 4.
            field(login, R.id.edt_account).setError(null);
            click(login, R.id.btn_login);
            assertEquals(c[2], str(field(login, R.id.edt_account).getError()));
            assertEquals(c[3], str(field(login, R.id.edt_password).getError()));
        }
        // Validation failures must stop before any request reaches the stub server.
        assertTrue(server.requests().isEmpty());
    }

    private static String str(CharSequence s) {
        // getError returns a CharSequence, so converting it lets assertEquals compare it with a
        // String; null stays null.
        return s == null ? null : s.toString();
    }

    /** 两个地区都有的账号：弹框选“四川”，登录到四川的服务器，地区被记住 */
    @Test
    public void accountInBothRegionsChoosesRegion() {
        loginAs(BOTH_REGIONS, PASSWORD, StubServer.SC);

        List<String> req = server.requests();
        // The token request must be the second recorded one and go to the host checked here; the
        // full request text is the failure message.
        assertTrue(req.get(1), req.get(1).startsWith("POST region-one.service.example /api/Token/"));
        // The fresh login screen only serves as the context for UserService.
        UserService user = UserService.getInstance(start(EducationLoginActivity.class));
        // The user detail must come from the chosen region's data.
        assertEquals("5002", user.getUserDetail().userInfo.id);
        // getArea must return the region remembered for this account.
        assertEquals("四川", user.getArea(BOTH_REGIONS));
    }

    /** 同一进程里先登录了四川的账号，再登录只在湖南的账号：要回到湖南的服务器 */
    @Test
    public void hnAccountAfterScLoginGoesBackToHn() {
        loginAs(SC_STUDENT, PASSWORD);
        loginAs(TEACHER, PASSWORD);

        UserService user = UserService.getInstance(start(EducationLoginActivity.class));
        // The teacher's account is only in the 湖南 data, so getting her name shows the second login
        // went back to that server.
        assertEquals("王静", user.getUserDetail().userInfo.name);
    }

    /** 勾了“记住密码”，下次登录页填好账号和密码；没勾则只填账号 */
    @Test
    public void rememberPassword() {
        EducationLoginActivity login = start(EducationLoginActivity.class);
        ((CheckBox) login.findViewById(R.id.cbx_remember_password)).setChecked(true);
        login(login, TEACHER, PASSWORD, StubServer.HN);

        login = start(EducationLoginActivity.class);
        assertEquals(TEACHER, field(login, R.id.edt_account).getText().toString());
        assertEquals(PASSWORD, field(login, R.id.edt_password).getText().toString());

        ((CheckBox) login.findViewById(R.id.cbx_remember_password)).setChecked(false);
        login(login, TEACHER, PASSWORD, StubServer.HN);

        login = start(EducationLoginActivity.class);
        assertEquals(TEACHER, field(login, R.id.edt_account).getText().toString());
        // With the box unchecked, the stored password is cleared rather than left over from the
        // previous round.
        assertEquals("", field(login, R.id.edt_password).getText().toString());
    }
}
