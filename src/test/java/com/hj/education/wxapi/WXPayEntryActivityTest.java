/*
 * WeChat payment result tests. A product is ordered and WeChat Pay is chosen. The captured
 * WXPayEntryActivity intent without an error code gives the cancelled page. After the server is
 * told the order was paid, the same intent with errCode 0 gives the success page, the order
 * becomes awaiting shipment, and VIP shows on the next login. The second test delivers a later
 * result to an open page through onNewIntent.
 */
package com.hj.education.wxapi;

import android.content.Intent;
import android.widget.ImageView;

import com.hj.education.R;
import com.hj.education.activity.ShopTestCase;
import com.hj.education.activity.EducationMainActivity;
import com.hj.education.activity.EducationMyOrderListActivity;
import com.hj.education.activity.EducationPaymentChooseActivity;
import com.hj.education.model.OrderModel;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.ShopRoutes;
import stubserver.StubServer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 微信：在付款页选微信支付，替身微信不付款，结果页显示“用户取消”。
 * 测试代替微信付款（到账通知 + errCode 0）：结果页显示支付成功，订单变为待发货，买的 VIP 在下次登录时生效。
 */
public class WXPayEntryActivityTest extends ShopTestCase {

    @Test
    public void weixinUnpaidThenPaidByTest() {
        // Only the login's side effects are used; the returned intent is dropped and the flow
        // starts at the product page.
        loginAs(BOTH_REGIONS, PASSWORD);
        EducationPaymentChooseActivity pay = orderToPayment(7);
        // The order number is read from the payment page's order extra so the payment notice names
        // the same order.
        String orderNum = ((OrderModel.Order) pay.getIntent().getSerializableExtra("order")).orderInfo.orderNum;
        click(pay, R.id.btn_weixin);
        Intent answer = waitForStarted(WXPayEntryActivity.class);

        // With no errCode extra the result page shows the cancelled state.
        WXPayEntryActivity unpaid = start(answer);
        assertTrue(texts(unpaid).containsAll(asList("支付结果", "用户取消")));

        // 测试代替微信付款：支付平台通知服务器到账，微信带 errCode 0 回到应用
        ShopRoutes.payNotice(server, StubServer.HN, orderNum);
        // A copy of the same intent, with errCode 0 added, stands for WeChat returning after
        // payment.
        WXPayEntryActivity paid = start(new Intent(answer).putExtra(WXAPIFactory.EXTRA_ERR_CODE, 0));
        assertTrue(texts(paid).contains("支付成功"));

        click(paid, R.id.btn_look_order);
        EducationMyOrderListActivity orders = follow(EducationMyOrderListActivity.class);
        waitFor("订单待发货", () -> texts(orders).containsAll(asList("VIP会员（三个月）", "待发货")));

        // A fresh login reloads the user, so the VIP bought with the order now shows.
        EducationMainActivity main = start(loginAs(BOTH_REGIONS, PASSWORD));
        ImageView vip = (ImageView) main.findViewById(R.id.iv_vip);
        assertEquals(R.drawable.icon_vip, shadowOf(vip.getBackground()).getCreatedFromResId());
    }

    /** 结果页还开着时微信又带来一个结果（singleTop，走 onNewIntent）：页面显示新的结果 */
    @Test
    public void laterResultShowsOnOpenResultPage() {
        loginAs(BOTH_REGIONS, PASSWORD);
        click(orderToPayment(7), R.id.btn_weixin);
        Intent answer = waitForStarted(WXPayEntryActivity.class);
        // A controller is kept so that newIntent can deliver a second intent to this same
        // instance.
        ActivityController<WXPayEntryActivity> result = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        assertTrue(texts(result.get()).contains("用户取消"));
        // newIntent calls onNewIntent on the already open instance instead of creating another
        // one.
        result.newIntent(new Intent(answer).putExtra(WXAPIFactory.EXTRA_ERR_CODE, 0));
        assertTrue(texts(result.get()).contains("支付成功"));
    }
}
