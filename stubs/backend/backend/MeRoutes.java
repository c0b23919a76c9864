package backend;

import static backend.Backend.array;
import static backend.Backend.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The My tab's screens: person data and phone rebinding, balance history and top-up amounts, coupons,
 * points and the points shop, favourites, sign-in, invites and notices. Top-up amounts come from
 * stubs/seed/money.json, notices from stubs/seed/comments.json, shop items and sign-in rules from
 * stubs/seed/me.json; the rest lives on the user (balanceDetails, scoreDetails, converts, signIn,
 * inviterId besides the shared fields).
 * Every handler gets the user the request's userId names, else the token's; none: 401.
 */
class MeRoutes {
    private final Backend backend;
    private final JsonObject seed;

    private MeRoutes(Backend backend) {
        this.backend = backend;
        seed = backend.seed("me").deepCopy();
    }

    static void register(Backend b) {
        MeRoutes r = b.keep(new MeRoutes(b));
        r.route("queryPersonData", r::personData);
        r.route("UpdatePersonData", r::updatePersonData);
        r.route("sendSmsCode", b.area(LoginRoutes.class)::send);
        r.route("validSmsCode", r::validSmsCode);
        r.route("bindNewPhone", r::bindNewPhone);
        r.route("queryBalanceDetailByPage", (q, u) -> page(q, u, "balanceDetails"));
        r.route("getMoneyConfigList", (q, u) -> ok("data", b.seed("money").get("moneyConfigList")));
        r.route("queryUserCouponStateCount", r::couponCounts);
        r.route("queryUserCouponByPage", r::coupons);
        r.route("getUserScoreInfo", (q, u) -> ok("myScore", u.get("score")));
        r.route("UserScore", (q, u) -> ok("myScore", u.get("score")));
        r.route("scoreDetail", (q, u) -> ok("data", newestFirst(u, "scoreDetails")));
        r.route("queryAppUserConvertByPage", (q, u) -> page(q, u, "converts"));
        r.route("queryCouponListCanConvert", (q, u) -> ok("data", r.seed.get("shopCoupons")));
        r.route("queryVipCouponListCanConvert", (q, u) -> ok("data", r.seed.get("shopVipCoupons")));
        r.route("convertCouponByScore", (q, u) -> r.convert(q, u, "shopCoupons", "couponId"));
        r.route("convertVipCouponByScore", (q, u) -> r.convert(q, u, "shopVipCoupons", "vipCouponId"));
        r.route("queryCollectionByPage", r::collections);
        r.route("deleteCollectionByBatchIds", r::deleteCollections);
        r.route("UserSignInInfo", r::signInInfo);
        r.route("signIn", r::signIn);
        r.route("getRecommendRegisterLink", (q, u) -> ok("link", new JsonPrimitive(b.url() + "/register?inviterId=" + u.get("id").getAsString())));
        r.route("UserInviteList", r::invitees);
        r.route("noticeListByUser", (q, u) -> r.notices(q, "user", "noticeTime", u));
        r.route("activityNoticeList", (q, u) -> r.notices(q, "activity", "createTime", null));
    }

    private void route(String path, Backend.Handler handler) {
        backend.route(Backend.APP + path, (request, user) -> {
            JsonObject me = request.has("userId") ? backend.user(request.get("userId").getAsInt()) : user;
            return me == null ? Backend.answer(401, "请先登录") : handler.handle(request, me);
        });
    }

    private JsonObject personData(JsonObject request, JsonObject user) {
        JsonObject answer = Backend.answer(0, "");
        answer.add("nickName", user.get("nickname"));
        answer.add("phone", user.get("phone"));
        answer.add("picUrl", user.get("picUrl"));
        return answer;
    }

    /** {picUrl} (an uploaded avatar's address) or {nickName}. */
    private JsonObject updatePersonData(JsonObject request, JsonObject user) {
        if (request.has("picUrl")) {
            user.add("picUrl", request.get("picUrl"));
            return Backend.answer(0, "修改成功");
        }
        String name = request.get("nickName").getAsString().trim();
        if (name.isEmpty()) return Backend.answer(1, "昵称不能为空");
        user.addProperty("nickname", name);
        return Backend.answer(0, "修改成功");
    }

    /** Checks the code sent to the user's own phone, which bindNewPhone then requires. */
    private JsonObject validSmsCode(JsonObject request, JsonObject user) {
        String phone = request.get("phone").getAsString();
        if (!phone.equals(user.get("phone").getAsString()) || !backend.checkSms(phone, request.get("code").getAsString())) {
            return Backend.answer(1, "验证码错误");
        }
        user.addProperty("phoneChecked", true);
        return Backend.answer(0, "验证成功");
    }

