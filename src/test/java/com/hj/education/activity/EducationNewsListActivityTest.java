/*
 * Tests the news screen. The first category loads on opening, and tapping another tab loads its
 * page and marks only that tab selected. Opening a row shows the detail, where share sets the
 * share content to the title and the size button changes the web view's text size. tab finds the
 * label view of the i-th tab in the category strip.
 */
package com.hj.education.activity;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ListView;

import com.hj.education.AppTestCase;
import com.hj.education.R;
import com.umeng.socialize.controller.UMServiceFactory;

import org.junit.Test;

import static com.hj.education.activity.CommonSteps.clickRow;
import static com.hj.education.activity.CommonSteps.page;
import static com.hj.education.activity.CommonSteps.pageTexts;
import static com.hj.education.activity.CommonSteps.touchMode;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 主页“新闻”按类别列出新闻（第一类一打开就载入，换类别只亮所选的那个），点一条看详情，分享，调字号。
 */
public class EducationNewsListActivityTest extends AppTestCase {

    @Test
    public void newsByCategoryThenDetail() {
        touchMode();
        EducationMainActivity main = start(loginAs(STUDENT, PASSWORD));
        click(main, R.id.tv_news);
        EducationNewsListActivity list = follow(EducationNewsListActivity.class);

        waitFor("第一类新闻载入", () -> pageTexts(list.viewPager, 0).containsAll(asList("我校学生在市科技创新大赛中获奖", "图书馆新书上架")));
        // The first page holds only its own category's items.
        assertFalse(pageTexts(list.viewPager, 0).contains("暑期安全提示"));

        tab(list, 1).performClick();
        waitFor("“教育资讯”载入", () -> pageTexts(list.viewPager, 1).containsAll(asList("暑期安全提示", "如何培养孩子的阅读习惯")));
        assertTrue(tab(list, 1).isSelected());
        assertFalse(tab(list, 0).isSelected());

        // Row 0 of page 1 is the first education news item, which the detail then shows.
        clickRow((ListView) page(list.viewPager, 1).getView().findViewById(R.id.content_view), 0);
        EducationNewsInfoActivity info = follow(EducationNewsInfoActivity.class);
        waitFor("新闻详情", () -> texts(info).contains("暑期安全提示"));
        assertTrue(texts(info).contains("2024-04-24T09:00:00"));

        click(info, R.id.tv_right);
        assertEquals("暑期安全提示", UMServiceFactory.getUMSocialService("com.umeng.share").getShareContent());
        click(info, R.id.tv_size);
        // One tap moves the text size to LARGER, and the button then offers 正常 to go back.
        assertEquals(WebSettings.TextSize.LARGER, info.mWebView.getSettings().getTextSize());
        assertTrue(texts(info).contains("正常"));
    }

    /** 类别条的第 i 个标签 */
    private static View tab(EducationNewsListActivity list, int i) {
        // The category strip's first child holds the tabs, and each tab's label is found by id.
        return ((ViewGroup) list.lvCategory.getChildAt(0)).getChildAt(i).findViewById(R.id.tv_name);
    }
}
