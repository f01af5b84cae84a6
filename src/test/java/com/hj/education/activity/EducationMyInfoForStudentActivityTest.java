/*
 * Tests the student profile reached from the my tab. One test edits sex through a choice dialog,
 * and name and student code through text dialogs (the edit helper). It then checks the screen, the
 * stub server's stored student info and the my-tab header. The other walks the avatar flow: the
 * gallery pick result leads to a crop request, and the crop output is uploaded. The test checks
 * the uploaded bytes, the stored photo path and the image fetch. writeJpeg makes the image files
 * and is shared with the teacher test.
 */
package com.hj.education.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.hj.education.AppTestCase;
import com.hj.education.R;
import com.hj.education.model.StudentModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 学生从“我的”页打开个人资料，改性别、姓名和学生编码号（服务器存下，界面显示新值）；换头像。
 */
public class EducationMyInfoForStudentActivityTest extends AppTestCase {

    @Test
    public void studentEditsSexNameAndRollId() {
        EducationMainActivity main = start(loginAs(STUDENT, PASSWORD));
        click(main, R.id.iv_tab_my);
        click(main, R.id.rl_banner);
        EducationMyInfoForStudentActivity info = follow(EducationMyInfoForStudentActivity.class);
        // The seeded student code is shown before any edit, so the later check proves the change.
        assertTrue(texts(info).contains("G430104201001"));

        click(info, R.id.ll_sex);
        // Item 1 of the sex dialog is the one that yields 女.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor("性别已改", () -> texts(info).contains("女"));

        edit(info, R.id.ll_name, "张晓明");
        waitFor("姓名已改", () -> texts(info).contains("张晓明"));

        edit(info, R.id.ll_school_roll, "G430104209999");
        waitFor("编码号已改", () -> texts(info).contains("G430104209999"));

        // The server copy is read after the screen shows every new value, so all three saves have
        // completed.
        StudentModel.StudentInfo stored = server.region(StubServer.HN).account(STUDENT).detail.studentInfo;
        assertEquals("女", stored.sex);
        assertEquals("张晓明", stored.name);
        assertEquals("G430104209999", stored.schoolRollId);
        // “我的”页的头部随改名事件刷新
        assertTrue(texts(main).contains("张晓明"));
    }

    /** 换头像——相册选图、裁剪、上传、setUserPhoto，新头像显示出来 */
    @Test
    public void studentChangesAvatarFromGallery() throws Exception {
        EducationMainActivity main = start(loginAs(STUDENT, PASSWORD));
        click(main, R.id.iv_tab_my);
        click(main, R.id.rl_banner);
        EducationMyInfoForStudentActivity info = follow(EducationMyInfoForStudentActivity.class);
        click(info, R.id.iv_photo);
        click(info, R.id.tv_from_gallery);

        // 相册回答一张图片，裁剪程序把 400x400 的结果写进裁剪请求给的输出文件
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picked = writeJpeg(new File(app.getCacheDir(), "gallery.jpg"), 800);
        // The picked file's uri comes back as the result data, and the activity must start a crop
        // request on that same uri.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Uri.fromFile(picked), crop.intent.getData());
        // The crop request names its own output file. The test writes a 400-pixel image there and
        // returns RESULT_OK with no data, so the activity has to read the crop from that path.
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File cropped = writeJpeg(new File(out.getPath()), 400);
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, null);

        waitFor("头像已设置", () -> "头像设置成功".equals(latestToast()));
        String path = server.region(StubServer.HN).account(STUDENT).detail.userInfo.userPhoto;
        // The bytes stored on the server equal the cropped file exactly, so the upload sends the
        // crop output unchanged.
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), server.upload(path));
        // The locally cached user detail carries the same photo path the server stored.
        assertEquals(path, info.mUserService.getUserDetail().studentInfo.userPhoto);
        // 新头像被取来显示
        waitFor("取新头像", () -> server.requests().toString().contains("GET image.school-app.example " + path));
    }

    /**
     * Writes a side-by-side pixel square of one solid colour as a JPEG at quality 90 and returns
     * the same file. try-with-resources closes the stream even if compress throws.
     */
    static File writeJpeg(File f, int side) throws Exception {
        Bitmap b = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(40, 120, 200));
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        return f;
    }

    /**
     * Clicks the row, then sets the text field of the latest dialog and confirms. This relies on
     * the click having opened that dialog synchronously.
     */
    private void edit(EducationMyInfoForStudentActivity info, int row, String text) {
        click(info, row);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.tv_view)).setText(text);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