    private JsonObject bindNewPhone(JsonObject request, JsonObject user) {
        String phone = request.get("phone").getAsString();
        if (!user.has("phoneChecked")) return Backend.answer(1, "请先验证原手机号");
        if (backend.find("phone", phone) != null) return Backend.answer(1, "该手机号已被绑定");
        if (!backend.checkSms(phone, request.get("code").getAsString())) return Backend.answer(1, "验证码错误");
        user.remove("phoneChecked");
        user.addProperty("phone", phone);
        return Backend.answer(0, "绑定成功");
    }

    /** {data: {"1": unused, "2": used, "3": expired}} */
    private JsonObject couponCounts(JsonObject request, JsonObject user) {
        JsonObject counts = new JsonObject();
        for (String state : new String[]{"1", "2", "3"}) {
            counts.addProperty(state, coupons(user, Integer.parseInt(state)).size());
        }
        return ok("data", counts);
    }

    private JsonObject coupons(JsonObject request, JsonObject user) {
        return ok("page", Catalog.page(coupons(user, Catalog.num(request, "state", 1)),
                Catalog.num(request, "page", 1), Catalog.num(request, "limit", 10)));
    }

    private static List<JsonObject> coupons(JsonObject user, int state) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : list(array(user, "coupons"))) {
            if (c.get("state").getAsInt() == state) list.add(c);
        }
        return list;
    }

    /** Exchanges a shop item for its score (code 2 when the points do not suffice). */
    private JsonObject convert(JsonObject request, JsonObject user, String shop, String idKey) {
        JsonObject item = null;
        for (JsonObject i : list(seed.getAsJsonArray(shop))) {
            if (i.get("id").getAsInt() == request.get(idKey).getAsInt()) item = i;
        }
        if (item == null) return Backend.answer(1, "没有该商品");
        int cost = item.get("score").getAsInt();
        if (score(user) < cost) return Backend.answer(2, "积分不足");
        user.addProperty("score", score(user) - cost);
        record(user, "scoreDetails", "title", "兑换" + item.get("name").getAsString()).addProperty("score", -cost);
        record(user, "converts", "name", item.get("name").getAsString()).addProperty("score", cost);
        LocalDate today = LocalDate.now();
        if (item.has("days")) {
            String end = user.has("vipExpirationTime") ? user.get("vipExpirationTime").getAsString() : "";
            LocalDate from = user.has("vipFlag") && user.get("vipFlag").getAsInt() == 1 && !end.isEmpty()
                    && LocalDate.parse(end).isAfter(today) ? LocalDate.parse(end) : today;
            user.addProperty("vipFlag", 1);
            user.addProperty("vipExpirationTime", from.plusDays(item.get("days").getAsInt()).toString());
        } else {
            int id = 0;
            for (JsonElement u : backend.users) {
                for (JsonObject c : list(array(u.getAsJsonObject(), "coupons"))) id = Math.max(id, c.get("id").getAsInt());
            }
            JsonObject coupon = new JsonObject();
            coupon.addProperty("id", id + 1);
            coupon.add("name", item.get("name"));
            coupon.add("amount", item.get("amount"));
            coupon.addProperty("state", 1);
            coupon.addProperty("endTime", today.plusDays(item.get("validDays").getAsInt()).toString());
            array(user, "coupons").add(coupon);
        }
        return Backend.answer(0, "兑换成功");
    }

    /** The favourites of one objectType, each with its commodity's title, subtitle, imgUrl and amount. */
    private JsonObject collections(JsonObject request, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : list(array(user, "collections"))) {
            JsonObject commodity = Catalog.of(backend).commodity(c.get("objectId"));
            if (commodity == null || c.get("objectType").getAsInt() != Catalog.num(request, "objectType", 1)) continue;
            JsonObject row = c.deepCopy();
            for (String key : new String[]{"title", "subtitle", "imgUrl", "amount"}) row.add(key, commodity.get(key));
            list.add(row);
        }
        Collections.reverse(list);
        return ok("page", Catalog.page(list, Catalog.num(request, "page", 1), Catalog.num(request, "limit", 10)));
    }

    /** {collectionIds: "5,8"}: deletes those of the user's favourites. */
    private JsonObject deleteCollections(JsonObject request, JsonObject user) {
        List<String> ids = Arrays.asList(request.get("collectionIds").getAsString().split(","));
        array(user, "collections").asList().removeIf(c -> ids.contains(c.getAsJsonObject().get("id").getAsString()));
        return Backend.answer(0, "删除成功");
    }

    /** SignInBean: {userIntegral, isSignIn, userSignInInfo, SignInRules}. */
    private JsonObject signInInfo(JsonObject request, JsonObject user) {
        JsonObject answer = Backend.answer(0, "");
        JsonObject info = signIn(user);
        answer.addProperty("userIntegral", score(user));
        answer.addProperty("isSignIn", LocalDate.now().toString().equals(info.get("lastSignIn").getAsString()));
        answer.add("userSignInInfo", info);
        answer.add("SignInRules", seed.get("signInRules"));
        return answer;
    }

    /** Once a day: the score of the last rule the consecutive days reach. */
    private JsonObject signIn(JsonObject request, JsonObject user) {
        JsonObject info = signIn(user);
        LocalDate today = LocalDate.now();
        String last = info.get("lastSignIn").getAsString();
        if (today.toString().equals(last)) return Backend.answer(1, "今天已经签到过了");
        int days = today.minusDays(1).toString().equals(last) ? info.get("continuousSignIn").getAsInt() + 1 : 1;
        int points = 0;
        for (JsonObject rule : list(seed.getAsJsonArray("signInRules"))) {
            if (days >= rule.get("allSignInDays").getAsInt()) points = rule.get("score").getAsInt();
        }
        info.addProperty("lastSignIn", today.toString());
        info.addProperty("continuousSignIn", days);
        info.addProperty("allSignIn", info.get("allSignIn").getAsInt() + 1);
        info.addProperty("aggregateScore", info.get("aggregateScore").getAsInt() + points);
        user.addProperty("score", score(user) + points);
        record(user, "scoreDetails", "title", "签到").addProperty("score", points);
        return Backend.answer(0, "签到成功，积分+" + points);
    }

    private static JsonObject signIn(JsonObject user) {
        if (!user.has("signIn")) {
            JsonObject info = new JsonObject();
            info.add("id", user.get("id"));
            info.addProperty("userId", user.get("id").getAsString());
            info.addProperty("lastSignIn", "");
            for (String key : new String[]{"continuousSignIn", "allSignIn", "aggregateScore"}) info.addProperty(key, 0);
            user.add("signIn", info);
        }
        return user.getAsJsonObject("signIn");
    }

    /** The users whose inviterId is this user: {nickName, phone, createTime}. */
    private JsonObject invitees(JsonObject request, JsonObject user) {
        JsonArray data = new JsonArray();
        for (JsonObject u : list(backend.users)) {
            if (u.has("inviterId") && u.get("inviterId").getAsInt() == user.get("id").getAsInt()) {
                JsonObject row = new JsonObject();
                row.add("nickName", u.get("nickname"));
                row.addProperty("phone", u.get("phone").getAsString().replaceAll("(\\d{3})\\d{4}(\\d+)", "$1****$2"));
                row.add("createTime", u.get("inviteTime"));
                data.add(row);
            }
        }
        return ok("data", data);
    }

    /** A page of the message center's notices of a kind (stubs/seed/comments.json), the user's only when given, newest first. */
    private JsonObject notices(JsonObject request, String kind, String time, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : list(backend.seed("comments").getAsJsonObject("notices").getAsJsonArray(kind))) {
            if (user == null || n.get("userId").getAsInt() == user.get("id").getAsInt()) list.add(n);
        }
        return ok("page", Catalog.page(Catalog.sortDesc(list, time), Catalog.num(request, "page", 1), Catalog.num(request, "limit", 10)));
    }

    /** A page of one of the user's record arrays, newest first. */
    private static JsonObject page(JsonObject request, JsonObject user, String field) {
        return ok("page", Catalog.page(list(newestFirst(user, field)), Catalog.num(request, "page", 1), Catalog.num(request, "limit", 10)));
    }

    private static JsonArray newestFirst(JsonObject user, String field) {
        JsonArray all = array(user, field), out = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) out.add(all.get(i));
        return out;
    }

    /** Appends {key: value, createTime: now} to the user's array field and returns it. */
    static JsonObject record(JsonObject user, String field, String key, String value) {
        JsonObject row = new JsonObject();
        row.addProperty(key, value);
        row.addProperty("createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        array(user, field).add(row);
        return row;
    }

    private static int score(JsonObject user) {
        return user.has("score") ? user.get("score").getAsInt() : 0;
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) list.add(e.getAsJsonObject());
        return list;
    }
}
