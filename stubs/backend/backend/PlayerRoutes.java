/*
 * Registers the commodity page routes, and those that need a user pick it by a non-zero userId in
 * the request, else the caller's. The commodity answer is a deep copy of the catalog entry with
 * userIsBuy, userIsVip, a price taken from amount and the cover image set on each episode, so the
 * catalog itself stays unchanged. Collections and study records live in the user's arrays, matched
 * on objectId and objectType, and new entries get an id one above the array's largest; study
 * records are upserted and stamped with the update time.
 */
package backend;

import static backend.Backend.array;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The commodity page and the players: a commodity with its episodes and the user's bought/VIP state
 * (CommodityStatusByUserIdApi), its share pictures (CommodityLinkApi), the user's collection of it
 * (UserCollectionByCommodityIdApi, OperateCollectionApi) and the study record upsert
 * (OrUpdateAppStudyRecordByUserApi).
 */
class PlayerRoutes {
    private final Backend backend;

    private PlayerRoutes(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        PlayerRoutes r = backend.keep(new PlayerRoutes(backend));
        backend.route(Backend.APP + "getCommodityStatusByUserId", r::commodity);
        backend.route(Backend.APP + "getCommodityLink", r::link);
        backend.route(Backend.APP + "getUserCollectionByCommodityId", r::collection);
        backend.route(Backend.APP + "operateCollection", r::operateCollection);
        backend.route(Backend.APP + "addOrUpdateAppStudyRecordByUser", r::studyRecord);
    }

    /** The user the request's userId names, else the token's (null when neither). */
    private JsonObject who(JsonObject request, JsonObject user) {
        int id = Catalog.num(request, "userId", 0);
        return id != 0 ? backend.user(id) : user;
    }

    /**
     * {commodityId, userId?} -> VideoListBean: the commodity with userIsBuy, userIsVip and its
     * episodes (isFree 0: playable without buying).
     */
    private JsonObject commodity(JsonObject request, JsonObject user) {
        JsonObject c = Catalog.of(backend).commodity(request.get("commodityId"));
        if (c == null) return Backend.answer(1, "商品不存在");
        JsonObject commodity = c.deepCopy();
        JsonObject u = who(request, user);
        commodity.addProperty("userIsBuy", u != null && array(u, "purchased").contains(c.get("id")) ? 1 : 0);
        commodity.addProperty("userIsVip", u != null && u.has("vipFlag") && u.get("vipFlag").getAsInt() == 1 ? 1 : 0);
        commodity.addProperty("price", c.get("amount").getAsDouble());
        for (JsonElement e : commodity.getAsJsonArray("audioVideoList")) {
            JsonObject episode = e.getAsJsonObject();
            episode.add("coverUrl", c.get("imgUrl"));
        }
        JsonObject answer = Backend.answer(0, "success");
        answer.add("commodity", commodity);
        answer.add("memberDiscount", c.get("memberDiscount"));
        answer.add("differAmount", c.get("differAmount"));
        return answer;
    }

    /** {commodityId} -> the pictures ShareWechatView shows: sharepic, erweimapic (QR code), wxshare; name, the teacher's. */
    private JsonObject link(JsonObject request, JsonObject user) {
        JsonObject c = Catalog.of(backend).commodity(request.get("commodityId"));
        if (c == null) return Backend.answer(1, "商品不存在");
        JsonObject answer = Backend.answer(0, "success");
        answer.add("sharepic", c.get("imgUrl"));
        answer.addProperty("erweimapic", "http://img.example/qrcode/" + c.get("id").getAsString() + ".png");
        answer.add("wxshare", c.get("imgUrl"));
        answer.add("name", c.get("teacher"));
        return answer;
    }

    private static JsonObject find(JsonArray list, JsonObject request, String... keys) {
        for (JsonElement e : list) {
            boolean same = true;
            for (String key : keys) {
                same &= e.getAsJsonObject().get(key).getAsString().equals(request.get(key).getAsString());
            }
            if (same) return e.getAsJsonObject();
        }
        return null;
    }

    /** {userId, objectId, objectType} -> collectionFlag 1 when the user has collected it, else 0. */
    private JsonObject collection(JsonObject request, JsonObject user) {
        JsonObject u = who(request, user);
        if (u == null) return Backend.answer(401, "请先登录");
        JsonObject answer = Backend.answer(0, "success");
        answer.addProperty("collectionFlag", find(array(u, "collections"), request, "objectId", "objectType") != null ? 1 : 0);
        return answer;
    }

    /** {userId, objectId, objectType, commodityId, collectionType: 1 collect, 2 remove}. */
    private JsonObject operateCollection(JsonObject request, JsonObject user) {
        JsonObject u = who(request, user);
        if (u == null) return Backend.answer(401, "请先登录");
        JsonArray collections = array(u, "collections");
        JsonObject found = find(collections, request, "objectId", "objectType");
        if (Catalog.num(request, "collectionType", 1) == 2) {
            collections.remove(found);
            return Backend.answer(0, "已取消收藏");
        }
        if (found == null) {
            found = new JsonObject();
            found.addProperty("id", nextId(collections));
            for (String key : new String[]{"objectId", "objectType", "commodityId"}) found.add(key, request.get(key));
            collections.add(found);
        }
        return Backend.answer(0, "收藏成功");
    }

    /**
     * {userId, objectId, objectType, commodityId, catalogId, totalDuration, studyDuration}: one
     * record per object, updated with the last episode listened to.
     */
    private JsonObject studyRecord(JsonObject request, JsonObject user) {
        JsonObject u = who(request, user);
        if (u == null) return Backend.answer(401, "请先登录");
        JsonArray records = array(u, "studyRecords");
        JsonObject record = find(records, request, "objectId", "objectType");
        if (record == null) {
            record = new JsonObject();
            record.addProperty("id", nextId(records));
            records.add(record);
        }
        for (String key : new String[]{"objectId", "objectType", "commodityId", "catalogId", "totalDuration", "studyDuration"}) {
            record.add(key, request.get(key));
        }
        record.addProperty("updateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return Backend.answer(0, "success");
    }

    private static int nextId(JsonArray list) {
        int id = 0;
        for (JsonElement e : list) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        return id + 1;
    }
}
