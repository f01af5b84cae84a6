package stubserver;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.hj.education.AppTestCase;
import com.hj.education.activity.EducationLoginActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertNotNull;

/**
 * 启动命令（不是测试；名字不合 surefire 的默认测试名，mvn test 不跑它）：
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Daccount=... -Dpassword=... [-Darea=SC]]
 * 像 Android 那样启动应用：清单里的 LAUNCHER Activity、MyApplication、应用服务器替身（stand-in），
 * 然后像一个不输入的人那样看下去：打印每个界面的 Activity 和它显示的文字，翻完引导页、等启动页，
 * 跟着每个被打开的 Activity，直到一个等输入的界面（登录页）。给了账号密码时在登录页登录，再看主页。
 */
public class StartApp extends AppTestCase {
    /** 每个界面打开后等这么久再看（网络回答到了才有内容） */
    private static final long LOOK_MS = 2000;
    /** 等下一个界面最多这么久，之后认为它在等输入 */
    private static final long WAIT_MS = 6000;

    @Test
    public void start() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("清单里没有 MAIN/LAUNCHER 的 Activity", launch);
        String account = System.getProperty("account");
        String password = System.getProperty("password");
        Activity a = start(launch);
        // The walk stops after 12 screens, unlike Android, which keeps starting whatever activity
        // is launched. A screen that opens nothing within WAIT_MS is treated as waiting for input.
        for (int n = 0; a != null && n < 12; n++) {
            look(a, "");
            flipPages(a);
            Intent next;
            if (a instanceof EducationLoginActivity && account != null && password != null) {
                System.out.println("-- 输入账号 " + account + " 和密码，点“登录”");
                next = login(a, account, password, System.getProperty("area", StubServer.HN));
                account = null;
            } else {
                next = waitForNext();
            }
            if (next == null) {
                System.out.println("（这个界面在等输入）");
                return;
            }
            a = start(next);
        }
    }

    private void look(Activity a, String title) {
        pause(LOOK_MS);
        System.out.println("== " + a.getClass().getName() + title);
        print(texts(a));
        Dialog d = shownDialog();
        if (d != null) {
            System.out.println("   对话框：");
            print(texts(d.getWindow().getDecorView()));
        }
    }

    private static void print(List<String> texts) {
        if (texts.isEmpty()) {
            System.out.println("   （没有文字）");
        }
        for (String t : texts) {
            System.out.println("   " + t.replace("\n", " / "));
        }
    }

    /** 引导页这类 ViewPager：一页页翻到最后一页 */
    private void flipPages(Activity a) {
        ViewPager pager = find(a.getWindow().getDecorView(), ViewPager.class);
        while (pager != null && pager.getAdapter() != null
                && pager.getCurrentItem() < pager.getAdapter().getCount() - 1) {
            pager.setCurrentItem(pager.getCurrentItem() + 1, false);
            look(a, "（第 " + (pager.getCurrentItem() + 1) + " 页）");
        }
    }

    private Intent waitForNext() {
        for (long t = 0; t < WAIT_MS; t += 100) {
            Intent i = nextStarted();
            if (i != null) {
                System.out.println("-- 打开 " + i.getComponent().getClassName());
                return i;
            }
            pause(100);
        }
        return null;
    }

    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
