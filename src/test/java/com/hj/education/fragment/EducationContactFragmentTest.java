/*
 * Contacts tab tests for a teacher account. The teacher page is checked for its letter-grouped
 * order, for the side letter bar's jump, and for the card that opens from a row. The student page
 * is checked before and after filtering by class. The filter chooser activity is started by hand
 * from the captured request, and its result is passed back by hand.
 */
package com.hj.education.fragment;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.hj.education.AppTestCase;
import com.hj.education.R;
import com.hj.education.activity.EducationChooseGradeClazzActivity;
import com.hj.education.activity.EducationMainActivity;
import com.hj.education.activity.EducationStudentInfoActivity;
import com.hj.education.activity.EducationTeacherInfoActivity;

import org.junit.Test;

import static com.hj.education.activity.CommonSteps.clickRow;
import static com.hj.education.activity.CommonSteps.page;
import static com.hj.education.activity.CommonSteps.returnResult;
import static com.hj.education.activity.CommonSteps.touchMode;
import static com.hj.education.activity.CommonSteps.viewWithText;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 通讯录。老师页一打开就按拼音 A–Z 分组列出，侧边字母条跳到该字母，点一行看老师名片；
 * 学生页列出老师任教班级的学生，老师经“选年级、班级”只看一个班，点一行看学生名片。
 */
public class EducationContactFragmentTest extends AppTestCase {

    /**
     * Main activity of the running test; contacts sets it so the test can later click the main
     * activity's buttons.
     */
    private EducationMainActivity main;

    private EducationContactFragment contacts(String account) {
        touchMode();
        main = start(loginAs(account, PASSWORD));
        click(main, R.id.iv_tab_contact);
        // The fragment at index 1 is taken to be the contacts page, so this depends on the order
        // in which the main activity adds its fragments.
        return (EducationContactFragment) main.getSupportFragmentManager().getFragments().get(1);
    }

    private static ListView list(Fragment page) {
        return (ListView) page.getView().findViewById(R.id.content_view);
    }

    @Test
    public void teachersAtoZThenCard() {
        EducationContactFragment c = contacts(TEACHER);
        Fragment teachers = page(c.viewPager, 0);
        waitFor("老师页载入", () -> teachers.getView() != null && texts(teachers.getView()).contains("陈明"));
        // The first six texts alternate letter headers with the names under them, sorted by pinyin
        // initial.
        assertEquals(asList("C", "陈明", "L", "李国强", "W", "王静"), texts(teachers.getView()).subList(0, 6));

        // 手指按在字母条的“Z”上（# 和 A–Z 共 27 格，Z 是最后一格）
        View bar = teachers.getView().findViewById(R.id.side_bar);
        // The bar is treated as 27 equal cells, with Z at index 26 and its centre at 26.5/27 of
        // the height; for example, a 540 px bar gives y = 530.
        float y = bar.getHeight() * 26.5f / 27;
        bar.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        // A first visible position above 0 shows the list has jumped, and the missing 陈明 shows the
        // C section has scrolled out.
        waitFor("列表跳到 Z", () -> list(teachers).getFirstVisiblePosition() > 0);
        assertFalse(texts(teachers.getView()).contains("陈明"));

        clickRow(list(teachers), 3);
        EducationTeacherInfoActivity card = follow(EducationTeacherInfoActivity.class);
        assertTrue(texts(card).containsAll(asList("周婷", "英语", "任课老师", "13600000004")));
    }

    @Test
    public void teacherFiltersStudentsByClassThenCard() {
        EducationContactFragment c = contacts(TEACHER);
        click(main, R.id.btn_student);
        Fragment students = page(c.viewPager, 1);
        waitFor("学生页载入", () -> students.getView() != null && texts(students.getView()).contains("张小明"));
        // 老师任教的两个班的学生，不含别的班的赵小刚
        assertEquals(asList("L", "刘小红", "李小华", "Z", "张小明", "共3位联系人"), texts(students.getView()));

        click(main, R.id.iv_more);
        // The chooser is started from the captured request itself, so that same request can later
        // be given to returnResult.
        Intent request = waitForStarted(EducationChooseGradeClazzActivity.class);
        EducationChooseGradeClazzActivity chooser = start(request);
        waitFor("年级", () -> viewWithText(chooser.getWindow().getDecorView(), "一年级") != null);
        // Grade row 0 is tapped first; the class list is read only after 一年级2班 has appeared, and
        // its row 1 is tapped.
        clickRow((ListView) chooser.findViewById(R.id.lv_grade), 0);
        waitFor("班级", () -> viewWithText(chooser.getWindow().getDecorView(), "一年级2班") != null);
        clickRow((ListView) chooser.findViewById(R.id.lv_clazz), 1);
        assertTrue(chooser.isFinishing());
        // The result is delivered to main explicitly, since the test asserts the chooser finished
        // but does not rely on it arriving by itself.
        returnResult(main, request, chooser);

        // The student list has reloaded with the filter once 张小明, who is in the other class, is
        // gone.
        waitFor("只剩一年级2班", () -> !texts(students.getView()).contains("张小明"));
        assertEquals(asList("L", "刘小红", "共1位联系人"), texts(students.getView()));

        clickRow(list(students), 0);
        EducationStudentInfoActivity card = follow(EducationStudentInfoActivity.class);
        assertTrue(texts(card).containsAll(asList("刘小红", "一年级2班", "陈丽", "13800000009")));
    }
}
