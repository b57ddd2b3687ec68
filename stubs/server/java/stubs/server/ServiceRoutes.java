/*
 * Stand-in server routes for the service tab: exam notices with their attachments and each
 * user's job filter, questions and answers, essays and their corrections, the post filter with
 * its dictionaries and posts. State is kept in memory, seeded from server/service.json.
 */
package stubs.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.stream.Collectors;

final class ServiceRoutes {

    private final ApiServer server;
    private final JsonObject seed;
    private final JsonArray notices;
    private final JsonArray doubts;
    private final JsonArray arguments;
    private final JsonArray posts;
    private final Map<Long, JsonObject> noticeRecords = new HashMap<>();   // user -> job filter
    private final Map<String, JsonObject> postRecords = new HashMap<>();    // "user/type" -> post filter
    private final Map<Long, JsonObject> lastPostRecord = new HashMap<>();   // user -> latest post filter
    private final Map<String, String> servedFiles = new HashMap<>();       // seed file -> served path

    private ServiceRoutes(ApiServer server) {
        this.server = server;
        seed = JsonParser.parseString(new String(ApiServer.resource("/server/service.json"), StandardCharsets.UTF_8))
                .getAsJsonObject();
        notices = seed.getAsJsonArray("notices");
        doubts = seed.getAsJsonArray("doubts");
        arguments = seed.getAsJsonArray("arguments");
        posts = seed.getAsJsonArray("posts");
    }

    static void register(ApiServer server) {
        ServiceRoutes r = new ServiceRoutes(server);
        server.route("post/front_list", r::jobs);
        server.route("notice/my_list", r::myNotices);
        server.route("notice/query_record", r::queryNoticeRecord);
        server.route("notice/add_record", r::addNoticeRecord);
        server.route("notice/get", r::notice);
        server.route("doubt/list", r::doubtList);
        server.route("doubt/add_or_update", r::addDoubt);
        server.route("doubt/get", r::doubt);
        server.route("doubt/solve_doubt", r::solveDoubt);
        server.route("doubt/modify_answer", r::answerDoubt);
        server.route("argument/list", r::argumentList);
        server.route("argument/add_or_update", r::saveArgument);
        server.route("argument/get", r::argument);
        server.route("argument/get_correction", r::correction);
        server.route("dict/list", r::dict);
        server.route("post/query_record", r::postRecord);
        server.route("post/mobile_list", r::mobilePosts);
        server.route("post/get", r::post);
    }

    // ---- notices ----

    /** The post kinds the notices name, for the filter dialog's job group. */
    private Object jobs(JsonObject body, HttpExchange ex) throws ApiServer.ApiError {
        server.caller(ex);
        List<Map<String, String>> list = notices.asList().stream().map(n -> ApiServer.str(n.getAsJsonObject(), "post"))
                .distinct().map(name -> Map.of("name", name)).collect(Collectors.toList());
        return Map.of("list", list);
    }

