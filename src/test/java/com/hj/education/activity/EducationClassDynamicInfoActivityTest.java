/*
 * Tests the class-dynamic detail screen as a student: liking, replying, deleting your own reply,
 * opening the poster's album and deleting your own dynamic. The open helper finds a dynamic on the
 * home list by its text, opens its detail and waits for it to load. The main test runs these
 * actions in order and checks both the screen and the stub server data.
 */
package com.hj.education.activity;

import android.widget.ListView;
import android.widget.TextView;

import com.hj.education.AppTestCase;
import com.hj.education.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.hj.education.fragment.EducationHomeFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * 动态详情——赞、回复、删自己的回复、删自己的动态；点头像打开发动态的人的相册。
 */
public class EducationClassDynamicInfoActivityTest extends AppTestCase {

    private EducationClassDynamicInfoActivity open(EducationMainActivity main, String content) {
        // The home list loads asynchronously, so the row is looked up again after the wait instead
        // of being kept from an earlier call.
        waitFor("首页动态", () -> row(main, content) != null);
        row(main, content).findViewById(R.id.ll_root).performClick();
        EducationClassDynamicInfoActivity info = follow(EducationClassDynamicInfoActivity.class);
        waitFor("详情", () -> texts(info).contains(content));
        return info;
    }

    @Test
    public void studentActsOnDynamicDetail() {
        EducationMainActivity main = start(loginAs(STUDENT, PASSWORD));
        EducationClassDynamicInfoActivity info = open(main, "今天春游，孩子们玩得很开心！");
        click(info, R.id.tv_praise);
        TextView users = (TextView) info.findViewById(R.id.tv_users);
        // After liking, the student's name is added to the list of likers shown on the detail
        // screen.
        waitFor("赞的人", () -> "李小华，张小明".equals(users.getText().toString()));

        click(info, R.id.tv_evaluation);
        type(info, R.id.edt_evaluation, "老师辛苦了");
        click(info, R.id.btn_submit);
        waitFor("回复显示", () -> texts(info).contains("老师辛苦了"));

        ListView replies = (ListView) info.findViewById(R.id.lv_forward);
        // Tapping the first reply opens a dialog, and its first item deletes the reply, which only
        // works for the user's own reply.
        replies.performItemClick(replies.getChildAt(0), 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor("自己的回复删掉", () -> !texts(info).contains("谢谢王老师！"));

        // 头像打开发动态的王老师的相册
        click(info, R.id.iv_photo);
        // The avatar belongs to the dynamic's poster, so the album opens with that user's id, not
        // the student's.
        assertEquals("3001", waitForStarted(EducationPhotoListActivity.class).getStringExtra("userId"));

        EducationClassDynamicInfoActivity mine = open(main, "我今天学会了骑自行车。");
        click(mine, R.id.tv_delete);
        click(mine, R.id.btn_delete);
        waitFor("删除后关闭", mine::isFinishing);
        waitFor("首页不再显示", () -> row(main, "我今天学会了骑自行车。") == null);
        // After deletion, the text must be gone from the server's stored dynamics too, not only
        // from the screen.
        assertFalse(server.region(stubserver.StubServer.HN).arr("dynamics").toString().contains("我今天学会了骑自行车。"));
    }
}
