/*
 * Walks a teacher through assigning homework with an image, then checks the stored record and the
 * student's side. The teacher reaches the publish screen through the class chooser and the
 * homework screen, fills in subject and content, picks tomorrow in the date dialog and adds a
 * gallery image. After the screen closes, the last homework entry on the server is compared field
 * by field, and its image against the picked bytes. A student sign-in then expects a badge of 1
 * that clears once the homework screen has marked the new entry.
 */
package com.hj.education.activity;


import com.fasterxml.jackson.databind.JsonNode;
import com.hj.education.AppTestCase;
import com.hj.education.R;
import com.hj.education.adapter.EducationHomeworkListAdapter2Ji;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 布置作业。老师在家庭作业页点“发布”，填科目和内容、选日期、从相册加一张图，
 * 点“发布”：图片先上传，作业存到服务器，页面关闭。
 */
public class EducationHomeworkClassDynamicPublishActivityTest extends AppTestCase {

    @Test
    public void teacherPublishesHomeworkWithImage() throws Exception {
        home(STUDENT);
        EducationMainActivity main = start(loginAs(TEACHER, PASSWORD));
        click(main, R.id.tv_homework);
        EducationChooseGradeClazzActivity choose = follow(EducationChooseGradeClazzActivity.class);
        waitFor("班级列表", () -> texts(choose).contains("一年级1班"));
        ListSteps.clickRow(choose.lvClazz, 0);
        EducationHomeworkActivity hw = follow(EducationHomeworkActivity.class);
        click(hw, R.id.btn_publish);
        EducationHomeworkClassDynamicPublishActivity publish = follow(EducationHomeworkClassDynamicPublishActivity.class);

        type(publish, R.id.et_kemu, "数学");
        type(publish, R.id.edt_content, "口算练习第3页");
        click(publish, R.id.rl_choose_date);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        ListSteps.pickDate(shownDialog().getWindow().getDecorView(), tomorrow.getTime());
        // The date is formatted as yyyy-MM-dd, the form both the screen and the stored record must
        // use.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime());
        assertTrue(texts(publish).contains(date));

        // pickImage returns the bytes of the image it fed in, for comparison with the upload.
        byte[] png = ListSteps.pickImage(this, publish);
        // Publishing is on the title bar's right-hand button, not a submit button.
        click(publish, R.id.tv_right);
        waitFor("发布完成", publish::isFinishing);
        assertEquals("作业布置成功", latestToast());

        JsonNode saved = null;
        // saved ends as the last homework entry, the one this publish appended.
        for (JsonNode h : server.region(StubServer.HN).arr("homework")) {
            saved = h;
        }
        assertEquals("10111", saved.path("bjid").asText());
        assertEquals(date, saved.path("date").asText());
        assertEquals("数学", saved.path("kemu").asText());
        assertEquals("口算练习第3页", saved.path("content").asText());
        assertEquals("3001", saved.path("createUserId").asText());
        // newsImg names the upload on the stub server; its bytes must equal the picked image.
        assertArrayEquals(png, server.upload(saved.path("newsImg").asText()));

        // 班里的张小明再登录：“家庭作业”显示这一条新的，作业页标出它，看过后角标消失
        EducationMainActivity student = home(STUDENT);
        assertEquals("1", badge(student, R.id.tv_homework_badge));
        click(student, R.id.tv_homework);
        EducationHomeworkActivity list = follow(EducationHomeworkActivity.class);
        // getTagsReds must hold only the new entry's id, marking it for the student.
        assertEquals(asList(saved.path("id").asText()), ((EducationHomeworkListAdapter2Ji) list.lvDynamic.getAdapter()).getTagsReds());
        // Opening the homework screen clears the badge; badge gives null when none is shown.
        assertNull(badge(student, R.id.tv_homework_badge));
    }
}
