/*
 * Drives the footprint screens end to end through the UI against the stub server, in three
 * scenarios. The student tests start from openAsStudent, which signs in and follows the home tile
 * to the list, while the teacher test reaches the same list through the class and student
 * choosers. Each new screen is taken with follow right after the click that opens it, and waitFor
 * polls until server data has shown up before anything is asserted. The rows and page helpers read
 * one pager page's list or texts, and the publish test finally checks the last stored footprint
 * and its uploaded image on the server side.
 */
package com.hj.education.activity;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.GridView;
import android.widget.ListView;

import com.fasterxml.jackson.databind.JsonNode;
import com.hj.education.AppTestCase;
import com.hj.education.R;

import org.junit.Test;

import java.util.List;

import stubserver.StubServer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 成长足迹。学生看“青葱校园”“成长日记”两页，点一条看详情和回复并回复；按类型筛选；
 * 老师经年级、班级、学生进入，选类型后发布一条带图片的足迹。
 */
public class EducationFootPrintListActivityTest extends AppTestCase {

    @Test
    public void studentBrowsesBothPagesThenReplies() {
        EducationFootPrintListActivity list = openAsStudent();
        waitFor("青葱校园", () -> page(list, 0).containsAll(asList("秋季运动会", "校园活动", "书法比赛二等奖", "获奖荣誉")));
        // The diary entry belongs to the second page, so the first page must not show it.
        assertFalse(page(list, 0).contains("读《小王子》"));
        click(list, R.id.btn_title2);
        waitFor("成长日记", () -> page(list, 1).containsAll(asList("读《小王子》", "第一次自己整理书包")));
        // Clicking the second title button must also move the pager, not only load that page's
        // data.
        assertEquals(1, list.viewPager.getCurrentItem());

        click(list, R.id.btn_title1);
        // Switches back first because rows(list, 0) reads the first page's list; the first row's
        // detail is expected to hold exactly two replies.
        ListSteps.clickRow(rows(list, 0), 0);
        EducationFootPrintInfoActivity info = follow(EducationFootPrintInfoActivity.class);
        waitFor("回复", () -> info.lvMessage.getCount() == 2);
        assertTrue(texts(info).containsAll(asList("张伟：", "谢谢老师，孩子很开心！", "王静：", "继续加油！")));

        type(info, R.id.edt_evaluation, "谢谢大家的鼓励");
        click(info, R.id.btn_submit);
        waitFor("新回复", () -> info.lvMessage.getCount() == 3);
        assertTrue(texts(info).contains("谢谢大家的鼓励"));
        // The new reply is signed with the logged-in student's name and a full-width colon, in the
        // same form as the seeded replies.
        assertTrue(texts(info).contains("张小明："));
        // Submitting must empty the reply box.
        assertEquals("", info.edtReply.getText().toString());
    }

    @Test
    public void filterByTypeShowsThatTypeOnly() {
        EducationFootPrintListActivity list = openAsStudent();
        click(list, R.id.iv_more);
        EducationFootPrintTypeListFilterSubActivity filter = follow(EducationFootPrintTypeListFilterSubActivity.class);
        waitFor("类型", () -> texts(filter).containsAll(asList("校园活动", "获奖荣誉", "读书笔记", "生活点滴")));
        // 社会实践, the type the publish test picks, is not among the filter's types.
        assertFalse(texts(filter).contains("社会实践"));
        GridView types = (GridView) ListSteps.row(filter.lvListView, 0).findViewById(R.id.gv_photo);
        // Types sit in a grid inside the list's first row; child 2 is the third type, 读书笔记, which
        // the result title and its single matching entry confirm.
        types.performItemClick(types.getChildAt(2), 2, 2);

        EducationFootPrintListFilterResultActivity result = follow(EducationFootPrintListFilterResultActivity.class);
        // Opening the result screen must close the filter screen.
        assertTrue(filter.isFinishing());
        waitFor("筛选结果", () -> result.lvListview.getCount() == 1);
        assertTrue(texts(result).containsAll(asList("筛选结果", "读《小王子》", "读书笔记")));
    }

