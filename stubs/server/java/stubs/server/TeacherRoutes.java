/*
 * Stand-in server routes of the teacher side: the teacher's info with the count of their unread
 * messages and the message list (the questions and essays a teacher answers and grades are
 * ServiceRoutes'). Seeded from server/teacher.json.
 */
package stubs.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;

import java.io.InputStreamReader;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.*;

final class TeacherRoutes {
    private final ApiServer server;
    private final JsonArray messages;

    private TeacherRoutes(ApiServer server, JsonObject seed) {
        this.server = server;
        server.teachers.addAll(seed.getAsJsonArray("teachers"));
        messages = seed.getAsJsonArray("messages");
    }

    static void register(ApiServer server) {
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(new ByteArrayInputStream(
                ApiServer.resource("/server/teacher.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        TeacherRoutes r = new TeacherRoutes(server, seed);
        server.route("teacher/one", r::teacherOne);
        server.route("message/list", r::messageList);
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
}
