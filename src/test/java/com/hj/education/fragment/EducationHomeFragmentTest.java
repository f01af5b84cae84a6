/*
 * Home tab tests. The student test checks the header, the VIP dialog, the new-content badges, the
 * banner and marquee links, and a pull-to-refresh that picks up a dynamic added to the stub
 * server. The teacher test praises, comments, replies, and deletes a reply and a dynamic; each
 * change is checked in the list, and most are also checked in the server's stored data. The last
 * test checks that locked modules only show the server's message.
 */
package com.hj.education.fragment;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.hj.education.AppTestCase;
import com.hj.education.R;
import com.hj.education.activity.EducationAboutUsActivity;
import com.hj.education.activity.EducationMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 首页（头部、轮播、滚动公告、班级动态、下拉刷新、锁定模块、新内容角标）和动态上的操作。
 */
public class EducationHomeFragmentTest extends AppTestCase {

    private static ListView feed(EducationMainActivity main) {
        return (ListView) main.findViewById(R.id.lv_class_dynamic);
    }

    /** 手指从上往下拖过刷新距离再松开 */
    private void pullDown(View v) {
        // Events go straight to v: a press at y 50 and two 200 px moves down to y 450, then
        // release. No looper idle follows, so callers wait for the outcome themselves.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 250, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 450, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 450, 0));
    }

