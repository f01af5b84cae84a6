/*
 * Pays for order 7 through the payment control twice. The first pass returns the control with no
 * success answer, which leads to the failure screen; "重新支付" reopens payment with the unpaid
 * wording. The second pass sends the payment notice to the server and then answers the control
 * with "pay_result" "success". The test then checks the success screen and the VIP mark on the
 * main screen opened at sign-in.
 */
package com.hj.education.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.hj.education.R;
import com.hj.education.model.OrderModel;
import com.unionpay.uppay.PayActivity;

import org.junit.Test;

import stubserver.ShopRoutes;
import stubserver.StubServer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 银联：在付款页选银联，替身控件不付款，转到支付失败页；“重新支付”回到付款页。
 * 测试代替控件回答付款成功（并发到账通知）：支付成功页显示金额，买的是 VIP，主页上用户马上有 VIP 标志。
 */
public class EducationPaymentChooseActivityTest extends ShopTestCase {

    @Test
    public void unionPayFailsPayAgainThenPaidByTestMakesVip() {
        EducationMainActivity main = start(loginAs(BOTH_REGIONS, PASSWORD));
        EducationPaymentChooseActivity pay = orderToPayment(7);
        assertTrue(texts(pay).containsAll(asList("订单已提交，请尽快完成支付", "VIP会员（三个月）", "订单金额：￥30.00")));

        click(pay, R.id.btn_union);
        PayActivity control = follow(PayActivity.class);
        // The control is returned without a success answer, which the payment screen treats as a
        // failed payment.
        returnResult(pay, control);
        EducationPaymentFailedActivity failed = follow(EducationPaymentFailedActivity.class);
        assertTrue(texts(failed).containsAll(asList("支付失败", "订单金额：￥30.00")));

        click(failed, R.id.btn_pay_again);
        EducationPaymentChooseActivity again = follow(EducationPaymentChooseActivity.class);
        assertTrue(texts(again).containsAll(asList("订单尚未支付，请尽快完成支付", "订单金额：￥30.00")));

        // 测试代替银联控件付款：到账通知服务器，控件回答 success
        click(again, R.id.btn_union);
        Intent control2 = waitForStarted(PayActivity.class);
        OrderModel.Order order = (OrderModel.Order) again.getIntent().getSerializableExtra("order");
        // The server is told the order is paid before the success answer is delivered, so the paid
        // state is already stored when the app reacts.
        ShopRoutes.payNotice(server, StubServer.HN, order.orderInfo.orderNum);
        shadowOf(again).receiveResult(control2, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        EducationPaymentSuccessActivity success = follow(EducationPaymentSuccessActivity.class);
        assertTrue(texts(success).containsAll(asList("支付成功", "订单金额：￥30.00")));

        ImageView vip = (ImageView) main.findViewById(R.id.iv_vip);
        // The VIP image's background is checked by the resource it was created from, on the main
        // screen kept since sign-in.
        assertEquals(R.drawable.icon_vip, shadowOf(vip.getBackground()).getCreatedFromResId());
    }
}
