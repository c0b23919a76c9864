package backend;

import static backend.Backend.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/**
 * The course lists: category tabs, paged commodity lists sorted by newest, popularity or comments,
 * rankings by popularity or sales, the VIP zone and VIP status, modules, boutique picks and
 * promotions (modules, picks and promotions from stubs/seed/lists.json).
 */
public class ListRoutes {
    private static final String[] ORDER = {"createTime", "populationValue", "comment"};
    private final Backend backend;
    private final Catalog catalog;
    private final JsonObject seed;

    private ListRoutes(Backend backend) {
        this.backend = backend;
        catalog = Catalog.of(backend);
        seed = backend.seed("lists");
    }

    static void register(Backend b) {
        ListRoutes r = b.keep(new ListRoutes(b));
        b.route(Backend.APP + "queryCommodityClassification", r::classification);
        b.route(Backend.APP + "CommodityPageListByType", r::pageByType);
        b.route(Backend.APP + "CommodityByTypeAndParams", r::ranking);
        b.route(Backend.APP + "VipCommodityList", r::vipList);
        b.route(Backend.APP + "VipCommodityPageListByType", r::vipPage);
        b.route(Backend.APP + "getVipStatusByUserId", r::vipStatus);
        b.route(Backend.APP + "getModuleListById", r::modules);
        b.route(Backend.APP + "RecommendCommodityByType", r::picks);
        b.route(Backend.APP + "getActivityByActivityId", r::promotion);
        b.route(Backend.APP + "getActivityCommodityByActivityId", r::promotionPage);
    }

    /** The categories: {list: [{id, name}]}. */
    private JsonObject classification(JsonObject request, JsonObject user) {
        return ok("list", catalog.categories);
    }

    /** {page, limit, type: category (0 all), commodityType, orderParam: 1 newest, 2 popularity, 3 comments}. */
    private JsonObject pageByType(JsonObject request, JsonObject user) {
        List<JsonObject> list = catalog.list(Catalog.num(request, "commodityType", 0), Catalog.num(request, "type", 0));
        return paged(Catalog.sortDesc(list, ORDER[Catalog.num(request, "orderParam", 1) - 1]), request);
    }

    /** {page, limit, type, flag: popularity or hotSale}. */
    private JsonObject ranking(JsonObject request, JsonObject user) {
        List<JsonObject> list = catalog.list(Catalog.num(request, "type", 0), 0);
        boolean hotSale = "hotSale".equals(request.get("flag").getAsString());
        return paged(Catalog.sortDesc(list, hotSale ? "salesVolume" : "populationValue"), request);
    }

    /** The VIP zone: {lessonList, bookList} of the commodities free for VIP members. */
    private JsonObject vipList(JsonObject request, JsonObject user) {
        JsonObject answer = ok("lessonList", Catalog.array(vip(1)));
        answer.add("bookList", Catalog.array(vip(2)));
        return answer;
    }

    /** {page, limit, type}. */
    private JsonObject vipPage(JsonObject request, JsonObject user) {
        return paged(vip(Catalog.num(request, "type", 0)), request);
    }

    /** {userId} -> isVip 1 when the user's vipFlag is 1, else 0. */
    private JsonObject vipStatus(JsonObject request, JsonObject user) {
        JsonObject found = backend.user(Catalog.num(request, "userId", 0));
        if (found == null) {
            return Backend.answer(1, "用户不存在");
        }
        return ok("isVip", new JsonPrimitive(Catalog.num(found, "vipFlag", 0) == 1 ? 1 : 0));
    }

    /** {id: a module, 0 for all} -> appFirstCommodityVoList, the modules with their commodityList as the home feed shows them. */
    private JsonObject modules(JsonObject request, JsonObject user) {
        return ok("appFirstCommodityVoList", modules(Catalog.num(request, "id", 0)));
    }

    /** A module (0: all) with its commodityList, as the home feed and the module screen show them. */
    JsonArray modules(int id) {
        JsonArray modules = new JsonArray();
        for (JsonElement m : seed.getAsJsonArray("modules")) {
            JsonObject module = m.getAsJsonObject().deepCopy();
            if (id == 0 || module.get("moduleId").getAsInt() == id) {
                module.add("commodityList", Catalog.array(catalog.byIds(module.remove("commodityIds").getAsJsonArray(), 0)));
                modules.add(module);
            }
        }
        return modules;
    }

    /** {type} -> list: the boutique picks of that type. */
    private JsonObject picks(JsonObject request, JsonObject user) {
        return ok("list", Catalog.array(catalog.byIds(seed.getAsJsonArray("picks"), Catalog.num(request, "type", 0))));
    }

    /** {activityId} -> activity: the promotion without its commodity ids. */
    private JsonObject promotion(JsonObject request, JsonObject user) {
        JsonObject promotion = promotionOf(request);
        if (promotion == null) {
            return Backend.answer(1, "活动不存在");
        }
        JsonObject answer = ok("activity", promotion.deepCopy());
        answer.getAsJsonObject("activity").remove("commodityIds");
        return answer;
    }

    /** {page, limit, type, activityId} -> the promotion's commodities of the type. */
    private JsonObject promotionPage(JsonObject request, JsonObject user) {
        JsonObject promotion = promotionOf(request);
        return paged(promotion == null ? new ArrayList<>()
                : catalog.byIds(promotion.getAsJsonArray("commodityIds"), Catalog.num(request, "type", 0)), request);
    }

    private JsonObject promotionOf(JsonObject request) {
        for (JsonElement p : seed.getAsJsonArray("promotions")) {
            if (p.getAsJsonObject().get("id").getAsInt() == Catalog.num(request, "activityId", 0)) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    private List<JsonObject> vip(int type) {
        List<JsonObject> list = catalog.list(type, 0);
        list.removeIf(c -> c.get("isVip").getAsInt() != 1);
        return list;
    }

    private static JsonObject paged(List<JsonObject> list, JsonObject request) {
        return ok("page", Catalog.page(list, Catalog.num(request, "page", 1), Catalog.num(request, "limit", 10)));
    }
}
