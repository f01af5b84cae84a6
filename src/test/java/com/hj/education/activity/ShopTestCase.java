/*
 * Base class for the shop, order, address and payment tests. It puts the screen into touch mode
 * before each test. It offers steps that go from a product's detail page to the order form, and
 * from there to the payment page. It also offers a way to hand a finished activity's result back
 * to its caller.
 */
package com.hj.education.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;


import com.hj.education.AppTestCase;
import com.hj.education.R;

import org.junit.Before;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 商城、订单、地址、支付测试的公共步骤。
 */
public abstract class ShopTestCase extends AppTestCase {

    /** 人用手指操作的屏幕处于触摸模式：列表不会把“选中项”（如底部留白行）滚进视野 */
    @Before
    public void touchMode() {
        CommonSteps.touchMode();
    }

    /** callee 已结束：把它的结果交回用 startActivityForResult 打开它的 caller（Robolectric 不自动回传） */
    public void returnResult(Activity caller, Activity callee) {
        // The result is handed back only from a screen that has called finish; otherwise the
        // assertion fails.
        assertTrue(callee.isFinishing());
        CommonSteps.returnResult(caller, callee.getIntent(), callee);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 已登录的用户从商品详情点“立即购买”，到显示着默认地址的订单页 */
    public EducationOrderFromBookActivity orderForm(int productId) {
        final EducationLifeServiceInfoActivity info = start(
                new Intent(app, EducationLifeServiceInfoActivity.class).putExtra("productId", productId));
        // A filled-in product name shows the detail request has returned before Buy is tapped.
        waitFor("详情载入", () -> info.tvName.getText().length() > 0);
        click(info, R.id.btn_buy);
        final EducationOrderFromBookActivity order = follow(EducationOrderFromBookActivity.class);
        // The recipient field on the order page is filled only once the default address has been
        // loaded.
        waitFor("默认地址", () -> ((TextView) order.findViewById(R.id.tv_people)).getText().length() > 0);
        return order;
    }

    /** 同上，用默认地址提交订单，到付款页 */
    public EducationPaymentChooseActivity orderToPayment(int productId) {
        // Reuses orderForm, so the same product loading and address waiting happen before submit.
        EducationOrderFromBookActivity order = orderForm(productId);
        click(order, R.id.btn_submit);
        return follow(EducationPaymentChooseActivity.class);
    }
}
