/*
 * Tests a class's dynamic list as a student: the home badge, the banner and logo, the new-message
 * counter and the rows. The second test checks that a like, which triggers two reloads of page 1,
 * still leaves the list without duplicate rows. Reloads are detected by counting dynamic API
 * requests on the stub server.
 */
package com.hj.education.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hj.education.AppTestCase;
import com.hj.education.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 一个班的班级动态——班级横幅和徽标（点徽标打开班级主页）、新信息条数、动态列表。
 */
public class EducationClassDynamicListActivityTest extends AppTestCase {

    @Test
    public void studentOpensOwnClassDynamics() {
        EducationMainActivity main = start(loginAs(STUDENT, PASSWORD));
        TextView badge = (TextView) main.findViewById(R.id.tv_class_range_badge);
        // The badge must both read 2 and be visible before the list is opened, so its later
        // disappearance is meaningful.
        waitFor("班级动态角标", () -> "2".equals(badge.getText().toString()) && badge.isShown());
        click(main, R.id.tv_class_range);
        EducationClassDynamicListActivity list = follow(EducationClassDynamicListActivity.class);

        // 别人对自己动态的一条回复
        assertEquals("1条新信息", ((TextView) list.findViewById(R.id.tv_new_tag)).getText().toString());
        ListView lv = (ListView) list.findViewById(R.id.lv_class_dynamic);
        // The banner joins the grade name and the class name with no separator.
        waitFor("3 条动态和横幅", () -> lv.getAdapter().getCount() == 3 && texts(list).contains("一年级一年级1班"));
        assertTrue(texts(list).contains("我今天学会了骑自行车。"));
        // 看过之后首页角标消失
        waitFor("角标消失", () -> badge.getVisibility() == View.GONE);

        click(list, R.id.iv_logo);
        // The logo opens a web page whose URL is built from the class id.
        assertEquals("http://www.school.example/class/10111.html",
                waitForStarted(EducationAboutUsActivity.class).getStringExtra("url"));
    }

    /** 点赞后两处都重载第 1 页（事件和本页），列表仍是 3 条，不会重复 */
    @Test
    public void likingReloadsWithoutDuplicateRows() {
        click(start(loginAs(STUDENT, PASSWORD)), R.id.tv_class_range);
        EducationClassDynamicListActivity list = follow(EducationClassDynamicListActivity.class);
        ListView lv = (ListView) list.findViewById(R.id.lv_class_dynamic);
        waitFor("3 条动态", () -> lv.getAdapter().getCount() == 3);
        // Only requests made after this point are counted, so the initial page load is excluded.
        int before = server.requests().size();
        ListSteps.row(lv, 0).findViewById(R.id.tv_praise).performClick();
        waitFor("两次重载", () -> server.requests().subList(before, server.requests().size()).stream()
                .filter(r -> r.contains("/api/ClassZoneDynamic/") && r.contains("page=1")).count() == 2);
        // The pause gives both reload responses time to land, since duplicates would only show
        // after the second one.
        pause(500);
        assertEquals(3, lv.getAdapter().getCount());
    }
}
