/*
 * Tests the teacher profile from the my tab. It checks that the seeded details are shown, then
 * changes the avatar by camera. The camera output file is filled, then the crop output, and the
 * test checks the stored photo path on the server and in the cached user detail. MediaScan is
 * registered under the media store authority and answers the scan call the activity makes on the
 * camera file.
 */
package com.hj.education.activity;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.net.Uri;
import android.provider.MediaStore;

import com.hj.education.AppTestCase;
import com.hj.education.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 老师从“我的”页打开个人资料；拍照换头像。
 */
public class EducationMyInfoForTeacherActivityTest extends AppTestCase {

    @Test
    public void teacherProfileShowsDetailsAndTakesPhoto() throws Exception {
        EducationMainActivity main = start(loginAs(TEACHER, PASSWORD));
        click(main, R.id.iv_tab_my);
        click(main, R.id.rl_banner);
        EducationMyInfoForTeacherActivity info = follow(EducationMyInfoForTeacherActivity.class);
        List<String> shown = texts(info);
        // Each value is checked on its own, so a failure message names the missing one together
        // with every text shown.
        for (String s : new String[]{"岳麓区", "王静", "语文", "班主任", "13800000001", "实验小学"}) {
            assertTrue(s + " 应显示在 " + shown, shown.contains(s));
        }

        click(info, R.id.iv_photo);
        // 目标版本 < 30 时系统把相机的 file:// 输出交给媒体库扫描换成 content://；这里的媒体库原样交回
        Robolectric.setupContentProvider(MediaScan.class, MediaStore.AUTHORITY);
        click(info, R.id.tv_from_camera);
        // 相机把照片写进请求给的输出文件，裁剪程序再写它的输出文件
        ShadowActivity.IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test writes an 800-pixel image into the camera's requested output before returning
        // RESULT_OK with no data.
        EducationMyInfoForStudentActivityTest.writeJpeg(new File(photo.getPath()), 800);
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        // Compared by path because the crop input may arrive as a different uri form for the same
        // file.
        assertEquals(photo.getPath(), crop.intent.getData().getPath());
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        EducationMyInfoForStudentActivityTest.writeJpeg(new File(out.getPath()), 400);
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, null);

        waitFor("头像已设置", () -> "头像设置成功".equals(latestToast()));
        String path = server.region(StubServer.HN).account(TEACHER).detail.teacherInfo.userPhoto;
        // Only the prefix is checked, since the server picks the rest of the name.
        assertTrue(path, path.startsWith("/uploads/"));
        assertEquals(path, info.mUserService.getUserDetail().teacherInfo.userPhoto);
    }

    /**
     * Answers every call by returning a file uri for the path argument under EXTRA_STREAM. Its
     * query, insert, update and delete methods return null or 0 and change nothing.
     */
    public static class MediaScan extends ContentProvider {
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }

        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }
}
