/*
 * Stand-in server routes of the teacher side: the teacher's info with the count of their unread
 * messages and its edit, the message list, and the questions and essays a teacher answers and grades (with the
 * student's asking and handing in, which those rest on). Seeded from server/teacher.json.
 */
package stubs.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;

import java.io.InputStreamReader;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;

final class TeacherRoutes {
    private final ApiServer server;
    private final JsonArray messages;
    private final JsonArray doubts;
    private final JsonArray arguments;

    private TeacherRoutes(ApiServer server, JsonObject seed) {
        this.server = server;
        server.teachers.addAll(seed.getAsJsonArray("teachers"));
        messages = seed.getAsJsonArray("messages");
        doubts = seed.getAsJsonArray("doubts");
        arguments = seed.getAsJsonArray("arguments");
    }

    static void register(ApiServer server) {
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(new ByteArrayInputStream(
                ApiServer.resource("/server/teacher.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        TeacherRoutes r = new TeacherRoutes(server, seed);
        server.route("teacher/one", r::teacherOne);
        server.route("message/list", r::messageList);
        server.route("doubt/list", (body, ex) -> r.list(r.doubts, body, ex, "doubts"));
        server.route("doubt/get", (body, ex) -> r.get(r.doubts, body, ex, "问题不存在"));
        server.route("doubt/add_or_update", r::addDoubt);
        server.route("doubt/modify_answer", r::modifyAnswer);
        server.route("argument/list", (body, ex) -> r.list(r.arguments, body, ex, "arguments"));
        server.route("argument/get", (body, ex) -> r.get(r.arguments, body, ex, "申论不存在"));
        server.route("argument/add_or_update", r::addOrUpdateArgument);
    }

    private JsonObject teacher(long id) {
        return ApiServer.find(server.teachers, "id", String.valueOf(id));
    }

    private List<JsonElement> messagesOf(long teacherId) {
        return messages.asList().stream()
                .filter(m -> teacherId == m.getAsJsonObject().get("teacherId").getAsLong()).toList();
    }

    /** The teacher's profile; amount is the number of their unread (status 1) messages. */
    private Object teacherOne(JsonObject body, HttpExchange ex) throws ApiServer.ApiError {
        server.caller(ex);
        String userId = ApiServer.str(body, "userId");
        JsonObject teacher = ApiServer.find(server.teachers, "id", userId);
        if (teacher == null) {
            throw new ApiServer.ApiError(404, "老师不存在");
        }
        JsonObject info = ApiServer.profile(teacher);
        info.addProperty("amount", messagesOf(Long.parseLong(userId)).stream()
                .filter(m -> m.getAsJsonObject().get("status").getAsInt() == 1).count());
        return info;
    }

    /** The signed-in teacher's messages, newest first. */
    private Object messageList(JsonObject body, HttpExchange ex) throws ApiServer.ApiError {
        List<JsonElement> mine = new ArrayList<>(messagesOf(server.caller(ex)));
        mine.sort(Comparator.comparing((JsonElement m) -> ApiServer.str(m.getAsJsonObject(), "createdAt")).reversed());
        return Map.of("total", mine.size(), "list", ApiServer.page(mine, body));
    }

    /** A teacher sees every entry, a student their own; filtered by status (0 = all) and title. */
    private Object list(JsonArray items, JsonObject body, HttpExchange ex, String what) throws ApiServer.ApiError {
        long caller = server.caller(ex);
        boolean teacher = teacher(caller) != null;
        int status = body.has("status") ? body.get("status").getAsInt() : 0;
        String title = ApiServer.str(body, "title");
        List<JsonElement> found = new ArrayList<>();
        for (int i = items.size() - 1; i >= 0; i--) {
            JsonObject item = items.get(i).getAsJsonObject();
            if ((teacher || caller == item.get("userId").getAsLong())
                    && (status == 0 || status == item.get("status").getAsInt())
                    && (title == null || ApiServer.str(item, "title").contains(title))) {
                found.add(item);
            }
        }
        return Map.of("total", found.size(), "list", ApiServer.page(found, body));
    }

    private JsonObject byId(JsonArray items, String id, String missing) throws ApiServer.ApiError {
        JsonObject item = ApiServer.find(items, "id", id);
        if (item == null) {
            throw new ApiServer.ApiError(404, missing);
        }
        return item;
    }

    private Object get(JsonArray items, JsonObject body, HttpExchange ex, String missing) throws ApiServer.ApiError {
        server.caller(ex);
        return byId(items, ApiServer.str(body, "id"), missing);
    }

    /** A new entry of the signed-in student, with their name and avatar, waiting (status 1). */
    private JsonObject create(JsonArray items, JsonObject body, HttpExchange ex) throws ApiServer.ApiError {
        long caller = server.caller(ex);
        JsonObject student = ApiServer.find(server.students, "id", String.valueOf(caller));
        if (student == null) {
            throw new ApiServer.ApiError(403, "仅学员可提交");
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", items.size() + 1);
        item.addProperty("userId", caller);
        item.addProperty("userName", ApiServer.str(student, "userName"));
        item.addProperty("userImage", ApiServer.str(student, "userImg"));
        item.addProperty("title", ApiServer.str(body, "title"));
        item.addProperty("content", ApiServer.str(body, "content"));
        item.add("picture", pictures(body));
        item.addProperty("status", 1);
        item.addProperty("createdAt", now());
        items.add(item);
        return item;
    }

    private Object addDoubt(JsonObject body, HttpExchange ex) throws ApiServer.ApiError {
        JsonObject doubt = create(doubts, body, ex);
        doubt.add("doubtType", body.get("doubtType"));
        doubt.add("doubtSortId", body.get("doubtSortId"));
        return null;
    }

    /** The teacher's answer to question doubtId: it is answered (status 2) by them. */
    private Object modifyAnswer(JsonObject body, HttpExchange ex) throws ApiServer.ApiError {
        JsonObject teacher = teacher(server.caller(ex));
        JsonObject doubt = byId(doubts, ApiServer.str(body, "doubtId"), "问题不存在");
        if (teacher == null) {
            throw new ApiServer.ApiError(403, "仅老师可解答");
        }
        doubt.add("answer", answer(body));
        doubt.addProperty("teacherName", ApiServer.str(teacher, "userName"));
        doubt.addProperty("teacherImage", ApiServer.str(teacher, "userImg"));
        doubt.addProperty("status", 2);
        return null;
    }

    /** A teacher's {argumentId} grades that essay (status 2); a student's body hands in a new one. */
    private Object addOrUpdateArgument(JsonObject body, HttpExchange ex) throws ApiServer.ApiError {
        if (!body.has("argumentId")) {
            create(arguments, body, ex).add("argumentSortId", body.get("argumentSortId"));
            return null;
        }
        if (teacher(server.caller(ex)) == null) {
            throw new ApiServer.ApiError(403, "仅老师可批改");
        }
        JsonObject argument = byId(arguments, ApiServer.str(body, "argumentId"), "申论不存在");
        argument.add("correction", answer(body));
        argument.addProperty("status", 2);
        return null;
    }

    private static JsonObject answer(JsonObject body) {
        JsonObject answer = new JsonObject();
        answer.addProperty("content", ApiServer.str(body, "content"));
        answer.addProperty("createdAt", now());
        answer.add("picture", pictures(body));
        return answer;
    }

    /** The comma-joined picture addresses of a request as a list. */
    private static JsonArray pictures(JsonObject body) {
        JsonArray list = new JsonArray();
        String joined = ApiServer.str(body, "picture");
        for (String path : joined == null ? new String[0] : joined.split(",")) {
            if (!path.isBlank()) {
                list.add(path.trim());
            }
        }
        return list;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
