/*
 * Stand-in server routes for the mine tab: profile edits (student and teacher), the area list,
 * feedback, and account cancellation. Areas come from server/mine.json; feedback is kept in memory.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class MineRoutes {
    private static final Map<ApiServer, MineRoutes> BY_SERVER = new WeakHashMap<>();

    private final ApiServer server;
    private final JsonArray areas;
    private final List<JsonObject> questions = new ArrayList<>();

    private MineRoutes(ApiServer server) {
        this.server = server;
        JsonObject seed = JsonParser.parseString(
                new String(ApiServer.resource("/server/mine.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        areas = seed.getAsJsonArray("areas");
    }

    static void register(ApiServer server) {
        MineRoutes mine = new MineRoutes(server);
        synchronized (BY_SERVER) {
            BY_SERVER.put(server, mine);
        }
        server.route("user/user_edit", mine::userEdit);
        server.route("teacher/edit", mine::teacherEdit);
        server.route("area/all_list", (body, ex) -> Map.of("list", mine.areas));
        server.route("config/question", mine::question);
        server.route("user/cancel", mine::cancel);
    }

    private static MineRoutes of(ApiServer server) {
        synchronized (BY_SERVER) {
            return BY_SERVER.get(server);
        }
    }

    /** The feedback this server was sent, oldest first. */
    public static List<JsonObject> questions(ApiServer server) {
        synchronized (server) {
            return new ArrayList<>(of(server).questions);
        }
    }

    /** The stored record of a student (or, for a teacher's id, of that teacher), or null. */
    public static JsonObject user(ApiServer server, long id) {
        synchronized (server) {
            JsonObject student = ApiServer.find(server.students, "id", String.valueOf(id));
            return student != null ? student.deepCopy() : copy(ApiServer.find(server.teachers, "id", String.valueOf(id)));
        }
    }

    /** Whether this server still takes the token as someone's sign-in. */
    public static boolean knowsToken(ApiServer server, String token) {
        synchronized (server) {
            return server.tokens.containsKey(token);
        }
    }

    private static JsonObject copy(JsonObject obj) {
        return obj == null ? null : obj.deepCopy();
    }

    /** The caller's own record changes; the phone and id stay as they are. */
    private Object userEdit(JsonObject body, com.sun.net.httpserver.HttpExchange ex) throws ApiServer.ApiError {
        JsonObject student = ApiServer.find(server.students, "id", String.valueOf(server.caller(ex)));
        if (student == null) {
            throw new ApiServer.ApiError(404, "用户不存在");
        }
        copyFields(body, student, "userName", "userImg", "address", "sex");
        return null;
    }

    /** The calling teacher's record changes; an empty password keeps the one stored. */
    private Object teacherEdit(JsonObject body, com.sun.net.httpserver.HttpExchange ex) throws ApiServer.ApiError {
        JsonObject teacher = ApiServer.find(server.teachers, "id", String.valueOf(server.caller(ex)));
        if (teacher == null) {
            throw new ApiServer.ApiError(403, "非教师账号");
        }
        copyFields(body, teacher, "userName", "userImg", "gender", "position", "introduce");
        String password = ApiServer.str(body, "password");
        if (password != null && !password.isEmpty()) {
            teacher.addProperty("password", password);
        }
        return null;
    }

    private static void copyFields(JsonObject from, JsonObject to, String... fields) throws ApiServer.ApiError {
        String name = ApiServer.str(from, "userName");
        if (name == null || name.isEmpty()) {
            throw new ApiServer.ApiError(400, "姓名不能为空");
        }
        for (String field : fields) {
            JsonElement value = from.get(field);
            if (value != null && !value.isJsonNull()) {
                to.add(field, value.deepCopy());
            }
        }
    }

    private Object question(JsonObject body, com.sun.net.httpserver.HttpExchange ex) throws ApiServer.ApiError {
        long userId = server.caller(ex);
        for (String field : new String[]{"userName", "userPhone", "content"}) {
            String value = ApiServer.str(body, field);
            if (value == null || value.isEmpty()) {
                throw new ApiServer.ApiError(400, "请填写完整");
            }
        }
        JsonObject kept = body.deepCopy();
        kept.addProperty("userId", userId);
        kept.addProperty("id", questions.size() + 1);
        questions.add(kept);
        return null;
    }

    /** Signs the caller out everywhere: each of their tokens stops being accepted. */
    private Object cancel(JsonObject body, com.sun.net.httpserver.HttpExchange ex) throws ApiServer.ApiError {
        long userId = server.caller(ex);
        server.tokens.values().removeIf(id -> id == userId);
        return null;
    }
}
