package backend;

import static backend.Backend.array;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Orders, VIP membership and payment: the order confirmation and price, course orders paid from the
 * balance (余额) or opened for Alipay/WeChat, VIP plans (stubs/seed/vip.json) and 纯点 top-ups
 * (stubs/seed/money.json). Alipay and WeChat are outside billing services: their orders stay unpaid
 * until paid(outTradeNo) - the payment service's notify, which only a test delivers - takes effect.
 * Coupons: state 1 未使用, 2 已使用, 3 已过期.
 */
public class OrderRoutes {
    private final Backend backend;
    /** Every order made: {outTradeNo, userId, kind (goods, vip, money), itemId, couponId, amount, paid}. */
    public final List<JsonObject> orders = new ArrayList<>();

    private OrderRoutes(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend b) {
        OrderRoutes r = b.keep(new OrderRoutes(b));
        b.route(Backend.APP + "confirmGoodsOrder", r::confirm);
        b.route(Backend.APP + "calculateGoodsOrder", r::calculate);
        b.route(Backend.APP + "createGoodsOrder", r::create);
        b.route(Backend.APP + "getVipConfigList", (q, u) -> {
            JsonObject answer = Backend.answer(0, "success");
            answer.add("vipConfigList", b.seed("vip").get("vipConfigList"));
            return answer;
        });
        b.route(Backend.APP + "getPayShowForBuyVip", (q, u) -> show(r.plan("vip", "vipConfigList", q.get("vipConfigId"))));
        b.route(Backend.APP + "getPayForBuyVip", (q, u) -> r.pay(q, "vip", r.plan("vip", "vipConfigList", q.get("vipConfigId"))));
        b.route(Backend.APP + "getPayMoneyShow", (q, u) -> show(r.plan("money", "moneyConfigList", q.get("moneyConfigId"))));
        b.route(Backend.APP + "getPayMoneyInfo", (q, u) -> r.pay(q, "money", r.plan("money", "moneyConfigList", q.get("moneyConfigId"))));
    }

    /** {userId, objectId, objectType} -> data: the commodity's prices, the user's VIP state and unused coupons. */
    private JsonObject confirm(JsonObject request, JsonObject user) {
        JsonObject c = Catalog.of(backend).commodity(request.get("objectId"));
        JsonObject u = user(request);
        JsonObject data = new JsonObject();
        for (String key : new String[]{"commodityId", "objectType", "title", "subtitle", "imgUrl", "originalPrice", "memberPrice", "memberDiscount", "differAmount"}) {
            data.add(key, c.get(key));
        }
        data.addProperty("isVip", Catalog.num(u, "vipFlag", 0));
        JsonArray coupons = new JsonArray();
        for (JsonObject coupon : unusedCoupons(u)) {
            coupons.add(coupon);
        }
        data.addProperty("couponNum", coupons.size());
        data.add("couponList", coupons);
        JsonObject answer = Backend.answer(0, "success");
        answer.add("data", data);
        return answer;
    }

    /**
     * {originalPrice, memberDiscount (the amount a member saves), couponDiscount} -> needPrice and
     * totalDiscount; isUp "2" with a tip when the discounts exceed the price (it is then 0).
     */
    private JsonObject calculate(JsonObject request, JsonObject user) {
        double original = number(request, "originalPrice");
        double discount = number(request, "memberDiscount") + number(request, "couponDiscount");
        double need = round(Math.max(0, original - discount));
        JsonObject answer = Backend.answer(0, "success");
        answer.addProperty("isUp", discount > original ? "2" : "1");
        answer.addProperty("tip", "优惠金额超过商品价格，超出部分不予退还");
        answer.addProperty("needPrice", need);
        answer.addProperty("totalDiscount", round(original - need));
        return answer;
    }

    /**
     * {userId, commodityId, userCouponId?, payType 1 balance / 2 Alipay / 3 WeChat}: the price is
     * reckoned here from the catalogue, the user's VIP state and coupon. The balance pays at once
     * when it suffices; Alipay and WeChat get the order's pay parameters and leave it unpaid.
     */
    private JsonObject create(JsonObject request, JsonObject user) {
        JsonObject u = user(request);
        JsonObject c = Catalog.of(backend).commodity(request.get("commodityId"));
        JsonObject coupon = null;
        for (JsonObject unused : unusedCoupons(u)) {
            if (unused.get("id").getAsString().equals(String.valueOf(Catalog.num(request, "userCouponId", 0)))) {
                coupon = unused;
            }
        }
        double price = round(Math.max(0, c.get("originalPrice").getAsDouble()
                - (Catalog.num(u, "vipFlag", 0) == 1 ? c.get("differAmount").getAsDouble() : 0)
                - (coupon == null ? 0 : coupon.get("amount").getAsDouble())));
        JsonObject order = order(u, "goods", c.get("id").getAsInt(), price, c.get("title").getAsString());
        if (coupon != null) {
            order.add("couponId", coupon.get("id"));
        }
        if (Catalog.num(request, "payType", 0) != 1) {
            JsonObject answer = Backend.answer(0, "success");
            if (Catalog.num(request, "payType", 0) == 3) {
                answer.add("wechatpaySign", wechatSign(order));
            } else {
                answer.addProperty("alipaySign", alipaySign(order.get("outTradeNo"), order.get("amount"), order.get("subject")));
            }
            return answer;
        }
        double balance = u.has("balance") ? u.get("balance").getAsDouble() : 0;
        if (balance < price) {
            return Backend.answer(1, "余额不足，请先充值");
        }
        u.addProperty("balance", round(balance - price));
        MeRoutes.record(u, "balanceDetails", "title", "购买" + c.get("title").getAsString()).addProperty("amount", -price);
        paid(order.get("outTradeNo").getAsString());
        return Backend.answer(0, "支付成功");
    }

