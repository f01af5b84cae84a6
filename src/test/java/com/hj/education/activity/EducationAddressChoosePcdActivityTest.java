/*
 * Checks that the province, city and district picker keeps the chosen city after the user goes
 * back to the city page and then on to the district page again. The test walks the pages in order
 * and uses pick to wait for each page and click a named row. It counts the area requests seen by
 * the stub server to know when each page has reloaded. The form must show the full three-part
 * region at the end.
 */
package com.hj.education.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hj.education.AppTestCase;
import com.hj.education.R;
import com.hj.education.adapter.EducationPcdFragmentPagerAdapter;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * 省市区选择：选好省、市、区后回到城市页再到区县页，交回的仍是选中的城市。
 */
public class EducationAddressChoosePcdActivityTest extends ShopTestCase {

    @Test
    public void goingBackToCityPageKeepsThePickedCity() {
        loginAs(STUDENT, PASSWORD);
        EducationAddressAddActivity add = start(EducationAddressAddActivity.class);
        click(add, R.id.province);
        EducationAddressChoosePcdActivity pcd = follow(EducationAddressChoosePcdActivity.class);
        pick(this, pcd, 0, "湖南省");
        pick(this, pcd, 1, "株洲市");
        waitFor("区县页", () -> rows(pcd, 2).contains("荷塘区"));

        // 回到城市页再去区县页：两页各自悄悄重新载入
        click(pcd, R.id.tab_city);
        // Each page reloads in the background when its tab is clicked again, so a second request
        // with this parameter shows that the city page has reloaded.
        waitFor("城市重新载入", () -> count("provinceid=43") == 2);
        click(pcd, R.id.tab_district);
        waitFor("区县重新载入", () -> count("cityid=4302") == 2);
        // Picking a district after both reloads is the case under test: the result must still
        // carry the city picked before the reloads.
        pick(this, pcd, 2, "天元区");
        waitFor("选好", pcd::isFinishing);
        returnResult(add, pcd);
        assertTrue(texts(add).contains("湖南省 株洲市 天元区"));
    }

    /** 等第 page 页列出 name，点它 */
    static void pick(AppTestCase t, EducationAddressChoosePcdActivity pcd, int page, String name) {
        // The wait needs both conditions: the pager must be on this page, and its list must
        // already show the name, because rows load asynchronously after a page switch.
        t.waitFor(name, () -> pcd.mViewPager.getCurrentItem() == page && rows(pcd, page).contains(name));
        ListView list = list(pcd, page);
        // Only child views attached to the ListView are scanned, so a name that has scrolled out
        // of view is not found, and nothing is clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i).findViewById(R.id.item_name);
            if (row.getText().toString().equals(name)) {
                row.performClick();
                return;
            }
        }
    }

    private static ListView list(EducationAddressChoosePcdActivity pcd, int page) {
        // The fragment for the page comes from the pager adapter, and its view must already exist,
        // or findViewById would be called on null.
        View v = ((EducationPcdFragmentPagerAdapter) pcd.mViewPager.getAdapter()).getItem(page).getView();
        return (ListView) v.findViewById(R.id.listview);
    }

    private static List<String> rows(EducationAddressChoosePcdActivity pcd, int page) {
        return texts(list(pcd, page));
    }

    private int count(String param) {
        int n = 0;
        for (String r : server.requests()) {
            // A request counts only if it goes to the area API and carries the parameter, so each
            // city or district load adds one.
            n += r.contains("/api/AreaInfo/") && r.contains(param) ? 1 : 0;
        }
        return n;
    }
}
