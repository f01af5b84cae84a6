/*
 * Tests the physical-fitness records a student opens from the home screen: the list, one record's
 * details, and pull-up behaviour. The record API returns all records at once, so the second test
 * seeds enough records to fill a page and then checks that pull-up neither sends a second request
 * nor repeats rows.
 */
package com.hj.education.activity;

import com.hj.education.AppTestCase;
import com.hj.education.R;

import org.junit.Test;

import stubserver.StubServer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 体测记录。学生点主页“体质健康”，看到自己的记录，点一条看各项成绩；
 * 记录一次全部给出（接口不分页），上拉不会再添一遍。
 */
public class EducationFitNessListActivityTest extends AppTestCase {

    @Test
    public void studentOpensRecordAndSeesMeasurements() {
        EducationFitNessListActivity list = open();
        waitFor("体测记录", () -> texts(list).contains("2025年春季体质健康测试"));
        assertTrue(texts(list).containsAll(asList("2025年秋季体质健康测试", "2025-10-15")));

        // Row 0 is the autumn test, the newer of the two records.
        ListSteps.clickRow(list.lvFitNess, 0);
        EducationFitNessInfoActivity info = follow(EducationFitNessInfoActivity.class);
        waitFor("各项成绩", () -> texts(info).contains("126cm"));
        assertTrue(texts(info).containsAll(asList("2025年秋季体质健康测试", "学生：张小明", "25kg", "1250ml", "10.1秒", "105个/分钟")));
    }

    @Test
    public void pullUpDoesNotRepeatRecords() {
        // Eight records for student 2001, with ids 8251 to 8258, are added to the two already
        // stored, to make ten.
        for (int i = 1; i <= 8; i++) {
            server.region(StubServer.HN).arr("fitness").addObject()
                    .put("XSID", "2001").put("id", 8250 + i).put("name", "体能抽测" + i).put("time", "2024-0" + i + "-10 09:00:00");
        }
        EducationFitNessListActivity list = open();
        waitFor("10 条记录", () -> list.lvFitNess.getCount() == 10);

        ListSteps.pullUp(list.lvFitNess, list.refreshView);
        // The fixed pause leaves time for any extra request or appended rows to show up before the
        // checks.
        pause(1500);
        // Exactly one request to the health API means pull-up did not fetch the records again.
        assertEquals(1, server.requests().stream().filter(s -> s.contains("/api/StudentHealth/")).count());
        assertEquals(10, list.lvFitNess.getCount());
    }

    private EducationFitNessListActivity open() {
        EducationMainActivity main = start(loginAs(STUDENT, PASSWORD));
        click(main, R.id.tv_fit_ness);
        return follow(EducationFitNessListActivity.class);
    }
}
