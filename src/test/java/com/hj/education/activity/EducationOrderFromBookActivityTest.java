/*
 * Fills the order form opened for a product through ShopTestCase, passing results between screens
 * with returnResult. The first test changes the address, quantity, invoice and note. It then
 * checks the JSON order stored in the HN region's "orders" array and the order handed to the
 * payment screen. The second deletes the account's only address from manage mode and checks that
 * submit is refused with a toast and no new order.
 */
package com.hj.education.activity;

import android.content.Intent;
import android.widget.ListView;

import com.fasterxml.jackson.databind.JsonNode;
import com.hj.education.R;
import com.hj.education.model.OrderModel;

import org.junit.Test;

import stubserver.StubServer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 在商品详情点“立即购买”，填订单——换一个收货地址、改数量、开公司发票、写备注，
 * 提交后服务器存下订单，打开付款页。
 */
public class EducationOrderFromBookActivityTest extends ShopTestCase {

    @Test
    public void fillOrderAndSubmitOpensPayment() {
        loginAs(STUDENT, PASSWORD);
        // The 3 is the product id; the stored order's product_id is asserted to be 3 below.
        EducationOrderFromBookActivity order = orderForm(3);
        assertTrue(texts(order).containsAll(asList("学生护眼台灯", "张伟", "湖南省长沙市岳麓区麓山南路1号")));

        // 地址：在地址列表里选另一个
        click(order, R.id.ll_address);
        EducationAddressManagerActivity addresses = follow(EducationAddressManagerActivity.class);
        ListView list = (ListView) addresses.findViewById(R.id.content_view);
        waitFor("地址列表", () -> texts(list).contains("王芳"));
        // Row 1 is the second address; clicking it and returning the result replaces the address
        // shown on the form.
        list.performItemClick(list.getChildAt(1), 1, 1);
        returnResult(order, addresses);
        assertTrue(texts(order).containsAll(asList("王芳", "湖南省长沙市芙蓉区五一大道100号")));

        // 数量：加两次、减一次
        click(order, R.id.btn_add);
        click(order, R.id.btn_add);
        click(order, R.id.btn_plus);
        assertEquals("2", order.edtCount.getText().toString());
        assertTrue(texts(order).contains("合计：￥318.00"));

        // 发票：公司抬头，内容选“办公用品”
        click(order, R.id.invoice);
        EducationInvoiceActivity invoice = follow(EducationInvoiceActivity.class);
        ListView types = (ListView) invoice.findViewById(R.id.lv_invoice_type);
        waitFor("发票内容", () -> texts(types).contains("办公用品"));
        // The company header option must be selected before the title is typed into the header
        // field.
        invoice.findViewById(R.id.rb_company).performClick();
        type(invoice, R.id.edt_title, "长沙星辰科技有限公司");
        // Row 2 of the invoice content list is the entry checked as "办公用品" below.
        types.performItemClick(types.getChildAt(2), 2, 2);
        click(invoice, R.id.tv_right);
        returnResult(order, invoice);
        assertTrue(texts(order).contains("长沙星辰科技有限公司"));

        type(order, R.id.edt_note, "工作日送货");
        click(order, R.id.btn_submit);
        Intent payment = waitForStarted(EducationPaymentChooseActivity.class);
        // Submitting closes the form as soon as the payment screen is started.
        assertTrue(order.isFinishing());

        // The test expects the new order at index 7 of the seeded array; its invoice fields sit
        // beside orderinfo, not inside it.
        JsonNode stored = server.region(StubServer.HN).arr("orders").get(7);
        JsonNode o = stored.get("orderinfo");
        assertEquals("2001", o.get("member_id").asText());
        // The fields are compared as one list, so a failure shows every value at once; quantity 2
        // and amount 318.00 come from the steps above.
        assertEquals(asList(3, 2, "318.00", 1, "王芳", "13700000001", "湖南省长沙市芙蓉区五一大道100号", "工作日送货"),
                asList(stored.get("product_id").asInt(), o.get("num").asInt(), o.get("amount").asText(), o.get("status").asInt(),
                        o.get("contact").asText(), o.get("tel").asText(), o.get("address").asText(), o.get("note").asText()));
        assertEquals(asList("公司", "长沙星辰科技有限公司", "办公用品"),
                asList(stored.get("titletype").asText(), stored.get("title").asText(), stored.get("invoicetype").asText()));

        OrderModel.Order sent = (OrderModel.Order) payment.getSerializableExtra("order");
        assertEquals(o.get("order_num").asText(), sent.orderInfo.orderNum);
        // The default passed is true, so the check also fails if isVip is missing.
        assertFalse(payment.getBooleanExtra("isVip", true));
        EducationPaymentChooseActivity pay = start(payment);
        assertTrue(texts(pay).containsAll(asList("订单已提交，请尽快完成支付", "学生护眼台灯", "订单金额：￥318.00")));
    }

    /** 在“管理”里删掉唯一的收货地址后回到订单页：不再显示它，提交时提示选择收货地址，不生成订单 */
    @Test
    public void deletingTheOnlyAddressClearsIt() {
        loginAs(BOTH_REGIONS, PASSWORD);
        EducationOrderFromBookActivity order = orderForm(3);
        assertTrue(texts(order).contains("刘强"));
        click(order, R.id.ll_address);
        EducationAddressManagerActivity addresses = follow(EducationAddressManagerActivity.class);
        ListView list = (ListView) addresses.findViewById(R.id.content_view);
        waitFor("地址列表", () -> texts(list).contains("刘强"));
        // In manage mode a row click opens the edit screen instead of picking the address.
        click(addresses, R.id.submit);
        list.performItemClick(list.getChildAt(0), 0, 0);
        EducationAddressEditActivity delete = follow(EducationAddressEditActivity.class);
        click(delete, R.id.delete);
        // Deleting asks for confirmation in a dialog; its OK button does the delete.
        shownDialog().findViewById(R.id.btn_ok).performClick();
        waitFor("删除", delete::isFinishing);

        waitFor("订单页不再显示它", () -> !texts(order).contains("刘强"));
        assertTrue(texts(order).contains("请选择收货地址"));
        // The order count is taken before submitting so the check below can show that nothing was
        // added.
        int orders = server.region(StubServer.HN).arr("orders").size();
        click(order, R.id.btn_submit);
        assertEquals("请选择收货地址", latestToast());
        assertEquals(orders, server.region(StubServer.HN).arr("orders").size());
    }
}
