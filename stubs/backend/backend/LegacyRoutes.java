package backend;

import static backend.Backend.array;
import static backend.Backend.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * The legacy screens (the older online-course app of Fragment_Universityofpure, Fragment_MyCenter and
 * what they open), in the legacy beans' shapes: yearly courses and their lessons, free lessons, home
 * modules, notices, common questions, hot search words (the search itself runs over the catalogue),
 * activation codes, course orders and invoices, from stubs/seed/legacy.json. The user is the body's
 * userId (CombinApi sends no token). Per-user state on the users: job, enrolledCourses [{courseId,
 * expirationTime}], lessonHistory and freeLessonHistory [{id, videoId, watchSecond}], lessonPocket and
 * freeLessonPocket [lesson ids], invoices [{orderId, invoiceId, expressId, courseName, amount, state}].
 * A course order paid through Alipay takes effect only with paid(orderId), the payment service's
 * notify, which only a test delivers.
 */
public class LegacyRoutes {
    private static final int PAGE = 5;
    private final Backend backend;
    private final JsonObject seed;
    /** Every course order: {orderId, userId, courseId, amount, paid}. */
    public final List<JsonObject> orders = new ArrayList<>();

    private LegacyRoutes(Backend backend) {
        this.backend = backend;
        seed = backend.seed("legacy").deepCopy();
    }

    static void register(Backend b) {
        LegacyRoutes r = b.keep(new LegacyRoutes(b));
        b.route(Backend.APP + "AppBanner", (q, u) -> content(r.seed.get("banners")));
        b.route(Backend.APP + "queryModuleShowFlagForApp", (q, u) -> content(r.seed.get("showFlags")));
        b.route(Backend.APP + "OnlinePreview", (q, u) -> content(r.seed.get("previews")));
        b.route(Backend.APP + "AppNotice", (q, u) -> content(r.seed.get("notices")));
        b.route(Backend.APP + "NoticeAmount", (q, u) -> content(row("amount", r.seed.getAsJsonArray("notices").size())));
        b.route(Backend.APP + "queryActivationCodeModuleShowFlag", (q, u) -> content(r.seed.get("codeModuleFlags")));
        b.route(Backend.APP + "queryFeedBackCommonQuestion", (q, u) -> content(r.seed.get("questions")));
        b.route(Backend.APP + "hotSearchlist", (q, u) -> ok("data", r.seed.get("hotWords")));
        b.route(Backend.APP + "searchCommodityByParams", r::search);
        b.route(Backend.APP + "UserInfoByUserId", r::userInfo);
        b.route(Backend.APP + "exchangeActivationCode", r::exchange);
        b.route(Backend.APP + "NewLesson", (q, u) -> content(r.modules(q, 0)));
        b.route(Backend.APP + "OnlineLessonByUserIdAndCourseId2", (q, u) -> content(r.modules(q, Catalog.num(q, "moduleId", 0))));
        b.route(Backend.APP + "querySelectionLessonSecond", r::selection);
        b.route(Backend.APP + "OnlineLessonByUserIdAndCourseId", r::courseLessons);
        b.route(Backend.APP + "OnlineLessonByUserId", r::enrolledLessons);
        b.route(Backend.APP + "FreeLesson", r::freeLessons);
        b.route(Backend.APP + "LessonInfo", (q, u) -> r.play(r.find("lessons", "lessonId", q.get("lessonId")), q));
        b.route(Backend.APP + "FreeLessonInfoById", (q, u) -> r.play(r.find("freeLessons", "id", q.get("freeLessonId")), q));
        b.route(Backend.APP + "LessonLoadMore", (q, u) -> more(r.find("lessons", "lessonId", q.get("lessonId")), q));
        b.route(Backend.APP + "FreeLessonLoadMore", (q, u) -> more(r.find("freeLessons", "id", q.get("freeLessonId")), q));
        b.route(Backend.APP + "WatchHistoryByUserId", (q, u) -> content(r.history(q, true, true)));
        b.route(Backend.APP + "queryWatchHistoryByUserIdForLesson", (q, u) -> content(r.history(q, true, false)));
        b.route(Backend.APP + "queryWatchHistoryByUserIdForFreeLesson", (q, u) -> content(r.history(q, false, true)));
        b.route(Backend.APP + "UserCollectByuserId", (q, u) -> content(r.pocket(q, "lessonPocket", "lessons", "lessonId")));
        b.route(Backend.APP + "queryUserCollectByuserIdForFreeLesson", (q, u) -> content(r.pocket(q, "freeLessonPocket", "freeLessons", "id")));
        b.route(Backend.APP + "createCourseOrder", r::createOrder);
        b.route(Backend.APP + "queryInvoiceByUserId", (q, u) -> content(array(r.user(q), "invoices")));
        b.route(Backend.APP + "addInvoicetByUserId", r::addInvoice);
    }

