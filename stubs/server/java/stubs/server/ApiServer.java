/*
 * Stand-in for the app's REST API server. The tests and the start command run it on
 * loopback; all state is kept in memory and seeded from server/seed.json on the class path.
 */
package stubs.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.*;

public class ApiServer {

    @FunctionalInterface
    interface Handler {
        Object handle(JsonObject body, HttpExchange ex) throws ApiError;
    }

    static class ApiError extends Exception {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    record Envelope(int code, String msg, Object data) {}

    record LoginResult(String token, long userId) {}

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();   // phone -> pending SMS code
    final Map<String, Long> tokens = new HashMap<>();    // token -> user id
    private final Map<Long, String> deviceTokens = new HashMap<>(); // user id -> push token
    final Map<String, byte[]> files = new HashMap<>();  // served under files/
    final JsonArray students;
    final JsonArray teachers;
    private final JsonObject config;       // setting type -> value
    private final JsonArray provinces;     // the first is 全国, all provinces
    /** The code of 全国, the province list's first entry: a list filtered by it is not filtered. */
    static final String ALL_PROVINCES = "0";
    final JsonArray userCourses;   // {userId, courseId, ...}: the courses each student holds
    private HttpServer http;
    private ExecutorService executor;

    private ApiServer(JsonObject seed) {
        students = seed.getAsJsonArray("students");
        teachers = seed.getAsJsonArray("teachers");
        config = seed.getAsJsonObject("config");
        provinces = seed.getAsJsonArray("provinces");
        userCourses = seed.getAsJsonArray("userCourses");
        for (JsonElement name : seed.getAsJsonArray("files")) {
            files.put(name.getAsString(), resource("/server/files/" + name.getAsString()));
        }
        routes.put("user_login/scode", this::sendCode);
        routes.put("user_login/code_login", this::codeLogin);
        routes.put("teacher/login", this::teacherLogin);
        routes.put("config/one", this::configOne);
        routes.put("paper/province_list", (body, ex) -> Map.of("list", provinces));
        routes.put("user/user_one", this::userOne);
        routes.put("teacher/one", this::teacherOne);
        routes.put("user_course/my_course", this::myCourses);
        routes.put("user/device_tokens", this::saveDeviceToken);
        routes.put("api/uploadImg", (body, ex) -> Map.of("imgPath", upload(ex).get(0)));
        routes.put("api/uploadManyImg", (body, ex) -> Map.of("imgPaths", upload(ex)));
        MineRoutes.register(this);
        TeacherRoutes.register(this);
        ServiceRoutes.register(this);
        CourseRoutes.register(this);
        PracticeRoutes.register(this);
    }

    /** Answers path with handler; the area route classes add theirs here. */
    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public static ApiServer start(int port) {
        ApiServer server = new ApiServer(loadSeed());
        try {
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.executor = Executors.newFixedThreadPool(4);
        server.http.setExecutor(server.executor);
        server.http.createContext("/", server::dispatch);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("API server listening on http://127.0.0.1:" + port + "/");
        Thread.currentThread().join(); // keep running until the process is killed
    }

    private Object sendCode(JsonObject body, HttpExchange ex) throws ApiError {
        String phone = str(body, "phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new ApiError(400, "手机号格式不正确");
        }
        String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000));
        codes.put(phone, code);
        // The code is printed to standard output rather than sent as a text message, so lastCode
        // is how a local caller gets it back; asking again for the same phone replaces the pending
        // code.
        System.out.println("[sms] " + phone + " -> " + code);
        return null;
    }

    private Object codeLogin(JsonObject body, HttpExchange ex) throws ApiError {
        String phone = str(body, "phone");
        String expected = phone == null ? null : codes.get(phone);
        if (expected == null) {
            throw new ApiError(400, "请先获取验证码");
        }
        if (!expected.equals(str(body, "code"))) {
            throw new ApiError(400, "验证码错误");
        }
        codes.remove(phone);
        JsonObject student = find(students, "phone", phone);
        if (student == null) {
            long maxId = students.asList().stream()
                    .mapToLong(e -> e.getAsJsonObject().get("id").getAsLong()).max().orElse(0);
            student = new JsonObject();
            student.addProperty("id", maxId + 1);
            student.addProperty("phone", phone);
            student.addProperty("userName", "学员" + phone.substring(phone.length() - 4));
            students.add(student);
        }
        return login(student.get("id").getAsLong());
    }

    private Object teacherLogin(JsonObject body, HttpExchange ex) throws ApiError {
        JsonObject teacher = find(teachers, "account", str(body, "account"));
        String password = str(body, "password");
        if (teacher == null || password == null || !password.equals(str(teacher, "password"))) {
            throw new ApiError(401, "账号或密码错误");
        }
        return login(teacher.get("id").getAsLong());
    }

    private LoginResult login(long userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return new LoginResult(token, userId);
    }

    /** The push token last registered for this user, or null. */
    public synchronized String deviceToken(long userId) {
        return deviceTokens.get(userId);
    }

    /** Keeps a file and answers the address this server serves it at. */
    String storeFile(String name, byte[] bytes, HttpExchange ex) {
        String key = files.size() + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(key, bytes);
        return "http://" + ex.getRequestHeaders().getFirst("Host") + "/files/" + key;
    }

