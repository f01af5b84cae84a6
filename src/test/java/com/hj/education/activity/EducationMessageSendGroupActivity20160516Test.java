/*
 * Drives the group private-message screen end to end against the stub server. groupSend signs in,
 * goes from home to the message list to the send screen, and taps add. Each test then starts a
 * picker from the intent the send screen launched, picks rows, and hands the result back with
 * returnResult. send types the text, submits, and returns only the messages stored after that
 * submit, keyed by receiver id. The tests cover picking teachers, picking students of one class,
 * and a manager picking one class or the whole school.
 */
package com.hj.education.activity;

import android.content.Intent;
import android.widget.ExpandableListView;

import com.hj.education.AppTestCase;
import com.hj.education.R;
import com.hj.education.model.MessageDetailModel;
import com.hj.education.modular.reddot.RedDotModularCacheUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import stubserver.StubServer;

import static com.hj.education.activity.CommonSteps.clickRow;
import static com.hj.education.activity.CommonSteps.returnResult;
import static com.hj.education.activity.CommonSteps.touchMode;
import static com.hj.education.activity.CommonSteps.viewWithText;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 老师群发私信。“选老师”挑几位老师；“选学生”在一个班里挑学生；
 * 兼管理员的老师“选年级班级”选一个班或全校。发出后每个接收人各收到一条。
 */
public class EducationMessageSendGroupActivity20160516Test extends AppTestCase {

    /** 兼校级管理员的老师（种子里的陈明） */
    private static final String TEACHER_MANAGER = "13600000002";

    /**
     * Returns the send screen after add has been tapped, so every test begins at the receiver
     * choice with the account given.
     */
    private EducationMessageSendGroupActivity20160516 groupSend(String account) {
        touchMode();
        EducationMainActivity main = home(account);
        click(main, R.id.tv_direct_message);
        EducationMessageMineActivity20160516 mine = follow(EducationMessageMineActivity20160516.class);
        click(mine, R.id.tv_right);
        EducationMessageSendGroupActivity20160516 send = follow(EducationMessageSendGroupActivity20160516.class);
        click(send, R.id.add);
        return send;
    }

    /** 输入内容发出，返回服务器存下的新私信（接收人 id → 内容） */
    private HashMap<String, String> send(EducationMessageSendGroupActivity20160516 send, String text) {
        // The count taken before submitting is what isolates this send. subList(before, size)
        // holds only the new rows: with 5 stored before and 7 after, it yields the 2 new ones.
        int before = messages().size();
        type(send, R.id.edt_content, text);
        click(send, R.id.btn_submit);
        // The screen must finish before the toast and the store are read, so that the request has
        // completed by then.
        waitFor("发出后关闭", send::isFinishing);
        assertEquals("发送成功", latestToast());
        // Receiver id is the key, so a second message to the same id would overwrite the first,
        // and size counts distinct receivers.
        HashMap<String, String> out = new HashMap<>();
        for (MessageDetailModel.MessageInfo m : messages().subList(before, messages().size())) {
            out.put(m.toUserId, m.content);
        }
        return out;
    }

    /**
     * Reads the HN region's list fresh on each call, so two calls inside send see the store before
     * and after the submit.
     */
    private List<MessageDetailModel.MessageInfo> messages() {
        return server.region(StubServer.HN).list("messages", MessageDetailModel.MessageInfo.class);
    }

    @Test
    public void teacherPicksTeachers() {
        EducationMessageSendGroupActivity20160516 send = groupSend(TEACHER);
        click(send, R.id.btn_from_camera);
        // The picker is built from the exact intent the send screen started, which lets
        // returnResult deliver its result to that same request.
        Intent request = waitForStarted(EducationMessageTeacherListActivity20160516.class);
        EducationMessageTeacherListActivity20160516 picker = start(request);
        waitFor("老师列表", () -> texts(picker).contains("周婷"));
        // Rows 0 and 3 are picked; the receiver line then shows both names joined by a comma.
        clickRow(picker.lvTeacher, 0);
        clickRow(picker.lvTeacher, 3);
        click(picker, R.id.tv_right);
        returnResult(send, request, picker);
        assertEquals("陈明,周婷", send.tvReceivers.getText().toString());
        // 选老师不动通知的新内容标记
        assertTrue(RedDotModularCacheUtils.getInstance().readCache().get("3").contains("602"));

        HashMap<String, String> sent = send(send, "周五下午教研活动，请准时参加。");
        // Two picked teachers give exactly two stored messages, one for each of ids 3002 and 3004,
        // both carrying the same text.
        assertEquals(2, sent.size());
        assertEquals("周五下午教研活动，请准时参加。", sent.get("3002"));
        assertEquals("周五下午教研活动，请准时参加。", sent.get("3004"));
    }

