/*
 * Tests sending feedback from the settings tab: text plus at most one gallery image, which the
 * stub server uploads and stores. pickImage drives the add button and the gallery, then injects a
 * JPEG file as the picked result. The first test checks the stored text and image bytes. The
 * second checks that an image with empty text gives a prompt, closes the loading dialog and stores
 * nothing.
 */
package com.hj.education.activity;

import android.app.Activity;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.hj.education.AppTestCase;
import com.hj.education.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 意见反馈——文字加至多一张图片，上传后服务器存下。
 */
public class EducationFeedbackActivityTest extends AppTestCase {

    private EducationFeedbackActivity open() {
        EducationMainActivity main = start(loginAs(STUDENT, PASSWORD));
        click(main, R.id.iv_tab_setting);
        click(main, R.id.tv_feedback);
        return follow(EducationFeedbackActivity.class);
    }

    /** 在图片格里点“+”，从相册选一张 */
    private File pickImage(EducationFeedbackActivity fb) throws Exception {
        click(fb, R.id.tv_add);
        click(fb, R.id.btn_from_gallery);
        // The gallery is started for a result, and the request's extras show how many images it
        // may return.
        ShadowActivity.IntentForResult pick = shadowOf(fb).getNextStartedActivityForResult();
        // A max of 1 is what limits feedback to a single image.
        assertEquals(1, pick.intent.getIntExtra("max", 0));
        File f = EducationMyInfoForStudentActivityTest.writeJpeg(new File(fb.getCacheDir(), "fb.jpg"), 300);
        shadowOf(fb).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("all_path", new String[]{f.getPath()}));
        // The short pause lets the result be handled before the caller checks the grid.
        pause(50);
        return f;
    }

    @Test
    public void feedbackWithImageIsStored() throws Exception {
        EducationFeedbackActivity fb = open();
        type(fb, R.id.edt_content, "希望增加成绩提醒");
        File f = pickImage(fb);
        // 至多一张：选了一张后不再有“+”
        assertFalse(fb.findViewById(R.id.tv_add).isShown());
        click(fb, R.id.btn_submit);

        waitFor("反馈已提交", fb::isFinishing);
        // The server's feedback array started empty, so the first entry is the one just sent.
        JsonNode stored = server.region(StubServer.HN).arr("feedback").get(0);
        assertEquals("希望增加成绩提醒", stored.path("feedback").asText());
        // The stored image name must point to an upload whose bytes equal the picked file.
        assertArrayEquals(Files.readAllBytes(f.toPath()), server.upload(stored.path("image").asText()));
    }

    /** 有图片而文字为空：提示填写，加载框关掉，界面仍可用 */
    @Test
    public void emptyTextWithImageAsksForTextAndDoesNotHang() throws Exception {
        EducationFeedbackActivity fb = open();
        pickImage(fb);
        click(fb, R.id.btn_submit);
        waitFor("提示填写内容", () -> "请输入您的意见或建议".equals(latestToast()));
        // The loading dialog must be closed even though nothing was sent, or the screen would stay
        // blocked.
        assertFalse(fb.mLoadingDialog.isShowing());
        assertTrue(server.region(StubServer.HN).arr("feedback").size() == 0);
    }
}
