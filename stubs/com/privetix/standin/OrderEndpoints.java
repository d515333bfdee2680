// Stand-in for the app's backend servers: the endpoints of orders, addresses, payment and 雷豆 points.
// Shared state (users, sessions) and helpers live in Endpoints; content comes from the seed files in stubs/standin/
// (order.json: each user's first addresses and 雷豆 history).
// The order store is the user object: "orders" (one entry per course of an order: orderId, courseId, ostatus "1" unpaid /
// "2" paid, money, integral, createTime, payTime), "recharges" (雷豆 recharge orders), "addresses", and the 雷豆 balance
// "integral" with its history "integralRecords". Other areas read the balance with OrderEndpoints.balance(user) and
// change it with OrderEndpoints.addIntegral(user, amount, behavior).
// Payment (Alipay) is a billing service that can't be had here: nothing the app sends makes an order paid; only a
// test's own call of OrderEndpoints.pay(orderId) does. An order that 雷豆 cover fully, or a free one, needs no payment.
package com.privetix.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class OrderEndpoints {

    /** Ordered status of an order that is not paid yet (PersonCourseItemBean.ostatus). */
    static final String UNPAID = "1";
    private static final String PAID = "2";

    private static OrderEndpoints running;

    private final Endpoints e;
    private int lastOrderId = 1200000;
    private int lastAddressId = 3100;

    private OrderEndpoints(Endpoints e) {
        this.e = e;
    }

    static void register(Endpoints e) {
        OrderEndpoints o = new OrderEndpoints(e);
        running = o;
        e.on("cn/api/buy-now", o::buyNow);
        e.on("cn/api/add-order-goods", o::buyMultiple);
        e.on("pay/app-api/sub-order", o::subOrder);
        e.on("pay/app-api/integral-order", o::subPubOrder);
        e.on("app/verson1/myorderintergral", o::pubOrderInfo);
        e.on("pay/app-api/pay", o::payInfo);
        e.on("pay/app-api/integral-pay", o::rechargeOrder);
        e.on("app/user/get-order-detail", o::orderDetail);
        e.on("app/user/integral-record", o::integralRecord);
        e.on("app/user/get-address-list", o::addressList);
        e.on("app/user/add-receiving-address", o::addAddress);
        e.on("app/user/default-address", o::defaultAddress);
        e.on("app/user/del-receiving-address", o::deleteAddress);
    }

    /**
     * Marks the order paid, as the billing service would after a real payment: a course order opens its courses,
     * a recharge order adds its 雷豆. For tests only; nothing the app sends calls it.
     */
    public static boolean pay(String orderId) {
        OrderEndpoints o = running;
        synchronized (o.e) {
            for (JsonElement u : o.e.users) {
                JsonObject user = u.getAsJsonObject();
                List<JsonObject> entries = o.entries(user, orderId);
                if (!entries.isEmpty() && UNPAID.equals(Endpoints.str(entries.get(0), "ostatus"))) {
                    o.payOrder(user, entries);
                    return true;
                }
                JsonObject recharge = o.recharge(user, orderId);
                if (recharge != null && UNPAID.equals(Endpoints.str(recharge, "status"))) {
                    recharge.addProperty("status", PAID);
                    addIntegral(user, recharge.get("integral").getAsInt(), "充值");
                    return true;
                }
            }
            return false;
        }
    }

    /** The user's 雷豆 balance. */
    static int balance(JsonObject user) {
        String integral = Endpoints.str(user, "integral");
        return integral.isEmpty() ? 0 : Integer.parseInt(integral);
    }

    /** Adds (or, negative, takes) 雷豆 and writes the change into the user's history. */
    static void addIntegral(JsonObject user, int amount, String behavior) {
        user.addProperty("integral", String.valueOf(balance(user) + amount));
        JsonObject record = new JsonObject();
        record.addProperty("behavior", behavior);
        record.addProperty("integral", String.valueOf(amount));
        record.addProperty("createTime", String.valueOf(System.currentTimeMillis() / 1000));
        Endpoints.list(user, "integralRecords").add(record);
    }

    // ---- orders ----

    /** Creates an unpaid order of one course, priced from the seed; data is the order id. */
    private JsonObject buyNow(StandInServer.Request r) {
        return create(r, r.param("id"));
    }

    /** Creates one unpaid order of several courses (ids separated by commas); data is the order id. */
    private JsonObject buyMultiple(StandInServer.Request r) {
        return create(r, r.param("id"));
    }

    private JsonObject create(StandInServer.Request r, String ids) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        List<JsonObject> courses = new ArrayList<>();
        for (String id : (ids == null ? "" : ids).split(",")) {
            JsonObject course = e.course(id.trim());
            if (course == null) {
                return StandInServer.fail(0, "课程不存在");
            }
            courses.add(course);
        }
        String orderId = String.valueOf(++lastOrderId);
        for (JsonObject course : courses) {
            JsonObject order = new JsonObject();
            order.addProperty("orderId", orderId);
            order.addProperty("courseId", Endpoints.str(course, "id"));
            order.addProperty("ostatus", UNPAID);
            order.addProperty("money", money(course).toPlainString());
            order.addProperty("integral", "0");
            order.addProperty("createTime", String.valueOf(System.currentTimeMillis() / 1000));
            Endpoints.list(user, "orders").add(order);
        }
        return StandInServer.ok(orderId);
    }

    /**
     * Submits an order (SubOrderRequestBean as query fields) with its 雷豆 deduction (type 2). The deduction is
     * checked against the balance and 10% of the price, and taken when the order is paid. Code 2: nothing left to
     * pay, the order is paid; code 1: data is the order id to pay.
     */
    private JsonObject subOrder(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        List<JsonObject> entries = entries(user, r.param("orderData"));
        if (entries.isEmpty()) {
            return StandInServer.fail(0, "订单不存在");
        }
        if (!UNPAID.equals(Endpoints.str(entries.get(0), "ostatus"))) {
            return StandInServer.fail(0, "订单已支付");
        }
        int integral = 0;
        if ("2".equals(r.param("type"))) {
            try {
                integral = Integer.parseInt(r.param("integral").trim());
            } catch (RuntimeException ex) {
                return StandInServer.fail(0, "雷豆数量不正确");
            }
        }
        BigDecimal total = total(entries);
        if (integral < 0 || integral > balance(user)) {
            return StandInServer.fail(0, "数量不能大于剩余雷豆总数");
        }
        if (BigDecimal.valueOf(integral).compareTo(total.multiply(BigDecimal.TEN)) > 0) {
            return StandInServer.fail(0, "兑换金额不可超过总价格的10%");
        }
        for (JsonObject order : entries) {
            order.addProperty("integral", String.valueOf(integral));
        }
        if (payable(entries).signum() <= 0) {
            payOrder(user, entries);
            return StandInServer.envelope(2, "支付成功", Integer.parseInt(Endpoints.str(entries.get(0), "orderId")));
        }
        return StandInServer.ok(Integer.parseInt(Endpoints.str(entries.get(0), "orderId")));
    }

    /** Pays a public class's order with 雷豆 (100 雷豆 a yuan): the class is then the user's. */
    private JsonObject subPubOrder(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        List<JsonObject> entries = entries(user, r.param("orderData"));
        if (entries.isEmpty()) {
            return StandInServer.fail(0, "订单不存在");
        }
        int need = total(entries).multiply(BigDecimal.valueOf(100)).intValue();
        if (UNPAID.equals(Endpoints.str(entries.get(0), "ostatus"))) {
            if (need > balance(user)) {
                return StandInServer.fail(0, "雷豆不足，请先购买雷豆");
            }
            if (need > 0) {
                addIntegral(user, -need, "兑换课程");
            }
            for (JsonObject order : entries) {
                order.addProperty("integral", String.valueOf(need));
                markPaid(order);
                if (!Endpoints.contains(Endpoints.list(user, "liveSignUps"), Endpoints.str(order, "courseId"))) {
                    user.getAsJsonArray("liveSignUps").add(Endpoints.str(order, "courseId"));
                }
            }
        }
        return StandInServer.ok(Integer.parseInt(Endpoints.str(entries.get(0), "orderId")));
    }

    /** Keeps the contact phone of a public class's order. */
    private JsonObject pubOrderInfo(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        List<JsonObject> entries = entries(user, r.param("order_id"));
        if (entries.isEmpty()) {
            return StandInServer.fail(0, "订单不存在");
        }
        entries.forEach(order -> order.addProperty("phone", r.param("phone")));
        return StandInServer.ok(Integer.parseInt(r.param("order_id")));
    }

    /**
     * The Alipay order string of an unpaid order or recharge (AliPayBean / OrderResult, not enveloped). The string
     * is unsigned: Alipay can't be reached here, so it is never paid through it.
     */
    private JsonObject payInfo(StandInServer.Request r) {
        JsonObject user = e.me(r);
        JsonObject o = new JsonObject();
        String orderId = r.param("orderId");
        List<JsonObject> entries = entries(user, orderId);
        JsonObject recharge = recharge(user, orderId);
        BigDecimal amount;
        if (!entries.isEmpty() && UNPAID.equals(Endpoints.str(entries.get(0), "ostatus"))) {
            amount = payable(entries);
        } else if (recharge != null && UNPAID.equals(Endpoints.str(recharge, "status"))) {
            amount = new BigDecimal(Endpoints.str(recharge, "money"));
        } else {
            o.addProperty("code", 0);
            o.addProperty("content", user == null ? Endpoints.NOT_LOGGED_IN : "订单不存在或已支付");
            return StandInServer.raw(o);
        }
        o.addProperty("code", 1);
        o.addProperty("orderId", Integer.parseInt(orderId));
        o.addProperty("content", "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&version=1.0"
                + "&biz_content={\"out_trade_no\":\"" + orderId + "\",\"total_amount\":\"" + amount.toPlainString()
                + "\",\"subject\":\"kaoyan\",\"product_code\":\"QUICK_MSECURITY_PAY\"}");
        return StandInServer.raw(o);
    }

    /** A recharge order of money yuan (a positive whole number) for money × 100 雷豆 (OrderResult, not enveloped). */
    private JsonObject rechargeOrder(StandInServer.Request r) {
        JsonObject user = e.me(r);
        JsonObject o = new JsonObject();
        int money;
        try {
            money = Integer.parseInt(r.param("money").trim());
        } catch (RuntimeException ex) {
            money = 0;
        }
        if (user == null || money <= 0) {
            o.addProperty("orderId", 0);
            o.addProperty("content", user == null ? Endpoints.NOT_LOGGED_IN : "购买雷豆的金额必须为正整数");
            return StandInServer.raw(o);
        }
        JsonObject recharge = new JsonObject();
        recharge.addProperty("orderId", String.valueOf(++lastOrderId));
        recharge.addProperty("money", String.valueOf(money));
        recharge.addProperty("integral", money * 100);
        recharge.addProperty("status", UNPAID);
        Endpoints.list(user, "recharges").add(recharge);
        o.addProperty("orderId", lastOrderId);
        o.addProperty("content", "");
        return StandInServer.raw(o);
    }

    /** OrderDetailBean of one of the user's orders. */
    private JsonObject orderDetail(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        List<JsonObject> entries = entries(user, r.param("orderId"));
        if (entries.isEmpty()) {
            return StandInServer.fail(0, "订单不存在");
        }
        List<String> titles = new ArrayList<>();
        for (JsonObject order : entries) {
            titles.add(Endpoints.str(e.course(Endpoints.str(order, "courseId")), "title"));
        }
        JsonObject first = entries.get(0);
        JsonObject o = new JsonObject();
        o.addProperty("orderId", Endpoints.str(first, "orderId"));
        o.addProperty("orderNumber", "KY" + Endpoints.str(first, "orderId"));
        o.addProperty("contentName", String.join("、", titles));
        o.addProperty("image", Endpoints.str(e.course(Endpoints.str(first, "courseId")), "thumbImg"));
        o.addProperty("totalMoney", total(entries).toPlainString());
        o.addProperty("payable", payable(entries).max(BigDecimal.ZERO).toPlainString());
        o.addProperty("integral", Endpoints.str(first, "integral").isEmpty() ? "0" : Endpoints.str(first, "integral"));
        o.addProperty("status", Endpoints.str(first, "ostatus"));
        o.addProperty("createTime", Endpoints.str(first, "createTime").isEmpty() ? "1797000000" : Endpoints.str(first, "createTime"));
        o.addProperty("payTime", Endpoints.str(first, "payTime").isEmpty() ? Endpoints.str(o, "createTime") : Endpoints.str(first, "payTime"));
        return StandInServer.ok(o);
    }

    // ---- 雷豆 ----

    /** The balance and one page of the history, newest first: type 0 all, 1 gained, 2 spent (an envelope inside the data). */
    private JsonObject integralRecord(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        int type = r.intParam("type", 0);
        JsonArray all = new JsonArray();
        JsonElement seeded = e.server.seed("integralHistory").isJsonObject()
                ? e.server.seed("integralHistory").getAsJsonObject().get(Endpoints.str(user, "uid")) : null;
        if (seeded != null) {
            all.addAll(seeded.getAsJsonArray());
        }
        if (user.has("integralRecords")) {
            all.addAll(user.getAsJsonArray("integralRecords"));
        }
        JsonArray found = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            int amount = Integer.parseInt(Endpoints.str(all.get(i).getAsJsonObject(), "integral"));
            if (type == 0 || (type == 1 && amount > 0) || (type == 2 && amount < 0)) {
                found.add(all.get(i));
            }
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("integral", String.valueOf(balance(user)));
        bean.add("details", StandInServer.page(found, r.intParam("page", 1), Endpoints.PAGE_SIZE));
        return StandInServer.ok(StandInServer.ok(bean));
    }

    // ---- addresses ----

    private JsonObject addressList(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        return StandInServer.ok(addresses(user));
    }

    /** Adds an address, or changes the one named by addressId; data is an envelope with the user's addresses. */
    private JsonObject addAddress(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        JsonArray list = addresses(user);
        String id = r.param("addressId");
        JsonObject address = id == null || id.isEmpty() ? null : Endpoints.byId(list, id);
        if (address == null) {
            address = new JsonObject();
            address.addProperty("id", String.valueOf(++lastAddressId));
            address.addProperty("defaultAddress", "1");
            list.add(address);
        }
        for (String field : new String[]{"name", "phone", "province", "city", "area", "alias"}) {
            address.addProperty(field, r.param(field) == null ? "" : r.param(field));
        }
        spellOut(address);
        return StandInServer.ok(StandInServer.ok(list));
    }

    private JsonObject defaultAddress(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        JsonArray list = addresses(user);
        if (Endpoints.byId(list, r.param("addressId")) == null) {
            return StandInServer.fail(0, "地址不存在");
        }
        for (JsonElement a : list) {
            a.getAsJsonObject().addProperty("defaultAddress", Endpoints.str(a.getAsJsonObject(), "id").equals(r.param("addressId")) ? "2" : "1");
        }
        return StandInServer.ok(null);
    }

    private JsonObject deleteAddress(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        JsonArray list = addresses(user);
        JsonObject address = Endpoints.byId(list, r.param("id"));
        if (address == null) {
            return StandInServer.fail(0, "地址不存在");
        }
        list.remove(address);
        return StandInServer.ok(StandInServer.ok(list));
    }

    /** The user's addresses, first taken from the seed (order.json) with the address text made up of its parts. */
    private JsonArray addresses(JsonObject user) {
        if (!user.has("addresses")) {
            JsonElement seeded = e.server.seed("addresses").isJsonObject()
                    ? e.server.seed("addresses").getAsJsonObject().get(Endpoints.str(user, "uid")) : null;
            JsonArray list = seeded == null ? new JsonArray() : seeded.getAsJsonArray();
            for (JsonElement a : list) {
                spellOut(a.getAsJsonObject());
            }
            user.add("addresses", list);
        }
        return user.getAsJsonArray("addresses");
    }

    /** The address text made up of its parts. */
    private static void spellOut(JsonObject address) {
        address.addProperty("address", Endpoints.str(address, "province") + Endpoints.str(address, "city")
                + Endpoints.str(address, "area") + Endpoints.str(address, "alias"));
    }

    // ---- helpers ----

    private static BigDecimal money(JsonObject course) {
        String money = Endpoints.str(course, "money").replace("元", "");
        return money.isEmpty() ? BigDecimal.ZERO : new BigDecimal(money);
    }

    /** The entries of one of the user's orders (one per course). */
    private List<JsonObject> entries(JsonObject user, String orderId) {
        List<JsonObject> out = new ArrayList<>();
        if (user != null && user.has("orders") && orderId != null) {
            for (JsonElement o : user.getAsJsonArray("orders")) {
                if (Endpoints.str(o.getAsJsonObject(), "orderId").equals(orderId.trim())) {
                    out.add(o.getAsJsonObject());
                }
            }
        }
        return out;
    }

    private JsonObject recharge(JsonObject user, String orderId) {
        if (user != null && user.has("recharges") && orderId != null) {
            for (JsonElement r : user.getAsJsonArray("recharges")) {
                if (Endpoints.str(r.getAsJsonObject(), "orderId").equals(orderId.trim())) {
                    return r.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * The order's price: its courses' prices, less the joint discount the app shows (JointCourseChoiceActivity): 400 off
     * two courses over 400 together, 600 off three or more over 600, so a priced order never becomes free.
     */
    private BigDecimal total(List<JsonObject> entries) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject order : entries) {
            String money = Endpoints.str(order, "money");
            total = total.add(money.isEmpty() ? money(e.course(Endpoints.str(order, "courseId"))) : new BigDecimal(money));
        }
        if (entries.size() == 2 && total.compareTo(BigDecimal.valueOf(400)) > 0) {
            total = total.subtract(BigDecimal.valueOf(400));
        } else if (entries.size() >= 3 && total.compareTo(BigDecimal.valueOf(600)) > 0) {
            total = total.subtract(BigDecimal.valueOf(600));
        }
        return total;
    }

    /** What is left to pay: the price less the 雷豆 deduction (100 雷豆 a yuan). */
    private BigDecimal payable(List<JsonObject> entries) {
        String integral = Endpoints.str(entries.get(0), "integral");
        BigDecimal deduct = integral.isEmpty() ? BigDecimal.ZERO : new BigDecimal(integral).movePointLeft(2);
        return total(entries).subtract(deduct);
    }

    /** A paid order: its 雷豆 deduction is taken from the balance and its courses are the user's. */
    private void payOrder(JsonObject user, List<JsonObject> entries) {
        String integral = Endpoints.str(entries.get(0), "integral");
        if (!integral.isEmpty() && Integer.parseInt(integral) > 0) {
            addIntegral(user, -Integer.parseInt(integral), "课程抵扣");
        }
        entries.forEach(this::markPaid);
    }

    private void markPaid(JsonObject order) {
        order.addProperty("ostatus", PAID);
        order.addProperty("payTime", String.valueOf(System.currentTimeMillis() / 1000));
    }
}