    private Object myNotices(JsonObject body, HttpExchange ex) throws ApiServer.ApiError {
        JsonObject record = noticeRecords.get(server.caller(ex));
        String title = ApiServer.str(body, "title");
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement e : notices) {
            JsonObject n = e.getAsJsonObject();
            if (title != null && !title.isEmpty() && !ApiServer.str(n, "title").contains(title)) continue;
            if (record != null && !matches(n, record)) continue;
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "title", "amount", "startTime", "endTime", "post", "signUpStatus"}) {
                row.add(key, n.get(key));
            }
            found.add(row);
        }
        return Map.of("total", found.size(), "list", ApiServer.page(found, body));
    }

    /** Whether a notice passes the user's kept job filter; 0 and empty values leave a field open. */
    private static boolean matches(JsonObject n, JsonObject record) {
        int status = record.get("signUpStatus").getAsInt();
        int gender = record.get("gender").getAsInt();
        String post = ApiServer.str(record, "post");
        JsonArray regions = record.getAsJsonArray("regionJson");
        String start = ApiServer.str(record, "startTime");
        String end = ApiServer.str(record, "endTime");
        return (status == 0 || status == n.get("signUpStatus").getAsInt())
                && (gender == 0 || n.get("gender").getAsInt() == 0 || gender == n.get("gender").getAsInt())
                && (post == null || post.isEmpty() || post.equals(ApiServer.str(n, "post")))
                && (regions.size() == 0 || regions.contains(n.get("regionCode")))
                && (start == null || start.isEmpty() || ApiServer.str(n, "endTime").compareTo(start) >= 0)
                && (end == null || end.isEmpty() || ApiServer.str(n, "startTime").compareTo(end) <= 0);
    }

    private Object queryNoticeRecord(JsonObject body, HttpExchange ex) throws ApiServer.ApiError {
        JsonObject record = noticeRecords.get(server.caller(ex));
        return record != null ? record : emptyNoticeRecord();
    }

    private static JsonObject emptyNoticeRecord() {
        JsonObject record = new JsonObject();
        record.add("regionJson", new JsonArray());
        record.add("name", new JsonArray());
        record.addProperty("signUpStatus", 0);
        record.addProperty("gender", 0);
        record.addProperty("post", "");
        record.addProperty("startTime", "");
        record.addProperty("endTime", "");
        return record;
    }

    /** Keeps the filter the dialog sent (reset 1 clears it); region codes come as "a,b". */
    private Object addNoticeRecord(JsonObject body, HttpExchange ex) throws ApiServer.ApiError {
        long user = server.caller(ex);
        if (body.has("reset") && body.get("reset").getAsInt() == 1) {
            noticeRecords.remove(user);
            return null;
        }
        JsonObject record = emptyNoticeRecord();
        String regions = ApiServer.str(body, "regionJson");
        if (regions != null && !regions.isEmpty()) {
            for (String code : regions.split(",")) {
                JsonObject province = ApiServer.find(seedProvinces(), "code", code.trim());
                record.getAsJsonArray("regionJson").add(code.trim());
                record.getAsJsonArray("name").add(province == null ? code.trim() : ApiServer.str(province, "name"));
            }
        }
        record.addProperty("signUpStatus", body.has("signUpStatus") ? body.get("signUpStatus").getAsInt() : 0);
        record.addProperty("gender", body.has("gender") ? body.get("gender").getAsInt() : 0);
        for (String key : new String[]{"post", "startTime", "endTime"}) {
            String value = ApiServer.str(body, key);
            record.addProperty(key, value == null ? "" : value);
        }
        noticeRecords.put(user, record);
        return null;
    }

    /** The provinces of the main seed, whose codes the region picker sends. */
    private static JsonArray seedProvinces() {
        return JsonParser.parseString(new String(ApiServer.resource("/server/seed.json"), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("provinces");
    }

    /** One notice; its attachments as the JSON text the screen parses, each at a served address. */
    private Object notice(JsonObject body, HttpExchange ex) throws ApiServer.ApiError {
        server.caller(ex);
        JsonObject n = ApiServer.find(notices, "id", ApiServer.str(body, "id"));
        if (n == null) throw new ApiServer.ApiError(404, "公告不存在");
        JsonObject answer = new JsonObject();
        for (String key : new String[]{"title", "source", "createdAt", "content", "amount", "startTime", "endTime"}) {
            answer.add(key, n.get(key));
        }
        JsonArray files = new JsonArray();
        for (JsonElement e : n.getAsJsonArray("files")) {
            String file = ApiServer.str(e.getAsJsonObject(), "file");
            String url = servedFiles.computeIfAbsent(file, f -> server.storeFile(f, ApiServer.resource("/server/files/" + f), ex));
            JsonObject entry = new JsonObject();
            entry.addProperty("name", ApiServer.str(e.getAsJsonObject(), "name"));
            entry.addProperty("url", url);
            files.add(entry);
        }
        answer.addProperty("file", files.toString());
        return answer;
    }

    // ---- questions ----

    private boolean isTeacher(long user) {
        return ApiServer.find(server.teachers, "id", String.valueOf(user)) != null;
    }

    /** A student sees their own questions, a teacher all; by status (0 all) and title keyword. */
    private Object doubtList(JsonObject body, HttpExchange ex) throws ApiServer.ApiError {
        long user = server.caller(ex);
        boolean teacher = isTeacher(user);
        int status = body.has("status") && !body.get("status").isJsonNull() ? body.get("status").getAsInt() : 0;
        String title = ApiServer.str(body, "title");
        List<JsonElement> found = new ArrayList<>();
        for (int i = doubts.size() - 1; i >= 0; i--) {
            JsonObject d = doubts.get(i).getAsJsonObject();
            if (d.get("mainId").getAsLong() != 0) continue;
            if (!teacher && d.get("userId").getAsLong() != user) continue;
            if (status != 0 && d.get("status").getAsInt() != status) continue;
            if (title != null && !title.isEmpty() && !ApiServer.str(d, "title").contains(title)) continue;
            found.add(doubtView(d));
        }
        return Map.of("total", found.size(), "list", ApiServer.page(found, body));
    }

    /** A question as the screens read it: names, pictures, answer and follow-ups. */
    private JsonObject doubtView(JsonObject d) {
        JsonObject view = d.deepCopy();
        JsonObject student = ApiServer.find(server.students, "id", ApiServer.str(d, "userId"));
        view.addProperty("userName", student == null ? "" : ApiServer.str(student, "userName"));
        view.addProperty("userImage", student == null ? "" : ApiServer.str(student, "userImg"));
        JsonObject teacher = ApiServer.find(server.teachers, "id", ApiServer.str(d, "teacherId"));
        view.addProperty("teacherName", teacher == null ? "" : ApiServer.str(teacher, "userName"));
        view.addProperty("teacherImage", teacher == null ? "" : ApiServer.str(teacher, "userImg"));
        if (d.get("mainId").getAsLong() == 0) {
            JsonArray follow = new JsonArray();
            for (JsonElement e : doubts) {
                if (e.getAsJsonObject().get("mainId").getAsLong() == d.get("id").getAsLong()) {
                    follow.add(doubtView(e.getAsJsonObject()));
                }
            }
            view.add("additionalDoubt", follow);
        }
        return view;
    }

    private JsonObject doubtById(JsonObject body, String key) throws ApiServer.ApiError {
        JsonObject d = ApiServer.find(doubts, "id", idText(body, key));
        if (d == null) throw new ApiServer.ApiError(404, "问题不存在");
        return d;
    }

    /** A new question (mainId 0) or a follow-up of mainId; the text comes as title, pictures as "a,b". */
    private Object addDoubt(JsonObject body, HttpExchange ex) throws ApiServer.ApiError {
        long user = server.caller(ex);
        String title = ApiServer.str(body, "title");
        if (title == null || title.isEmpty()) throw new ApiServer.ApiError(400, "请输入问题");
        long id = body.has("id") ? body.get("id").getAsLong() : 0;
        JsonObject d = id != 0 ? doubtById(body, "id") : null;
        if (d == null) {
            d = new JsonObject();
            d.addProperty("id", nextId(doubts));
            d.addProperty("userId", user);
            long mainId = body.has("mainId") ? body.get("mainId").getAsLong() : 0;
            if (mainId != 0) doubtById(body, "mainId");
            d.addProperty("mainId", mainId);
            d.addProperty("createdAt", now());
            d.addProperty("status", 1);
            d.addProperty("teacherId", 0);
            d.add("answer", JsonNull.INSTANCE);
            doubts.add(d);
        }
        d.addProperty("title", title);
        d.addProperty("content", Objects.toString(ApiServer.str(body, "content"), ""));
        d.addProperty("doubtType", body.has("doubtType") ? body.get("doubtType").getAsInt() : 1);
        d.addProperty("doubtSortId", body.has("doubtSortId") ? body.get("doubtSortId").getAsLong() : 0);
        d.add("picture", pictures(body));
        return null;
    }

    private Object doubt(JsonObject body, HttpExchange ex) throws ApiServer.ApiError {
        server.caller(ex);
        return doubtView(doubtById(body, "id"));
    }

    /** The asker marks the question finished (status 4). */
    private Object solveDoubt(JsonObject body, HttpExchange ex) throws ApiServer.ApiError {
        long user = server.caller(ex);
        JsonObject d = doubtById(body, "id");
        if (d.get("userId").getAsLong() != user) throw new ApiServer.ApiError(403, "只能完结自己的问题");
        d.addProperty("status", 4);
        return null;
    }

    /** A teacher answers (or re-answers) question doubtId; it becomes answered (status 2). */
    private Object answerDoubt(JsonObject body, HttpExchange ex) throws ApiServer.ApiError {
        long user = server.caller(ex);
        if (!isTeacher(user)) throw new ApiServer.ApiError(403, "只有老师可以解答");
        JsonObject d = doubtById(body, "doubtId");
        JsonObject answer = new JsonObject();
        answer.addProperty("content", Objects.toString(ApiServer.str(body, "content"), ""));
        answer.addProperty("createdAt", now());
        answer.add("picture", pictures(body));
        d.add("answer", answer);
        d.addProperty("teacherId", user);
        if (d.get("status").getAsInt() != 4) d.addProperty("status", 2);
        return null;
    }

    // ---- essays ----

    private JsonObject argumentView(JsonObject a) {
        JsonObject view = a.deepCopy();
        JsonObject student = ApiServer.find(server.students, "id", ApiServer.str(a, "userId"));
        view.addProperty("userName", student == null ? "" : ApiServer.str(student, "userName"));
        view.addProperty("userImage", student == null ? "" : ApiServer.str(student, "userImg"));
        return view;
    }

    /** A student's own essays, or all for a teacher; by status (0 all), title, orderType the row of order.json (0 newest, 1 oldest first). */
    private Object argumentList(JsonObject body, HttpExchange ex) throws ApiServer.ApiError {
        long user = server.caller(ex);
        boolean teacher = isTeacher(user);
        int status = body.has("status") && !body.get("status").isJsonNull() ? body.get("status").getAsInt() : 0;
        String title = ApiServer.str(body, "title");
        String userName = ApiServer.str(body, "userName");
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement e : arguments) {
            JsonObject a = argumentView(e.getAsJsonObject());
            if (!teacher && a.get("userId").getAsLong() != user) continue;
            if (status != 0 && a.get("status").getAsInt() != status) continue;
            if (title != null && !title.isEmpty() && !ApiServer.str(a, "title").contains(title)) continue;
            if (userName != null && !userName.isEmpty() && !ApiServer.str(a, "userName").contains(userName)) continue;
            found.add(a);
        }
        boolean oldestFirst = body.has("orderType") && body.get("orderType").getAsInt() == 1;
        found.sort(Comparator.comparing(e -> ApiServer.str(e.getAsJsonObject(), "createdAt")));
        if (!oldestFirst) Collections.reverse(found);
        return Map.of("total", found.size(), "list", ApiServer.page(found, body));
    }

    /**
     * With argumentId: a teacher saves the correction of that essay, which becomes corrected
     * (status 2). Without: a student adds (id 0) or edits their essay.
     */
    private Object saveArgument(JsonObject body, HttpExchange ex) throws ApiServer.ApiError {
        long user = server.caller(ex);
        if (body.has("argumentId")) {
            if (!isTeacher(user)) throw new ApiServer.ApiError(403, "只有老师可以批改");
            JsonObject a = argumentById(body, "argumentId");
            JsonObject correction = new JsonObject();
            correction.addProperty("content", Objects.toString(ApiServer.str(body, "content"), ""));
            correction.add("picture", pictures(body));
            correction.addProperty("teacherId", user);
            a.add("correction", correction);
            a.addProperty("status", 2);
            return null;
        }
        String content = ApiServer.str(body, "content");
        if (content == null || content.isEmpty()) throw new ApiServer.ApiError(400, "请输入内容");
        long id = body.has("id") ? body.get("id").getAsLong() : 0;
        JsonObject a = id != 0 ? argumentById(body, "id") : null;
        if (a == null) {
            a = new JsonObject();
            a.addProperty("id", nextId(arguments));
            a.addProperty("userId", user);
            a.addProperty("createdAt", now());
            a.addProperty("status", 1);
            a.add("correction", JsonNull.INSTANCE);
            arguments.add(a);
        }
        a.addProperty("title", Objects.toString(ApiServer.str(body, "title"), ""));
        a.addProperty("content", content);
        a.addProperty("argumentSortId", body.has("argumentSortId") ? body.get("argumentSortId").getAsLong() : 0);
        a.add("picture", pictures(body));
        return null;
    }

    private JsonObject argumentById(JsonObject body, String key) throws ApiServer.ApiError {
        JsonObject a = ApiServer.find(arguments, "id", idText(body, key));
        if (a == null) throw new ApiServer.ApiError(404, "申论不存在");
        return a;
    }

    private Object argument(JsonObject body, HttpExchange ex) throws ApiServer.ApiError {
        server.caller(ex);
        return argumentView(argumentById(body, "id"));
    }

    /** The teacher's correction of essay id: its text and pictures (empty before it is corrected). */
    private Object correction(JsonObject body, HttpExchange ex) throws ApiServer.ApiError {
        server.caller(ex);
        JsonElement correction = argumentById(body, "id").get("correction");
        JsonObject answer = new JsonObject();
        boolean done = correction != null && correction.isJsonObject();
        answer.addProperty("content", done ? ApiServer.str(correction.getAsJsonObject(), "content") : "");
        answer.add("picture", done ? correction.getAsJsonObject().get("picture") : new JsonArray());
        return answer;
    }

    // ---- post filter ----

    /** A dictionary by its type, or by its name (the app may send the name with a label suffix such as "：%s"). */
    private Object dict(JsonObject body, HttpExchange ex) throws ApiServer.ApiError {
        server.caller(ex);
        String name = Objects.toString(ApiServer.str(body, "name"), "");
        for (JsonElement e : seed.getAsJsonArray("dicts")) {
            JsonObject dict = e.getAsJsonObject();
            int type = dict.get("type").getAsInt();
            if (body.has("type") ? body.get("type").getAsInt() == type : name.startsWith(ApiServer.str(dict, "name"))) {
                List<Map<String, Object>> list = new ArrayList<>();
                JsonArray values = dict.getAsJsonArray("values");
                for (int v = 0; v < values.size(); v++) {
                    list.add(Map.of("id", type * 100L + v + 1, "value", values.get(v).getAsString()));
                }
                return Map.of("list", list);
            }
        }
        throw new ApiServer.ApiError(404, "没有该字典");
    }

    /** The filter this user last submitted for the type (1 provincial, 2 national), or the latest of any. */
    private Object postRecord(JsonObject body, HttpExchange ex) throws ApiServer.ApiError {
        long user = server.caller(ex);
        JsonObject record = body.has("type") ? postRecords.get(user + "/" + body.get("type").getAsInt())
                : lastPostRecord.get(user);
        return record != null ? record : new JsonObject();
    }

    private static final String[] FILTER_KEYS = {"year", "testType", "education", "politicalOutlook", "major",
            "minAge", "experience", "workAddress", "provinceCode", "postAttribute", "identity"};

    /** Keeps the form as the user's post record and answers the posts of its type that match it. */
    private Object mobilePosts(JsonObject body, HttpExchange ex) throws ApiServer.ApiError {
        long user = server.caller(ex);
        int type = body.has("type") ? body.get("type").getAsInt() : 2;
        JsonObject record = body.deepCopy();
        record.remove("page");
        record.remove("size");
        postRecords.put(user + "/" + type, record);
        lastPostRecord.put(user, record);
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement e : posts) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("type").getAsInt() != type) continue;
            boolean ok = true;
            for (String key : FILTER_KEYS) {
                String want = ApiServer.str(body, key);
                if (key.equals("provinceCode") && ApiServer.ALL_PROVINCES.equals(want)) continue;
                String have = ApiServer.str(p, key);
                if (want != null && !want.isEmpty() && have != null && !have.isEmpty() && !have.contains(want)) ok = false;
            }
            if (ok) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "name", "amount", "createdAt", "post"}) row.add(key, p.get(key));
                found.add(row);
            }
        }
        return Map.of("total", found.size(), "list", ApiServer.page(found, body));
    }

    private Object post(JsonObject body, HttpExchange ex) throws ApiServer.ApiError {
        server.caller(ex);
        JsonObject p = ApiServer.find(posts, "id", idText(body, "id"));
        if (p == null) throw new ApiServer.ApiError(404, "职位不存在");
        return p;
    }

    // ---- helpers ----

    private static String idText(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || !e.isJsonPrimitive() ? null : String.valueOf(e.getAsLong());
    }

    /** "a,b" (or a list) as a JSON list of addresses; empty for none. */
    private static JsonArray pictures(JsonObject body) {
        JsonArray list = new JsonArray();
        String joined = ApiServer.str(body, "picture");
        if (joined != null) {
            for (String path : joined.split(",")) {
                if (!path.trim().isEmpty()) list.add(path.trim());
            }
        }
        return list;
    }

    private static long nextId(JsonArray list) {
        return list.asList().stream().mapToLong(e -> e.getAsJsonObject().get("id").getAsLong()).max().orElse(0) + 1;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }
}