    @Test
    public void teacherPicksStudentsOfAClass() {
        home(STUDENT);
        EducationMessageSendGroupActivity20160516 send = groupSend(TEACHER);
        click(send, R.id.btn_from_gallery);
        Intent request = waitForStarted(EducationChooseGradeClazzActivityNew20160516.class);
        EducationChooseGradeClazzActivityNew20160516 picker = start(request);
        ExpandableListView lv = picker.listView;
        waitFor("任教的班级", () -> texts(picker).containsAll(asList("一年级1班", "一年级2班")));
        // Row 0 expands the first class, and its students load as child rows below it: row 1 is
        // the first student and row 2 is the second.
        clickRow(lv, 0);
        waitFor("班里的学生", () -> texts(picker).contains("张小明"));
        clickRow(lv, 2); // 一年级1班：李小华、张小明
        click(picker, R.id.tv_right);
        returnResult(send, request, picker);
        assertEquals("张小明", send.tvReceivers.getText().toString());

        // A single key, 2001, shows that only the picked student got the message and not the whole
        // class.
        assertEquals(asList("2001"), new ArrayList<>(send(send, "小明的作业完成得很好。").keySet()));

        // 张小明再登录：首页“私信”显示这一条新的，打开后角标消失
        EducationMainActivity student = home(STUDENT);
        // The badge counts the one new message and has no text once the message list has been
        // opened.
        assertEquals("1", badge(student, R.id.tv_direct_message_badge));
        click(student, R.id.tv_direct_message);
        follow(EducationMessageMineActivity20160516.class);
        assertNull(badge(student, R.id.tv_direct_message_badge));
    }

    @Test
    public void managerPicksAClassOrTheWholeSchool() {
        EducationMessageSendGroupActivity20160516 send = groupSend(TEACHER_MANAGER);
        // The manager's send screen offers the grade-and-class choice, and that choice opens the
        // older picker checked below.
        assertTrue(texts(send).contains("选年级班级"));
        click(send, R.id.btn_from_gallery);
        Intent request = waitForStarted(EducationChooseGradeClazzActivityNew20151211.class);
        EducationChooseGradeClazzActivityNew20151211 picker = start(request);
        waitFor("年级", () -> texts(picker).containsAll(asList("全校", "一年级", "二年级")));
        // Picking a grade loads its classes afterwards, so the class view is looked up by text
        // only once it has appeared.
        clickRow(picker.listView, 1); // 一年级（第 0 项是全校）
        waitFor("班级", () -> viewWithText(picker.getWindow().getDecorView(), "一年级1班") != null);
        viewWithText(picker.getWindow().getDecorView(), "一年级1班").performClick();
        click(picker, R.id.tv_right);
        returnResult(send, request, picker);
        // The receiver line is the grade name followed directly by the class name, with no
        // separator.
        assertEquals("一年级一年级1班", send.tvReceivers.getText().toString());
        // 只发给这个班的学生（李小华、张小明），不是整个年级
        assertEquals(new java.util.HashSet<>(asList("2001", "2002")), send(send, "一年级1班明天春游。").keySet());

        // A fresh send screen is needed because the first one finished after sending.
        send = groupSend(TEACHER_MANAGER);
        click(send, R.id.btn_from_gallery);
        request = waitForStarted(EducationChooseGradeClazzActivityNew20151211.class);
        EducationChooseGradeClazzActivityNew20151211 school = start(request);
        waitFor("年级", () -> texts(school).contains("全校"));
        // Row 0 of the grade list is the whole school; confirming with no class chosen yields 4
        // stored messages, one per distinct receiver.
        clickRow(school.listView, 0);
        click(school, R.id.tv_right);
        returnResult(send, request, school);
        assertEquals(4, send(send, "全校下周一举行升旗仪式。").size());
    }
}