    /** The payment service's notify that a course order is paid: once, it enrols the user and makes the order invoiceable. */
    public void paid(String orderId) {
        for (JsonObject order : orders) {
            if (order.get("orderId").getAsString().equals(orderId) && !order.get("paid").getAsBoolean()) {
                order.addProperty("paid", true);
                JsonObject u = backend.user(order.get("userId").getAsInt());
                JsonObject course = find("courses", "courseId", order.get("courseId"));
                enrol(u, course);
                JsonObject invoice = new JsonObject();
                invoice.addProperty("orderId", orderId);
                invoice.addProperty("invoiceId", "9" + orderId.substring(2));
                invoice.addProperty("expressId", "8" + orderId.substring(2));
                invoice.add("courseName", course.get("courseName"));
                invoice.add("amount", order.get("amount"));
                invoice.addProperty("state", "未开票");
                array(u, "invoices").add(invoice);
            }
        }
    }

    /** {userId} -> name, job and picture (none when empty: Picasso refuses an empty path). */
    private JsonObject userInfo(JsonObject request, JsonObject token) {
        JsonObject u = user(request);
        if (u == null) return Backend.answer(401, "请先登录");
        JsonObject info = new JsonObject();
        info.add("name", u.get("nickname"));
        info.add("job", u.get("job"));
        if (u.has("picUrl") && !u.get("picUrl").getAsString().isEmpty()) info.add("pic_url", u.get("picUrl"));
        JsonObject data = new JsonObject();
        data.add("content", info);
        return ok("data", data);
    }

    /** {userId, code}: a seeded code enrols its user in the code's course, once. */
    private JsonObject exchange(JsonObject request, JsonObject token) {
        JsonObject u = user(request);
        if (u == null) return Backend.answer(401, "请先登录");
        JsonObject code = find("activationCodes", "code", request.get("code"));
        if (code == null) return Backend.answer(1, "激活码不存在");
        if (code.has("usedBy")) return Backend.answer(1, "激活码已被使用");
        code.add("usedBy", u.get("id"));
        JsonObject course = find("courses", "courseId", code.get("courseId"));
        enrol(u, course);
        return Backend.answer(0, "兑换成功，已开通《" + course.get("courseName").getAsString() + "》");
    }

    /** The home modules (or the one of moduleId) in LessenBean's shape, with the user's buy state. */
    private JsonArray modules(JsonObject request, int moduleId) {
        JsonObject u = user(request);
        JsonArray modules = new JsonArray();
        for (JsonElement m : seed.getAsJsonArray("modules")) {
            JsonObject module = m.getAsJsonObject();
            if (moduleId != 0 && module.get("moduleId").getAsInt() != moduleId) continue;
            JsonArray items = new JsonArray();
            for (JsonElement id : array(module, "lessons")) {
                JsonObject l = find("lessons", "lessonId", id);
                JsonObject item = renamed(l, "lesson_", "name=lessonName", "desc=lesson_desc", "lesson_label=lesson_label", "pic_url=pic_url", "professor_name=professor_name", "professor_title=professor_title");
                item.add("lesson_id", new JsonPrimitive(l.get("lessonId").getAsString()));
                item.add("course_id", l.get("courseId"));
                item.addProperty("buyStatusFlag", enrolled(u, l.get("courseId")) ? 1 : 0);
                items.add(item);
            }
            for (JsonElement id : array(module, "freeLessons")) {
                JsonObject f = find("freeLessons", "id", id);
                JsonObject item = renamed(f, "free_lesson_", "name=name", "desc=lesson_desc", "lesson_label=lesson_label", "preview_pic=lesson_pic", "professor_name=professor_name", "professor_title=professor_title");
                item.add("free_lesson_id", new JsonPrimitive(f.get("id").getAsString()));
                items.add(item);
            }
            JsonObject out = new JsonObject();
            out.add("moduleType", module.get("moduleType"));
            out.add("moduleLessonList", items);
            modules.add(out);
        }
        return modules;
    }

