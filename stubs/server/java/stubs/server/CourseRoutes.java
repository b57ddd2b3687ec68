/*
 * Stand-in server routes for the courses tab: classifications, the course list and detail, the
 * watch progress of a student's courses, orders and their payment. Courses are seeded from
 * server/courses.json; the courses each student holds are ApiServer's userCourses (seed.json), which
 * user_course/my_course also answers. Payment is billing: a priced order stays unpaid.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class CourseRoutes {

    private static final Map<ApiServer, CourseRoutes> ALL = new WeakHashMap<>();

    private final ApiServer server;
    private final JsonArray classifies;
    private final JsonArray courses;
    private final JsonArray examTypes;
    private final JsonArray orders = new JsonArray();

    private CourseRoutes(ApiServer server, JsonObject seed) {
        this.server = server;
        classifies = seed.getAsJsonArray("classifies");
        courses = seed.getAsJsonArray("courses");
        examTypes = seed.getAsJsonArray("examTypes");
    }

    public static void register(ApiServer server) {
        JsonObject seed = JsonParser.parseString(new String(ApiServer.resource("/server/courses.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement name : seed.getAsJsonArray("files")) {
            server.files.put(name.getAsString(), ApiServer.resource("/server/files/" + name.getAsString()));
        }
        CourseRoutes routes = new CourseRoutes(server, seed);
        synchronized (ALL) {
            ALL.put(server, routes);
        }
        server.route("classify/list", routes::classifyList);
        server.route("course/list", routes::courseList);
        server.route("course/one", routes::courseOne);
        server.route("user_course/start_watch", (body, ex) -> routes.watch(body, ex, "start"));
        server.route("user_course/end_watch", (body, ex) -> routes.watch(body, ex, "end"));
        server.route("user_course/stop_watch", (body, ex) -> routes.watch(body, ex, "stop"));
        server.route("order/add", routes::addOrder);
        server.route("pay/wechat_apply", routes::payApply);
    }

    /** The orders this server holds, as kept ({orderId, userId, courseId, price, payType, paid}). */
    public static JsonArray orders(ApiServer server) {
        synchronized (server) {
            return routes(server).orders.deepCopy();
        }
    }

    /** The user's entry for a course in userCourses (progress, statuses), or null if not bought. */
    public static JsonObject userCourse(ApiServer server, long userId, long courseId) {
        synchronized (server) {
            JsonObject entry = routes(server).owned(String.valueOf(userId), String.valueOf(courseId));
            return entry == null ? null : entry.deepCopy();
        }
    }

    private static CourseRoutes routes(ApiServer server) {
        synchronized (ALL) {
            return ALL.get(server);
        }
    }

    private Object classifyList(JsonObject body, HttpExchange ex) {
        String name = ApiServer.str(body, "classifyName");
        List<JsonElement> found = classifies.asList().stream()
                .filter(c -> name == null || ApiServer.str(c.getAsJsonObject(), "classifyName").contains(name))
                .toList();
        return Map.of("total", found.size(), "list", ApiServer.page(found, body));
    }

    private Object courseList(JsonObject body, HttpExchange ex) throws ApiServer.ApiError {
        String userId = String.valueOf(server.caller(ex));
        String classify = ApiServer.str(body, "courseClassify");
        String keyword = ApiServer.str(body, "courseName");
        String address = ApiServer.str(body, "address");
        List<JsonElement> found = courses.asList().stream().map(JsonElement::getAsJsonObject)
                .filter(c -> classify == null || "0".equals(classify) || classify.equals(ApiServer.str(c, "classifyId")))
                .filter(c -> keyword == null || ApiServer.str(c, "courseName").contains(keyword))
                .filter(c -> address == null || address.isEmpty() || ApiServer.ALL_PROVINCES.equals(address)
                        || address.equals(ApiServer.str(c, "address")))
                .map(c -> (JsonElement) course(c, userId, ex)).toList();
        return Map.of("total", found.size(), "list", ApiServer.page(found, body));
    }

    private Object courseOne(JsonObject body, HttpExchange ex) throws ApiServer.ApiError {
        String userId = String.valueOf(server.caller(ex));
        return course(course(ApiServer.str(body, "courseId")), userId, ex);
    }

    private JsonObject course(String courseId) throws ApiServer.ApiError {
        JsonObject course = ApiServer.find(courses, "courseId", courseId);
        if (course == null) {
            throw new ApiServer.ApiError(404, "课程不存在");
        }
        return course;
    }

    /** A course as the app reads it, with whether the user has it and, if so, their chapters. */
    private JsonObject course(JsonObject c, String userId, HttpExchange ex) {
        JsonObject out = new JsonObject();
        for (String key : new String[] {"courseId", "courseName", "price", "number", "examType", "createdAt"}) {
            if (c.has(key)) {
                out.add(key, c.get(key));
            }
        }
        out.addProperty("courseIntroduce", c.has("courseIntroduce") ? ApiServer.str(c, "courseIntroduce")
                : "<p>" + ApiServer.str(c, "courseName") + "</p>");
        JsonArray images = new JsonArray();
        images.add(url("course-cover.png", ex));
        out.add("courseImg", images);
        out.addProperty("courseIntroducePic", url("course-intro.png", ex));
        out.add("courseLabel", c.has("courseLabel") ? c.get("courseLabel") : new JsonArray());
        out.add("examTypeList", examTypes);
        JsonArray teachers = new JsonArray();
        for (JsonElement t : array(c, "teachers")) {
            JsonObject teacher = t.getAsJsonObject().deepCopy();
            teacher.addProperty("userImg", url(ApiServer.str(teacher, "userImg"), ex));
            teachers.add(teacher);
        }
        out.add("teachers", teachers);
        JsonArray catalogue = new JsonArray();
        for (JsonElement e : array(c, "catalogue")) {
            JsonObject lesson = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String key : new String[] {"catalogueId", "chapter", "catalogueName", "introduce"}) {
                item.add(key, lesson.get(key));
            }
            JsonArray files = new JsonArray();
            for (JsonElement f : array(lesson, "enclosure")) {
                JsonObject file = new JsonObject();
                file.addProperty("name", ApiServer.str(f.getAsJsonObject(), "name"));
                file.addProperty("url", url(ApiServer.str(f.getAsJsonObject(), "file"), ex));
                files.add(file);
            }
            item.addProperty("enclosure", files.isEmpty() ? "" : files.toString());
            catalogue.add(item);
        }
        out.add("courseCatalogue", catalogue);
        JsonObject owned = owned(userId, ApiServer.str(c, "courseId"));
        out.addProperty("have", owned != null);
        if (owned != null) {
            JsonArray chapters = new JsonArray();
            for (JsonElement e : array(c, "catalogue")) {
                JsonObject lesson = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("courseId", c.get("courseId"));
                for (String key : new String[] {"catalogueId", "chapter", "catalogueName", "introduce"}) {
                    item.add(key, lesson.get(key));
                }
                item.addProperty("catalogueVideo", url(ApiServer.str(lesson, "video"), ex));
                JsonElement status = owned.getAsJsonObject("status").get(ApiServer.str(lesson, "catalogueId"));
                item.addProperty("status", status == null ? 0 : status.getAsInt());
                chapters.add(item);
            }
            JsonObject userCourse = new JsonObject();
            userCourse.add("userCourseId", owned.get("userCourseId"));
            userCourse.add("userCourseCatalogueList", chapters);
            out.add("userCourse", userCourse);
        }
        return out;
    }

    /** start: the lesson is being studied; end: finished, counted in viewedNum; stop: where it stopped. */
    private Object watch(JsonObject body, HttpExchange ex, String kind) throws ApiServer.ApiError {
        String userId = String.valueOf(server.caller(ex));
        JsonObject entry = ApiServer.find(server.userCourses, "userCourseId", ApiServer.str(body, "userCourseId"));
        if (entry == null || !userId.equals(ApiServer.str(entry, "userId"))
                || !ApiServer.str(entry, "courseId").equals(ApiServer.str(body, "courseId"))) {
            throw new ApiServer.ApiError(404, "未购买该课程");
        }
        String catalogueId = ApiServer.str(body, "catalogueId");
        if (ApiServer.find(array(course(ApiServer.str(body, "courseId")), "catalogue"), "catalogueId", catalogueId) == null) {
            throw new ApiServer.ApiError(404, "章节不存在");
        }
        JsonObject status = entry.getAsJsonObject("status");
        int now = status.has(catalogueId) ? status.get(catalogueId).getAsInt() : 0;
        switch (kind) {
            case "start" -> status.addProperty(catalogueId, Math.max(now, 1));
            case "end" -> status.addProperty(catalogueId, 2);
            default -> { }
        }
        if (!"start".equals(kind)) {
            String stopTime = ApiServer.str(body, "stopTime");
            entry.getAsJsonObject("stopTime").addProperty(catalogueId, stopTime == null ? 0 : Long.parseLong(stopTime));
        }
        entry.addProperty("viewedNum", status.entrySet().stream().filter(s -> s.getValue().getAsInt() == 2).count());
        return Map.of("catalogueId", Long.parseLong(catalogueId), "status", status.get(catalogueId).getAsInt());
    }

    private Object addOrder(JsonObject body, HttpExchange ex) throws ApiServer.ApiError {
        long userId = server.caller(ex);
        JsonObject course = course(ApiServer.str(body, "courseId"));
        JsonObject order = new JsonObject();
        order.addProperty("orderId", 1000 + orders.size() + 1);
        order.addProperty("userId", userId);
        order.add("courseId", course.get("courseId"));
        order.add("price", course.get("price"));
        order.addProperty("payType", ApiServer.str(body, "payType"));
        order.addProperty("address", ApiServer.str(body, "address"));
        order.addProperty("paid", false);
        orders.add(order);
        return Map.of("orderId", order.get("orderId").getAsLong());
    }

    /** Type 1 when nothing is to be paid (the course is then the user's); else the unpaid WeChat/Alipay request. */
    private Object payApply(JsonObject body, HttpExchange ex) throws ApiServer.ApiError {
        String userId = String.valueOf(server.caller(ex));
        JsonObject order = ApiServer.find(orders, "orderId", ApiServer.str(body, "orderId"));
        if (order == null || !userId.equals(ApiServer.str(order, "userId"))) {
            throw new ApiServer.ApiError(404, "订单不存在");
        }
        String orderId = ApiServer.str(order, "orderId");
        if (order.get("price").getAsDouble() == 0) {
            order.addProperty("paid", true);
            grant(userId, course(ApiServer.str(order, "courseId")));
            return Map.of("type", 1);
        }
        // Every field of this WeChat request is fixed or derived from the order id, and sign is a
        // fixed word rather than a signature over the parameters as WeChat Pay requires. An app
        // that passes it to the WeChat SDK therefore cannot complete a real payment. Nothing in
        // this stub later marks a priced order paid or gives the user its course.
        JsonObject mep = new JsonObject();
        mep.addProperty("appId", "wx-stand-in");
        mep.addProperty("partnerid", "stand-in-partner");
        mep.addProperty("prepayid", "prepay-" + orderId);
        mep.addProperty("packageX", "Sign=WXPay");
        mep.addProperty("nonceStr", Integer.toHexString(orderId.hashCode()));
        mep.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        mep.addProperty("sign", "unsigned");
        // The Alipay order string holds only the trade number and amount, without the app id,
        // method or signature that Alipay's app payment needs, so it cannot start a real Alipay
        // payment either.
        return Map.of("type", 2, "mep", mep, "aliMap", "out_trade_no=" + orderId + "&total_amount=" + order.get("price"));
    }

    private void grant(String userId, JsonObject course) {
        String courseId = ApiServer.str(course, "courseId");
        if (owned(userId, courseId) != null) {
            return;
        }
        long next = server.userCourses.asList().stream()
                .mapToLong(e -> e.getAsJsonObject().get("userCourseId").getAsLong()).max().orElse(0) + 1;
        JsonObject entry = new JsonObject();
        entry.addProperty("userId", Long.parseLong(userId));
        entry.addProperty("userCourseId", next);
        entry.add("courseId", course.get("courseId"));
        entry.add("courseName", course.get("courseName"));
        entry.addProperty("totalNum", array(course, "catalogue").size());
        entry.addProperty("viewedNum", 0);
        entry.add("status", new JsonObject());
        entry.add("stopTime", new JsonObject());
        entry.add("courseLabelList", course.has("courseLabel") ? course.get("courseLabel") : new JsonArray());
        server.userCourses.add(entry);
        course.addProperty("number", course.get("number").getAsInt() + 1);
    }

    private JsonObject owned(String userId, String courseId) {
        return server.userCourses.asList().stream().map(JsonElement::getAsJsonObject)
                .filter(e -> userId.equals(ApiServer.str(e, "userId")) && courseId.equals(ApiServer.str(e, "courseId")))
                .findFirst().orElse(null);
    }

    private static JsonArray array(JsonObject obj, String field) {
        return obj.has(field) ? obj.getAsJsonArray(field) : new JsonArray();
    }

    private static String url(String file, HttpExchange ex) {
        return "http://" + ex.getRequestHeaders().getFirst("Host") + "/files/" + file;
    }
}