    @Test
    public void teacherPublishesWithChosenType() throws Exception {
        EducationMainActivity main = start(loginAs(TEACHER, PASSWORD));
        click(main, R.id.tv_foot_print);
        EducationChooseGradeClazzActivity clazz = follow(EducationChooseGradeClazzActivity.class);
        waitFor("班级", () -> texts(clazz).contains("一年级1班"));
        ListSteps.clickRow(clazz.lvClazz, 0);
        EducationChooseStudentActivity student = follow(EducationChooseStudentActivity.class);
        waitFor("学生", () -> texts(student).contains("张小明"));
        ListSteps.clickRow(student.lvStudent, ListSteps.position(student.lvStudent, "张小明"));
        EducationFootPrintListActivity list = follow(EducationFootPrintListActivity.class);
        waitFor("青葱校园", () -> page(list, 0).contains("秋季运动会"));

        click(list, R.id.btn_publish);
        EducationFootPrintPublishFromCommonActivity publish = follow(EducationFootPrintPublishFromCommonActivity.class);
        // 先选一种，再改选“社会实践”：标签只显示后选的
        for (int i : new int[]{0, 2}) {
            click(publish, R.id.tv_send_all);
            // waitForStarted returns the picker's intent so the picker can be started by hand and
            // its result fed back.
            Intent pickType = waitForStarted(EducationFootPrintTypeListPublishSubActivity.class);
            EducationFootPrintTypeListPublishSubActivity types = start(pickType);
            waitFor("类型", () -> types.lvListView.getCount() == 2);
            GridView sub = (GridView) ListSteps.row(types.lvListView, 0).findViewById(R.id.gv_photo);
            sub.performItemClick(sub.getChildAt(i), i, i);
            assertTrue(types.isFinishing());
            // Robolectric does not pass a finished activity's result back to its caller, so the
            // picker's result code and intent are handed to the publish screen here.
            shadowOf(publish).receiveResult(pickType, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        }
        type(publish, R.id.edt_title, "植树节");
        type(publish, R.id.edt_content, "和同学们一起在校园里种下一棵小树。");
        byte[] png = ListSteps.pickImage(this, publish);
        assertTrue(texts(publish).contains("选择类型：  社会实践"));

        click(publish, R.id.btn_submit);
        waitFor("发布完成", publish::isFinishing);
        assertEquals("发布成功", latestToast());
        JsonNode saved = null;
        // Walks the whole array so saved ends as its last element, the footprint this publish
        // appended; if the array were empty saved stays null and the next assert fails with a
        // NullPointerException.
        for (JsonNode f : server.region(StubServer.HN).arr("footprints")) {
            saved = f;
        }
        // The stored record must carry the chosen student's id, the list page's main type, the
        // picked type, the typed title and the publishing teacher's name.
        assertEquals(asList("G430104201001", "青葱校园", "社会实践", "植树节", "王静"), asList(saved.path("studentId").asText(),
                saved.path("mainType").asText(), saved.path("typeName").asText(), saved.path("title").asText(), saved.path("name").asText()));
        // newsImg names the upload on the stub server, whose bytes must equal the picked image.
        assertArrayEquals(png, server.upload(saved.path("newsImg").asText()));
        // The list screen left open underneath must show the new entry without being reopened.
        waitFor("青葱校园里有新的一条", () -> page(list, 0).containsAll(asList("植树节", "社会实践")));
    }

    private EducationFootPrintListActivity openAsStudent() {
        EducationMainActivity main = start(loginAs(STUDENT, PASSWORD));
        click(main, R.id.tv_foot_print);
        return follow(EducationFootPrintListActivity.class);
    }

    /** 第 i 页的列表 */
    static ListView rows(EducationFootPrintListActivity list, int i) {
        // Reaches page i's fragment through the pager's adapter and returns the ListView with id
        // content_view from its view; that view must already exist or this throws.
        return (ListView) ((FragmentPagerAdapter) list.viewPager.getAdapter()).getItem(i).getView().findViewById(R.id.content_view);
    }

    /** 第 i 页显示的文字 */
    static List<String> page(EducationFootPrintListActivity list, int i) {
        return CommonSteps.pageTexts(list.viewPager, i);
    }
}