    /** The selected lessons (the first module's) in SelectionLessonBean's shape. */
    private JsonObject selection(JsonObject request, JsonObject token) {
        JsonArray content = new JsonArray();
        for (JsonElement id : seed.getAsJsonArray("modules").get(0).getAsJsonObject().getAsJsonArray("lessons")) {
            content.add(lessonRow(find("lessons", "lessonId", id), user(request)));
        }
        return content(content);
    }

    /** {userId?, courseId} -> the course with its lessons and the user's buy state. */
    private JsonObject courseLessons(JsonObject request, JsonObject token) {
        JsonObject course = find("courses", "courseId", request.get("courseId"));
        if (course == null) return Backend.answer(1, "课程不存在");
        JsonObject u = user(request);
        JsonObject data = course.deepCopy();
        JsonArray content = new JsonArray();
        for (JsonElement l : seed.getAsJsonArray("lessons")) {
            if (l.getAsJsonObject().get("courseId").equals(course.get("courseId"))) {
                JsonObject row = lessonRow(l.getAsJsonObject(), u);
                row.addProperty("courseBuyFlag", row.get("buyStatusFlag").getAsInt());
                content.add(row);
            }
        }
        data.add("content", content);
        return ok("data", data);
    }

    /** {userId} -> the lessons of the user's courses in OnlingBean's shape. */
    private JsonObject enrolledLessons(JsonObject request, JsonObject token) {
        JsonObject u = user(request);
        JsonArray content = new JsonArray();
        for (JsonElement l : seed.getAsJsonArray("lessons")) {
            if (enrolled(u, l.getAsJsonObject().get("courseId"))) content.add(lessonRow(l.getAsJsonObject(), u));
        }
        return content(content);
    }

    private JsonObject freeLessons(JsonObject request, JsonObject token) {
        JsonArray content = new JsonArray();
        for (JsonElement f : seed.getAsJsonArray("freeLessons")) {
            JsonObject row = f.getAsJsonObject().deepCopy();
            row.remove("videos");
            content.add(row);
        }
        return content(content);
    }

    /** A lesson's (or free lesson's) name, whether bought and its first page of videos, in PlayBean's shape. */
    private JsonObject play(JsonObject lesson, JsonObject request) {
        if (lesson == null) return Backend.answer(1, "课程不存在");
        JsonArray all = videos(lesson);
        double minutes = 0;
        for (JsonElement v : all) minutes += v.getAsJsonObject().get("duration").getAsDouble() / 60;
        JsonObject videos = new JsonObject();
        videos.addProperty("videoAllTime", String.valueOf(Math.round(minutes)));
        videos.addProperty("videoSize", all.size());
        videos.add("videoinfo", page(all, 1));
        JsonObject content = new JsonObject();
        content.add("name", lesson.has("name") ? lesson.get("name") : lesson.get("lessonName"));
        content.addProperty("isBuyLessonFlag", !lesson.has("courseId") || enrolled(user(request), lesson.get("courseId")) ? 1 : 0);
        content.add("videos", videos);
        JsonArray list = new JsonArray();
        list.add(content);
        return content(list);
    }

    /** {page} -> that page of the videos, or code 40000 past the last one. */
    private static JsonObject more(JsonObject lesson, JsonObject request) {
        JsonArray page = page(videos(lesson), Catalog.num(request, "page", 1));
        return page.size() == 0 ? Backend.answer(40000, "没有更多了") : content(page);
    }