    @Test
    public void studentHomePage() {
        EducationMainActivity main = home(STUDENT);
        List<String> t = texts(main);
        // The assertion message carries all texts, so a failure shows what the page actually
        // displays.
        assertTrue(t.toString(), t.containsAll(java.util.Arrays.asList("实验小学", "张小明", "一年级1班",
                "今天春游，孩子们玩得很开心！", "我今天学会了骑自行车。", "本周五数学小测验，请同学们做好复习。")));
        // getCreatedFromResId shows which drawable resource the VIP icon's background was built
        // from.
        assertEquals(R.drawable.icon_vip, shadowOf(main.findViewById(R.id.iv_vip).getBackground()).getCreatedFromResId());
        click(main, R.id.ll_vip);
        assertEquals("您是VIP会员，可以使用全部功能。", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // 首次登录：自己班里别人发的两条动态、看得到的三条通知是新的
        assertEquals("2", badge(main, R.id.tv_class_range_badge));
        assertEquals("3", badge(main, R.id.tv_notice_badge));
        click(main, R.id.iv_school_page);
        assertEquals("http://www.school.example/", waitForStarted(EducationAboutUsActivity.class).getStringExtra("url"));

        // 轮播 3 张，3 秒翻一页
        ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Nothing is swiped, so reaching index 1 shows the banner advanced by itself.
        waitFor("轮播翻到第 2 页", () -> pager.getCurrentItem() == 1);

        TextView marquee = (TextView) main.findViewById(R.id.tv_marquee);
        waitFor("滚动公告", () -> marquee.getText().toString().startsWith("春季运动会4月20日开幕"));
        click(main, R.id.tv_marquee);
        assertEquals("http://www.school.example/sports.html",
                waitForStarted(EducationAboutUsActivity.class).getStringExtra("url"));

        // 同学发了新动态，下拉刷新后出现在最前
        ObjectNode d = server.region(StubServer.HN).arr("dynamics").get(1).deepCopy();
        ((ObjectNode) d.get("dynamicInfo")).put("id", 900).put("createDate", "2030-01-01 08:00:00").put("content", "新学期好！");
        server.region(StubServer.HN).arr("dynamics").insert(0, d);
        pullDown(main.findViewById(R.id.refresh_view));
        // Four items is one more than the three dynamics shown before the refresh.
        waitFor("刷新后 4 条动态", () -> feed(main).getAdapter().getCount() == 4);
        assertTrue(texts(main).contains("新学期好！"));
    }

    /** 老师在首页赞、评论、回复别人的回复、删自己的回复、删自己的动态（先点遮罩取消一次） */
    @Test
    public void feedActions() {
        EducationMainActivity main = home(TEACHER);
        // The row is looked up again after each change rather than kept, since the list may rebind
        // its child views.
        row(main, "本周五数学小测验，请同学们做好复习。").findViewById(R.id.tv_praise).performClick();
        waitFor("赞后刷新", () -> texts(row(main, "本周五数学小测验，请同学们做好复习。")).contains("王静"));

        row(main, "本周五数学小测验，请同学们做好复习。").findViewById(R.id.tv_evaluation).performClick();
        send(main, "收到，谢谢陈老师");
        waitFor("评论显示", () -> texts(main).contains("王静：收到，谢谢陈老师"));

        ListView replies = (ListView) row(main, "今天春游，孩子们玩得很开心！").findViewById(R.id.lv_forward);
        // Tapping the first reply, 张小明's, turns the comment box into a reply to him, as its hint
        // shows.
        replies.performItemClick(replies.getChildAt(0), 0, 0);
        assertEquals("回复张小明：", ((TextView) main.findViewById(R.id.edt_evaluation)).getHint().toString());
        send(main, "下次还去");
        waitFor("回复显示", () -> texts(main).contains("王静 回复 张小明：下次还去"));

        replies = (ListView) row(main, "今天春游，孩子们玩得很开心！").findViewById(R.id.lv_forward);
        // The second reply is the teacher's own; item 0 of the dialog that opens is chosen to
        // delete it, and the server's dynamic 501 is then checked to have 2 replies.
        replies.performItemClick(replies.getChildAt(1), 1, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor("自己的回复删掉", () -> !texts(main).contains("王静 回复 张小明：不客气，下次再一起去。"));
        assertEquals(2, dynamicNode(501).get("replysList").size());

        View mine = row(main, "明天美术课，请带好彩笔和画纸。");
        mine.findViewById(R.id.tv_delete).performClick();
        // The first delete tap is cancelled by tapping the cover; only the second is confirmed
        // with btn_delete.
        click(main, R.id.rl_delete_cover);
        waitFor("点遮罩收起", () -> !main.findViewById(R.id.rl_delete_cover).isShown());
        mine.findViewById(R.id.tv_delete).performClick();
        click(main, R.id.btn_delete);
        waitFor("动态删掉", () -> row(main, "明天美术课，请带好彩笔和画纸。") == null);
        // A null node shows the server no longer stores dynamic 505.
        assertNull(dynamicNode(505));
    }

    private void send(EducationMainActivity main, String text) {
        type(main, R.id.edt_evaluation, text);
        click(main, R.id.btn_submit);
    }

    /**
     * Searches only the attached children, so a row that is scrolled off screen also gives null.
     * Every child is expected to have a tv_content view.
     */
    public static View row(EducationMainActivity main, String content) {
        ListView feed = feed(main);
        for (int i = 0; i < feed.getChildCount(); i++) {
            View v = feed.getChildAt(i);
            if (content.equals(((TextView) v.findViewById(R.id.tv_content)).getText().toString())) {
                return v;
            }
        }
        return null;
    }

    private com.fasterxml.jackson.databind.JsonNode dynamicNode(int id) {
        // Linear scan of the server's HN dynamics. path gives a missing node instead of null, and
        // its asInt is 0, so an entry without dynamicInfo does not throw.
        for (com.fasterxml.jackson.databind.JsonNode d : server.region(StubServer.HN).arr("dynamics")) {
            if (d.path("dynamicInfo").path("id").asInt() == id) {
                return d;
            }
        }
        return null;
    }

    /** 服务器锁定的模块（成绩 11、在线课堂 12）对非 VIP 学生只显示提示，不打开 */
    @Test
    public void lockedModulesShowServerMessage() {
        EducationMainActivity main = home(BOTH_REGIONS);
        click(main, R.id.tv_academic_record);
        assertEquals("成绩查询是VIP功能，开通VIP后即可查看。", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        click(main, R.id.tv_class_online);
        assertEquals("在线课堂是VIP功能，开通VIP后即可观看。", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // No started intent shows that neither locked module opened a screen.
        assertNull(nextStarted());
    }
}
