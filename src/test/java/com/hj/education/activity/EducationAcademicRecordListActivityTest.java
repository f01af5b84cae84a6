/*
 * Adds eight scored tests to the HN seed before login, then checks the list's rows and ranks. It
 * scrolls to the last row to find a test with no total, and opens the first test to compare each
 * legend swatch with its pie slice. The server data must be changed before login so that the first
 * list request already returns it.
 */
package com.hj.education.activity;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.hj.education.AppTestCase;
import com.hj.education.R;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

import lecho.lib.hellocharts.model.SliceValue;
import stubserver.StubServer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 成绩档案。学生点主页“成绩档案”，每次考试有总分、班级和年级排名（没有总分的写“无”），
 * 点一次考试看各科成绩和第一科的分数段饼图，图例颜色与饼块一致。
 */
public class EducationAcademicRecordListActivityTest extends AppTestCase {

    @Test
    public void testsWithRanksThenDetailWithPieChart() throws Exception {
        // 再考 8 次（都有总分），列表一屏放不下，滚动时行会被复用
        for (int i = 1; i <= 8; i++) {
            // Each added test belongs to the same student id and is dated one day apart.
            ObjectNode t = server.region(StubServer.HN).arr("scores").addObject();
            t.put("XSID", "2001").put("testName", "单元测验" + i).put("testTime", "2025-10-" + (10 + i) + " 09:00:00");
            t.putArray("scoreList").addObject().put("subjectName", "总分").putObject("detail").put("score", "280:0:" + i + ":20");
        }
        EducationMainActivity main = start(loginAs(STUDENT, PASSWORD));
        click(main, R.id.tv_academic_record);
        EducationAcademicRecordListActivity list = follow(EducationAcademicRecordListActivity.class);
        // Ten rows: the eight added here plus the two tests already in the seed.
        waitFor("考试列表", () -> list.lvRecord.getCount() == 10);
        assertTrue(texts(list).containsAll(asList("期中考试", "总分：285", "班级排名：3", "年级排名：12", "12日")));

        ListSteps.scrollToEnd(list.lvRecord);
        // After scrolling, the last on-screen child is the final row of the list.
        View last = list.lvRecord.getChildAt(list.lvRecord.getChildCount() - 1);
        assertTrue(texts(last).containsAll(asList("第一次月考", "10日", "总分：无", "班级排名：无", "年级排名：无")));

        ListSteps.clickRow(list.lvRecord, 0);
        EducationAcademicRecordInfoActivity info = follow(EducationAcademicRecordInfoActivity.class);
        // Six rows in the legend, one for each slice compared below.
        waitFor("饼图", () -> info.lvListView.getCount() == 6);
        assertTrue(texts(info).containsAll(asList("期中考试", "学生：张小明", "总分：285", "班级排名：2", "年级排名：8",
                "语文", "96", "数学", "98", "英语", "91", "100分", "60分以下")));
        List<SliceValue> slices = info.chart.getPieChartData().getValues();
        for (int i = 0; i < 6; i++) {
            View swatch = info.lvListView.getChildAt(i).findViewById(R.id.iv_color);
            // Colours are compared position by position, so the legend order must follow the slice
            // order.
            assertEquals("第 " + (i + 1) + " 项图例", slices.get(i).getColor(), fillColor(swatch.getBackground()));
        }
    }

    /** 色块画出来的颜色（GradientDrawable 的填充画笔；getColor() 读的是同一资源共用的状态） */
    private static int fillColor(Drawable d) throws Exception {
        // Reads the private mFillPaint field of the framework class, so this depends on that field
        // existing in the SDK the tests run against.
        Field f = GradientDrawable.class.getDeclaredField("mFillPaint");
        f.setAccessible(true);
        return ((Paint) f.get(d)).getColor();
    }
}
