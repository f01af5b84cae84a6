/*
 * Drives notice publishing from the main screen through the notice list, the grade and class
 * picker and the publish screen, then reads what the server stored. publish opens the list, waits
 * for a notice that is already there and taps add. It then passes the publish screen to choose,
 * which makes a round trip through the picker and checks the range label. published types the
 * title and content, submits, waits for the screen to finish and returns entry 0 of the HN
 * region's "notices" list, so it relies on the newest notice being first. Each test must assign
 * main before calling publish.
 */
package com.hj.education.activity;

import android.app.Activity;
import android.content.Intent;

import com.hj.education.AppTestCase;
import com.hj.education.R;
import com.hj.education.adapter.EducationNoticeListAdapter;
import com.hj.education.model.NewsModel;

import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import stubserver.StubServer;

import static com.hj.education.activity.CommonSteps.clickRow;
import static com.hj.education.activity.CommonSteps.returnResult;
import static com.hj.education.activity.CommonSteps.touchMode;
import static com.hj.education.activity.CommonSteps.viewWithText;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 管理员在通知公告列表点“十”发布通知：标题、正文、图片，发给一个班或全校；发布后出现在列表里。
 */
public class EducationNoticePublishActivity20160516Test extends AppTestCase {

    /**
     * Starting screen for publish; each test assigns it after signing in and before publishing.
     */
    private EducationMainActivity main;

    /**
     * range is the expected label suffix, row is the grade row in the picker, and clazz is the
     * class text clicked after it, or null to pick none.
     */
    private EducationNoticePublishActivity20160516 publish(String range, int row, String clazz) {
        click(main, R.id.tv_notice);
        EducationNoticeListActivity list = follow(EducationNoticeListActivity.class);
        // Waiting for a notice that is already there makes sure the list has loaded before the add
        // button is tapped.
        waitFor("通知列表", () -> texts(list).contains("五一劳动节放假安排"));
        click(list, R.id.tv_right);
        EducationNoticePublishActivity20160516 publish = follow(EducationNoticePublishActivity20160516.class);
        assertTrue(publish.tvSendAll.isShown());
        choose(publish, range, row, clazz);
        return publish;
    }

    /** 选发布范围：年级列表第 row 行，再选其中的班级 clazz（null 时不选班级）；标签只显示这一次选的 range */
    private void choose(EducationNoticePublishActivity20160516 publish, String range, int row, String clazz) {
        click(publish, R.id.tv_send_all);
        // The picker is started by hand from the recorded request, and returnResult later hands
        // its answer back to the publish screen against that same request.
        Intent request = waitForStarted(EducationChooseGradeClazzActivityNew20151211.class);
        EducationChooseGradeClazzActivityNew20151211 picker = start(request);
        waitFor("年级", () -> texts(picker).containsAll(asList("全校", "一年级", "二年级")));
        clickRow(picker.listView, row);
        if (clazz != null) {
            // The class entries appear only after a grade row is clicked, so the test waits for
            // the text before looking it up and clicking it.
            waitFor("班级", () -> viewWithText(picker.getWindow().getDecorView(), clazz) != null);
            viewWithText(picker.getWindow().getDecorView(), clazz).performClick();
        }
        click(picker, R.id.tv_right);
        returnResult(publish, request, picker);
        // The label holds the prefix, two spaces and only the latest range, so choosing 二年级1班 and
        // then 一年级1班 leaves just "一年级一年级1班".
        assertEquals("选择年级班级  " + range, publish.tvSendAll.getText().toString());
    }

    private NewsModel.NewsDetail published(EducationNoticePublishActivity20160516 publish, String title, String text) {
        type(publish, R.id.edt_title, title);
        type(publish, R.id.edt_content, text);
        click(publish, R.id.tv_right);
        // Once the screen is finishing, the submit has been answered, so entry 0 read next is the
        // notice just published.
        waitFor("发布后关闭", publish::isFinishing);
        return server.region(StubServer.HN).list("notices", NewsModel.NewsDetail.class).get(0);
    }

    @Test
    public void managerPublishesToAClassWithImageAndToTheSchool() throws Exception {
        touchMode();
        main = start(loginAs(MANAGER, PASSWORD));

        EducationNoticePublishActivity20160516 publish = publish("二年级二年级1班", 2, "二年级1班");
        // Choosing again on the same screen checks that the second choice replaces the first; the
        // area id 10111 asserted below belongs to this class.
        choose(publish, "一年级一年级1班", 1, "一年级1班");
        // The image is written into the cache directory so the gallery answer can carry a real
        // file path; Files.copy throws if the file already exists.
        File photo = new File(app.getCacheDir(), "checkup.png");
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/placeholder.png")) {
            Files.copy(in, photo.toPath());
        }
        publish.findViewById(R.id.gv_photo).findViewById(R.id.tv_add).performClick();
        click(publish, R.id.btn_from_gallery);
        Intent pick = nextStarted();
        // The gallery result is delivered directly as an "all_path" array with one path, so no
        // gallery screen runs.
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("all_path", new String[]{photo.getPath()}));
        NewsModel.NewsDetail n = published(publish, "一年级1班下周二体检", "请家长提醒孩子当天早餐清淡。");
        assertEquals("10111", n.pulishAreaId);
        assertEquals("一年级1班下周二体检", n.newsName);
        // Only the start of newsIntro is compared, so text stored after the typed content does not
        // fail the check.
        assertTrue(n.newsIntro.startsWith("请家长提醒孩子当天早餐清淡。"));
        // The bytes the server received for newsImg must equal the copied file byte for byte.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server.upload(n.newsImg));

        // Grade row 0 with no class is the whole school, stored with area id "101".
        n = published(publish("全校", 0, null), "全校大扫除", "本周五下午全校大扫除。");
        assertEquals("101", n.pulishAreaId);

        // 再打开通知列表，新发布的在最前
        click(main, R.id.tv_notice);
        EducationNoticeListActivity list = follow(EducationNoticeListActivity.class);
        waitFor("新通知", () -> texts(list).contains("全校大扫除"));
        // A smaller index means a higher position, so the later school-wide notice must come
        // before the class notice.
        assertTrue(texts(list).indexOf("全校大扫除") < texts(list).indexOf("一年级1班下周二体检"));
    }

    /** 学生登录过后，管理员发给一年级1班一条通知：学生再登录时“通知公告”显示 1，列表标出它，看过后角标消失 */
    @Test
    public void newNoticeLightsTheStudentsTile() {
        touchMode();
        // The student signs in once before the notice exists, so the badge seen later counts only
        // the new notice.
        home(STUDENT);
        main = home(MANAGER);
        NewsModel.NewsDetail n = published(publish("一年级一年级1班", 1, "一年级1班"), "一年级1班下周二体检", "请带好体检表。");

        EducationMainActivity student = home(STUDENT);
        assertEquals("1", badge(student, R.id.tv_notice_badge));
        click(student, R.id.tv_notice);
        EducationNoticeListActivity list = follow(EducationNoticeListActivity.class);
        // The adapter's red-tag list must hold exactly the new notice id, as a string.
        assertEquals(asList(String.valueOf(n.id)), ((EducationNoticeListAdapter) list.lvNotice.getAdapter()).getTagsReds());
        // Opening the list clears the main screen badge, so no badge text is read.
        assertNull(badge(student, R.id.tv_notice_badge));
    }
}