    /** The user's watch history in WatchHistoryBean's (lessons) or WatchHistoryBean2's (free lessons) shape; lessonId 0 marks a free lesson. */
    private JsonArray history(JsonObject request, boolean lessons, boolean free) {
        JsonObject u = user(request);
        JsonArray content = new JsonArray();
        for (String field : new String[]{lessons ? "lessonHistory" : "", free ? "freeLessonHistory" : ""}) {
            if (field.isEmpty() || u == null) continue;
            for (JsonElement e : array(u, field)) {
                JsonObject h = e.getAsJsonObject();
                JsonObject lesson = field.equals("lessonHistory") ? find("lessons", "lessonId", h.get("id")) : find("freeLessons", "id", h.get("id"));
                JsonObject row = pocketRow(lesson, field.equals("freeLessonHistory") && lessons);
                JsonArray videos = videos(lesson);
                for (int i = 0; i < videos.size(); i++) {
                    if (videos.get(i).getAsJsonObject().get("video_id").equals(h.get("videoId"))) {
                        row.addProperty("number", i + 1);
                        row.addProperty("count", videos.size());
                        row.add("duration", videos.get(i).getAsJsonObject().get("duration"));
                    }
                }
                row.add("video_id", h.get("videoId"));
                row.add("watch_second", h.get("watchSecond"));
                content.add(row);
            }
        }
        return content;
    }

    /** The user's saved lessons in MyPocketBean's or MyPocketBean2's shape. */
    private JsonArray pocket(JsonObject request, String field, String kind, String idField) {
        JsonArray content = new JsonArray();
        for (JsonElement id : array(user(request), field)) {
            JsonObject lesson = find(kind, idField, id);
            JsonObject row = pocketRow(lesson, false);
            row.add("video_id", videos(lesson).get(0).getAsJsonObject().get("video_id"));
            content.add(row);
        }
        return content;
    }

    /** A lesson as a history or pocket row: lesson* fields (lessonId 0 and the free lesson's when asLesson), or freeLesson* fields. */
    private static JsonObject pocketRow(JsonObject lesson, boolean asLesson) {
        JsonObject row = new JsonObject();
        if (lesson.has("lessonId") || asLesson) {
            boolean free = !lesson.has("lessonId");
            row.add("id", free ? lesson.get("id") : lesson.get("lessonId"));
            row.addProperty("lessonId", free ? 0 : lesson.get("lessonId").getAsInt());
            row.addProperty("courseId", free ? 0 : lesson.get("courseId").getAsInt());
            row.add("lessonName", lesson.get(free ? "name" : "lessonName"));
            row.add("lessonPic", lesson.get(free ? "lesson_pic" : "pic_url"));
            row.add("lessonProfessorName", lesson.get("professor_name"));
            row.add("lessonProfessorTitle", lesson.get("professor_title"));
        } else {
            row.add("id", lesson.get("id"));
            row.add("freeLessonName", lesson.get("name"));
            row.add("freeLessonPic", lesson.get("lesson_pic"));
            row.add("freeLessonProfessorName", lesson.get("professor_name"));
        }
        return row;
    }

