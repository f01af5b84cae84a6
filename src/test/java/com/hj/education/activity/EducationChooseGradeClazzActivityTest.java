/*
 * Checks how the home shortcuts route each role. Teachers and managers pass through the grade and
 * class picker, and a teacher also picks a student when the target screen needs one. A student
 * goes straight to the target screen with their own ids. The shared pick helper is also used by
 * other test classes.
 */
package com.hj.education.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.hj.education.AppTestCase;
import com.hj.education.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * 首页各入口按角色——老师、管理员先选年级和班级（需要时再选学生），学生直接进自己的。
 */
public class EducationChooseGradeClazzActivityTest extends AppTestCase {

    /** 等列表里出现写着 name 的一行，点它 */
    static void pick(AppTestCase t, Activity a, int listId, String name) {
        ListView lv = (ListView) a.findViewById(listId);
        // A one-element array lets the lambda record the matching child index for use after the
        // wait.
        final int[] pos = {-1};
        t.waitFor("列表里的 " + name, () -> {
            for (int i = 0; i < lv.getChildCount(); i++) {
                if (texts(lv.getChildAt(i)).contains(name)) {
                    pos[0] = i;
                    return true;
                }
            }
            return false;
        });
        // The child index is a visible-row index, so the adapter position is the first visible
        // position plus that index.
        lv.performItemClick(lv.getChildAt(pos[0]), lv.getFirstVisiblePosition() + pos[0], 0);
    }

    @Test
    public void teacherChoosesClassThenStudent() {
        EducationMainActivity main = start(loginAs(TEACHER, PASSWORD));
        click(main, R.id.tv_academic_record);
        EducationChooseGradeClazzActivity picker = follow(EducationChooseGradeClazzActivity.class);
        pick(this, picker, R.id.lv_grade, "一年级");
        pick(this, picker, R.id.lv_clazz, "一年级2班");
        EducationChooseStudentActivity students = follow(EducationChooseStudentActivity.class);
        pick(this, students, R.id.content_view, "刘小红");
        // The student id in the intent is the one for the student picked from the list.
        Intent records = waitForStarted(EducationAcademicRecordListActivity.class);
        assertEquals("2003", records.getStringExtra("studentId"));
    }

    @Test
    public void managerChoosesFromSchoolGrades() {
        EducationMainActivity main = start(loginAs(MANAGER, PASSWORD));
        click(main, R.id.tv_schedule);
        EducationChooseGradeClazzActivity picker = follow(EducationChooseGradeClazzActivity.class);
        // 先等默认年级（一年级）的班级出来，再换二年级
        waitFor("一年级的班级", () -> texts(picker.findViewById(R.id.lv_clazz)).contains("一年级1班"));
        pick(this, picker, R.id.lv_grade, "二年级");
        pick(this, picker, R.id.lv_clazz, "二年级1班");
        assertEquals("10121", waitForStarted(EducationMyScheduleActivity.class).getStringExtra("clazzId"));
    }

    @Test
    public void studentGoesStraightToOwn() {
        EducationMainActivity main = start(loginAs(STUDENT, PASSWORD));
        click(main, R.id.tv_fit_ness);
        assertEquals("2001", waitForStarted(EducationFitNessListActivity.class).getStringExtra("studentId"));
        click(main, R.id.tv_class_range);
        Intent dynamics = waitForStarted(EducationClassDynamicListActivity.class);
        assertEquals("10111", dynamics.getStringExtra("mClazzId"));
        // No extra screen was started, which shows that the student skipped every picker.
        assertNull(nextStarted());
    }
}
