/*
 * Opens the shop from the home tile, taps the third product on the 全部 page and checks its detail
 * screen. Prices, sales count and picture count are read as text, the original price by its
 * strike-through paint flag, and the HTML intro from the last data Robolectric's shadow saw loaded
 * into the WebView. The test then waits just past three seconds to see the pager auto-advance, and
 * the service phone button must start a dial intent carrying the number.
 */
package com.hj.education.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.GridView;

import com.hj.education.R;

import org.junit.Test;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 在商城点一件商品，看详情——图片翻页（带指示点，3 秒自动翻）、现价和划掉的原价、已售数量、
 * HTML 介绍；点“联系客服”拨号页带上客服电话。
 */
public class EducationLifeServiceInfoActivityTest extends ShopTestCase {

    @Test
    public void productDetailShowsPagerPricesIntroAndDialsService() {
        EducationMainActivity main = start(loginAs(STUDENT, PASSWORD));
        click(main, R.id.tv_life_service);
        EducationLifeServiceListActivity shop = follow(EducationLifeServiceListActivity.class);
        waitFor("商品载入", () -> texts(shop).contains("学生护眼台灯"));
        GridView grid = (GridView) ((FragmentPagerAdapter) shop.viewPager.getAdapter()).getItem(0).getView()
                .findViewById(R.id.gv_good);
        // Child 2 is the third product in the 全部 grid, the desk lamp checked below.
        grid.performItemClick(grid.getChildAt(2), 2, 2);

        EducationLifeServiceInfoActivity info = follow(EducationLifeServiceInfoActivity.class);
        waitFor("详情载入", () -> texts(info).contains("学生护眼台灯"));
        assertTrue(texts(info).containsAll(asList("商品详情", "共2张", "￥159.00", "￥199.00", "已售 34 台")));
        assertTrue((info.tvMarketPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // The intro is loaded as data with a base URL, so the shadow's last loadDataWithBaseURL
        // call holds the HTML.
        assertTrue(shadowOf(info.webView).getLastLoadDataWithBaseURL().data.contains("<p>无频闪，三档亮度。</p>"));

        assertEquals(2, info.viewPager.getAdapter().getCount());
        assertEquals(0, info.viewPager.getCurrentItem());
        // 3100 ms is just over the 3 s auto-flip interval, moving the pager from page 0 to page 1.
        pause(3100);
        assertEquals(1, info.viewPager.getCurrentItem());

        click(info, R.id.tv_service_phone);
        Intent dial = nextStarted();
        // ACTION_DIAL opens the dialer with the number filled in, without placing a call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0731-88880001", dial.getDataString());
    }
}
