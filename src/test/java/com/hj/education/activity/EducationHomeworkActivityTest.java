/*
 * Covers the homework screen for a student, a teacher, and an account whose class only has future
 * homework. Each test signs in, follows the home tile, and waits for server data before asserting.
 * The day and header helpers compute expected dates relative to today, so the seeded data is read
 * as offsets: the student's latest day with homework is yesterday, and a single entry three days
 * back is chosen through the date dialog. The teacher test checks that only the teacher's own
 * entry can be deleted, both on screen and in the server's data.
 */
package com.hj.education.activity;

import android.view.View;

import com.hj.education.AppTestCase;
import com.hj.education.R;

import org.junit.Test;

import java.util.Calendar;

import stubserver.StubServer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 家庭作业。学生点主页“家庭作业”，看到最近有作业的那一天（不是将来的），
 * 表头是那一天；从日期对话框换一天；班里只有将来的作业时提示“当前没有”。老师经年级、班级进入，只能删自己布置的那条。
 */
public class EducationHomeworkActivityTest extends AppTestCase {

    @Test
    public void studentSeesLatestDayThenPicksAnother() throws Exception {
        EducationMainActivity main = start(loginAs(STUDENT, PASSWORD));
        click(main, R.id.tv_homework);
        EducationHomeworkActivity hw = follow(EducationHomeworkActivity.class);
        waitFor("最近一天的作业", () -> texts(hw).contains("完成练习册第12页。"));
        assertTrue(texts(hw).containsAll(asList("一年级1班", "朗读课文《小蝌蚪找妈妈》三遍，抄写生字。", "科目:语文", "老师:王静")));
        // The future entry must be skipped when the default day is chosen.
        assertFalse(texts(hw).contains("预习第五单元单词，下次课听写。"));
        // The header is split over two views, month label and day number; header(-1) means the
        // shown day is yesterday.
        assertEquals(header(-1), asList(hw.tvDate.getText().toString(), hw.tvDate1.getText().toString()));

        // The date dialog opens from the view with id empty; pickDate sets its picker to three
        // days ago.
        click(hw, R.id.empty);
        ListSteps.pickDate(shownDialog().getWindow().getDecorView(), day(-3));
        waitFor("那一天的作业", () -> texts(hw).contains("背诵古诗《静夜思》。"));
        // Only one entry falls three days back, so the list must hold exactly that one.
        assertEquals(1, hw.lvDynamic.getCount());
        assertEquals(header(-3), asList(hw.tvDate.getText().toString(), hw.tvDate1.getText().toString()));
    }

    @Test
    public void teacherDeletesOwnEntryOnly() {
        EducationMainActivity main = start(loginAs(TEACHER, PASSWORD));
        click(main, R.id.tv_homework);
        EducationChooseGradeClazzActivity choose = follow(EducationChooseGradeClazzActivity.class);
        waitFor("班级列表", () -> texts(choose).contains("一年级1班"));
        ListSteps.clickRow(choose.lvClazz, 0);
        EducationHomeworkActivity hw = follow(EducationHomeworkActivity.class);
        waitFor("作业", () -> hw.lvDynamic.getCount() == 2);

        // The other teacher's row still has a delete view, just INVISIBLE, so the check is on
        // visibility rather than absence.
        assertEquals(View.INVISIBLE, ListSteps.row(hw.lvDynamic, "老师:陈明").findViewById(R.id.tv_delete).getVisibility());
        ListSteps.row(hw.lvDynamic, "老师:王静").findViewById(R.id.tv_delete).performClick();
        // The row's delete only asks for confirmation; btn_delete carries out the delete.
        click(hw, R.id.btn_delete);
        waitFor("删掉了", () -> hw.lvDynamic.getCount() == 1);
        assertEquals("删除成功", latestToast());
        assertTrue(texts(hw).contains("老师:陈明"));
        // The server's homework array must no longer hold an entry with id 8102, so the delete
        // reached the server rather than only the list.
        assertTrue(server.region(StubServer.HN).arr("homework").findValues("id").stream().noneMatch(n -> n.asInt() == 8102));
    }

    @Test
    public void onlyFutureHomeworkSaysNoneYet() {
        EducationMainActivity main = start(loginAs(BOTH_REGIONS, PASSWORD));
        click(main, R.id.tv_homework);
        EducationHomeworkActivity hw = follow(EducationHomeworkActivity.class);
        // The empty default day is reported by a toast, while the list area shows its own
        // empty-day text.
        waitFor("提示", () -> "当前没有家庭作业".equals(latestToast()));
        assertTrue(texts(hw).contains("当天没有家庭作业"));
    }

    private static java.util.Date day(int offset) {
        Calendar c = Calendar.getInstance();
        // A negative offset rolls back across month and year ends, e.g. -3 on the 2nd of a month
        // gives a day in the previous month.
        c.add(Calendar.DAY_OF_MONTH, offset);
        return c.getTime();
    }

    /** 表头显示的“M月”和日 */
    private static java.util.List<String> header(int offset) {
        Calendar c = Calendar.getInstance();
        c.setTime(day(offset));
        // Calendar.MONTH counts from 0, hence the +1: a March date yields 2 + 1, so "3月", and the
        // day is unpadded, e.g. "5".
        return asList((c.get(Calendar.MONTH) + 1) + "月", String.valueOf(c.get(Calendar.DAY_OF_MONTH)));
    }
}
