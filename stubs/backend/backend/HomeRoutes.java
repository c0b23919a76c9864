package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The four tabs: the home feed and category pages (stubs/seed/home.json over the catalogue, the
 * modules of lists.json; ListRoutes answers the categories), the discover list
 * (stubs/seed/discover.json), the My tab's summary and the book store tab's learning record and
 * purchases (from the user: studyRecords, purchased, coupons, balance, score, vip).
 */
public class HomeRoutes {
    private final Backend backend;
    private final Catalog catalog;

    private HomeRoutes(Backend backend) {
        this.backend = backend;
        catalog = Catalog.of(backend);
    }

    static void register(Backend b) {
        HomeRoutes r = b.keep(new HomeRoutes(b));
        b.route(Backend.APP + "recommendList", r::recommend);
        b.route(Backend.APP + "CommodityListByType", r::commodities);
        b.route(Backend.APP + "getBannerListByType", r::banners);
        b.route(Backend.APP + "DiscoverList", r::discover);
        b.route(Backend.APP + "queryMySynData", r::mySummary);
        b.route(Backend.APP + "queryAppStudyRecordList", r::studyRecords);
        b.route(Backend.APP + "AppPurchasedByPage", r::purchased);
        b.route(Backend.APP + "deleteAppStudyRecordByBatchIds", r::deleteStudyRecords);
    }

    /** The home feed: banners, themes, the recommended grid and the modules (of lists.json) with their commodities. */
    private JsonObject recommend(JsonObject request, JsonObject user) {
        JsonObject home = backend.seed("home");
        JsonObject answer = Backend.answer(0, "success");
        answer.add("bannerList", home.get("bannerList"));
        answer.add("themeCommodityList", home.get("themeCommodityList"));
        answer.add("recommendCommodityList", Catalog.array(catalog.byIds(home.getAsJsonArray("recommendCommodityIds"), 0)));
        answer.add("appFirstCommodityVoList", backend.area(ListRoutes.class).modules(0));
        return answer;
    }

    /** {type: category id}: its courses and audiobooks. */
    private JsonObject commodities(JsonObject request, JsonObject user) {
        int category = Catalog.num(request, "type", 0);
        JsonObject answer = Backend.answer(0, "success");
        answer.add("lessonList", Catalog.array(catalog.list(1, category)));
        answer.add("bookList", Catalog.array(catalog.list(2, category)));
        return answer;
    }

    /** {type: category id}: the banners of the category page. */
    private JsonObject banners(JsonObject request, JsonObject user) {
        int category = Catalog.num(request, "type", 0);
        JsonArray list = new JsonArray();
        for (JsonElement b : backend.seed("home").getAsJsonArray("categoryBannerList")) {
            if (b.getAsJsonObject().get("type").getAsInt() == category) list.add(b);
        }
        JsonObject answer = Backend.answer(0, "success");
        answer.add("bannerList", list);
        return answer;
    }

    /** {page, limit}: the discover articles, newest first. */
    private JsonObject discover(JsonObject request, JsonObject user) {
        List<JsonObject> articles = new ArrayList<>();
        for (JsonElement a : backend.seed("discover").getAsJsonArray("list")) {
            articles.add(a.getAsJsonObject());
        }
        JsonObject answer = Backend.answer(0, "success");
        answer.add("page", Catalog.page(Catalog.sortDesc(articles, "createTime"),
                Catalog.num(request, "page", 1), Catalog.num(request, "limit", 10)));
        return answer;
    }

    /** {userId}: the My tab's header and counters. */
    private JsonObject mySummary(JsonObject request, JsonObject user) {
        JsonObject u = backend.user(Catalog.num(request, "userId", 0));
        JsonObject answer = Backend.answer(0, "success");
        answer.add("nickName", u.get("nickname"));
        for (String key : new String[]{"vipFlag", "vipExpirationTime", "balance", "score"}) {
            answer.add(key, u.get(key));
        }
        // no avatar is null (the page shows its default), not ""
        if (!u.get("picUrl").getAsString().isEmpty()) answer.add("picUrl", u.get("picUrl"));
        int unused = 0;
        for (JsonElement c : Backend.array(u, "coupons")) {
            if (c.getAsJsonObject().get("state").getAsInt() == 1) unused++;
        }
        answer.addProperty("couponCount", unused);
        return answer;
    }

    /** {userId}: the learning record, newest first, grouped by the day it was last studied. */
    private JsonObject studyRecords(JsonObject request, JsonObject user) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement r : Backend.array(backend.user(Catalog.num(request, "userId", 0)), "studyRecords")) {
            records.add(r.getAsJsonObject());
        }
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonObject r : Catalog.sortDesc(records, "updateTime")) {
            JsonObject row = item(catalog.commodity(r.get("commodityId")));
            row.add("id", r.get("id"));
            days.computeIfAbsent(r.get("updateTime").getAsString().substring(0, 10), d -> new JsonArray()).add(row);
        }
        return groups(days, "studyRecordList");
    }

    /** {userId}: what the user has bought, courses and audiobooks apart. */
    private JsonObject purchased(JsonObject request, JsonObject user) {
        Map<String, JsonArray> kinds = new LinkedHashMap<>();
        for (JsonElement id : Backend.array(backend.user(Catalog.num(request, "userId", 0)), "purchased")) {
            JsonObject row = item(catalog.commodity(id));
            kinds.computeIfAbsent(row.get("objectType").getAsInt() == 1 ? "课程" : "听书", k -> new JsonArray()).add(row);
        }
        return groups(kinds, "purchasedList");
    }

    /** {recordIds: "3,7" or 3}: deletes those records of the user the token names. */
    private JsonObject deleteStudyRecords(JsonObject request, JsonObject user) {
        if (user == null) return Backend.answer(401, "请先登录");
        List<String> ids = Arrays.asList(request.get("recordIds").getAsString().split(","));
        JsonArray records = Backend.array(user, "studyRecords");
        for (int i = records.size() - 1; i >= 0; i--) {
            if (ids.contains(records.get(i).getAsJsonObject().get("id").getAsString())) records.remove(i);
        }
        return Backend.answer(0, "删除成功");
    }

    /** A list row of a commodity: the fields the rows show and open the commodity page with. */
    private static JsonObject item(JsonObject commodity) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "commodityId", "objectType", "title", "subtitle", "imgUrl"}) {
            row.add(key, commodity.get(key));
        }
        return row;
    }

    private static JsonObject groups(Map<String, JsonArray> groups, String listName) {
        JsonArray data = new JsonArray();
        groups.forEach((date, list) -> {
            JsonObject group = new JsonObject();
            group.addProperty("date", date);
            group.add(listName, list);
            data.add(group);
        });
        JsonObject answer = Backend.answer(0, "success");
        answer.add("data", data);
        return answer;
    }
}
