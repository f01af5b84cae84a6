package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.hj.education.model.AddressModel;
import com.hj.education.model.CategoryModel;
import com.hj.education.model.CityModel;
import com.hj.education.model.DataModel;
import com.hj.education.model.DistrictModel;
import com.hj.education.model.InvoiceTypeModel;
import com.hj.education.model.OrderModel;
import com.hj.education.model.ProductModel;
import com.hj.education.model.ProvinceModel;
import com.hj.education.model.WeiXinPayModel;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import static stubserver.StubServer.MAPPER;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/**
 * 应用服务器替身（stand-in for the app's server）的接口：生活服务商城、订单、收货地址、地区、发票、支付。
 * 种子：productCategories（vip = VIP 会员分类）、products（status 0 = 在售）、invoiceTypes、provinces/cities/districts
 * （provinceid/cityid 关联上级）、addresses（member_id = 用户 id）、orders（orderinfo + product_id，
 * 回答时按 product_id 配上 productinfo）。订单状态见 OrderModel.Order 的 TYPE_*。
 * 替身的支付渠道从不到账；payNotice 是支付平台的到账通知，只由测试调用。
 */
public class ShopRoutes {

    static void register(StubServer s) {
        // /api/Product/ 按参数区分：分类、分页的商品列表、单个商品
        s.route("GET /api/Product/", r -> {
            r.user();
            CategoryModel m = new CategoryModel();
            m.categoryList = r.region.list("productCategories", CategoryModel.CategoryInfo.class);
            return ok(m);
        });
        s.route("GET /api/Product/ type page", r -> {
            r.user();
            List<ProductModel.ProductInfo> all = new ArrayList<>();
            for (ProductModel.ProductInfo p : r.region.list("products", ProductModel.ProductInfo.class)) {
                if (String.valueOf(p.status).equals(r.p("status"))
                        && (r.p("type").isEmpty() || String.valueOf(p.typeId).equals(r.p("type")))) {
                    all.add(p);
                }
            }
            ProductModel m = new ProductModel();
            m.productInfoList = StubServer.page(all, r.i("page", 1), r.i("pageSize", 10));
            return ok(m);
        });
        s.route("GET /api/Product/ id", r -> {
            r.user();
            JsonNode p = AccountRoutes.find(r.region.arr("products"), "id", r.p("id"));
            if (p == null) {
                return fail(new ProductModel(), "商品不存在或已下架");
            }
            ProductModel m = new ProductModel();
            m.productInfoList = new ArrayList<>();
            m.productInfoList.add(MAPPER.convertValue(p, ProductModel.ProductInfo.class));
            return ok(m);
        });

        s.route("GET /api/InvoiceType/", r -> {
            r.user();
            InvoiceTypeModel m = new InvoiceTypeModel();
            m.invoiceTypeList = r.region.list("invoiceTypes", InvoiceTypeModel.InvoiceType.class);
            return ok(m);
        });

        // 地区：不要 token
        s.route("GET /api/AreaInfo/", r -> {
            ProvinceModel m = new ProvinceModel();
            m.provinceList = r.region.list("provinces", ProvinceModel.Province.class);
            return ok(m);
        });
        s.route("GET /api/AreaInfo/ provinceid", r -> {
            CityModel m = new CityModel();
            m.cityList = AccountRoutes.items(r.region, "cities", "provinceid", r.p("provinceid"), CityModel.City.class);
            return ok(m);
        });
        s.route("GET /api/AreaInfo/ cityid", r -> {
            DistrictModel m = new DistrictModel();
            m.districtList = AccountRoutes.items(r.region, "districts", "cityid", r.p("cityid"), DistrictModel.District.class);
            return ok(m);
        });

        // 收货地址：下单页只带 token，地址管理页还带 code，回答一样
        s.route("GET /api/ShipAddress/", r -> ok(addresses(r.region, memberId(r))));
        s.route("POST /api/AddShipAddress/ contact", r -> {
            String member = memberId(r);
            ObjectNode a = MAPPER.createObjectNode();
            a.put("id", r.server.nextId());
            a.put("member_id", member);
            r.region.arr("addresses").add(a);
            return saveAddress(r, a, member);
        });
        s.route("POST /api/ShipAddress/ id contact", r -> {
            String member = memberId(r);
            JsonNode a = AccountRoutes.find(r.region.arr("addresses"), "id", r.p("id"), "member_id", member);
            return a == null ? fail(new AddressModel(), "地址不存在") : saveAddress(r, (ObjectNode) a, member);
        });
        s.route("DELETE /api/DelShipAddress/ id", r -> {
            String member = memberId(r);
            for (Iterator<JsonNode> it = r.region.arr("addresses").iterator(); it.hasNext(); ) {
                JsonNode a = it.next();
                if (a.path("id").asText().equals(r.p("id")) && a.path("member_id").asText().equals(member)) {
                    it.remove();
                    return ok(new DataModel(), "删除成功");
                }
            }
            return fail(new DataModel(), "地址不存在");
        });

        // 下单：金额 = 数量 × 售价；新订单待付款
        s.route("POST /api/Order/ product_id num", r -> {
            String member = memberId(r);
            JsonNode p = AccountRoutes.find(r.region.arr("products"), "id", r.p("product_id"), "status", "0");
            int num = r.i("num", 0);
            if (p == null) {
                return fail(new OrderModel(), "商品不存在或已下架");
            }
            if (num < 1) {
                return fail(new OrderModel(), "购买数量不正确");
            }
            ObjectNode info = MAPPER.createObjectNode();
            int id = r.server.nextId();
            Date now = new Date();
            info.put("id", id);
            info.put("member_id", member);
            info.put("order_num", new SimpleDateFormat("yyyyMMddHHmmss").format(now) + id);
            info.put("num", num);
            info.put("amount", new BigDecimal(p.path("sale_price").asText()).multiply(new BigDecimal(num))
                    .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            info.put("status", OrderModel.Order.TYPE_WAIT_PAY);
            info.put("contact", r.p("contact"));
            info.put("tel", r.p("tel"));
            info.put("address", r.p("address"));
            info.put("zip_code", r.p("zipcode"));
            info.put("note", r.p("note"));
            info.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
            ObjectNode order = MAPPER.createObjectNode();
            order.set("orderinfo", info);
            order.put("product_id", p.path("id").asInt());
            // 发票（不开发票时应用不发这三项）
            order.put("titletype", r.p("titletype"));
            order.put("title", r.p("title"));
            order.put("invoicetype", r.p("invoicetype"));
            r.region.arr("orders").add(order);
            OrderModel m = new OrderModel();
            m.orderList = new ArrayList<>();
            m.orderList.add(order(r.region, order));
            return ok(m, "下单成功");
        });
        // 我的订单：status 为空或没有 = 全部，新的在前
        s.route("GET /api/Order/ page", r -> {
            String member = memberId(r);
            List<OrderModel.Order> all = new ArrayList<>();
            for (JsonNode o : r.region.arr("orders")) {
                JsonNode info = o.path("orderinfo");
                if (info.path("member_id").asText().equals(member)
                        && (r.p("status") == null || r.p("status").isEmpty() || info.path("status").asText().equals(r.p("status")))) {
                    all.add(0, order(r.region, o));
                }
            }
            OrderModel m = new OrderModel();
            m.orderList = StubServer.page(all, r.i("page", 1), r.i("pageSize", 10));
            return ok(m);
        });
        // 改订单状态：待付款可取消，待发货可申请退货（VIP 商品不可），待收货可确认收货
        s.route("POST /api/SetOrder/ order_num status", r -> {
            ObjectNode o = findOrder(r.region, r.p("order_num"), memberId(r));
            if (o == null) {
                return fail(new DataModel(), "订单不存在");
            }
            ObjectNode info = (ObjectNode) o.get("orderinfo");
            int from = info.path("status").asInt();
            String to = r.p("status");
            String message;
            if ("0".equals(to) && from == OrderModel.Order.TYPE_WAIT_PAY) {
                message = "订单已取消";
            } else if ("5".equals(to) && from == OrderModel.Order.TYPE_WAIT_SEND && !isVip(r.region, o)) {
                message = "退货申请已提交";
            } else if ("4".equals(to) && from == OrderModel.Order.TYPE_WAIT_RECEIVE) {
                message = "已确认收货";
            } else {
                return fail(new DataModel(), "订单当前状态不能进行此操作");
            }
            info.put("laststatus", from);
            info.put("status", Integer.parseInt(to));
            return ok(new DataModel(), message);
        });

        // 支付：只给待付款的订单下单 / 取流水号；到账只来自 payNotice
        s.route("POST /api/WeiXinUnifiedOrder/ order_num", r -> {
            ObjectNode o = findOrder(r.region, r.p("order_num"), memberId(r));
            if (o == null || o.path("orderinfo").path("status").asInt() != OrderModel.Order.TYPE_WAIT_PAY) {
                return fail(new WeiXinPayModel(), "订单不存在或不是待付款状态");
            }
            WeiXinPayModel m = new WeiXinPayModel();
            m.data = new WeiXinPayModel.WeiXinPay();
            // The appid is this fixed text and the partnerid a fixed number, where a real order
            // would carry the merchant's registered WeChat Pay app and merchant ids.
            m.data.appid = "YOUR_WECHAT_APP_ID";
            m.data.partnerid = "1900000109";
            // The prepayid is only "wx" plus the order number, while WeChat Pay issues prepay ids
            // from its own unified-order API, so the WeChat SDK cannot pay with it.
            m.data.prepayid = "wx" + r.p("order_num");
            m.data.noncestr = Integer.toHexString(r.server.nextId() * 7919);
            m.data.timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            m.data.packageValue = "Sign=WXPay";
            // The sign is the hex of the Java hashCode of prepayid, noncestr and timestamp, with
            // no merchant key. WeChat Pay instead signs all the sorted parameters with the
            // merchant's API key, so this sign will not verify there.
            m.data.sign = Integer.toHexString((m.data.prepayid + m.data.noncestr + m.data.timestamp).hashCode());
            return ok(m);
        });
        s.route("GET /api/UnionPay/ order_num", r -> {
            ObjectNode o = findOrder(r.region, r.p("order_num"), memberId(r));
            if (o == null || o.path("orderinfo").path("status").asInt() != OrderModel.Order.TYPE_WAIT_PAY) {
                return fail(new DataModel(), "订单不存在或不是待付款状态");
            }
            DataModel m = new DataModel();
            // The transaction number is "TN" plus the order number, where UnionPay would issue one
            // from its own service.
            m.data = "TN" + r.p("order_num");
            return ok(m);
        });
    }

    /**
     * 支付平台发来的到账通知（只由测试调用：替身的支付渠道从不到账）。
     * 待付款的订单转为待发货；买的是 VIP 商品时，买家成为 VIP（之后登录拿到的资料带 VIP）。
     */
    public static void payNotice(StubServer s, String region, String orderNum) {
        synchronized (s) {
            StubServer.Region g = s.region(region);
            ObjectNode o = findOrder(g, orderNum, null);
            ObjectNode info = (ObjectNode) o.get("orderinfo");
            if (info.path("status").asInt() != OrderModel.Order.TYPE_WAIT_PAY) {
                return;
            }
            info.put("laststatus", OrderModel.Order.TYPE_WAIT_PAY);
            info.put("status", OrderModel.Order.TYPE_WAIT_SEND);
            if (isVip(g, o)) {
                for (StubServer.Account a : g.accounts) {
                    if (a.detail.userInfo.id.equals(info.path("member_id").asText())) {
                        a.detail.userInfo.isVip = 1;
                        if (a.detail.studentInfo != null) {
                            a.detail.studentInfo.isVip = 1;
                            AccountRoutes.replace(g, "students", a.detail.studentInfo.id, a.detail.studentInfo);
                        }
                    }
                }
            }
        }
    }

    private static String memberId(StubServer.Req r) throws StubServer.NeedLogin {
        return r.user().detail.userInfo.id;
    }

    /** 用户的地址，默认地址在前 */
    private static AddressModel addresses(StubServer.Region g, String member) {
        AddressModel m = new AddressModel();
        m.addressInfoList = new ArrayList<>();
        for (JsonNode a : g.arr("addresses")) {
            if (a.path("member_id").asText().equals(member)) {
                AddressModel.AddressInfo info = MAPPER.convertValue(a, AddressModel.AddressInfo.class);
                m.addressInfoList.add(info.isDefault() ? 0 : m.addressInfoList.size(), info);
            }
        }
        return m;
    }

    /** 存表单里的地址字段；设为默认时取消该用户其他地址的默认。回答该用户的全部地址 */
    private static Object saveAddress(StubServer.Req r, ObjectNode a, String member) {
        for (String k : new String[]{"contact", "tel", "province", "city", "district", "address", "zipcode"}) {
            a.put(k, r.p(k));
        }
        boolean isDefault = "1".equals(r.p("is_default"));
        if (isDefault) {
            for (JsonNode other : r.region.arr("addresses")) {
                if (other.path("member_id").asText().equals(member)) {
                    ((ObjectNode) other).put("is_default", 0);
                }
            }
        }
        a.put("is_default", isDefault ? 1 : 0);
        return ok(addresses(r.region, member), "保存成功");
    }

    /** 订单号对应的订单；member 不为 null 时还须是该用户的 */
    private static ObjectNode findOrder(StubServer.Region g, String orderNum, String member) {
        for (JsonNode o : g.arr("orders")) {
            JsonNode info = o.path("orderinfo");
            if (info.path("order_num").asText().equals(orderNum)
                    && (member == null || info.path("member_id").asText().equals(member))) {
                return (ObjectNode) o;
            }
        }
        return null;
    }

    private static boolean isVip(StubServer.Region g, JsonNode order) {
        JsonNode p = AccountRoutes.find(g.arr("products"), "id", order.path("product_id").asText());
        JsonNode category = AccountRoutes.find(g.arr("productCategories"), "id", p.path("product_type_id").asText());
        return category != null && category.path("vip").asBoolean();
    }

    /** 存着的订单 → 回答用的 Order（配上商品） */
    private static OrderModel.Order order(StubServer.Region g, JsonNode stored) {
        OrderModel.Order o = new OrderModel.Order();
        o.orderInfo = MAPPER.convertValue(stored.get("orderinfo"), OrderModel.OrderInfo.class);
        o.productInfo = MAPPER.convertValue(AccountRoutes.find(g.arr("products"), "id", stored.path("product_id").asText()),
                ProductModel.ProductInfo.class);
        return o;
    }
}
