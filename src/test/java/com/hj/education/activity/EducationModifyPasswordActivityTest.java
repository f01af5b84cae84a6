/*
 * Tests changing the password from the my tab. openFromMyTab signs in and opens the screen, and
 * submit fills the old password, the new one and its confirmation with the same value, then taps
 * submit. One test checks that a wrong old password keeps the screen open and a right one saves
 * the change for the next login. The other clears the stub server's tokens to force a re-login and
 * checks that the change is retried afterwards.
 */
package com.hj.education.activity;

import android.app.Activity;
import android.content.Intent;

import com.hj.education.AppTestCase;
import com.hj.education.R;
import com.hj.education.service.UserService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 从“我的”改密码。原密码对 → 保存，用新密码登录；原密码错 → 服务器的提示；
 * 登录过期 → 重新登录（返回键回到改密码页）后再提交。
 */
public class EducationModifyPasswordActivityTest extends AppTestCase {

    private Activity openFromMyTab() {
        Activity main = start(loginAs(TEACHER, PASSWORD));
        click(main, R.id.iv_tab_my);
        click(main, R.id.tv_modify_pass);
        return follow(EducationModifyPasswordActivity.class);
    }

    private void submit(Activity modify, String oldPass, String newPass) {
        type(modify, R.id.edt_old_pass, oldPass);
        type(modify, R.id.edt_new_pass, newPass);
        // The confirmation always equals the new value, so these tests never reach a mismatch
        // path.
        type(modify, R.id.edt_new_pass_comfirm, newPass);
        click(modify, R.id.btn_submit);
    }

    @Test
    public void changePasswordThenLogInWithNewOne() {
        Activity modify = openFromMyTab();
        // A wrong old password leaves the screen open, so the same activity can be submitted again
        // right away.
        submit(modify, "000000", "newpass1");
        waitFor("原密码错的提示", () -> "原密码错误".equals(latestToast()));
        assertFalse(modify.isFinishing());

        submit(modify, PASSWORD, "newpass1");
        waitFor("修改成功", () -> "密码修改成功".equals(latestToast()));
        assertTrue(modify.isFinishing());
        // Both the locally stored password and the server's copy must change.
        assertEquals("newpass1", UserService.getInstance((EducationModifyPasswordActivity) modify).getPassword());

        loginAs(TEACHER, "newpass1");
    }

    /** token 失效：打开登录页；在那里按返回回到改密码页（应用不退出），登录后自动再提交 */
    @Test
    public void expiredLoginAsksToLogInAgainThenRetries() {
        Activity modify = openFromMyTab();
        // Clearing every token makes the next request fail as expired.
        server.region(StubServer.HN).tokens.clear();
        submit(modify, PASSWORD, "newpass1");

        Intent relogin = waitForStarted(EducationLoginActivity.class);
        // The first login screen is set up, backed out of and torn down; the password screen must
        // still accept a second submit afterwards.
        ActivityController<EducationLoginActivity> back = Robolectric.buildActivity(EducationLoginActivity.class, relogin).setup();
        back.get().onBackPressed();
        back.pause().stop().destroy();

        // The second expired submit opens login again, and this time login completes.
        submit(modify, PASSWORD, "newpass1");
        EducationLoginActivity login = start(waitForStarted(EducationLoginActivity.class));
        type(login, R.id.edt_password, PASSWORD);
        click(login, R.id.btn_login);
        waitFor("重新登录后返回", login::isFinishing);
        // Its result code is delivered to the password screen under the first relogin intent, and
        // that result is what triggers the automatic resubmit checked next.
        shadowOf(modify).receiveResult(relogin, shadowOf(login).getResultCode(), null);

        waitFor("再提交成功", () -> "密码修改成功".equals(latestToast()));
        assertEquals("newpass1", server.region(StubServer.HN).account(TEACHER).password);
    }
}
