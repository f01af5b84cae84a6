/*
 * Tests password recovery on the login screen. Requesting a code makes the stub server keep it,
 * and a wrong code and then the right one are submitted with a new password. Logging in with that
 * password confirms the reset. An unregistered number gets the server's message and no success
 * dialog.
 */
package com.hj.education.activity;

import android.app.Activity;
import android.app.AlertDialog;

import com.hj.education.AppTestCase;
import com.hj.education.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 找回密码。取验证码（服务器像短信网关那样留着它），填码和新密码 → 用新密码登录；
 * 码错了显示服务器的提示；没注册的号取码时显示服务器的提示（不当成已发送）。
 * 账号和新密码按 DataEncryptionUtil 加密，服务器解开它们：这也是编码规则的测试。
 */
public class EducationFindPasswordActivityTest extends AppTestCase {

    /**
     * Requests the code as part of opening, so every test starts after the code request.
     */
    private Activity open(String account) {
        click(start(EducationLoginActivity.class), R.id.btn_forgot_pass);
        Activity find = follow(EducationFindPasswordActivity.class);
        type(find, R.id.edt_account, account);
        click(find, R.id.btn_code);
        return find;
    }

    /** 显示着的提示框（不是加载框） */
    private static AlertDialog tip() {
        // The latest alert dialog may already be dismissed or be a loading dialog, so it counts
        // only while showing.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d != null && d.isShowing() ? d : null;
    }

    @Test
    public void resetWithCodeThenLogInWithNewPassword() {
        Activity find = open(TEACHER);
        waitFor("验证码已发送", () -> tip() != null);
        assertEquals(app.getString(R.string.forgot_code_tip), shadowOf(tip()).getMessage().toString());
        tip().dismiss();
        String code = server.verifyCode(TEACHER);
        assertNotNull(code);
        // Submit becomes enabled only after a code has been sent.
        assertTrue(find.findViewById(R.id.btn_submit).isEnabled());

        // The wrong code is picked to differ from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        type(find, R.id.edt_code, "000000".equals(code) ? "111111" : "000000");
        type(find, R.id.edt_password, "newpass1");
        type(find, R.id.edt_password_comfirm, "newpass1");
        click(find, R.id.btn_submit);
        waitFor("码错的提示", () -> "验证码错误".equals(latestToast()));

        type(find, R.id.edt_code, code);
        click(find, R.id.btn_submit);
        waitFor("重置成功", () -> "密码重置成功".equals(latestToast()));

        // Logging in with the new password is the proof that the reset reached the server.
        loginAs(TEACHER, "newpass1");
    }

    @Test
    public void unregisteredAccountShowsServerMessage() {
        Activity find = open("13711112222");
        waitFor("服务器的提示", () -> "该账号未注册".equals(latestToast()));
        assertNull(tip());
        // Submit stays disabled, because the failed request is not treated as a sent code.
        assertFalse(find.findViewById(R.id.btn_submit).isEnabled());
    }
}
