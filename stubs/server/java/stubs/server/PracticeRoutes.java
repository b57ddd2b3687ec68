/*
 * Stand-in server part: the practice tab's endpoints (banners, practice types, question categories,
 * papers, exercises and their answers, hand-in, reports, the mistake notebook), seeded from
 * server/practice.json and kept in memory.
 */
package stubs.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;

final class PracticeRoutes {

    /** One question of an exercise and the caller's answer to it (correctType 0 unanswered, 1 right, 2 wrong). */
    static final class Answer {
        long id, questionId;
        String answer = "";
        int correctType, useTime;
    }

    static final class Exercise {
        long id, userId;
        String title, createTime, paperTime;
        int recordType;    // 1 practice, 2 exam (a paper)
        int exercisesType; // 1 from a category, 2 from a paper
        boolean submitted;
        long lastQuestionId;
        final List<Answer> answers = new ArrayList<>();
    }

    /** A question the user answered wrong: the notebook entry error practice works on. */
    static final class Mistake {
        long id, userId, questionId;
        int errorNum, correctType;
        String answer = "";
    }

    private final ApiServer server;
    private final JsonArray banners, chapters, cates, questions, papers;
    private final List<Exercise> exercises = new ArrayList<>();
    private final List<Mistake> mistakes = new ArrayList<>();
    private final Map<String, String> essayAnswers = new HashMap<>();   // "user:question" -> answer
    private final Map<Long, Integer> questionNums = new HashMap<>();    // user -> count set in the exam-type dialog
    private final Map<String, String> logos = new HashMap<>();          // file name -> served address
    private long nextId = 1;

    private PracticeRoutes(ApiServer server, JsonObject seed) {
        this.server = server;
        banners = seed.getAsJsonArray("banners");
        chapters = seed.getAsJsonArray("chapters");
        cates = seed.getAsJsonArray("questionCates");
        questions = seed.getAsJsonArray("questions");
        papers = seed.getAsJsonArray("papers");
    }