    /** Stores each file part of a multipart request; answers their addresses in order. */
    private List<String> upload(HttpExchange ex) throws ApiError {
        caller(ex);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0 || ex.getAttribute("raw") == null) {
            throw new ApiError(400, "请选择文件");
        }
        String raw = new String((byte[]) ex.getAttribute("raw"), StandardCharsets.ISO_8859_1);
        List<String> urls = new ArrayList<>();
        for (String part : raw.split("--" + type.substring(at + 9).replace("\"", ""))) {
            int end = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(part);
            if (end < 0 || !name.find(0) || name.start() > end) {
                continue;
            }
            String content = part.substring(end + 4, part.length() - 2); // drops the CRLF before the boundary
            urls.add(storeFile(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1), ex));
        }
        if (urls.isEmpty()) {
            throw new ApiError(400, "请选择文件");
        }
        return urls;
    }

    /** The signed-in user the request's token names. */
    long caller(HttpExchange ex) throws ApiError {
        Long userId = tokens.get(ex.getRequestHeaders().getFirst("token"));
        if (userId == null) {
            throw new ApiError(401, "请先登录");
        }
        return userId;
    }

    /** A setting; a file name is answered as this server's address for it. */
    private Object configOne(JsonObject body, HttpExchange ex) throws ApiError {
        JsonElement value = config.get(str(body, "type"));
        if (value == null) {
            throw new ApiError(404, "没有该配置");
        }
        String text = value.getAsString();
        if (files.containsKey(text)) {
            text = "http://" + ex.getRequestHeaders().getFirst("Host") + "/files/" + text;
        }
        return Map.of("value", text);
    }

    /** A profile as the app reads it: the record under userId, without its password. */
    static JsonObject profile(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.add("userId", user.get("id"));
        return copy;
    }

    private Object userOne(JsonObject body, HttpExchange ex) throws ApiError {
        JsonObject student = find(students, "id", String.valueOf(caller(ex)));
        if (student == null) {
            throw new ApiError(404, "用户不存在");
        }
        return profile(student);
    }

    private Object teacherOne(JsonObject body, HttpExchange ex) throws ApiError {
        caller(ex);
        JsonObject teacher = find(teachers, "id", str(body, "userId"));
        if (teacher == null) {
            throw new ApiError(404, "老师不存在");
        }
        return profile(teacher);
    }

    private Object myCourses(JsonObject body, HttpExchange ex) throws ApiError {
        String userId = String.valueOf(caller(ex));
        List<JsonElement> mine = userCourses.asList().stream()
                .filter(e -> userId.equals(str(e.getAsJsonObject(), "userId"))).toList();
        return Map.of("total", mine.size(), "userCourse", page(mine, body));
    }

    private Object saveDeviceToken(JsonObject body, HttpExchange ex) throws ApiError {
        caller(ex);
        String token = str(body, "deviceTokens");
        if (token == null || token.isEmpty()) {
            throw new ApiError(400, "设备号为空");
        }
        deviceTokens.put(Long.parseLong(str(body, "userId")), token);
        return null;
    }

    /** The page the body asks for ({page} from 1, {size}); all of it when it asks for none. */
    static List<JsonElement> page(List<JsonElement> list, JsonObject body) {
        int size = body.has("size") ? body.get("size").getAsInt() : 0;
        if (size <= 0) {
            return list;
        }
        int from = Math.max(0, (body.has("page") ? body.get("page").getAsInt() : 1) - 1) * size;
        return list.subList(Math.min(from, list.size()), Math.min(from + size, list.size()));
    }

    static JsonObject find(JsonArray list, String field, String value) {
        return list.asList().stream().map(JsonElement::getAsJsonObject)
                .filter(item -> value != null && value.equals(str(item, field)))
                .findFirst().orElse(null);
    }

    static String str(JsonObject obj, String field) {
        JsonElement e = obj.get(field);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    static byte[] resource(String name) {
        try (InputStream in = Objects.requireNonNull(ApiServer.class.getResourceAsStream(name), name)) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JsonObject loadSeed() {
        try (InputStream in = Objects.requireNonNull(
                ApiServer.class.getResourceAsStream("/server/seed.json"), "server/seed.json not on class path")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Envelope envelope;
        try {
            // raw request target: getPath() would read "//a/b" as authority "a" plus path "/b"
            String path = ex.getRequestURI().toString().replaceAll("[?#].*", "")
                    .replaceAll("/+", "/").replaceAll("^/|/$", "");
            byte[] file = path.startsWith("files/") ? files.get(path.substring(6)) : null;
            if (file != null) {
                ex.sendResponseHeaders(200, file.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(file);
                }
                return;
            }
            Handler handler = routes.get(path);
            if (handler == null) { // "a/b/5" is answered by the route registered as "a/b/{id}"
                handler = routes.get(path.replaceAll("/\\d+$", "/{id}"));
            }
            if (handler == null) {
                throw new ApiError(404, "接口不存在");
            }
            JsonObject body = parseBody(ex);
            Object data;
            synchronized (this) {
                data = handler.handle(body, ex);
            }
            envelope = new Envelope(200, "success", data);
        } catch (ApiError e) {
            envelope = new Envelope(e.code, e.getMessage(), null);
        }
        byte[] bytes = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject parseBody(HttpExchange ex) throws IOException, ApiError {
        byte[] raw = ex.getRequestBody().readAllBytes();
        if (String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).startsWith("multipart/")) {
            ex.setAttribute("raw", raw);
            return new JsonObject();
        }
        String text = new String(raw, StandardCharsets.UTF_8);
        try {
            JsonElement json = JsonParser.parseString(text); // an empty body parses to JsonNull
            return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        } catch (JsonParseException e) {
            throw new ApiError(400, "请求格式错误");
        }
    }
}