    /** {userId, params: the words} -> the catalogue's commodities whose title or subtitle holds them, in KeChengAllListBean's shape. */
    private JsonObject search(JsonObject request, JsonObject token) {
        String words = request.has("params") ? request.get("params").getAsString().trim() : "";
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : Catalog.of(backend).list(0, 0)) {
            if (!words.isEmpty() && (c.get("title").getAsString().contains(words) || c.get("subtitle").getAsString().contains(words))) {
                found.add(c);
            }
        }
        return ok("page", Catalog.page(found, Catalog.num(request, "page", 1), Catalog.num(request, "limit", 10)));
    }

    /** {userId, courseId, payType 2 Alipay}: an unpaid order of the course's yearly price and the string Alipay's PayTask takes. */
    private JsonObject createOrder(JsonObject request, JsonObject token) {
        JsonObject u = user(request);
        JsonObject course = find("courses", "courseId", request.get("courseId"));
        if (u == null) return Backend.answer(401, "请先登录");
        if (course == null) return Backend.answer(1, "课程不存在");
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "LO" + (1001 + orders.size()));
        order.add("userId", u.get("id"));
        order.add("courseId", course.get("courseId"));
        order.add("amount", course.get("coursePrice"));
        order.addProperty("paid", false);
        orders.add(order);
        JsonObject answer = Backend.answer(0, "success");
        answer.add("orderId", order.get("orderId"));
        answer.addProperty("alipaySign", OrderRoutes.alipaySign(order.get("orderId"), order.get("amount"), course.get("courseName")));
        return answer;
    }

    /** {orderId, invoiceId, expressId, receiver, phone, address, type, invoiceType, name | title, taxNo, ...}: one request per invoiceable order. */
    private JsonObject addInvoice(JsonObject request, JsonObject token) {
        for (JsonElement u : backend.users) {
            for (JsonElement e : array(u.getAsJsonObject(), "invoices")) {
                JsonObject invoice = e.getAsJsonObject();
                if (invoice.get("orderId").equals(request.get("orderId")) && invoice.get("invoiceId").equals(request.get("invoiceId"))) {
                    if (!invoice.get("state").getAsString().equals("未开票")) return Backend.answer(1, "该订单已申请过发票");
                    for (String key : request.keySet()) invoice.add(key, request.get(key));
                    invoice.addProperty("state", "已申请");
                    return Backend.answer(0, "发票申请已提交");
                }
            }
        }
        return Backend.answer(1, "订单不存在");
    }

    /** A lesson as OnlineLessonByUserIdAndCourseIdBean's, OnlingBean's and SelectionLessonBean's rows have it. */
    private JsonObject lessonRow(JsonObject lesson, JsonObject u) {
        JsonObject row = lesson.deepCopy();
        row.remove("videos");
        JsonObject enrolment = enrolment(u, lesson.get("courseId"));
        row.addProperty("buyStatusFlag", enrolment == null ? 0 : 1);
        row.addProperty("buyStatus", enrolment == null ? "未购买" : "已购买");
        if (enrolment != null) row.add("expirationTime", enrolment.get("expirationTime"));
        return row;
    }

    private void enrol(JsonObject u, JsonObject course) {
        if (enrolled(u, course.get("courseId"))) return;
        JsonObject enrolment = new JsonObject();
        enrolment.add("courseId", course.get("courseId"));
        enrolment.addProperty("expirationTime", LocalDate.now().plusYears(1).toString());
        array(u, "enrolledCourses").add(enrolment);
    }

    private static boolean enrolled(JsonObject u, JsonElement courseId) {
        return enrolment(u, courseId) != null;
    }

    private static JsonObject enrolment(JsonObject u, JsonElement courseId) {
        for (JsonElement e : array(u, "enrolledCourses")) {
            if (e.getAsJsonObject().get("courseId").getAsString().equals(courseId.getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject user(JsonObject request) {
        return backend.user(Catalog.num(request, "userId", 0));
    }

    /** The seed entry of kind whose field equals value, or null. */
    private JsonObject find(String kind, String field, JsonElement value) {
        if (value == null || value.isJsonNull()) return null;
        for (JsonElement e : seed.getAsJsonArray(kind)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value.getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** The lesson's videos, each with the lesson's picture as its cover. */
    private static JsonArray videos(JsonObject lesson) {
        JsonArray videos = new JsonArray();
        for (JsonElement v : lesson.getAsJsonArray("videos")) {
            JsonObject video = v.getAsJsonObject().deepCopy();
            video.add("coverurl", lesson.get(lesson.has("pic_url") ? "pic_url" : "lesson_pic"));
            videos.add(video);
        }
        return videos;
    }

    private static JsonArray page(JsonArray all, int page) {
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(all.size(), page * PAGE); i++) list.add(all.get(i));
        return list;
    }

    /** From's fields renamed: each pair "name=field" puts field under prefix + name. */
    private static JsonObject renamed(JsonObject from, String prefix, String... pairs) {
        JsonObject row = new JsonObject();
        for (String pair : pairs) row.add(prefix + pair.split("=")[0], from.get(pair.split("=")[1]));
        return row;
    }

    private static JsonArray row(String field, int value) {
        JsonObject row = new JsonObject();
        row.addProperty(field, value);
        JsonArray list = new JsonArray();
        list.add(row);
        return list;
    }

    /** {code 0, data: {content}} */
    private static JsonObject content(JsonElement content) {
        JsonObject data = new JsonObject();
        data.add("content", content);
        return ok("data", data);
    }
}
