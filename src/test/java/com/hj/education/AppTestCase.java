/*
 * Base class for Robolectric tests that drive the app's screens against an in-process stub server.
 * Setup takes the shared server, resets it and routes the app through it; teardown clears the
 * app's static state so nothing carries into the next test. Helpers advance the paused main Looper
 * in real time until a condition holds, start activities from queued intents, click with a
 * real-time gap, read on-screen text and log in, answering the region dialog when it appears.
 */
package com.hj.education;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hj.education.activity.EducationLoginActivity;
import com.hj.education.activity.EducationMainActivity;
import com.hj.education.event.EducationBus;
import com.hj.education.service.UserService;
import com.hj.education.util.Constants;
import com.hj.education.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.otto.Bus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * 测试的基类：Robolectric（sdk 见 robolectric.properties，应用 = 清单里的 MyApplication），
 * 本进程里的应用服务器替身（每个测试前重读种子），以及驱动界面的小工具。
 * 应用的 HTTP 在 Retrofit 自己的线程上跑、回调投到主 Looper（PAUSED 模式），所以用 waitFor 等结果。
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /** 种子里的账号（见 stubs/server/resources/stubserver/seed.json），密码都是 PASSWORD */
    public static final String TEACHER = "13800000001";
    public static final String MANAGER = "13800000002";
    public static final String STUDENT = "13800000003";
    public static final String SC_STUDENT = "13900000001";
    public static final String BOTH_REGIONS = "13800000009";
    public static final String PASSWORD = "123456";

    /**
     * Upper bound for every waitFor, in real milliseconds.
     */
    public static final long TIMEOUT_MS = 10000;
    /**
     * Real sleep between polls. Each poll also moves the Looper clock forward by the same amount.
     */
    private static final long STEP_MS = 20;

    protected StubServer server;
    protected Application app;
    /**
     * Time of the last click on each activity. Weak keys let finished activities be collected.
     */
    private final Map<Activity, Long> lastClick = new WeakHashMap<>();

    @Before
    public void setUpAppTestCase() throws Exception {
        // The server instance is shared, so per-test isolation depends on the reset that follows.
        server = StubServer.get();
        server.reset();
        server.useAsProxy();
        app = RuntimeEnvironment.getApplication();
    }

    /** 偏好和文件由 Robolectric 每个测试重建；应用自己的静态单例在这里清掉 */
    @After
    public void tearDownAppTestCase() throws Exception {
        ToastUtil.cancelToast();
        // The UserService singleton sits in a private static field named service. It is nulled by
        // reflection so the next test builds a fresh one.
        Field f = UserService.class.getDeclaredField("service");
        f.setAccessible(true);
        f.set(null, null);
        // Puts the region flag back to true so a value set during one test does not carry into the
        // next.
        Constants.isHN = true;
        // A new bus drops every subscriber that this test's activities registered.
        EducationBus.bus = new Bus();
        // Destroying the loader lets the next test initialise it again.
        ImageLoader.getInstance().destroy();
    }

    // ---- 等待 ----

    /** 让主 Looper 跑、时钟随真实时间前进，直到条件成立；TIMEOUT_MS 后失败 */
    public void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            // idle runs only tasks that are already due. Replies posted from other threads after
            // this point are picked up on a later pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked after the condition, so a condition that becomes true on the
            // final poll still passes.
            if (System.currentTimeMillis() > end) {
                List<String> req = server.requests();
                // subList clamps the start at 0, so fewer than five requests are all shown.
                fail("等了 " + TIMEOUT_MS / 1000 + " 秒仍未等到：" + what
                        + "\n最后的提示：" + ShadowToast.getTextOfLatestToast()
                        + "\n最后的请求：" + req.subList(Math.max(0, req.size() - 5), req.size()));
            }
            pause(STEP_MS);
        }
    }

    /** 时间过去 ms 毫秒（真实的短睡 + 主 Looper 时钟前进），其间到期的任务都会执行 */
    public void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        // Moving the paused Looper clock forward by the same amount lets delayed posts fire as if
        // that time had passed.
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    // ---- 界面 ----

    public <T extends Activity> T start(Class<T> cls) {
        // setup() takes the activity through create, start, resume and visible before returning
        // it.
        return Robolectric.buildActivity(cls).setup().get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T start(Intent intent) {
        try {
            // The class comes from the intent's component, so the intent must be explicit; a null
            // component throws NullPointerException here.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** 下一个被打开的 Activity 的 Intent（没有则 null），取出后就不再排队 */
    public Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** 等到 cls 被打开，返回它的 Intent；之前打开的别的 Activity 被跳过 */
    public Intent waitForStarted(final Class<? extends Activity> cls) {
        final Intent[] found = new Intent[1];
        waitFor(cls.getSimpleName() + " 被打开", () -> {
            Intent i;
            // Each poll drains the queue. Intents for other activities are discarded and cannot be
            // fetched later.
            while ((i = nextStarted()) != null) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** 等到 cls 被打开，再把它真的启动起来 */
    public <T extends Activity> T follow(Class<T> cls) {
        return start(waitForStarted(cls));
    }

    public void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** 点击；同一界面两次点击至少隔 1 秒真实时间（BaseActivity.onClick 按真实时钟去重） */
    public void click(Activity a, int id) {
        Long last = lastClick.get(a);
        // Example: a last click at t and the current time t+300 give a wait of 800 ms. The 1100 ms
        // gap leaves 100 ms of margin over the one-second dedupe.
        long wait = last == null ? 0 : last + 1100 - System.currentTimeMillis();
        if (wait > 0) {
            pause(wait);
        }
        a.findViewById(id).performClick();
        // The time is recorded after the click so the next gap counts from it. idle then runs
        // whatever the click posted.
        lastClick.put(a, System.currentTimeMillis());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 界面上显示着的文字：TextView/Button/EditText 的文字，空 EditText 的提示写成 [提示] */
    public static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped as a whole.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (t.getText().length() > 0) {
                boolean hidden = t.getTransformationMethod() instanceof PasswordTransformationMethod;
                // Password fields yield one bullet per character, never the real text.
                out.add(hidden ? t.getText().toString().replaceAll(".", "•") : t.getText().toString());
            } else if (t instanceof EditText && t.getHint() != null && t.getHint().length() > 0) {
                out.add("[" + t.getHint() + "]");
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** 正显示着的对话框（最后一个），没有则 null */
    public static Dialog shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // When the latest dialog has been dismissed this returns null, even if an earlier dialog
        // is still showing.
        return d != null && d.isShowing() ? d : null;
    }

    public static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** 首页入口 id 上显示着的新内容角标，不显示时为 null */
    public static String badge(Activity main, int id) {
        TextView t = (TextView) main.findViewById(id);
        // Assumes the id belongs to a TextView. INVISIBLE and GONE both read as null.
        return t.getVisibility() == View.VISIBLE ? t.getText().toString() : null;
    }

    // ---- 登录 ----

    /** 登录 account 并打开主页，等首页的请求（动态、轮播、新内容角标、锁定模块）都回来、加载框关上 */
    public EducationMainActivity home(String account) {
        EducationMainActivity main = start(loginAs(account, PASSWORD));
        // Loaded means the dynamic list has at least one row and no dialog is showing.
        waitFor("首页加载完", () -> ((ListView) main.findViewById(R.id.lv_class_dynamic)).getAdapter().getCount() > 0
                && shownDialog() == null);
        return main;
    }

    /** 在登录页输入账号密码并登录，等到主页被打开（返回它的 Intent，主页未启动）；两个地区都有的账号选 HN */
    public Intent loginAs(String account, String password) {
        return loginAs(account, password, StubServer.HN);
    }

    /** 同上；账号在两个地区时，在弹出的选择框里选 region（StubServer.HN / SC） */
    public Intent loginAs(String account, String password, String region) {
        return login(start(EducationLoginActivity.class), account, password, region);
    }

    /** 在已打开的登录页上登录（同 loginAs） */
    public Intent login(Activity login, String account, String password, final String region) {
        type(login, R.id.edt_account, account);
        type(login, R.id.edt_password, password);
        click(login, R.id.btn_login);
        final Intent[] main = new Intent[1];
        final boolean[] chosen = new boolean[1];
        // Each poll first answers the region dialog, at most once because of chosen, and then
        // drains the started intents.
        waitFor("登录后打开主页", () -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            if (!chosen[0] && d != null && d.isShowing()) {
                chosen[0] = true;
                // The negative button picks SC and the positive button picks HN, so any region
                // string other than SC picks HN.
                d.getButton(StubServer.SC.equals(region) ? DialogInterface.BUTTON_NEGATIVE
                        : DialogInterface.BUTTON_POSITIVE).performClick();
            }
            Intent i;
            while ((i = nextStarted()) != null) {
                // The last main-screen intent in the queue is kept; every other intent is dropped.
                // Each intent is assumed to carry a component.
                if (EducationMainActivity.class.getName().equals(i.getComponent().getClassName())) {
                    main[0] = i;
                }
            }
            return main[0] != null;
        });
        return main[0];
    }
}
