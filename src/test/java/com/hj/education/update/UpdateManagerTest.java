/*
 * Update check tests. The stub server serves an update file; the test opens the main screen and
 * waits until the file has been requested and no thread of UpdateManager's classes is alive. A
 * higher version must give a download dialog whose positive button starts a VIEW intent for the
 * file's url. The default file must give no dialog.
 */
package com.hj.education.update;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.hj.education.AppTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 首页加载完后检查更新——更新文件里的版本更新时提示下载，版本相同时不提示。
 */
public class UpdateManagerTest extends AppTestCase {

    /** 登录、打开主页，等首页读过更新文件、检查线程结束并把结果交给主线程 */
    private void openMainAndWaitForCheck() {
        start(loginAs(STUDENT, PASSWORD));
        // The update file must have been requested, and no live thread's class name may start with
        // UpdateManager's name, which also covers its nested and anonymous classes.
        waitFor("读过更新文件并检查完", () -> server.requests().toString().contains("/update/update.xml")
                && Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getClass().getName().startsWith(UpdateManager.class.getName())));
        // Idling runs whatever the check thread posted to the main thread, such as showing the
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newerVersionIsOffered() {
        server.setUpdateXml("<update><versionCode>2</versionCode><versionName>1.1</versionName>"
                + "<url>http://oa.school-app.example/update/education.apk</url><description>新功能</description></update>");
        openMainAndWaitForCheck();
        // The latest dialog is expected to be the update prompt, titled with the versionName from
        // the file.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 1.1", shadowOf(d).getTitle().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = nextStarted();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://oa.school-app.example/update/education.apk", download.getDataString());
    }

    @Test
    public void sameVersionIsNotOffered() {
        openMainAndWaitForCheck();
        // The server's default update file is taken to hold the installed version, so no dialog
        // may appear.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
