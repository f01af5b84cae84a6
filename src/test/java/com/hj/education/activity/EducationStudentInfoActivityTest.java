/*
 * Opens contact cards from the contacts tab and checks what each viewer sees. openCard finds the
 * teacher or student page among the child fragments of EducationContactFragment. It waits until
 * the page's adapter holds an item with the name and clicks that position. Teachers see full
 * parent numbers and can dial; students see the teacher's masked number, and tapping it starts
 * nothing. The button sends the target id, type and name to the message screen.
 */
package com.hj.education.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.hj.education.AppTestCase;
import com.hj.education.R;
import com.hj.education.fragment.EducationContactFragment;
import com.hj.education.fragment.EducationContactStudentFragment;
import com.hj.education.fragment.EducationContactTeacherFragment;
import com.hj.education.model.StudentModel;
import com.hj.education.model.TeacherModel;

import org.junit.Test;

import java.util.ArrayList;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 从通讯录打开学生卡片和老师卡片。只有老师看到完整电话并可拨号，其他人看到打码的号码；
 * 按钮打开给这个人发消息的页面。
 */
public class EducationStudentInfoActivityTest extends AppTestCase {

    /** 打开通讯录的老师页（0）或学生页（1），等列表出现 name，点它那一行 */
    private void openCard(EducationMainActivity main, int page, final String name) {
        // page 0 selects the teacher button and page, and 1 the student button and page.
        click(main, R.id.iv_tab_contact);
        click(main, page == 0 ? R.id.btn_teacher : R.id.btn_student);
        Class<?> pageClass = page == 0 ? EducationContactTeacherFragment.class : EducationContactStudentFragment.class;
        ListView list = null;
        // The pages are children of the contacts fragment, so each top-level fragment that is a
        // contacts fragment has its children searched for the wanted page class.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment p : f instanceof EducationContactFragment ? f.getChildFragmentManager().getFragments() : new ArrayList<Fragment>()) {
                if (pageClass.isInstance(p)) {
                    list = (ListView) p.getView().findViewById(R.id.content_view);
                }
            }
        }
        final ListView shown = list;
        // A one-element array holds the found row because the lambda can capture only effectively
        // final locals.
        final int[] row = {-1};
        waitFor("通讯录里有 " + name, () -> {
            // The adapter may not be set on the first tries; while it is null the loop is skipped
            // and waitFor retries.
            for (int i = 0; shown.getAdapter() != null && i < shown.getAdapter().getCount(); i++) {
                Object o = shown.getAdapter().getItem(i);
                // Student and teacher items are both checked because one helper serves both pages;
                // && binds tighter than ||, so each pair is tested together.
                if (o instanceof StudentModel.StudentInfo && name.equals(((StudentModel.StudentInfo) o).name)
                        || o instanceof TeacherModel.TeacherInfo && name.equals(((TeacherModel.TeacherInfo) o).name)) {
                    // If several rows share the name, the last one wins.
                    row[0] = i;
                }
            }
            return row[0] >= 0;
        });
        // The click passes no row view; position and id are both the found row.
        list.performItemClick(null, row[0], row[0]);
    }

    @Test
    public void teacherSeesFullParentPhonesAndDials() {
        EducationMainActivity main = start(loginAs(TEACHER, PASSWORD));
        openCard(main, 1, "李小华");
        EducationStudentInfoActivity card = follow(EducationStudentInfoActivity.class);
        assertTrue(texts(card).contains("13700000003"));
        assertTrue(texts(card).contains("13700000004"));

        click(card, R.id.tv_mother_phone);
        // Tapping the mother's number starts a dial intent with a tel: URI.
        assertEquals("tel:13700000003", nextStarted().getDataString());
        click(card, R.id.btn_submit);
        Intent msg = waitForStarted(EducationMessageSendActivity20160516.class);
        assertEquals("2002", msg.getStringExtra("targetId"));
        // A student card sends target type "2"; the teacher card in the next test sends "3".
        assertEquals("2", msg.getStringExtra("targetType"));
        assertEquals("李小华", msg.getStringExtra("name"));
    }

    @Test
    public void studentSeesMaskedTeacherPhone() {
        EducationMainActivity main = start(loginAs(STUDENT, PASSWORD));
        openCard(main, 0, "陈明");
        EducationTeacherInfoActivity card = follow(EducationTeacherInfoActivity.class);
        assertTrue(texts(card).contains("136****0002"));
        assertFalse(texts(card).contains("13600000002"));

        click(card, R.id.tv_telephone);
        // A masked number starts nothing when tapped.
        assertNull(nextStarted());
        click(card, R.id.btn_submit);
        Intent msg = waitForStarted(EducationMessageSendActivity20160516.class);
        assertEquals("3002", msg.getStringExtra("targetId"));
        assertEquals("3", msg.getStringExtra("targetType"));
    }

    /** 刚注册的学生只有注册手机号（父亲电话），没有母亲电话：卡片照常打开 */
    @Test
    public void studentWithoutMotherPhoneOpens() {
        // Takes the second seeded student, gives it a new id and name, clears the mother fields,
        // and adds it as another student.
        StudentModel.StudentInfo st = server.region(StubServer.HN).list("students", StudentModel.StudentInfo.class).get(1);
        st.id = st.userId = "2999";
        st.name = "孙新";
        st.motherName = null;
        st.motherPhone = null;
        server.region(StubServer.HN).add("students", st);

        EducationMainActivity main = start(loginAs(TEACHER, PASSWORD));
        openCard(main, 1, "孙新");
        EducationStudentInfoActivity card = follow(EducationStudentInfoActivity.class);
        assertTrue(texts(card).contains("孙新"));
        // The phone kept from the copied record is still shown even though the mother fields are
        // null.
        assertTrue(texts(card).contains("13700000004"));
    }
}
