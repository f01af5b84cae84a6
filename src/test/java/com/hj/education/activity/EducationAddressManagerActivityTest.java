/*
 * Tests the address book reached from the "My" tab: it opens in select mode, switches to manage
 * mode, and then adds, edits and deletes addresses. The main test chains these steps on one
 * ListView and checks it after each result comes back. It also reads the stub server's stored
 * addresses to confirm what was saved or removed. A second test fills a full page of addresses and
 * checks that pulling up adds no copies.
 */
package com.hj.education.activity;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.hj.education.R;

import org.junit.Test;

import stubserver.StubServer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * “我的”页进收货地址（选择模式，点了不返回），切到管理；新增地址（表单校验、选省市区、设为默认），
 * 编辑一个，删除一个；列表随之刷新，默认地址在前。
 */
public class EducationAddressManagerActivityTest extends ShopTestCase {

    @Test
    public void manageAddAndValidateEditDelete() {
        EducationMainActivity main = start(loginAs(STUDENT, PASSWORD));
        click(main, R.id.iv_tab_my);
        click(main, R.id.tv_my_address);
        EducationAddressManagerActivity manager = follow(EducationAddressManagerActivity.class);
        ListView list = (ListView) manager.findViewById(R.id.content_view);
        waitFor("地址列表", () -> texts(list).containsAll(asList("张伟", "[默认]湖南省长沙市岳麓区麓山南路1号", "王芳")));
        assertTrue(texts(manager).contains("选择收货地址"));
        // In select mode, tapping a row must not close the screen, because the screen was not
        // opened to return an address.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertFalse(manager.isFinishing());

        // The same submit button first switches to manage mode and then, once in that mode, opens
        // the add-address form.
        click(manager, R.id.submit);
        assertTrue(texts(manager).containsAll(asList("管理收货地址", "新增收货地址")));
        click(manager, R.id.submit);
        EducationAddressAddActivity add = follow(EducationAddressAddActivity.class);

        // 校验：收货人为空、手机号格式不对、没选地区
        click(add, R.id.save);
        assertEquals("不能为空", String.valueOf(((EditText) add.findViewById(R.id.consignee)).getError()));
        type(add, R.id.consignee, "陈丽");
        type(add, R.id.mobile, "1,380000000");
        click(add, R.id.save);
        assertEquals("请输入正确的手机号码", String.valueOf(((EditText) add.findViewById(R.id.mobile)).getError()));
        type(add, R.id.mobile, "13800000019");
        click(add, R.id.save);
        assertEquals("所在地区不能为空", latestToast());

        click(add, R.id.province);
        EducationAddressChoosePcdActivity pcd = follow(EducationAddressChoosePcdActivity.class);
        EducationAddressChoosePcdActivityTest.pick(this, pcd, 0, "湖南省");
        EducationAddressChoosePcdActivityTest.pick(this, pcd, 1, "长沙市");
        EducationAddressChoosePcdActivityTest.pick(this, pcd, 2, "天心区");
        waitFor("地区选好", pcd::isFinishing);
        returnResult(add, pcd);
        assertTrue(texts(add).contains("湖南省 长沙市 天心区"));
        type(add, R.id.address_detail, "书院路9号");
        type(add, R.id.code, "410003");
        // Ticking this box marks the new address as the default, so it must show with the default
        // tag and move to the top of the list.
        click(add, R.id.common_address);
        click(add, R.id.save);
        waitFor("保存", add::isFinishing);
        returnResult(manager, add);
        waitFor("新地址为默认，排在最前", () -> texts(list).containsAll(asList("陈丽", "[默认]湖南省长沙市天心区书院路9号",
                "湖南省长沙市岳麓区麓山南路1号")));
        // The new address is read at index 3 of the stored array, so the check relies on it being
        // appended after the entries already there.
        JsonNode stored = server.region(StubServer.HN).arr("addresses").get(3);
        // A tuple of member id, contact, phone, region parts, detail, zip code and is_default set
        // to 1 checks that every form field reached the server.
        assertEquals(asList("2001", "陈丽", "13800000019", "湖南省", "长沙市", "天心区", "书院路9号", "410003", 1),
                asList(stored.get("member_id").asText(), stored.get("contact").asText(), stored.get("tel").asText(),
                        stored.get("province").asText(), stored.get("city").asText(), stored.get("district").asText(),
                        stored.get("address").asText(), stored.get("zipcode").asText(), stored.get("is_default").asInt()));

        // 编辑王芳的地址
        list.performItemClick(list.getChildAt(2), 2, 2);
        EducationAddressEditActivity edit = follow(EducationAddressEditActivity.class);
        assertTrue(texts(edit).containsAll(asList("王芳", "13700000001", "湖南省长沙市芙蓉区", "五一大道100号")));
        type(edit, R.id.address_detail, "五一大道200号");
        click(edit, R.id.save);
        waitFor("保存", edit::isFinishing);
        returnResult(manager, edit);
        waitFor("改后的地址", () -> texts(list).contains("湖南省长沙市芙蓉区五一大道200号"));

        // 删除张伟的地址，先确认
        list.performItemClick(list.getChildAt(1), 1, 1);
        EducationAddressEditActivity delete = follow(EducationAddressEditActivity.class);
        click(delete, R.id.delete);
        Dialog confirm = shownDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定要删除这个收货地址吗？"));
        confirm.findViewById(R.id.btn_ok).performClick();
        waitFor("删除", delete::isFinishing);
        returnResult(manager, delete);
        waitFor("列表里没有了", () -> !texts(list).contains("张伟"));
        // Besides the list refresh, the address must also be gone from the server data.
        assertNull(address("401"));
    }

    @Test
    public void pullingUpAFullListAddsNoCopies() {
        // 张伟共 10 个地址，满一页，可以上拉
        for (int i = 0; i < 8; i++) {
            // Copies of address 402 get ids 410 to 417 and distinct contact names, so that the
            // list fills exactly one page of ten.
            ObjectNode a = ((ObjectNode) address("402")).deepCopy();
            server.region(StubServer.HN).arr("addresses").add(a.put("id", 410 + i).put("contact", "收货人" + i));
        }
        EducationMainActivity main = start(loginAs(STUDENT, PASSWORD));
        click(main, R.id.iv_tab_my);
        click(main, R.id.tv_my_address);
        EducationAddressManagerActivity manager = follow(EducationAddressManagerActivity.class);
        waitFor("一页地址", () -> manager.lvAddress.getCount() == 10);
        ListSteps.pullUp(manager.lvAddress, manager.refreshView);
        // Once the loading text is gone, the pull-up response has been handled, so the count below
        // is final.
        waitFor("上拉的回答", () -> !texts(manager).contains("正在加载…"));
        assertEquals(10, manager.lvAddress.getCount());
    }

    /**
     * Finds an address by comparing its id as text, and returns null when none matches.
     */
    private JsonNode address(String id) {
        for (JsonNode a : server.region(StubServer.HN).arr("addresses")) {
            if (a.path("id").asText().equals(id)) {
                return a;
            }
        }
        return null;
    }
}
