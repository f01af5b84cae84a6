/*
 * Covers the difficult-problems flow. Choosing a grade reloads its subjects, and choosing a
 * subject opens a problem list paged ten at a time, with pull-up to load more. Opening a problem
 * shows its explanation, and a toggle enlarges the web view text. The test seeds extra problems on
 * the stub server so that the second grade's list has a second page.
 */
package com.hj.education.activity;

import android.webkit.WebSettings;

import com.hj.education.AppTestCase;
import com.hj.education.R;

import org.junit.Test;

import stubserver.StubServer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 难题解析。学生点主页“难题解析”，选年级（学科随年级换）再选学科，难题一页 10 道、上拉看下一页，
 * 点一道看解析，“放大”调大字号。
 */
public class EducationChooseSubjectActivityTest extends AppTestCase {

    @Test
    public void gradeAndSubjectThenPagedProblemsThenDetail() {
        // Ten second-grade maths problems with ids 9201 to 9210 and dates 2025-09-11 to
        // 2025-09-20. Together with the problem already stored, they make eleven.
        for (int i = 1; i <= 10; i++) {
            server.region(StubServer.HN).arr("problems").addObject().put("id", 9200 + i).put("ceci", "二年级")
                    .put("xueke", "数学").put("name", "两位数加法" + i).put("submitDate", "2025-09-" + (10 + i)).put("content", "<p>练习" + i + "</p>");
        }
        EducationMainActivity main = start(loginAs(STUDENT, PASSWORD));
        click(main, R.id.tv_difficult_parse);
        EducationChooseSubjectActivity choose = follow(EducationChooseSubjectActivity.class);
        // The first grade is selected by default and has two subjects.
        waitFor("一年级的学科", () -> choose.lvSubject.getCount() == 2);
        assertTrue(texts(choose).containsAll(asList("一年级", "二年级", "数学", "语文")));

        ListSteps.clickRow(choose.lvGrade, 1);
        waitFor("二年级的学科", () -> choose.lvSubject.getCount() == 1);
        ListSteps.clickRow(choose.lvSubject, 0);
        EducationProblemListActivity list = follow(EducationProblemListActivity.class);
        // The first page stops at ten rows, even though eleven problems match.
        waitFor("第一页", () -> list.lvProblem.getCount() == 10);
        assertTrue(texts(list).containsAll(asList("数学难题解析", "乘法口诀", "2025-09-30")));
        ListSteps.pullUp(list.lvProblem, list.refreshView);
        // Pull-up adds the one remaining problem, for eleven rows.
        waitFor("第二页", () -> list.lvProblem.getCount() == 11);

        ListSteps.clickRow(list.lvProblem, 0);
        EducationProblemInfoActivity info = follow(EducationProblemInfoActivity.class);
        waitFor("解析", () -> texts(info).contains("乘法口诀"));
        assertTrue(texts(info).contains("放大"));
        // The right-hand button switches the text size to LARGER, and its label changes from the
        // enlarge wording to the normal wording.
        click(info, R.id.tv_right);
        assertEquals(WebSettings.TextSize.LARGER, info.mWebView.getSettings().getTextSize());
        assertTrue(texts(info).contains("正常"));
    }
}
