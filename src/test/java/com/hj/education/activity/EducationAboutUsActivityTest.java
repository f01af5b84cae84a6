/*
 * Logs in a student, opens the about page from the settings tab and checks that the WebView's last
 * loaded URL carries the user name, the token and fixed app parameters. It then calls the object
 * the page registered as "android", as the page's script would, with an order JSON. It expects the
 * pay-result screen that follows to show the user-cancelled text.
 */
package com.hj.education.activity;

import android.webkit.WebView;

import com.hj.education.AppTestCase;
import com.hj.education.R;
import com.hj.education.util.JavascriptInterfaceTest;
import com.hj.education.wxapi.WXPayEntryActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 网页页面带上用户参数打开网址；页面发起的微信支付经替身回到支付结果页，未付款。
 */
public class EducationAboutUsActivityTest extends AppTestCase {

    @Test
    public void pageGetsUserParamsAndPayEndsUnpaid() {
        EducationMainActivity main = start(loginAs(STUDENT, PASSWORD));
        click(main, R.id.iv_tab_setting);
        click(main, R.id.tv_about_us);
        EducationAboutUsActivity page = follow(EducationAboutUsActivity.class);

        WebView web = (WebView) page.findViewById(R.id.webview);
        // The token is read from the activity's own user service, so the expected URL matches
        // whatever the login stored.
        String token = page.mUserService.getToken(STUDENT);
        assertEquals("http://www.learning.example/app/app_about/index.php?username=" + STUDENT
                + "&token=" + token + "&deviceType=3&wfappname=jiaoyujia", shadowOf(web).getLastLoadedUrl());

        // 页面里的脚本调用 window.android.HtmlcallJava2(订单 JSON)
        JavascriptInterfaceTest js = (JavascriptInterfaceTest) shadowOf(web).getJavascriptInterface("android");
        js.HtmlcallJava2("{\"appid\":\"wx1\",\"partnerid\":\"p1\",\"prepayid\":\"pp1\",\"noncestr\":\"n1\","
                + "\"timestamp\":\"1500000000\",\"package\":\"Sign=WXPay\",\"sign\":\"s1\"}");
        WXPayEntryActivity result = follow(WXPayEntryActivity.class);
        assertTrue(texts(result).toString(), texts(result).contains("用户取消"));
    }
}
