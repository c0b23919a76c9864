package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Discover articles (stubs/seed/discover.json: the article page, its link, likes), comments and
 * replies on an object (objectId + objectType; stubs/seed/comments.json) and the message center's
 * notices. A comment or reply keeps the ids of the users who like it in "likedBy"; a user keeps the
 * articles he likes in "discoverLikes" and his unread notice count in "noticeSum".
 */
public class CommentRoutes {
    private final Backend backend;
    private final JsonArray articles;
    public final List<JsonObject> comments = new ArrayList<>();
    private final JsonObject notices;

    private CommentRoutes(Backend backend) {
        this.backend = backend;
        articles = backend.seed("discover").getAsJsonArray("list");
        JsonObject seed = backend.seed("comments").deepCopy();
        for (JsonElement c : seed.getAsJsonArray("comments")) {
            comments.add(c.getAsJsonObject());
        }
        notices = seed.getAsJsonObject("notices");
    }

    static void register(Backend b) {
        CommentRoutes r = b.keep(new CommentRoutes(b));
        b.route(Backend.APP + "getDiscoverInfoById", r::article);
        b.route(Backend.APP + "getDiscoverLink", r::link);
        b.route(Backend.APP + "getById", r::link);
        b.route(Backend.APP + "operateDisoverPoint", r::likeArticle);
        b.route(Backend.APP + "RecentHotComments", r::recentHot);
        b.route(Backend.APP + "queryCommentByPage", r::byPage);
        b.route(Backend.APP + "addComment", r::addComment);
        b.route(Backend.APP + "addReply", r::addReply);
        b.route(Backend.APP + "operateCommentPoint", r::likeComment);
        b.route(Backend.APP + "operateReplyPoint", r::likeReply);
        b.route(Backend.APP + "queryCommentsDetail", r::detail);
        b.route(Backend.APP + "notice", r::notice);
        b.route(Backend.APP + "updateNoticeStatusByUser", r::markRead);
        b.route(Backend.APP + "noticeSumByUser", r::noticeSum);
    }

    public JsonObject article(int id) {
        for (JsonElement a : articles) {
            if (a.getAsJsonObject().get("id").getAsInt() == id) return a.getAsJsonObject();
        }
        return null;
    }

    /** {id, userId?}: the article, whether the user likes it, its related courses and audiobooks. */
    private JsonObject article(JsonObject request, JsonObject user) {
        JsonObject article = article(Catalog.num(request, "id", 0));
        if (article == null) return Backend.answer(1, "文章不存在");
        JsonObject answer = Backend.answer(0, "success");
        answer.add("discover", article);
        answer.addProperty("discoverPointFlag", has(asker(request), "discoverLikes", article.get("id")) ? 1 : 0);
        JsonArray lessons = new JsonArray(), books = new JsonArray();
        for (JsonElement id : article.getAsJsonArray("commodityIds")) {
            JsonObject c = Catalog.of(backend).commodity(id);
            (c.get("type").getAsInt() == 1 ? lessons : books).add(c);
        }
        answer.add("lessonList", lessons);
        answer.add("bookList", books);
        return answer;
    }

    /** {id}: the article's web page. */
    private JsonObject link(JsonObject request, JsonObject user) {
        JsonObject article = article(Catalog.num(request, "id", 0));
        if (article == null) return Backend.answer(1, "文章不存在");
        JsonObject params = new JsonObject();
        params.add("linkAddress", article.get("linkAddress"));
        JsonObject answer = Backend.answer(0, "success");
        answer.add("params", params);
        return answer;
    }

    /** {userId, pointType: 1 like, 2 unlike, discoverId}. */
    private JsonObject likeArticle(JsonObject request, JsonObject user) {
        JsonObject article = article(Catalog.num(request, "discoverId", 0));
        JsonObject asker = asker(request);
        if (article == null || asker == null) return Backend.answer(1, "操作失败");
        if (!asker.has("discoverLikes")) asker.add("discoverLikes", new JsonArray());
        if (toggle(asker.getAsJsonArray("discoverLikes"), article.get("id"), Catalog.num(request, "pointType", 0) == 1)) {
            article.addProperty("pointRadio", article.get("pointRadio").getAsInt() + (Catalog.num(request, "pointType", 0) == 1 ? 1 : -1));
        }
        return Backend.answer(0, "success");
    }

