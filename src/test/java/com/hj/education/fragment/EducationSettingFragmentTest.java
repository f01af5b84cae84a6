/*
 * Tests the settings tab. It checks the version text and the dial intent for Contact Us. It checks
 * that clearing the cache removes one planted file from the image cache and one from the app's
 * files directory. It also checks that the About Us and Feedback links start their activities.
 */
package com.hj.education.fragment;

import android.content.Intent;

import com.hj.education.AppTestCase;
import com.hj.education.R;
import com.hj.education.activity.EducationAboutUsActivity;
import com.hj.education.activity.EducationFeedbackActivity;
import com.hj.education.activity.EducationMainActivity;
import com.nostra13.universalimageloader.utils.StorageUtils;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * “设置”页——版本、联系我们（拨号）、清除缓存、关于我们、意见反馈。
 */
public class EducationSettingFragmentTest extends AppTestCase {

    @Test
    public void settingsTabLinks() throws Exception {
        EducationMainActivity main = start(loginAs(STUDENT, PASSWORD));
        click(main, R.id.iv_tab_setting);
        assertTrue(texts(main).contains("当前版本：1.0"));

        click(main, R.id.tv_contact_us);
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0100000000", dial.getDataString());

        // One file goes in the image loader's cache directory and one in the app's files
        // directory; clearing must remove both.
        File photo = new File(StorageUtils.getOwnCacheDirectory(main, "education_photo"), "a.jpg");
        File own = new File(main.getFilesDir(), "b.dat");
        // createNewFile returns false for a file that already exists, so this also proves both
        // files are new.
        assertTrue(photo.createNewFile() && own.createNewFile());
        click(main, R.id.tv_cache_clear);
        assertEquals("缓存已清除", latestToast());
        assertFalse(photo.exists() || own.exists());

        click(main, R.id.tv_about_us);
        // Only the path end is checked, so the test does not fix the server host.
        assertTrue(waitForStarted(EducationAboutUsActivity.class).getStringExtra("url").endsWith("/app_about/index.php"));
        click(main, R.id.tv_feedback);
        waitForStarted(EducationFeedbackActivity.class);
    }
}