    /** PayShowForBuyVip / PayMoneyShow: what is being paid for, and how much. */
    private static JsonObject show(JsonObject plan) {
        JsonObject answer = Backend.answer(0, "success");
        answer.add("orderInfo", plan.get("name"));
        answer.add("amount", plan.get("amount"));
        return answer;
    }

    /** PayForBuyVip / PayMoneyInfo {userId, payType 2 Alipay / 3 WeChat}: an unpaid order and its payParam. */
    private JsonObject pay(JsonObject request, String kind, JsonObject plan) {
        JsonObject order = order(user(request), kind, plan.get("id").getAsInt(), plan.get("amount").getAsDouble(), plan.get("name").getAsString());
        JsonObject param = wechatSign(order);
        if (Catalog.num(request, "payType", 0) != 3) {
            param = new JsonObject();
            param.addProperty("body", alipaySign(order.get("outTradeNo"), order.get("amount"), order.get("subject")));
        }
        JsonObject answer = Backend.answer(0, "success");
        answer.add("payParam", param);
        return answer;
    }

    /**
     * The payment service's notify that an order is paid: it takes effect once - a course is bought
     * (its coupon used), VIP extended by the plan's days, or the balance topped up.
     */
    public void paid(String outTradeNo) {
        for (JsonObject order : orders) {
            if (order.get("outTradeNo").getAsString().equals(outTradeNo) && !order.get("paid").getAsBoolean()) {
                order.addProperty("paid", true);
                JsonObject u = backend.user(order.get("userId").getAsInt());
                int item = order.get("itemId").getAsInt();
                if (order.get("kind").getAsString().equals("goods")) {
                    array(u, "purchased").add(item);
                    for (JsonObject coupon : unusedCoupons(u)) {
                        if (order.has("couponId") && coupon.get("id").equals(order.get("couponId"))) {
                            coupon.addProperty("state", 2);
                        }
                    }
                } else if (order.get("kind").getAsString().equals("vip")) {
                    LocalDate from = LocalDate.now();
                    if (Catalog.num(u, "vipFlag", 0) == 1 && LocalDate.parse(u.get("vipExpirationTime").getAsString()).isAfter(from)) {
                        from = LocalDate.parse(u.get("vipExpirationTime").getAsString());
                    }
                    u.addProperty("vipFlag", 1);
                    u.addProperty("vipExpirationTime", from.plusDays(plan("vip", "vipConfigList", order.get("itemId")).get("days").getAsInt()).toString());
                } else {
                    u.addProperty("balance", round((u.has("balance") ? u.get("balance").getAsDouble() : 0) + order.get("amount").getAsDouble()));
                    MeRoutes.record(u, "balanceDetails", "title", "充值").add("amount", order.get("amount"));
                }
            }
        }
    }

    private JsonObject order(JsonObject u, String kind, int itemId, double amount, String subject) {
        JsonObject order = new JsonObject();
        order.addProperty("outTradeNo", "E" + (100001 + orders.size()));
        order.add("userId", u.get("id"));
        order.addProperty("kind", kind);
        order.addProperty("itemId", itemId);
        order.addProperty("amount", amount);
        order.addProperty("subject", subject);
        order.addProperty("paid", false);
        orders.add(order);
        return order;
    }

    /** The signed order string Alipay's PayTask takes. */
    static String alipaySign(JsonElement outTradeNo, JsonElement amount, JsonElement subject) {
        // Alipay's app order string also carries app_id, method, sign_type, timestamp and
        // biz_content, and ends with an RSA signature over them. This one holds only three fields
        // and a fixed sign, so it passes no signature check.
        return "out_trade_no=" + outTradeNo.getAsString() + "&total_amount=" + amount + "&subject=" + subject.getAsString() + "&sign=stand-in";
    }

    /** The fields of the WeChat PayReq. */
    private static JsonObject wechatSign(JsonObject order) {
        JsonObject sign = new JsonObject();
        sign.addProperty("appid", "YOUR_WECHAT_APP_ID");
        sign.addProperty("partnerid", "stand-in");
        // WeChat issues its own prepay id from its unified order. Here the order's outTradeNo
        // fills that field.
        sign.add("prepay_id", order.get("outTradeNo"));
        sign.addProperty("noncestr", order.get("outTradeNo").getAsString());
        sign.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        sign.addProperty("package", "Sign=WXPay");
        // The sign is a fixed text here. WeChat's is a hash reckoned over the other fields with
        // the merchant key.
        sign.addProperty("sign", "stand-in");
        return sign;
    }

    private JsonObject plan(String seed, String field, JsonElement id) {
        for (JsonElement plan : backend.seed(seed).getAsJsonArray(field)) {
            if (plan.getAsJsonObject().get("id").getAsString().equals(id.getAsString())) {
                return plan.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject user(JsonObject request) {
        return backend.user(Catalog.num(request, "userId", 0));
    }

    private static List<JsonObject> unusedCoupons(JsonObject u) {
        List<JsonObject> unused = new ArrayList<>();
        for (JsonElement coupon : array(u, "coupons")) {
            if (coupon.getAsJsonObject().get("state").getAsInt() == 1) {
                unused.add(coupon.getAsJsonObject());
            }
        }
        return unused;
    }

    private static double number(JsonObject request, String field) {
        JsonElement v = request.get(field);
        return v == null || v.isJsonNull() || v.getAsString().isEmpty() ? 0 : v.getAsDouble();
    }

    private static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }
}