    static void register(ApiServer server) {
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(new java.io.ByteArrayInputStream(
                ApiServer.resource("/server/practice.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        PracticeRoutes p = new PracticeRoutes(server, seed);
        server.route("admin/banner/list", p::banners);
        server.route("exercises/chapter_list", p::chapters);
        server.route("exercises/question_cate_list", p::cateList);
        server.route("exercises/set_question_num", p::setQuestionNum);
        server.route("exercises/create", p::create);
        server.route("paper/list", p::paperList);
        server.route("exercises/paper_create", p::paperCreate);
        server.route("exercises/question_list/{id}", p::questionList);
        server.route("exercises/question_expounding_list/{id}", p::expoundingList);
        server.route("exercises/answer_expounding_add", p::expoundingAdd);
        server.route("exercises/answer_add", p::answerAdd);
        server.route("exercises/mistakes_answer_list", p::mistakeList);
        server.route("exercises/mistakes_answer_add", p::mistakeAdd);
        server.route("exercises/submit_add/{id}", p::submit);
        server.route("exercises/paper_submit_add/{id}", p::submit);
        server.route("exercises/mistakes_notebook", p::notebook);
        server.route("exercises/report_list", p::reportList);
        server.route("exercises/report_detail/{id}", p::reportDetail);
    }

    private static int num(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || !e.isJsonPrimitive() || e.getAsString().isEmpty() ? 0 : e.getAsInt();
    }

    private static long pathId(HttpExchange ex) {
        String path = ex.getRequestURI().getPath();
        return Long.parseLong(path.substring(path.lastIndexOf('/') + 1));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static String duration(int seconds) {
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    private JsonObject question(long id) {
        return ApiServer.find(questions, "questionId", String.valueOf(id));
    }

    /** A first-level category or a child, by id; children carry their parent's chapterId. A category may have no childList. */
    private JsonObject cate(long id) {
        for (JsonElement e : cates) {
            JsonObject parent = e.getAsJsonObject();
            if (parent.get("questionCateId").getAsLong() == id) {
                return parent;
            }
            for (JsonElement c : parent.has("childList") ? parent.getAsJsonArray("childList") : new JsonArray()) {
                if (c.getAsJsonObject().get("questionCateId").getAsLong() == id) {
                    JsonObject child = c.getAsJsonObject().deepCopy();
                    child.add("chapterId", parent.get("chapterId"));
                    return child;
                }
            }
        }
        return null;
    }

    /** The questions of a category, its children's included. */
    private List<JsonObject> cateQuestions(long cateId) {
        Set<Long> ids = new HashSet<>(Set.of(cateId));
        JsonObject cate = cate(cateId);
        if (cate != null && cate.has("childList")) {
            cate.getAsJsonArray("childList").forEach(c -> ids.add(c.getAsJsonObject().get("questionCateId").getAsLong()));
        }
        List<JsonObject> list = new ArrayList<>();
        questions.forEach(q -> {
            if (ids.contains(q.getAsJsonObject().get("questionCateId").getAsLong())) {
                list.add(q.getAsJsonObject());
            }
        });
        return list;
    }

    /** Right (1) or wrong (2): letters compared in any order and with any separators; an essay counts as done. */
    private static int check(JsonObject question, String answer) {
        if (answer == null || answer.isEmpty()) {
            return 0;
        }
        if (question.get("questionType").getAsInt() == 3) {
            return 1;
        }
        return letters(answer).equals(letters(ApiServer.str(question, "correct"))) ? 1 : 2;
    }

    private static String letters(String s) {
        char[] chars = s.replaceAll("[^A-Za-z]", "").toUpperCase().toCharArray();
        Arrays.sort(chars);
        return new String(chars);
    }

    private Object banners(JsonObject body, HttpExchange ex) throws ApiServer.ApiError {
        int type = num(body, "bannerType"), status = num(body, "status");
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : banners) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            if ((type != 0 && b.get("bannerType").getAsInt() != type) || (status != 0 && b.get("status").getAsInt() != status)) {
                continue;
            }
            String file = b.get("logo").getAsString();
            b.addProperty("logo", logos.computeIfAbsent(file,
                    f -> server.storeFile(f, ApiServer.resource("/server/files/" + f), ex)));
            list.add(b);
        }
        return Map.of("total", list.size(), "list", ApiServer.page(list, body));
    }

    private Object chapters(JsonObject body, HttpExchange ex) {
        JsonArray list = chapters.deepCopy();
        list.forEach(c -> c.getAsJsonObject().addProperty("status", false));
        return Map.of("list", list);
    }

    private Set<Long> answeredQuestions(long userId) {
        Set<Long> done = new HashSet<>();
        for (Exercise e : exercises) {
            if (e.userId == userId) {
                e.answers.stream().filter(a -> a.correctType != 0).forEach(a -> done.add(a.questionId));
            }
        }
        essayAnswers.keySet().stream().filter(k -> k.startsWith(userId + ":"))
                .forEach(k -> done.add(Long.parseLong(k.substring(k.indexOf(':') + 1))));
        return done;
    }

    private Object cateList(JsonObject body, HttpExchange ex) throws ApiServer.ApiError {
        Set<Long> done = answeredQuestions(server.caller(ex));
        int chapterId = num(body, "chapterId");
        JsonArray list = new JsonArray();
        for (JsonElement e : cates) {
            JsonObject parent = e.getAsJsonObject().deepCopy();
            if (parent.get("chapterId").getAsInt() != chapterId) {
                continue;
            }
            List<JsonObject> all = new ArrayList<>();
            all.add(parent);
            if (parent.has("childList")) {
                parent.getAsJsonArray("childList").forEach(c -> all.add(c.getAsJsonObject()));
            }
            for (JsonObject c : all) {
                List<JsonObject> qs = cateQuestions(c.get("questionCateId").getAsLong());
                c.addProperty("totalNum", qs.size());
                c.addProperty("answerNum", qs.stream().filter(q -> done.contains(q.get("questionId").getAsLong())).count());
            }
            list.add(parent);
        }
        return Map.of("list", list);
    }

    private Object setQuestionNum(JsonObject body, HttpExchange ex) throws ApiServer.ApiError {
        int n = num(body, "questionNum");
        if (n <= 0) {
            throw new ApiServer.ApiError(400, "题目数量不正确");
        }
        questionNums.put(server.caller(ex), n);
        return null;
    }

    private Exercise newExercise(long userId, String title, List<Long> questionIds, int recordType) {
        Exercise e = new Exercise();
        e.id = nextId++;
        e.userId = userId;
        e.title = title;
        e.recordType = recordType;
        e.exercisesType = recordType;
        e.createTime = now();
        for (long q : questionIds) {
            Answer a = new Answer();
            a.id = nextId++;
            a.questionId = q;
            e.answers.add(a);
        }
        exercises.add(e);
        return e;
    }

    private Object create(JsonObject body, HttpExchange ex) throws ApiServer.ApiError {
        long userId = server.caller(ex);
        JsonObject cate = cate(num(body, "questionCateId"));
        if (cate == null) {
            throw new ApiServer.ApiError(404, "分类不存在");
        }
        List<Long> ids = new ArrayList<>();
        cateQuestions(cate.get("questionCateId").getAsLong()).forEach(q -> ids.add(q.get("questionId").getAsLong()));
        if (ids.isEmpty()) {
            throw new ApiServer.ApiError(400, "该分类暂无题目");
        }
        int n = questionNums.getOrDefault(userId, ids.size());
        Exercise e = newExercise(userId, cate.get("questionCateName").getAsString(), ids.subList(0, Math.min(n, ids.size())), 1);
        return Map.of("exercisesId", e.id);
    }

    private Object paperList(JsonObject body, HttpExchange ex) throws ApiServer.ApiError {
        server.caller(ex);
        int chapterId = num(body, "chapterId");
        String keyword = ApiServer.str(body, "keyword"), province = ApiServer.str(body, "provinceCode");
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : papers) {
            JsonObject p = e.getAsJsonObject();
            if ((chapterId == 0 || p.get("chapterId").getAsInt() == chapterId)
                    && (keyword == null || p.get("paperName").getAsString().contains(keyword))
                    && (province == null || province.isEmpty() || ApiServer.ALL_PROVINCES.equals(province)
                        || province.equals(ApiServer.str(p, "provinceCode")))) {
                JsonObject item = p.deepCopy();
                item.remove("questionIds");
                item.addProperty("questionNum", p.getAsJsonArray("questionIds").size());
                list.add(item);
            }
        }
        return Map.of("total", list.size(), "list", ApiServer.page(list, body));
    }

    private Object paperCreate(JsonObject body, HttpExchange ex) throws ApiServer.ApiError {
        long userId = server.caller(ex);
        JsonObject paper = ApiServer.find(papers, "paperId", String.valueOf(num(body, "paperId")));
        if (paper == null) {
            throw new ApiServer.ApiError(404, "试卷不存在");
        }
        List<Long> ids = new ArrayList<>();
        paper.getAsJsonArray("questionIds").forEach(q -> ids.add(q.getAsLong()));
        return Map.of("exercisesId", newExercise(userId, paper.get("paperName").getAsString(), ids, 2).id);
    }

    private Exercise exercise(HttpExchange ex) throws ApiServer.ApiError {
        long userId = server.caller(ex), id = pathId(ex);
        return exercises.stream().filter(e -> e.id == id && e.userId == userId).findFirst()
                .orElseThrow(() -> new ApiServer.ApiError(404, "练习不存在"));
    }

    private Object questionList(JsonObject body, HttpExchange ex) throws ApiServer.ApiError {
        Exercise e = exercise(ex);
        JsonArray list = new JsonArray();
        for (Answer a : e.answers) {
            JsonObject q = question(a.questionId).deepCopy();
            q.addProperty("exercisesAnswerId", a.id);
            q.addProperty("answer", a.answer);
            q.addProperty("correctType", a.correctType);
            list.add(q);
        }
        return Map.of("title", e.title, "questionId", e.lastQuestionId, "list", list);
    }

    private Object expoundingList(JsonObject body, HttpExchange ex) throws ApiServer.ApiError {
        long userId = server.caller(ex), cateId = pathId(ex);
        JsonObject cate = cate(cateId);
        if (cate == null) {
            throw new ApiServer.ApiError(404, "分类不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject q : cateQuestions(cateId)) {
            JsonObject item = q.deepCopy();
            String answer = essayAnswers.getOrDefault(userId + ":" + q.get("questionId").getAsString(), "");
            item.addProperty("answer", answer);
            item.addProperty("correctType", check(q, answer));
            list.add(item);
        }
        return Map.of("title", cate.get("questionCateName").getAsString(), "questionId", 0, "list", list);
    }

    private Object expoundingAdd(JsonObject body, HttpExchange ex) throws ApiServer.ApiError {
        long userId = server.caller(ex);
        String answer = ApiServer.str(body, "answer");
        if (question(num(body, "questionId")) == null || answer == null || answer.isEmpty()) {
            throw new ApiServer.ApiError(400, "请输入答案");
        }
        essayAnswers.put(userId + ":" + num(body, "questionId"), answer);
        return null;
    }

    /** A wrong answer goes into (or counts again in) the user's notebook. */
    private void noteMistake(long userId, long questionId) {
        Mistake m = mistakes.stream().filter(x -> x.userId == userId && x.questionId == questionId).findFirst().orElse(null);
        if (m == null) {
            m = new Mistake();
            m.id = nextId++;
            m.userId = userId;
            m.questionId = questionId;
            mistakes.add(m);
        }
        m.errorNum++;
    }

    private Object answerAdd(JsonObject body, HttpExchange ex) throws ApiServer.ApiError {
        long userId = server.caller(ex), id = num(body, "exercisesAnswerId");
        for (Exercise e : exercises) {
            for (Answer a : e.answers) {
                if (a.id == id && e.userId == userId) {
                    if (e.submitted) {
                        throw new ApiServer.ApiError(400, "已交卷");
                    }
                    a.answer = String.valueOf(ApiServer.str(body, "answer"));
                    a.useTime = num(body, "useTime");
                    a.correctType = check(question(a.questionId), a.answer);
                    e.lastQuestionId = a.questionId;
                    if (a.correctType == 2) {
                        noteMistake(userId, a.questionId);
                    }
                    return Map.of("correctType", a.correctType);
                }
            }
        }
        throw new ApiServer.ApiError(404, "题目不存在");
    }

    private JsonObject mistakeItem(Mistake m) {
        JsonObject q = question(m.questionId).deepCopy();
        q.addProperty("questionAnswerId", m.id);
        q.addProperty("answer", m.answer);
        q.addProperty("correctType", m.correctType);
        q.addProperty("errorNum", m.errorNum);
        return q;
    }

    private long chapterOf(Mistake m) {
        return cate(question(m.questionId).get("questionCateId").getAsLong()).get("chapterId").getAsLong();
    }

    private Object mistakeList(JsonObject body, HttpExchange ex) throws ApiServer.ApiError {
        long userId = server.caller(ex);
        int chapterId = num(body, "chapterId"), cateId = num(body, "questionCateId"), kind = num(body, "mistakesType");
        JsonArray list = new JsonArray();
        for (Mistake m : mistakes) {
            long qCate = question(m.questionId).get("questionCateId").getAsLong();
            if (m.userId == userId && (chapterId == 0 || chapterOf(m) == chapterId)
                    && (cateId == 0 || qCate == cateId) && (kind != 2 || m.errorNum >= 2)) {
                list.add(mistakeItem(m));
            }
        }
        return Map.of("title", "错题练习", "questionId", 0, "list", list);
    }

    private Object mistakeAdd(JsonObject body, HttpExchange ex) throws ApiServer.ApiError {
        long userId = server.caller(ex), id = num(body, "questionAnswerId");
        Mistake m = mistakes.stream().filter(x -> x.id == id && x.userId == userId).findFirst()
                .orElseThrow(() -> new ApiServer.ApiError(404, "错题不存在"));
        m.answer = String.valueOf(ApiServer.str(body, "answer"));
        m.correctType = check(question(m.questionId), m.answer);
        if (m.correctType == 2) {
            m.errorNum++;
        }
        return Map.of("correctType", m.correctType);
    }

    private Object submit(JsonObject body, HttpExchange ex) throws ApiServer.ApiError {
        Exercise e = exercise(ex);
        if (!e.submitted) {
            e.submitted = true;
            e.paperTime = now();
        }
        return null;
    }

    private Object notebook(JsonObject body, HttpExchange ex) throws ApiServer.ApiError {
        long userId = server.caller(ex);
        List<Mistake> mine = mistakes.stream().filter(m -> m.userId == userId).toList();
        JsonArray list = new JsonArray();
        for (JsonElement c : chapters) {
            long chapterId = c.getAsJsonObject().get("chapterId").getAsLong();
            List<Mistake> inChapter = mine.stream().filter(m -> chapterOf(m) == chapterId).toList();
            if (inChapter.isEmpty()) {
                continue;
            }
            Map<Long, Integer> perCate = new TreeMap<>();
            inChapter.forEach(m -> perCate.merge(question(m.questionId).get("questionCateId").getAsLong(), 1, Integer::sum));
            JsonArray children = new JsonArray();
            perCate.forEach((cateId, n) -> {
                JsonObject child = new JsonObject();
                child.addProperty("questionCateId", cateId);
                child.addProperty("title", cate(cateId).get("questionCateName").getAsString());
                child.addProperty("errorNum", n);
                children.add(child);
            });
            JsonObject item = new JsonObject();
            item.addProperty("chapterId", chapterId);
            item.add("title", c.getAsJsonObject().get("title"));
            item.addProperty("errorNum", inChapter.size());
            item.add("childList", children);
            list.add(item);
        }
        return Map.of("totalErrorNum", mine.size(), "importantErrorNum", mine.stream().filter(m -> m.errorNum >= 2).count(),
                "list", list);
    }

    private Object reportList(JsonObject body, HttpExchange ex) throws ApiServer.ApiError {
        long userId = server.caller(ex);
        int type = num(body, "type");
        List<JsonElement> list = new ArrayList<>();
        for (int i = exercises.size() - 1; i >= 0; i--) {
            Exercise e = exercises.get(i);
            if (e.userId == userId && e.submitted && (type == 0 || e.recordType == type)) {
                JsonObject item = new JsonObject();
                item.addProperty("exercisesId", e.id);
                item.addProperty("title", e.title);
                item.addProperty("createTime", e.paperTime);
                item.addProperty("questionNum", e.answers.size());
                list.add(item);
            }
        }
        return Map.of("total", list.size(), "list", ApiServer.page(list, body));
    }

    private Object reportDetail(JsonObject body, HttpExchange ex) throws ApiServer.ApiError {
        Exercise e = exercise(ex);
        if (!e.submitted) {
            throw new ApiServer.ApiError(400, "尚未交卷");
        }
        JsonArray list = new JsonArray();
        Map<Long, int[]> perCate = new LinkedHashMap<>(); // cate -> {total, right, seconds}
        int seconds = 0;
        for (Answer a : e.answers) {
            JsonObject item = new JsonObject();
            item.addProperty("questionId", a.questionId);
            item.addProperty("correctType", a.correctType);
            list.add(item);
            int[] f = perCate.computeIfAbsent(question(a.questionId).get("questionCateId").getAsLong(), k -> new int[3]);
            f[0]++;
            f[1] += a.correctType == 1 ? 1 : 0;
            f[2] += a.useTime;
            seconds += a.useTime;
        }
        JsonArray cateList = new JsonArray();
        perCate.forEach((cateId, f) -> {
            JsonObject item = new JsonObject();
            item.addProperty("title", cate(cateId).get("questionCateName").getAsString());
            item.addProperty("totalNum", f[0]);
            item.addProperty("successNum", f[1]);
            item.addProperty("successPercent", f[1] * 100 / f[0] + "%");
            item.addProperty("useTime", duration(f[2]));
            cateList.add(item);
        });
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("title", e.title);
        report.put("paperTime", e.paperTime);
        report.put("exercisesType", e.exercisesType);
        report.put("useTime", duration(seconds));
        report.put("list", list);
        report.put("questionCateList", cateList);
        return report;
    }
}
