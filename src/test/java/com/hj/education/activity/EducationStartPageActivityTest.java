/*
 * Tests the start page's routing after a simulated process restart. Each test except the first
 * signs in to store credentials, then calls restartApp to reset the user singleton, the region
 * flag and the API services. It then starts the start page and checks which screen opens, which
 * requests reach the server and which toast appears.
 */
package com.hj.education.activity;

import android.content.Context;
import android.net.ConnectivityManager;

import com.hj.education.AppTestCase;
import com.hj.education.R;
import com.hj.education.api.ApiServices;
import com.hj.education.service.UserService;
import com.hj.education.util.Constants;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 启动页。没有保存的账号 → 登录页；保存了账号密码 → 静默登录（保存了地区时先查地区）→ 主页；
 * 被拒 → 登录页和服务器的提示；没有网络 → 提示和登录页。
 */
public class EducationStartPageActivityTest extends AppTestCase {

    /** 进程重启：应用的单例和静态状态回到初始（偏好和文件留着） */
    public static void restartApp() throws Exception {
        // Reflection sets the static UserService.service field to null, so the next getInstance
        // builds a new instance.
        Field f = UserService.class.getDeclaredField("service");
        f.setAccessible(true);
        f.set(null, null);
        // Resets the region flag to HN and calls ApiServices.init again, so nothing from the
        // earlier sign-in stays in memory.
        Constants.isHN = true;
        ApiServices.init();
    }

    @Test
    public void noStoredAccountOpensLogin() {
        start(EducationStartPageActivity.class);
        waitForStarted(EducationLoginActivity.class);
    }

    /** 四川的账号登录过（保存了地区）：重启后先查地区，再到四川的服务器登录，进主页 */
    @Test
    public void storedAccountLogsInSilently() throws Exception {
        loginAs(SC_STUDENT, PASSWORD);
        restartApp();
        // Requests are counted from here so only those made by the start page are checked.
        int before = server.requests().size();

        EducationStartPageActivity page = start(EducationStartPageActivity.class);
        waitForStarted(EducationMainActivity.class);

        List<String> req = server.requests().subList(before, server.requests().size());
        // The first request must be the area lookup and the second the token request to the other
        // region; each message argument prints the actual request on failure.
        assertTrue(req.get(0), req.get(0).startsWith("GET lookup.service.example /appdns/ApiRoute/getUserArea.do"));
        assertTrue(req.get(1), req.get(1).startsWith("POST region-one.service.example /api/Token/"));
        assertEquals("周小川", UserService.getInstance(page).getUserDetail().userInfo.name);
    }

    @Test
    public void refusedLoginOpensLoginWithServerMessage() throws Exception {
        loginAs(TEACHER, PASSWORD);
        // The password is changed on the server after sign-in, so the stored one is refused.
        server.region(StubServer.HN).account(TEACHER).password = "654321";
        restartApp();

        start(EducationStartPageActivity.class);
        waitForStarted(EducationLoginActivity.class);
        assertEquals("账号或密码错误", latestToast());
    }

    @Test
    public void offlineShowsToastAndOpensLogin() throws Exception {
        loginAs(TEACHER, PASSWORD);
        restartApp();
        // A null active network makes the device offline for the start page.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        int before = server.requests().size();

        start(EducationStartPageActivity.class);
        waitForStarted(EducationLoginActivity.class);
        assertEquals(app.getString(R.string.network_unavaliable), latestToast());
        // The unchanged count shows that no request was sent while offline.
        assertEquals(before, server.requests().size());
    }
}
