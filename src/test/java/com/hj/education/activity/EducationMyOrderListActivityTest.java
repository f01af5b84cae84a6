/*
 * Tests the order list and order detail screens. The test signs in as the student, opens my orders
 * and checks that the all tab loads on opening. It then goes through the pending, to-ship,
 * to-receive and refund tabs, each of which lists orders in one state. In the detail screen it
 * cancels, pays, requests a refund and confirms receipt, and checks each step against the status
 * stored on the stub server. page reads a pager page's texts, open clicks a row on a page, and
 * status looks up an order's stored status.
 */
package com.hj.education.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ListView;

import com.fasterxml.jackson.databind.JsonNode;
import com.hj.education.R;

import org.junit.Test;

import java.util.List;

import stubserver.StubServer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * “我的”页进我的订单，“全部”一打开就载入，五个标签按状态列出订单；在订单详情里取消待付款的订单、
 * 确认后申请退货、确认收货、去付款。
 */
public class EducationMyOrderListActivityTest extends ShopTestCase {

    @Test
    public void ordersByStatusAndDetailActions() {
        EducationMainActivity main = start(loginAs(STUDENT, PASSWORD));
        click(main, R.id.iv_tab_my);
        click(main, R.id.tv_my_order);
        EducationMyOrderListActivity orders = follow(EducationMyOrderListActivity.class);
        // The all tab loads without being tapped, and each row shows its order number, state and
        // totals.
        waitFor("“全部”载入", () -> page(orders, 0).containsAll(asList("订单号：20240307100000507", "已取消",
                "订单号：20240306100000506", "退货中", "共2件商品　合计：￥90.00")));
        assertTrue(orders.tvTabAll.isSelected());

        // 待付款：取消一个
        click(orders, R.id.tv_tab_wait_payment);
        waitFor("待付款", () -> page(orders, 1).containsAll(asList("保温水杯", "小学语文同步练习")));
        // A tab lists only orders in its own state.
        assertFalse(page(orders, 1).contains("学生护眼台灯"));
        EducationMyOrderInfoActivity info = open(orders, 1, 0);
        assertTrue(texts(info).containsAll(asList("订单状态：待付款", "订单金额：￥45.00", "订单编号：20240302100000502")));
        click(info, R.id.btn_cancel);
        waitFor("已取消", () -> texts(info).contains("订单状态：已取消"));
        assertEquals("订单已取消", latestToast());
        assertEquals(View.GONE, info.findViewById(R.id.rl_btn).getVisibility());
        // Cancelling sets the stored status for that order number to 0 and hides the button bar.
        assertEquals(0, status("20240302100000502"));
        waitFor("列表随之刷新", () -> !page(orders, 1).contains("保温水杯"));

        // 付款：剩下的待付款订单
        click(open(orders, 1, 0), R.id.btn_pay);
        Intent payment = waitForStarted(EducationPaymentChooseActivity.class);
        assertEquals("订单尚未支付，请尽快完成支付", payment.getStringExtra("message"));

        // 待发货：申请退货，先确认
        click(orders, R.id.tv_tab_wait_send_good);
        waitFor("待发货", () -> page(orders, 2).contains("学生护眼台灯"));
        EducationMyOrderInfoActivity refund = open(orders, 2, 0);
        click(refund, R.id.btn_refund);
        Dialog confirm = shownDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定要申请退货吗？"));
        // The refund is sent only after the dialog's ok button is pressed.
        confirm.findViewById(R.id.btn_ok).performClick();
        waitFor("退货中", () -> texts(refund).contains("订单状态：退货中"));
        // Requesting a refund stores status 5, and confirming receipt below stores status 4.
        assertEquals(5, status("20240303100000503"));

        // 待收货：确认收货
        click(orders, R.id.tv_tab_wait_goods);
        waitFor("待收货", () -> page(orders, 3).contains("儿童绘本套装"));
        EducationMyOrderInfoActivity receive = open(orders, 3, 0);
        click(receive, R.id.btn_receive_good);
        waitFor("已完成", () -> texts(receive).contains("订单状态：已完成"));
        assertEquals(4, status("20240304100000504"));

        click(orders, R.id.tv_tab_wait_refund);
        // The refund tab now includes the order whose refund was just requested.
        waitFor("退货", () -> page(orders, 4).containsAll(asList("学生护眼台灯", "保温水杯")));
        assertTrue(orders.tvTabWaitRefund.isSelected());
    }

    /** 第 i 页显示的文字 */
    private static List<String> page(EducationMyOrderListActivity orders, int i) {
        return CommonSteps.pageTexts(orders.viewPager, i);
    }

    /** 点第 i 页的第 row 个订单，打开订单详情 */
    private EducationMyOrderInfoActivity open(EducationMyOrderListActivity orders, int i, int row) {
        // Takes fragment i from the pager adapter and its list by id. It needs the row already
        // laid out because getChildAt returns only attached views, and it passes row as both
        // position and id.
        ListView list = (ListView) ((FragmentPagerAdapter) orders.viewPager.getAdapter()).getItem(i).getView()
                .findViewById(R.id.content_view);
        list.performItemClick(list.getChildAt(row), row, row);
        return follow(EducationMyOrderInfoActivity.class);
    }

    /**
     * Scans the stored orders in order and returns the first match's status, or -1 when no order
     * has that number.
     */
    private int status(String orderNum) {
        for (JsonNode o : server.region(StubServer.HN).arr("orders")) {
            if (o.path("orderinfo").path("order_num").asText().equals(orderNum)) {
                return o.path("orderinfo").path("status").asInt();
            }
        }
        return -1;
    }
}
