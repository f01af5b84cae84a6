package com.hj.education.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.hj.education.AppTestCase;
import com.hj.education.R;

import org.junit.Test;

import stubserver.StubServer;

import static com.hj.education.activity.CommonSteps.clickRow;
import static com.hj.education.activity.CommonSteps.page;
import static com.hj.education.activity.CommonSteps.pageTexts;
import static com.hj.education.activity.CommonSteps.touchMode;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 主页“在线课堂”按类别列出视频（第一类一打开就载入，换类别只亮所选的那个），点一个就用播放器播放。
 */
public class EducationVideoOnlineListActivityTest extends AppTestCase {

    @Test
    public void videosByCategoryThenPlay() {
        touchMode();
        EducationMainActivity main = start(loginAs(TEACHER, PASSWORD));
        click(main, R.id.tv_class_online);
        EducationVideoOnlineListActivity list = follow(EducationVideoOnlineListActivity.class);

        waitFor("第一类视频载入", () -> pageTexts(list.viewPager, 0).containsAll(asList("古诗朗读：春晓", "播放120次", "汉字笔顺入门")));
        // The first page must not contain the second category's videos.
        assertFalse(pageTexts(list.viewPager, 0).contains("认识时钟"));

        tab(list, 1).performClick();
        waitFor("“数学”载入", () -> pageTexts(list.viewPager, 1).containsAll(asList("认识时钟", "10以内的加减法")));
        assertTrue(tab(list, 1).isSelected());
        assertFalse(tab(list, 0).isSelected());

        // Row 0 of the second category's list is the video whose URL is checked below.
        clickRow((ListView) page(list.viewPager, 1).getView().findViewById(R.id.content_view), 0);
        Intent[] play = new Intent[1];
        // The intent is captured inside the waited condition; the array lets the lambda store it.
        waitFor("播放", () -> (play[0] = nextStarted()) != null);
        assertEquals(Intent.ACTION_VIEW, play[0].getAction());
        assertEquals("video/*", play[0].getType());
        assertEquals("http://video.school.example/7201.mp4", play[0].getDataString());
        // 播放一次，点击数加一
        assertEquals("65", server.region(StubServer.HN).arr("videos").get(2).path("count").asText());
    }

    @Test
    public void expiredLoginAsksToLogInAgain() {
        touchMode();
        EducationMainActivity main = start(loginAs(TEACHER, PASSWORD));
        click(main, R.id.tv_class_online);
        EducationVideoOnlineListActivity list = follow(EducationVideoOnlineListActivity.class);
        waitFor("第一类视频载入", () -> pageTexts(list.viewPager, 0).contains("古诗朗读：春晓"));

        // Clearing the tokens makes the next request's token unknown to the server.
        server.region(StubServer.HN).tokens.clear();
        tab(list, 1).performClick();
        waitForStarted(EducationLoginActivity.class);
        assertEquals("登录已过期，请重新登录", latestToast());
    }

    /** 类别条的第 i 个标签 */
    private static View tab(EducationVideoOnlineListActivity list, int i) {
        // The category bar's first child is the row of tabs; the i-th tab's tv_name label is the
        // view that is clicked and selected.
        return ((ViewGroup) list.lvCategory.getChildAt(0)).getChildAt(i).findViewById(R.id.tv_name);
    }
}
