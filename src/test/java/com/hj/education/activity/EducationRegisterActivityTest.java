/*
 * Registers in two steps: the account form, then the profile form with region, school, grade and
 * class choosers. After submitting, the login screen opens with a toast, and the new account signs
 * in as neither teacher nor manager with the chosen name and class. The second test opens the
 * agreement page and checks the HTML loaded into its web view.
 */
package com.hj.education.activity;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ListView;

import com.hj.education.AppTestCase;
import com.hj.education.R;
import com.hj.education.service.UserService;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 注册（手机号、密码、同意协议 → 完善信息：区域、学校、年级、班级、姓名 → register），
 * 新账号可以登录；用户协议页。
 */
public class EducationRegisterActivityTest extends AppTestCase {

    /**
     * The phone number used both to register and to sign in afterwards.
     */
    private static final String NEW_ACCOUNT = "13700000001";

    private Activity openRegister() {
        click(start(EducationLoginActivity.class), R.id.btn_register);
        return follow(EducationRegisterActivity.class);
    }

    /** 点开一级选择，等列表出来，选第 pos 项 */
    private void choose(Activity a, int id, int pos) {
        click(a, id);
        ListView lv = (ListView) a.findViewById(R.id.lv_choose);
        waitFor("选择列表", () -> lv.isShown() && lv.getAdapter().getCount() > pos);
        lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
    }

    @Test
    public void registerThenLogIn() {
        Activity register = openRegister();
        type(register, R.id.edt_account, NEW_ACCOUNT);
        type(register, R.id.edt_password, "abc123");
        type(register, R.id.edt_password_comfirm, "abc123");
        // Submit stays disabled until the agreement box is ticked.
        assertFalse(register.findViewById(R.id.btn_submit).isEnabled());
        click(register, R.id.iv_agreement);
        click(register, R.id.btn_submit);

        Activity info = follow(EducationImproveInformationActivity.class);
        choose(info, R.id.tv_area, 0);
        choose(info, R.id.tv_school, 0);
        choose(info, R.id.tv_grade, 0);
        // Position 1 is the second class of the chosen grade, checked as "一年级2班" below.
        choose(info, R.id.tv_clazz, 1);
        assertTrue(texts(info).containsAll(java.util.Arrays.asList("岳麓区", "实验小学", "一年级", "一年级2班")));
        type(info, R.id.edt_name, "赵小新");
        click(info, R.id.btn_submit);

        waitForStarted(EducationLoginActivity.class);
        assertEquals("注册成功", latestToast());
        loginAs(NEW_ACCOUNT, "abc123");
        // The profile activity serves only as the context for the user singleton, which holds the
        // account signed in just now.
        UserService user = UserService.getInstance((EducationImproveInformationActivity) info);
        assertFalse(user.isTeacher() || user.isManager());
        assertEquals("赵小新", user.getUserDetail().studentInfo.name);
        assertEquals("一年级2班", user.getUserDetail().studentInfo.clazzName);
    }

    @Test
    public void agreementPageShowsAgreement() {
        click(openRegister(), R.id.tv_agreement);
        Activity agreement = follow(EducationAgreementActivity.class);

        assertTrue(texts(agreement).contains("用户协议"));
        WebView web = (WebView) agreement.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("欢迎使用本校园服务应用"));
    }
}