    /** {userId, objectId, objectType}: the 3 most liked comments and the 10 newest. */
    private JsonObject recentHot(JsonObject request, JsonObject user) {
        JsonObject asker = asker(request);
        List<JsonObject> hot = new ArrayList<>();
        JsonArray hotList = new JsonArray(), recentList = new JsonArray();
        for (JsonObject c : on(request)) {
            JsonObject shown = shown(c, asker);
            if (recentList.size() < 10) recentList.add(shown);
            if (shown.get("pointRadio").getAsInt() > 0) hot.add(shown);
        }
        hot.sort((a, b) -> b.get("pointRadio").getAsInt() - a.get("pointRadio").getAsInt());
        hot.stream().limit(3).forEach(hotList::add);
        JsonObject answer = Backend.answer(0, "success");
        answer.add("hotList", hotList);
        answer.add("recentList", recentList);
        return answer;
    }

    /** {page, limit, userId, objectId, objectType}: the comments, newest first. */
    private JsonObject byPage(JsonObject request, JsonObject user) {
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject c : on(request)) {
            shown.add(shown(c, asker(request)));
        }
        JsonObject answer = Backend.answer(0, "success");
        answer.add("page", Catalog.page(shown, Catalog.num(request, "page", 1), Catalog.num(request, "limit", 10)));
        return answer;
    }

    /** {userId, objectId, objectType, content}; counts the comment on its article or commodity. */
    private JsonObject addComment(JsonObject request, JsonObject user) {
        if (asker(request) == null) return Backend.answer(1, "未登录");
        JsonObject c = new JsonObject();
        c.addProperty("commentId", comments.stream().mapToInt(o -> o.get("commentId").getAsInt()).max().orElse(0) + 1);
        for (String key : new String[]{"objectId", "objectType", "userId", "content"}) {
            c.add(key, request.get(key));
        }
        c.addProperty("createTime", now());
        c.add("likedBy", new JsonArray());
        c.add("replies", new JsonArray());
        comments.add(c);
        JsonElement objectId = request.get("objectId");
        JsonObject counted = Catalog.num(request, "objectType", 0) == 3 ? article(objectId.getAsInt()) : Catalog.of(backend).commodity(objectId);
        String field = Catalog.num(request, "objectType", 0) == 3 ? "commentCount" : "comment";
        if (counted != null) counted.addProperty(field, counted.get(field).getAsInt() + 1);
        return Backend.answer(0, "评论成功");
    }

    /** {userId, commentId, replyType: 1 to the comment, 2 to the reply replyId, appointUserId, content}. */
    private JsonObject addReply(JsonObject request, JsonObject user) {
        JsonObject comment = comment(Catalog.num(request, "commentId", 0));
        if (comment == null || asker(request) == null) return Backend.answer(1, "回复失败");
        int id = 0;
        for (JsonObject c : comments) {
            for (JsonElement r : c.getAsJsonArray("replies")) id = Math.max(id, r.getAsJsonObject().get("replyId").getAsInt());
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("replyId", id + 1);
        for (String key : new String[]{"userId", "replyType", "appointUserId", "content"}) {
            reply.add(key, request.get(key));
        }
        reply.addProperty("createTime", now());
        reply.add("likedBy", new JsonArray());
        comment.getAsJsonArray("replies").add(reply);
        return Backend.answer(0, "回复成功");
    }

    /** {userId, commentId, pointType: 1 like, 2 unlike}. */
    private JsonObject likeComment(JsonObject request, JsonObject user) {
        return like(comment(Catalog.num(request, "commentId", 0)), request);
    }

    /** {userId, replyId, pointType: 1 like, 2 unlike}. */
    private JsonObject likeReply(JsonObject request, JsonObject user) {
        return like(reply(Catalog.num(request, "replyId", 0)), request);
    }

    /** {userId, commentId}: the comment with all its replies. */
    private JsonObject detail(JsonObject request, JsonObject user) {
        JsonObject comment = comment(Catalog.num(request, "commentId", 0));
        if (comment == null) return Backend.answer(1, "评论不存在");
        JsonObject data = shown(comment, asker(request));
        data.addProperty("replyNum", data.getAsJsonArray("replyList").size());
        JsonObject answer = Backend.answer(0, "success");
        answer.add("data", data);
        return answer;
    }

    /** {page, limit, userId}: a page of system notices, the user's latest notice and the latest activity notice. */
    private JsonObject notice(JsonObject request, JsonObject user) {
        List<JsonObject> system = new ArrayList<>();
        notices.getAsJsonArray("system").forEach(n -> system.add(n.getAsJsonObject()));
        JsonObject answer = Backend.answer(0, "success");
        answer.add("sysNoticePage", Catalog.page(Catalog.sortDesc(system, "createTime"), Catalog.num(request, "page", 1), Catalog.num(request, "limit", 10)));
        JsonObject latest = new JsonObject();
        for (JsonElement n : notices.getAsJsonArray("user")) {
            JsonObject o = n.getAsJsonObject();
            if (o.get("userId").getAsInt() == Catalog.num(request, "userId", 0)
                    && (!latest.has("noticeTime") || o.get("noticeTime").getAsString().compareTo(latest.get("noticeTime").getAsString()) > 0)) {
                latest = o;
            }
        }
        answer.add("userNotice", latest);
        List<JsonObject> activity = new ArrayList<>();
        notices.getAsJsonArray("activity").forEach(n -> activity.add(n.getAsJsonObject()));
        if (!activity.isEmpty()) answer.add("activityNotice", Catalog.sortDesc(activity, "createTime").get(0));
        return answer;
    }

    /** {userId}: the user has read his notices. */
    private JsonObject markRead(JsonObject request, JsonObject user) {
        JsonObject asker = asker(request);
        if (asker == null) return Backend.answer(1, "未登录");
        asker.addProperty("noticeSum", 0);
        return Backend.answer(0, "success");
    }

    /** {userId}: the user's unread notice count. */
    private JsonObject noticeSum(JsonObject request, JsonObject user) {
        JsonObject asker = asker(request);
        if (asker == null) return Backend.answer(1, "未登录");
        JsonObject answer = Backend.answer(0, "success");
        answer.addProperty("noticeSum", asker.has("noticeSum") ? asker.get("noticeSum").getAsInt() : 0);
        return answer;
    }

    private JsonObject like(JsonObject liked, JsonObject request) {
        JsonObject asker = asker(request);
        if (liked == null || asker == null) return Backend.answer(1, "操作失败");
        toggle(liked.getAsJsonArray("likedBy"), asker.get("id"), Catalog.num(request, "pointType", 0) == 1);
        return Backend.answer(0, "success");
    }

    /** The comments on the request's object, newest first. */
    private List<JsonObject> on(JsonObject request) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : comments) {
            if (c.get("objectId").getAsString().equals(request.get("objectId").getAsString())
                    && c.get("objectType").getAsString().equals(request.get("objectType").getAsString())) {
                list.add(c);
            }
        }
        list.sort((a, b) -> b.get("commentId").getAsInt() - a.get("commentId").getAsInt());
        return list;
    }

    /**
     * A comment as the app reads it: author (headImg only when he has a picture, as Picasso takes no
     * empty path), likes, whether the asker likes it (isSupport 1, else 2), its replies.
     */
    private JsonObject shown(JsonObject comment, JsonObject asker) {
        JsonObject shown = author(comment, asker);
        shown.addProperty("commentId", comment.get("commentId").getAsInt());
        JsonArray replies = new JsonArray();
        for (JsonElement r : comment.getAsJsonArray("replies")) {
            JsonObject reply = author(r.getAsJsonObject(), asker);
            reply.addProperty("replyId", r.getAsJsonObject().get("replyId").getAsInt());
            reply.addProperty("commentId", comment.get("commentId").getAsInt());
            replies.add(reply);
        }
        shown.add("replyList", replies);
        return shown;
    }

    private JsonObject author(JsonObject written, JsonObject asker) {
        JsonObject shown = new JsonObject();
        JsonObject author = backend.user(written.get("userId").getAsInt());
        shown.addProperty("userId", written.get("userId").getAsString());
        shown.add("nickName", author == null ? new JsonPrimitive("") : author.get("nickname"));
        if (author != null && !author.get("picUrl").getAsString().isEmpty()) shown.add("headImg", author.get("picUrl"));
        shown.add("content", written.get("content"));
        shown.add("createTime", written.get("createTime"));
        shown.addProperty("pointRadio", written.getAsJsonArray("likedBy").size());
        shown.addProperty("isSupport", asker != null && written.getAsJsonArray("likedBy").contains(asker.get("id")) ? 1 : 2);
        return shown;
    }

    private JsonObject comment(int id) {
        return comments.stream().filter(c -> c.get("commentId").getAsInt() == id).findFirst().orElse(null);
    }

    private JsonObject reply(int id) {
        for (JsonObject c : comments) {
            for (JsonElement r : c.getAsJsonArray("replies")) {
                if (r.getAsJsonObject().get("replyId").getAsInt() == id) return r.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user the request's userId names, or null. */
    private JsonObject asker(JsonObject request) {
        int id = Catalog.num(request, "userId", 0);
        return id == 0 ? null : backend.user(id);
    }

    private static boolean has(JsonObject user, String field, JsonElement id) {
        return user != null && user.has(field) && user.getAsJsonArray(field).contains(id);
    }

    /** Adds (on) or removes the id; true if that changed the array. */
    private static boolean toggle(JsonArray ids, JsonElement id, boolean on) {
        JsonPrimitive n = new JsonPrimitive(id.getAsInt());
        if (on == ids.contains(n)) return false;
        if (on) ids.add(n); else ids.remove(n);
        return true;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
