/*
 * Exercises the shop list: a category strip with its pager, a drop-down category grid, and a name
 * search. Both tests wait for each page's products before asserting, and the first also checks
 * that only the chosen tab is selected. The second test switches categories twice in a row and
 * checks that each page ends up with its own category's products. The page helper reads one pager
 * page's texts, and tab returns one label of the category strip.
 */
package com.hj.education.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.hj.education.R;

import org.junit.Test;

import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 从主页“生活服务”进商城，“全部”一打开就载入；在分类条和下拉的分类表里换分类
 * （只亮所选的那个）；按名称搜索已载入的商品，点结果打开商品详情。
 */
public class EducationLifeServiceListActivityTest extends ShopTestCase {

    @Test
    public void browseByCategoryAndSearchByName() {
        EducationMainActivity main = start(loginAs(STUDENT, PASSWORD));
        click(main, R.id.tv_life_service);
        EducationLifeServiceListActivity shop = follow(EducationLifeServiceListActivity.class);

        // Page 0 is 全部 and loads as the screen opens, so its items appear without any tab click.
        waitFor("“全部”载入", () -> page(shop, 0).containsAll(asList("小学语文同步练习", "保温水杯", "VIP会员（一年）")));
        assertTrue(texts(shop).containsAll(asList("全部", "图书文具", "生活用品", "兴趣课程", "VIP会员")));
        assertTrue(tab(shop, 0).isSelected());

        tab(shop, 2).performClick();
        // 保温水杯 appears in both 全部 and 生活用品, but the Chinese workbook appears only in 全部.
        waitFor("“生活用品”载入", () -> page(shop, 2).containsAll(asList("学生护眼台灯", "￥159.00", "保温水杯")));
        assertFalse(page(shop, 2).contains("小学语文同步练习"));
        assertTrue(tab(shop, 2).isSelected());
        assertFalse(tab(shop, 0).isSelected());

        // 下拉的分类表：点“VIP会员”，表收起后翻到该页
        click(shop, R.id.ib_more);
        GridView grid = (GridView) shop.findViewById(R.id.gv_category);
        // The grid is only shown after ib_more is pressed.
        assertTrue(grid.isShown());
        // Child 4 is VIP会员, the fifth category in the strip order checked above.
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        waitFor("“VIP会员”载入", () -> page(shop, 4).contains("VIP会员（三个月）"));
        // Choosing a category collapses the grid again.
        assertFalse(grid.isShown());
        assertTrue(tab(shop, 4).isSelected());
        assertFalse(tab(shop, 2).isSelected());

        // 搜索：在“全部”已载入的商品里按名称找
        click(shop, R.id.iv_search);
        shop.search.setText("VIP");
        // The query is set directly, and Enter is sent as a key-down event to run the search.
        shop.search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ListView result = (ListView) shop.findViewById(R.id.lv_result);
        waitFor("搜索结果", () -> texts(result).containsAll(asList("VIP会员（一年）", "VIP会员（三个月）")));
        // Both VIP products match the query, and 保温水杯 must be filtered out.
        assertFalse(texts(result).contains("保温水杯"));
        result.performItemClick(result.getChildAt(1), 1, 1);
        // The second result row must open the detail screen with productId 7; -1 would mean the
        // extra was missing.
        assertEquals(7, waitForStarted(EducationLifeServiceInfoActivity.class).getIntExtra("productId", -1));
    }

    /** 300 毫秒内连换两个分类：每页载入的仍是它自己的分类 */
    @Test
    public void quickSwitchesLoadEachPagesOwnCategory() {
        click(start(loginAs(STUDENT, PASSWORD)), R.id.tv_life_service);
        EducationLifeServiceListActivity shop = follow(EducationLifeServiceListActivity.class);
        waitFor("“全部”载入", () -> page(shop, 0).contains("保温水杯"));
        tab(shop, 1).performClick();
        // The two clicks come back to back, well within 300 ms.
        tab(shop, 2).performClick();
        waitFor("两页载入", () -> page(shop, 2).contains("保温水杯") && page(shop, 1).contains("小学语文同步练习"));
        // If page 2's products had landed on page 1, the mug would show there.
        assertFalse(page(shop, 1).contains("保温水杯"));
    }

    /** 第 i 页（分类）显示的文字；分类还没载入时为空 */
    private static List<String> page(EducationLifeServiceListActivity shop, int i) {
        return CommonSteps.pageTexts(shop.viewPager, i);
    }

    /** 分类条的第 i 个标签 */
    private static View tab(EducationLifeServiceListActivity shop, int i) {
        // The strip's first child is a row ViewGroup holding one label per category, in pager
        // order.
        ViewGroup row = (ViewGroup) shop.lvCategory.getChildAt(0);
        return row.getChildAt(i).findViewById(R.id.tv_name);
    }
}
