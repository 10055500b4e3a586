/*
 * Part of the API stand-in (see ApiServer): the exercise actions (paper_*, paper_xin_*) and the
 * older practice's records, which the app asks of the "user" module but which live in these
 * tables (user_get_user_paper_*, user_get_mistake_*, user_get_user_mistake_*,
 * user_get_user_collect_*, user_get_paper_collect_create).
 * Tables: paper_categories (level 1 > 2 > 3), papers, questions, examinations, error_types,
 * paper_purchases, user_papers, user_paper_details, wrong_questions, question_collects,
 * collect_folders, collect_folder_items, category_settings, error_corrections.
 * A user paper is one attempt at a paper (or at the user's wrong questions, or at a collect
 * folder): each answer is kept in user_paper_details and judged against the question's right
 * answer; the submit totals the score, and an answer found wrong puts the question into the
 * user's wrong_questions. A question's "kind" (single, multi, judge, short) is sent in the codes
 * each screen reads. A paid paper is open only when bought (paper_purchases) or to a VIP user;
 * buying goes through a payment, which the billing stand-in never makes.
 */
package stubserver;

import static stubserver.Store.ids;
import static stubserver.Store.pick;
import static stubserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

final class PaperActions {

    private PaperActions() {
    }

    static void register(ApiServer s) {
        Store st = s.store;
        servePages(st);
        // older practice (DoExercise*, Answer*, Report, Analysis, major test)
        s.on("paper", "get_paper_parent_category_list", r -> list(r, categories(st, "0")));
        s.on("paper", "get_paper_category_list", r -> list(r, categories(st, r.require("id"))));
        s.on("paper", "get_paper_list", r -> list(r, oldPapers(st, r)));
        s.on("paper", "get_paper_data", r -> oldPaperData(st, r));
        s.on("paper", "get_paper_buy", r -> buy(st, r));
        s.on("paper", "get_paper_create", r -> create(st, r));
        s.on("paper", "get_user_paper_list", r -> oldSheet(r, st, ownPaper(st, r.require("id"), r.user())));
        s.on("paper", "get_user_paper_update", r -> oldUpdate(st, r));
        s.on("paper", "get_user_paper_submit", r -> oldSubmit(st, r));
        s.on("paper", "get_user_paper_grade", r -> grade(st, r));
        s.on("paper", "get_user_paper_data", r -> oldReport(st, r));
        s.on("paper", "get_user_paper_analysis", r -> list(r, analysis(r, st)));
        s.on("paper", "paper_error_type_list", r -> list(r, st.table("error_types")));
        s.on("paper", "paper_error_action", r -> oldCorrection(st, r));
        s.on("paper", "get_paper_test_action", r -> testResult(st, r));
        // V3 practice (V3DoExercise*, V3Answer*, report, collect, wrong book, records, search)
        s.on("paper_xin", "get_paper_category_one_list", r -> list(r, categories(st, "0")));
        s.on("paper_xin", "get_paper_category_sub_list", r -> list(r, subjectTree(st, r.require("id"))));
        s.on("paper_xin", "get_paper_list", r -> list(r, newPapers(st, r)));
        s.on("paper_xin", "get_paper_list_data", r -> newPaperItem(st, st.require("papers", r.require("id")), r.viewer(), null));
        s.on("paper_xin", "get_paper_examination_list", r -> list(r, examinations(st, r)));
        s.on("paper_xin", "get_paper_examination_detail_list", r -> examination(r, st.require("examinations", r.require("examination_id"))));
        s.on("paper_xin", "get_paper_data", r -> newPaperData(st, r));
        s.on("paper_xin", "get_paper_buy", r -> buy(st, r));
        s.on("paper_xin", "get_paper_create", r -> create(st, r));
        s.on("paper_xin", "get_question_search_paper", r -> newSheet(r, st, ownPaper(st, r.require("id"), r.user()), false));
        s.on("paper_xin", "get_user_paper_list", r -> questionSheet(r, st));
        s.on("paper_xin", "get_paper_rating", r -> newSheet(r, st, ownPaper(st, r.require("id"), r.user()), true));
        s.on("paper_xin", "get_user_paper_update", r -> newUpdate(st, r));
        s.on("paper_xin", "get_user_paper_submit", r -> newSubmit(st, r));
        s.on("paper_xin", "get_user_paper_data", r -> newReport(st, r));
        s.on("paper_xin", "get_question_collect", r -> collectToggle(st, r));
        s.on("paper_xin", "get_question_collect_list", r -> navSheet(r, st, "question_collects"));
        s.on("paper_xin", "get_question_collect_delete", r -> deleteOwn(st, "question_collects", r));
        s.on("paper_xin", "get_paper_wrong_list", r -> navSheet(r, st, "wrong_questions"));
        s.on("paper_xin", "get_paper_wrong_delete", r -> deleteOwn(st, "wrong_questions", r));
        s.on("paper_xin", "get_paper_wrong_delete_detail", r -> deleteOwn(st, "wrong_questions", r));
        s.on("paper_xin", "get_question_collect_category", r -> list(r, settings(st, r.user(), "collect", r.get("status"))));
        s.on("paper_xin", "get_paper_wrong_category", r -> list(r, settings(st, r.user(), "wrong", r.get("status"))));
        s.on("paper_xin", "get_paper_submit_category", r -> list(r, settings(st, r.user(), "submit", r.get("status"))));
        s.on("paper_xin", "get_question_collect_update", r -> settingsUpdate(st, r, "collect"));
        s.on("paper_xin", "get_paper_wrong_update", r -> settingsUpdate(st, r, "wrong"));
        s.on("paper_xin", "get_paper_submit_update", r -> settingsUpdate(st, r, "submit"));
        s.on("paper_xin", "get_paper_submit_list", r -> list(r, submitted(st, r)));
        s.on("paper_xin", "get_question_search", r -> list(r, search(st, r.get("title"))));
        s.on("paper_xin", "paper_error_action", r -> newCorrection(st, r));
        s.on("paper_xin", "do_login", r -> {
            // The carrier's one-key login token can't be verified here (PhoneNumberAuthHelper stand-in).
            throw ApiError.fail("本机号码一键登录不可用，请使用手机验证码登录");
        });
        // the older practice's records (module "user", these tables)
        s.on("user", "get_user_paper_list", r -> list(r, testRecords(st, r.user())));
        s.on("user", "get_user_mistake_list", r -> list(r, mistakeGroups(st, r.user(), r.get("type"))));
        s.on("user", "get_user_mistake_data", r -> list(r, mistakeData(r, st)));
        s.on("user", "get_user_mistake_delete", r -> mistakeDelete(st, r));
        s.on("user", "get_mistake_exercise_create", r -> mistakeExercise(st, r));
        s.on("user", "get_mistake_exercise_list", r -> oldSheet(r, st, ownPaper(st, r.require("id"), r.user())));
        s.on("user", "get_user_paper_update", r -> oldUpdate(st, r));
        s.on("user", "get_user_paper_submit", r -> oldSubmit(st, r));
        s.on("user", "get_user_paper_analysis", r -> list(r, analysis(r, st)));
        s.on("user", "get_user_paper_collect_list", r -> list(r, folders(st, r.user())));
        s.on("user", "get_user_collect_create", r -> folderCreate(st, r));
        s.on("user", "get_user_collect_delete", r -> folderDelete(st, r));
        s.on("user", "get_user_collect_detail_create", r -> folderAdd(st, r));
        s.on("user", "get_user_collect_detail_delete", r -> folderRemove(st, r));
        s.on("user", "get_user_paper_collect_data", r -> list(r, folderData(r, st)));
        s.on("user", "get_paper_collect_create", r -> folderExercise(st, r));
    }

    // ---- common ----

    /** A list answer as BaseListEntity reads it: datalist of the asked page, page.tp and page.tr. */
    private static JsonObject list(Request r, List<JsonObject> all) {
        int size = r.getInt("page_size", 0);
        JsonObject page = new JsonObject();
        page.addProperty("tp", size > 0 ? (all.size() + size - 1) / size : (all.isEmpty() ? 0 : 1));
        page.addProperty("tr", all.size());
        JsonObject data = new JsonObject();
        data.add("datalist", Store.array(r.page(all)));
        data.add("page", page);
        return data;
    }

    private static double num(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double num(JsonObject row, String key) {
        return num(str(row, key));
    }

    /** A score as the app shows it: "12" for a whole number, "12.5" otherwise. */
    private static String fmt(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private static String uid(JsonObject user) {
        return str(user, "id");
    }

    /** The row of the table with that id that belongs to the user; a failure answer otherwise. */
    private static JsonObject own(Store st, String table, String id, JsonObject user) throws ApiError {
        JsonObject row = st.find(table, "id", id);
        if (row == null || !str(row, "user_id").equals(uid(user))) {
            throw ApiError.fail("记录不存在");
        }
        return row;
    }

    private static JsonObject ownPaper(Store st, String id, JsonObject user) throws ApiError {
        return own(st, "user_papers", id, user);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String timeText() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date());
    }

    /** Seconds as "12分05秒". */
    private static String duration(long seconds) {
        return String.format(Locale.ROOT, "%d分%02d秒", seconds / 60, seconds % 60);
    }

    /** Rows newer than the screen's time filter: "1" today, "2" the last week, "3" the last month. */
    private static boolean within(JsonObject row, String time) {
        long at = (long) num(row, "create_time");
        switch (time) {
            case "1":
                return at >= LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            case "2":
                return at >= now() - 7 * 86400L;
            case "3":
                return at >= now() - 30 * 86400L;
            default:
                return true;
        }
    }

    private static JsonArray parseArray(String json) throws ApiError {
        try {
            return JsonParser.parseString(json).getAsJsonArray();
        } catch (RuntimeException e) {
            throw ApiError.fail("json 格式不正确");
        }
    }

    // ---- pages of the questions (the app loads stems, analyses and exam contents as URLs) ----

    private static void servePages(Store st) {
        for (JsonObject q : st.table("questions")) {
            st.files.put("paper_question_" + str(q, "id") + ".html", html(str(q, "stem")));
            st.files.put("paper_analysis_" + str(q, "id") + ".html", html(str(q, "analysis")));
        }
        for (JsonObject exam : st.table("examinations")) {
            st.files.put("paper_exam_" + str(exam, "id") + ".html", html("<h3>" + str(exam, "title") + "</h3>" + str(exam, "contents")));
        }
    }

    private static byte[] html(String body) {
        return ("<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"></head><body>"
                + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** The URL of a served page; it carries a query, as the app appends "&bg=..&fonts=..". */
    private static String page(Request r, String prefix, String id) {
        return r.server.baseUrl() + "files/" + prefix + id + ".html?id=" + id;
    }

    // ---- categories, papers, questions ----

    private static List<JsonObject> categories(Store st, String parentId) {
        List<JsonObject> rows = st.where("paper_categories", "parent_id", parentId);
        rows.sort(Comparator.comparingDouble(row -> num(row, "sorts")));
        return rows;
    }

    private static String categoryName(Store st, String id) {
        return str(st.find("paper_categories", "id", id), "category_name");
    }

    /** The level-2 categories under a level-1 one, each with its subjects (AnswerClassifyThreeEntity). */
    private static List<JsonObject> subjectTree(Store st, String id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject two : categories(st, id)) {
            JsonObject item = two.deepCopy();
            JsonArray subs = new JsonArray();
            categories(st, str(two, "id")).forEach(three -> subs.add(three.deepCopy()));
            item.add("sub_list", subs);
            out.add(item);
        }
        return out;
    }

    private static List<JsonObject> questions(Store st, String paperId) {
        List<JsonObject> rows = st.where("questions", "paper_id", paperId);
        rows.sort(Comparator.comparingDouble(row -> num(row, "id")));
        return rows;
    }

    private static double fullMark(Store st, String paperId) {
        return questions(st, paperId).stream().mapToDouble(q -> num(q, "grade")).sum();
    }

    private static boolean isVip(JsonObject user) {
        return user != null && "1".equals(str(user, "is_vip"));
    }

    private static boolean bought(Store st, JsonObject paper, JsonObject user) {
        return user != null && st.where("paper_purchases", "user_id", uid(user)).stream()
                .anyMatch(row -> str(row, "paper_id").equals(str(paper, "id")));
    }

    /** A free paper, or a paid one that the user bought or may use as a VIP. */
    private static boolean open(Store st, JsonObject paper, JsonObject user) {
        return !"1".equals(str(paper, "is_payment")) || bought(st, paper, user) || isVip(user);
    }

    /** The user's latest attempt at the paper, or null. */
    private static JsonObject latest(Store st, JsonObject paper, JsonObject user) {
        if (user == null) {
            return null;
        }
        JsonObject found = null;
        for (JsonObject up : st.where("user_papers", "user_id", uid(user))) {
            if (str(up, "paper_id").equals(str(paper, "id")) && "paper".equals(str(up, "source"))
                    && (found == null || num(up, "id") > num(found, "id"))) {
                found = up;
            }
        }
        return found;
    }

    /** 0 not begun, 1 begun without answers, 2 answering, 3 submitted (DoExerciseEntity.is_response). */
    private static String response(Store st, JsonObject up) {
        if (up == null) {
            return "0";
        }
        if ("2".equals(str(up, "status"))) {
            return "3";
        }
        return tally(st, up).answered > 0 ? "2" : "1";
    }

    /** The question's type code as each screen reads it. */
    private static String oldType(JsonObject q) {
        switch (str(q, "kind")) {
            case "judge":
                return "2";
            case "multi":
                return "3";
            case "short":
                return "5";
            default:
                return "1";
        }
    }

    private static String newType(JsonObject q) {
        switch (str(q, "kind")) {
            case "multi":
                return "2";
            case "short":
                return "3";
            case "judge":
                return "4";
            default:
                return "1";
        }
    }

    private static String typeName(JsonObject q) {
        switch (str(q, "kind")) {
            case "multi":
                return "多选题";
            case "judge":
                return "判断题";
            case "short":
                return "简答题";
            default:
                return "单选题";
        }
    }

    private static String answerType(JsonObject q) {
        return str(q, "answer_type").isEmpty() ? "1" : str(q, "answer_type");
    }

    /** The options of an answer such as "C,A" as a sorted set. */
    private static Set<String> letters(String answer) {
        return new TreeSet<>(ids(answer));
    }

    // ---- older practice: lists and paper details ----

    /** paper_get_paper_list: type_id (the tab's category) and category_id, matched at any level. */
    private static List<JsonObject> oldPapers(Store st, Request r) throws ApiError {
        JsonObject user = r.viewer();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject paper : st.table("papers")) {
            if (inCategory(paper, r.get("type_id")) && inCategory(paper, r.get("category_id"))) {
                out.add(oldPaperItem(st, paper, user, latest(st, paper, user)));
            }
        }
        return out;
    }

    private static boolean inCategory(JsonObject paper, String id) {
        return id.isEmpty() || id.equals(str(paper, "category_one_id")) || id.equals(str(paper, "category_two_id"))
                || id.equals(str(paper, "category_three_id"));
    }

    /** DoExerciseEntity. */
    private static JsonObject oldPaperItem(Store st, JsonObject paper, JsonObject user, JsonObject up) {
        JsonObject item = pick(paper, "id", "title", "type", "question_way", "is_payment");
        item.addProperty("question_count", String.valueOf(questions(st, str(paper, "id")).size()));
        item.addProperty("question_grade", fmt(fullMark(st, str(paper, "id"))));
        item.addProperty("user_paper_id", str(up, "id"));
        item.addProperty("user_paper_type", str(up, "type"));
        item.addProperty("user_score", up == null ? "0" : fmt(num(up, "score")));
        item.addProperty("is_buy", bought(st, paper, user) ? "1" : "0");
        item.addProperty("is_response", response(st, up));
        return item;
    }

    /** DoExerciseDetailsEntity: the paper with its full mark and the number of questions of each type. */
    private static JsonObject oldPaperData(Store st, Request r) throws ApiError {
        JsonObject paper = st.require("papers", r.require("id"));
        JsonObject user = r.viewer();
        JsonObject data = pick(paper, "title", "answer_time", "introduce", "is_payment", "payment_price", "type");
        List<JsonObject> qs = questions(st, str(paper, "id"));
        data.addProperty("question_count", String.valueOf(qs.size()));
        data.addProperty("question_grade", fmt(fullMark(st, str(paper, "id"))));
        data.addProperty("is_buy", bought(st, paper, user) ? "1" : "0");
        JsonArray details = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> part : byType(qs).entrySet()) {
            JsonObject detail = new JsonObject();
            detail.addProperty("question_type_name", part.getKey());
            detail.addProperty("question_grade", String.valueOf(part.getValue().size()));   // shown as "共N题"
            details.add(detail);
        }
        data.add("paper_detail_list", details);
        return data;
    }

    private static Map<String, List<JsonObject>> byType(List<JsonObject> qs) {
        Map<String, List<JsonObject>> parts = new LinkedHashMap<>();
        for (JsonObject q : qs) {
            parts.computeIfAbsent(typeName(q), k -> new ArrayList<>()).add(q);
        }
        return parts;
    }

    // ---- buying and starting a paper ----

    /**
     * "Is it bought": a free or bought paper answers code 0. Otherwise the purchase would have to
     * be paid, which the billing stand-in never does: code 3 (recharge first) when the balance is
     * below the price, else a failure saying the paper is not bought.
     */
    private static JsonObject buy(Store st, Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject paper = st.require("papers", r.require("id"));
        if (!"1".equals(str(paper, "is_payment")) || bought(st, paper, user)) {
            JsonObject data = new JsonObject();
            data.addProperty("is_buy", "1");
            return data;
        }
        if (num(user, "balance") < num(paper, "payment_price")) {
            throw new ApiError(3, "学币不足，请先充值");
        }
        throw ApiError.fail("支付未完成，该试卷未购买");
    }

    /** paper_get_paper_create / paper_xin_get_paper_create: a new attempt (NumEntity.id). */
    private static JsonObject create(Store st, Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject paper = st.require("papers", r.require("paper_id"));
        if (!open(st, paper, user)) {
            throw ApiError.fail("请先购买该试卷");
        }
        List<String> qids = new ArrayList<>();
        questions(st, str(paper, "id")).forEach(q -> qids.add(str(q, "id")));
        String type = r.get("type").isEmpty() ? "2" : r.get("type");
        return idOf(newUserPaper(st, user, str(paper, "id"), "paper", type, str(paper, "title"), qids));
    }

    private static JsonObject idOf(JsonObject row) {
        JsonObject data = new JsonObject();
        data.addProperty("id", str(row, "id"));
        return data;
    }

    private static JsonObject newUserPaper(Store st, JsonObject user, String paperId, String source, String type,
                                           String title, List<String> qids) {
        JsonObject up = new JsonObject();
        up.addProperty("user_id", uid(user));
        up.addProperty("paper_id", paperId);
        up.addProperty("source", source);
        up.addProperty("type", type);
        up.addProperty("title", title);
        JsonArray list = new JsonArray();
        qids.forEach(list::add);
        up.add("question_ids", list);
        up.addProperty("status", "0");
        up.addProperty("used", 0);
        up.addProperty("base", 0);
        up.addProperty("last_question_id", "");
        up.addProperty("score", "0");
        up.addProperty("create_time", now());
        up.addProperty("create_time_text", timeText());
        up.addProperty("submit_time_text", "");
        st.insert("user_papers", up);
        for (String qid : qids) {
            JsonObject d = new JsonObject();
            d.addProperty("user_paper_id", str(up, "id"));
            d.addProperty("question_id", qid);
            d.addProperty("answer", "");
            d.addProperty("is_answer", "0");
            d.addProperty("is_ok", "3");
            d.addProperty("score", "");
            d.addProperty("rated", "0");
            st.insert("user_paper_details", d);
        }
        return up;
    }

    /** The attempt's answers in the order of its questions. */
    private static List<JsonObject> details(Store st, JsonObject up) {
        Map<String, JsonObject> byQuestion = new LinkedHashMap<>();
        st.where("user_paper_details", "user_paper_id", str(up, "id")).forEach(d -> byQuestion.put(str(d, "question_id"), d));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement qid : up.getAsJsonArray("question_ids")) {
            JsonObject d = byQuestion.get(qid.getAsString());
            if (d != null && st.find("questions", "id", qid.getAsString()) != null) {
                out.add(d);
            }
        }
        return out;
    }

    private static JsonObject question(Store st, JsonObject d) {
        return st.find("questions", "id", str(d, "question_id"));
    }

    /** Seconds left of the paper's time limit (0: no limit or none left); the next report adds to "used". */
    private static long remaining(Store st, JsonObject up) {
        up.addProperty("base", (long) num(up, "used"));
        JsonObject paper = st.find("papers", "id", str(up, "paper_id"));
        long limit = (long) (num(paper, "answer_time") * 60);
        return limit > 0 && !"2".equals(str(up, "status")) ? Math.max(limit - (long) num(up, "used"), 0) : 0;
    }

    /** Keeps the seconds the app reports as spent since it loaded the paper. */
    private static void spend(JsonObject up, String time) {
        up.addProperty("used", (long) num(up, "base") + (long) num(time));
    }

    // ---- judging and scoring ----

    /** Judges one kept answer: is_ok 1 right, 2 wrong, 3 unanswered; a short answer scores only when rated. */
    private static void judge(JsonObject q, JsonObject d) {
        boolean answered = "1".equals(str(d, "is_answer")) && !str(d, "answer").trim().isEmpty();
        if (!answered) {
            d.addProperty("is_ok", "3");
            d.addProperty("score", "");
        } else if ("short".equals(str(q, "kind"))) {
            d.addProperty("is_ok", "1");
            if (!"1".equals(str(d, "rated"))) {
                d.addProperty("score", "");
            }
        } else {
            boolean right = letters(str(d, "answer")).equals(letters(str(q, "right_answer")));
            d.addProperty("is_ok", right ? "1" : "2");
            d.addProperty("score", right ? str(q, "grade") : "0");
        }
    }

    private static final class Tally {
        int right, wrong, blank, answered, shorts, shortsAnswered, shortsRated;
        double score, full;
    }

    private static Tally tally(Store st, JsonObject up) {
        Tally t = new Tally();
        for (JsonObject d : details(st, up)) {
            JsonObject q = question(st, d);
            t.full += num(q, "grade");
            t.score += num(d, "score");
            switch (str(d, "is_ok")) {
                case "1":
                    t.right++;
                    break;
                case "2":
                    t.wrong++;
                    break;
                default:
                    t.blank++;
            }
            if (!"3".equals(str(d, "is_ok"))) {
                t.answered++;
            }
            if ("short".equals(str(q, "kind"))) {
                t.shorts++;
                if (!"3".equals(str(d, "is_ok"))) {
                    t.shortsAnswered++;
                }
                if ("1".equals(str(d, "rated"))) {
                    t.shortsRated++;
                }
            }
        }
        return t;
    }

    private static int accuracy(Tally t) {
        return t.answered == 0 ? 0 : (int) Math.round(t.right * 100.0 / t.answered);
    }

    /** Hands the attempt in: judges every answer, totals the score, puts wrong answers into the wrong list. */
    private static void submit(Store st, JsonObject up, JsonObject user, String time) {
        if ("2".equals(str(up, "status"))) {
            return;
        }
        spend(up, time);
        for (JsonObject d : details(st, up)) {
            JsonObject q = question(st, d);
            judge(q, d);
            if ("2".equals(str(d, "is_ok"))) {
                addWrong(st, user, q, up, str(d, "answer"));
            }
        }
        up.addProperty("score", fmt(tally(st, up).score));
        up.addProperty("status", "2");
        up.addProperty("submit_time", now());
        up.addProperty("submit_time_text", timeText());
    }

    /** One wrong-list row per user and question, holding the latest wrong answer. */
    private static void addWrong(Store st, JsonObject user, JsonObject q, JsonObject up, String answer) {
        JsonObject row = null;
        for (JsonObject w : st.where("wrong_questions", "user_id", uid(user))) {
            if (str(w, "question_id").equals(str(q, "id"))) {
                row = w;
            }
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("user_id", uid(user));
            row.addProperty("question_id", str(q, "id"));
            st.insert("wrong_questions", row);
        }
        row.addProperty("paper_id", str(q, "paper_id"));
        row.addProperty("user_paper_id", str(up, "id"));
        row.addProperty("user_paper_type", str(up, "type"));
        row.addProperty("answer", answer);
        row.addProperty("create_time", now());
        row.addProperty("create_time_text", timeText());
    }

    // ---- older practice: answering, submit, report, analysis ----

    /** AnswerEntity: the attempt's questions with the kept answers. */
    private static JsonObject oldSheet(Request r, Store st, JsonObject up) {
        JsonArray items = new JsonArray();
        for (JsonObject d : details(st, up)) {
            JsonObject q = question(st, d);
            JsonObject item = new JsonObject();
            item.addProperty("id", str(d, "id"));
            item.addProperty("question_stem", page(r, "paper_question_", str(q, "id")));
            item.addProperty("analysis", page(r, "paper_analysis_", str(q, "id")));
            item.addProperty("analysiss_str", str(q, "analysis"));
            item.addProperty("answer", str(d, "answer"));
            item.addProperty("answer_type", answerType(q));
            item.addProperty("grade", str(q, "grade"));
            item.addProperty("is_answer", str(d, "is_answer"));
            item.addProperty("question_type", oldType(q));
            item.addProperty("question_type_name", typeName(q));
            item.addProperty("right_answer", str(q, "right_answer"));
            JsonArray solution = new JsonArray();
            Set<String> chosen = letters(str(d, "answer"));
            Set<String> right = letters(str(q, "right_answer"));
            for (JsonElement option : options(q)) {
                String letter = str(option.getAsJsonObject(), "options");
                JsonObject s = pick(option.getAsJsonObject(), "options", "title");
                s.addProperty("is_answer", right.contains(letter) ? "1" : "2");
                s.addProperty("is_user_checked", chosen.contains(letter) ? "1" : "0");
                solution.add(s);
            }
            item.add("solution", solution);
            items.add(item);
        }
        JsonObject paper = st.find("papers", "id", str(up, "paper_id"));
        JsonObject data = new JsonObject();
        data.addProperty("answer_time", remaining(st, up));
        data.addProperty("count", items.size());
        data.add("datalist", items);
        data.addProperty("last_question_id", str(up, "last_question_id"));
        data.addProperty("music_url", str(paper, "music_url"));
        return data;
    }

    private static JsonArray options(JsonObject q) {
        return q.has("options") ? q.getAsJsonArray("options") : new JsonArray();
    }

    /** One answer (options, id of the answer row, time): kept and judged. */
    private static JsonObject oldUpdate(Store st, Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject d = st.require("user_paper_details", r.require("id"));
        JsonObject up = ownPaper(st, str(d, "user_paper_id"), user);
        if ("2".equals(str(up, "status"))) {
            throw ApiError.fail("试卷已交卷");
        }
        d.addProperty("answer", r.get("options").trim());
        d.addProperty("is_answer", r.get("options").trim().isEmpty() ? "0" : "1");
        judge(question(st, d), d);
        up.addProperty("status", "1");
        up.addProperty("last_question_id", str(d, "id"));
        spend(up, r.get("time"));
        return new JsonObject();
    }

    private static JsonObject oldSubmit(Store st, Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject up = ownPaper(st, r.require("id"), user);
        submit(st, up, user, r.get("time"));
        return idOf(up);
    }

    /** The major test's paper: handed in, its score answered as NumEntity.grade. */
    private static JsonObject grade(Store st, Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject up = ownPaper(st, r.require("id"), user);
        submit(st, up, user, r.get("time"));
        JsonObject data = new JsonObject();
        data.addProperty("grade", fmt(num(up, "score")));
        return data;
    }

    /** ReportEntity. */
    private static JsonObject oldReport(Store st, Request r) throws ApiError {
        JsonObject up = ownPaper(st, r.require("id"), r.user());
        Tally t = tally(st, up);
        JsonObject data = new JsonObject();
        data.addProperty("title", str(up, "title"));
        data.addProperty("paper_id", str(up, "paper_id"));
        data.addProperty("type", str(up, "type"));
        data.addProperty("topic_num", String.valueOf(details(st, up).size()));
        data.addProperty("full_mark", fmt(t.full));
        data.addProperty("grade", fmt(t.score));
        data.addProperty("answer", "已答" + t.answered + "题，答对" + t.right + "题");
        data.addProperty("accuracy", "正确率" + accuracy(t) + "%");
        data.addProperty("time", "用时" + duration((long) num(up, "used")));
        JsonArray list = new JsonArray();
        for (JsonObject d : details(st, up)) {
            JsonObject item = new JsonObject();
            item.addProperty("status", str(d, "is_ok"));
            list.add(item);
        }
        data.add("datalist", list);
        return data;
    }

    /** AnalysisEntity for every question of the attempt. */
    private static List<JsonObject> analysis(Request r, Store st) throws ApiError {
        JsonObject up = ownPaper(st, r.require("id"), r.user());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : details(st, up)) {
            JsonObject q = question(st, d);
            JsonObject item = reviewItem(r, q, str(d, "answer"));
            item.addProperty("analysis", page(r, "paper_analysis_", str(q, "id")));
            item.addProperty("analysiss_str", str(q, "analysis"));
            item.addProperty("is_ok", str(d, "is_ok"));
            item.addProperty("status", str(d, "is_ok"));
            out.add(item);
        }
        return out;
    }

    /** The question with an answer, its options marked 1 chosen right, 2 chosen wrong, 3 right, 4 other. */
    private static JsonObject reviewItem(Request r, JsonObject q, String answer) {
        JsonObject item = new JsonObject();
        item.addProperty("id", str(q, "id"));
        item.addProperty("question_stem", page(r, "paper_question_", str(q, "id")));
        item.addProperty("answer", answer);
        item.addProperty("answer_type", answerType(q));
        item.addProperty("grade", str(q, "grade"));
        item.addProperty("question_type", oldType(q));
        item.addProperty("question_type_name", typeName(q));
        item.addProperty("right_answer", str(q, "right_answer"));
        Set<String> chosen = letters(answer);
        Set<String> right = letters(str(q, "right_answer"));
        JsonArray solution = new JsonArray();
        for (JsonElement option : options(q)) {
            String letter = str(option.getAsJsonObject(), "options");
            JsonObject s = pick(option.getAsJsonObject(), "options", "title");
            s.addProperty("status", chosen.contains(letter) ? (right.contains(letter) ? "1" : "2") : (right.contains(letter) ? "3" : "4"));
            solution.add(s);
        }
        item.add("solution", solution);
        return item;
    }

    // ---- error correction ----

    private static JsonObject oldCorrection(Store st, Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject d = st.require("user_paper_details", r.require("paper_detail_id"));
        ownPaper(st, str(d, "user_paper_id"), user);
        JsonObject q = question(st, d);
        return idOf(correction(st, user, str(q, "paper_id"), str(q, "id"), r, ""));
    }

    private static JsonObject newCorrection(Store st, Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject q = st.require("questions", r.require("question_id"));
        return idOf(correction(st, user, str(q, "paper_id"), str(q, "id"), r, r.get("pic_url")));
    }

    private static JsonObject correction(Store st, JsonObject user, String paperId, String questionId, Request r,
                                         String pictures) throws ApiError {
        if (r.get("type").isEmpty() && r.get("contents").trim().isEmpty()) {
            throw ApiError.fail("请选择纠错类型或填写纠错内容");
        }
        JsonObject row = new JsonObject();
        row.addProperty("user_id", uid(user));
        row.addProperty("paper_id", paperId);
        row.addProperty("question_id", questionId);
        row.addProperty("type", r.get("type"));
        row.addProperty("contents", r.get("contents"));
        row.addProperty("pic_url", pictures);
        row.addProperty("create_time_text", timeText());
        return st.insert("error_corrections", row);
    }

    // ---- major test (tab 3): the score and the schools it reaches ----

    /** TestResultEntity: fenshu, type (1 no school in reach, 2 schools a little above, 3 schools reached), schools. */
    private static JsonObject testResult(Store st, Request r) throws ApiError {
        r.viewer();
        double score = r.get("grade").trim().isEmpty()
                ? num(r.get("yuwen")) + num(r.get("shuxue")) + num(r.get("yingyu")) : num(r.get("grade"));
        List<JsonObject> reached = new ArrayList<>();
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject school : st.table("schools")) {
            double line = num(school, "score_line");
            if (score > 0 && line <= score) {
                reached.add(school);
            } else if (score > 0 && line <= score + 50) {
                near.add(school);
            }
        }
        reached.sort(Comparator.comparingDouble((JsonObject row) -> num(row, "score_line")).reversed());
        near.sort(Comparator.comparingDouble(row -> num(row, "score_line")));
        List<JsonObject> shown = !reached.isEmpty() ? reached : near;
        JsonArray list = new JsonArray();
        for (JsonObject school : shown) {
            JsonObject item = pick(school, "id", "school_name", "logo", "address");
            JsonArray labels = new JsonArray();
            for (String labelId : ids(str(school, "label_ids"))) {
                JsonObject label = st.find("school_labels", "id", labelId);
                if (label != null) {
                    labels.add(pick(label, "title"));
                }
            }
            item.add("label_list", labels);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("fenshu", fmt(score));
        data.addProperty("type", !reached.isEmpty() ? "3" : (!near.isEmpty() ? "2" : "1"));
        data.add("datalist", list);
        return data;
    }

    // ---- V3: lists and paper details ----

    /** paper_xin_get_paper_list: the papers of a subject (category_id), title as a keyword. */
    private static List<JsonObject> newPapers(Store st, Request r) throws ApiError {
        JsonObject user = r.viewer();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject paper : st.table("papers")) {
            if (inCategory(paper, r.get("category_id")) && str(paper, "title").contains(r.get("title"))) {
                out.add(newPaperItem(st, paper, user, null));
            }
        }
        return out;
    }

    /** V3DoExerciseEntity for a paper and the user's latest attempt (or the given one). */
    private static JsonObject newPaperItem(Store st, JsonObject paper, JsonObject user, JsonObject attempt) {
        JsonObject up = attempt != null ? attempt : latest(st, paper, user);
        Tally t = up == null ? new Tally() : tally(st, up);
        JsonObject item = pick(paper, "id", "title", "type", "question_way", "is_payment", "payment_price");
        item.addProperty("question_count", String.valueOf(questions(st, str(paper, "id")).size()));
        item.addProperty("answer", String.valueOf(t.answered));
        item.addProperty("accuracy", String.valueOf(accuracy(t)));
        item.addProperty("is_buy", bought(st, paper, user) ? "1" : "0");
        item.addProperty("is_response", response(st, up));
        item.addProperty("user_paper_id", str(up, "id"));
        item.addProperty("user_paper_type", str(up, "type"));
        item.addProperty("category_name", categoryName(st, str(paper, "category_three_id")));
        item.addProperty("create_time_text", up == null ? str(paper, "create_time_text") : str(up, "create_time_text"));
        item.addProperty("detail_url", "");
        return item;
    }

    private static List<JsonObject> examinations(Store st, Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject exam : st.where("examinations", "category_id", r.get("category_id"))) {
            if (str(exam, "title").contains(r.get("title"))) {
                out.add(examination(r, exam));
            }
        }
        return out;
    }

    private static JsonObject examination(Request r, JsonObject exam) {
        JsonObject item = pick(exam, "id", "title", "category_id");
        item.addProperty("detail_url", page(r, "paper_exam_", str(exam, "id")));
        return item;
    }

    /** V3DoExerciseDetailsEntity: answer_time in minutes, grade the full mark, the parts by question type. */
    private static JsonObject newPaperData(Store st, Request r) throws ApiError {
        JsonObject paper = st.require("papers", r.require("id"));
        JsonObject user = r.viewer();
        JsonObject data = pick(paper, "id", "title", "answer_time", "introduce", "is_payment", "payment_price", "question_way", "type");
        data.addProperty("grade", fmt(fullMark(st, str(paper, "id"))));
        data.addProperty("is_buy", bought(st, paper, user) ? "1" : "0");
        JsonArray details = new JsonArray();
        int n = 0;
        for (Map.Entry<String, List<JsonObject>> part : byType(questions(st, str(paper, "id"))).entrySet()) {
            JsonObject detail = new JsonObject();
            detail.addProperty("id", String.valueOf(++n));
            detail.addProperty("paper_id", str(paper, "id"));
            detail.addProperty("question_type_name", part.getKey());
            detail.addProperty("nums", String.valueOf(part.getValue().size()));
            detail.addProperty("grade", fmt(part.getValue().stream().mapToDouble(q -> num(q, "grade")).sum()));
            details.add(detail);
        }
        data.add("paper_detail_list", details);
        return data;
    }

    // ---- V3: answering ----

    /**
     * V3AnswerEntity.DatalistBean for a question and an answer row (null: not answered). Every
     * item carries an empty sub_list, which the answer screen reads.
     */
    private static JsonObject newItem(Request r, Store st, JsonObject user, JsonObject q, JsonObject d) {
        JsonObject paper = st.find("papers", "id", str(q, "paper_id"));
        String answer = str(d, "answer");
        boolean answered = "1".equals(str(d, "is_answer"));
        JsonObject item = new JsonObject();
        item.addProperty("question_id", str(q, "id"));
        item.addProperty("paper_id", str(q, "paper_id"));
        item.addProperty("paper_name", str(paper, "title"));
        item.addProperty("user_paper_detail_id", str(d, "id"));
        item.addProperty("paper_error_id", "");
        item.addProperty("question_stem", page(r, "paper_question_", str(q, "id")));
        item.addProperty("question_stems", "");
        item.addProperty("analysis", page(r, "paper_analysis_", str(q, "id")));
        item.addProperty("analysiss", str(q, "analysis"));
        item.addProperty("analysiss_str", str(q, "analysis"));
        item.addProperty("answer", answer);
        item.addProperty("is_answer", answered ? "1" : "0");
        item.addProperty("is_ok", d == null ? "" : str(d, "is_ok"));
        item.addProperty("score", str(d, "score"));
        item.addProperty("answer_type", answerType(q));
        item.addProperty("grade", str(q, "grade"));
        item.addProperty("question_type", newType(q));
        item.addProperty("question_type_id", newType(q));
        item.addProperty("question_type_name", typeName(q));
        item.addProperty("question_type_sub_name", str(q, "dian").isEmpty() ? typeName(q) : str(q, "dian"));
        item.addProperty("right_answer", str(q, "right_answer"));
        item.addProperty("dian", str(q, "dian"));
        item.addProperty("ke_type", "");
        item.addProperty("audio_url", "");
        item.addProperty("video_url", str(q, "video_url"));
        item.addProperty("video_face_url", str(q, "video_face_url"));
        item.addProperty("create_time_text", "");
        item.addProperty("is_collect", user != null && collectOf(st, user, str(q, "id")) != null ? "1" : "0");
        Set<String> chosen = letters(answer);
        Set<String> right = letters(str(q, "right_answer"));
        JsonArray solution = new JsonArray();
        for (JsonElement option : options(q)) {
            String letter = str(option.getAsJsonObject(), "options");
            JsonObject s = pick(option.getAsJsonObject(), "options", "title");
            s.addProperty("is_answer", right.contains(letter) ? "1" : "0");
            s.addProperty("is_user_checked", chosen.contains(letter) ? "1" : "0");
            s.addProperty("daan", str(q, "right_answer"));
            s.addProperty("dian", "");
            s.addProperty("type", answerType(q));
            solution.add(s);
        }
        item.add("solution", solution);
        item.add("sub_list", new JsonArray());
        return item;
    }

    private static JsonObject sheet(String title, String type, long answerTime, String lastQuestionId, String music,
                                    JsonArray items) {
        JsonObject data = new JsonObject();
        data.addProperty("title", title);
        data.addProperty("user_paper_type", type);
        data.addProperty("answer_time", answerTime);
        data.addProperty("count", items.size());
        data.addProperty("last_question_id", lastQuestionId);
        data.addProperty("music_url", music);
        data.add("datalist", items);
        return data;
    }

    /** The attempt's questions with the kept answers; onlyRating: the answered short answers, to score. */
    private static JsonObject newSheet(Request r, Store st, JsonObject up, boolean onlyRating) throws ApiError {
        JsonObject user = r.user();
        JsonArray items = new JsonArray();
        for (JsonObject d : details(st, up)) {
            JsonObject q = question(st, d);
            if (!onlyRating || ("short".equals(str(q, "kind")) && "1".equals(str(d, "is_answer")))) {
                items.add(newItem(r, st, user, q, d));
            }
        }
        JsonObject paper = st.find("papers", "id", str(up, "paper_id"));
        return sheet(str(up, "title"), str(up, "type"), remaining(st, up), str(up, "last_question_id"),
                str(paper, "music_url"), items);
    }

    /** A question found by search (id: the question), to answer on its own. */
    private static JsonObject questionSheet(Request r, Store st) throws ApiError {
        JsonObject user = r.viewer();
        JsonObject q = st.require("questions", r.require("id"));
        JsonArray items = new JsonArray();
        items.add(newItem(r, st, user, q, null));
        return sheet(str(st.find("papers", "id", str(q, "paper_id")), "title"), "2", 0, "", "", items);
    }

    /**
     * The answers of the attempt (json: one object per question with question_id, answer,
     * is_answer, score); type "2" is the scoring of short answers after the submit.
     */
    private static JsonObject newUpdate(Store st, Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject up = ownPaper(st, r.require("user_paper_id"), user);
        boolean rating = "2".equals(r.get("type"));
        if ("2".equals(str(up, "status")) && !rating) {
            throw ApiError.fail("试卷已交卷");
        }
        Map<String, JsonObject> byQuestion = new LinkedHashMap<>();
        details(st, up).forEach(d -> byQuestion.put(str(d, "question_id"), d));
        String last = str(up, "last_question_id");
        for (JsonElement element : parseArray(r.get("json"))) {
            JsonObject answer = element.getAsJsonObject();
            JsonObject d = byQuestion.get(str(answer, "question_id"));
            if (d == null) {
                continue;
            }
            JsonObject q = question(st, d);
            if (!rating) {
                d.addProperty("answer", str(answer, "answer"));
                d.addProperty("is_answer", "1".equals(str(answer, "is_answer")) ? "1" : "0");
            }
            if ("short".equals(str(q, "kind")) && !str(answer, "score").isEmpty() && "1".equals(str(d, "is_answer"))) {
                d.addProperty("score", fmt(Math.max(0, Math.min(num(str(answer, "score")), num(q, "grade")))));
                d.addProperty("rated", "1");
            }
            judge(q, d);
            last = str(q, "id");
        }
        if ("2".equals(str(up, "status"))) {
            up.addProperty("score", fmt(tally(st, up).score));
        } else {
            up.addProperty("status", "1");
            up.addProperty("last_question_id", last);
            spend(up, r.get("time"));
        }
        return new JsonObject();
    }

    private static JsonObject newSubmit(Store st, Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject up = ownPaper(st, r.require("id"), user);
        submit(st, up, user, r.get("time"));
        return idOf(up);
    }

    /** V3DoExerciseReportEntity: the counts, the short answers to score, each question's result by type. */
    private static JsonObject newReport(Store st, Request r) throws ApiError {
        JsonObject up = ownPaper(st, r.require("id"), r.user());
        JsonObject paper = st.find("papers", "id", str(up, "paper_id"));
        Tally t = tally(st, up);
        JsonObject data = new JsonObject();
        data.addProperty("title", str(up, "title"));
        data.addProperty("paper_id", str(up, "paper_id"));
        data.addProperty("user_paper_type", str(up, "type"));
        data.addProperty("category_name", paper == null ? "错题与收藏练习" : categoryName(st, str(paper, "category_two_id")) + " · " + categoryName(st, str(paper, "category_three_id")));
        data.addProperty("category_name1", "1".equals(str(up, "type")) ? "考试模式" : "练习模式");
        data.addProperty("grade", fmt(t.score));
        data.addProperty("topic_num", String.valueOf(details(st, up).size()));
        data.addProperty("time", duration((long) num(up, "used")));
        data.addProperty("sub_time", str(up, "submit_time_text"));
        data.addProperty("dui_count", t.right);
        data.addProperty("cuo_count", t.wrong);
        data.addProperty("wei_count", t.blank);
        data.addProperty("tian_count", t.shorts);
        data.addProperty("tian_da_count", t.shortsAnswered);
        data.addProperty("yi_tian_score_count", t.shortsRated);
        data.addProperty("share_title", str(up, "title"));
        data.addProperty("share_content", "我在「" + str(up, "title") + "」中得了" + fmt(t.score) + "分");
        data.addProperty("share_url", "");
        data.addProperty("share_image", "");
        Map<String, JsonObject> parts = new LinkedHashMap<>();
        int n = 0;
        for (JsonObject d : details(st, up)) {
            JsonObject q = question(st, d);
            JsonObject part = parts.computeIfAbsent(typeName(q), name -> {
                JsonObject p = new JsonObject();
                p.addProperty("question_type_name", name);
                p.addProperty("nums", "0");
                p.addProperty("grade", "0");
                p.add("paper_detail", new JsonArray());
                return p;
            });
            part.addProperty("nums", String.valueOf((int) num(part, "nums") + 1));
            part.addProperty("grade", fmt(num(part, "grade") + num(q, "grade")));
            JsonObject cell = new JsonObject();
            cell.addProperty("qnums", String.valueOf(++n));
            cell.addProperty("question_id", str(q, "id"));
            cell.addProperty("status", str(d, "is_ok"));
            part.getAsJsonArray("paper_detail").add(cell);
        }
        data.add("datalist", Store.array(new ArrayList<>(parts.values())));
        return data;
    }

    // ---- V3: collected questions and the wrong book ----

    private static JsonObject collectOf(Store st, JsonObject user, String questionId) {
        for (JsonObject row : st.where("question_collects", "user_id", uid(user))) {
            if (str(row, "question_id").equals(questionId)) {
                return row;
            }
        }
        return null;
    }

    /** Collects the question, or uncollects it when collected (NumEntity.is_collect). */
    private static JsonObject collectToggle(Store st, Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject q = st.require("questions", r.require("question_id"));
        JsonObject row = collectOf(st, user, str(q, "id"));
        JsonObject data = new JsonObject();
        if (row != null) {
            st.delete("question_collects", str(row, "id"));
            data.addProperty("is_collect", "0");
        } else {
            row = new JsonObject();
            row.addProperty("user_id", uid(user));
            row.addProperty("question_id", str(q, "id"));
            row.addProperty("paper_id", str(q, "paper_id"));
            row.addProperty("create_time", now());
            row.addProperty("create_time_text", timeText());
            st.insert("question_collects", row);
            data.addProperty("is_collect", "1");
        }
        return data;
    }

    private static JsonObject deleteOwn(Store st, String table, Request r) throws ApiError {
        st.delete(table, str(own(st, table, r.require("id"), r.user()), "id"));
        return new JsonObject();
    }

    static JsonObject paperOf(Store st, JsonObject row) {
        return st.find("papers", "id", str(st.find("questions", "id", str(row, "question_id")), "paper_id"));
    }

    /** A row of the wrong book or the collects, under the category and time filters of the screen. */
    static boolean matches(Store st, JsonObject row, String two, String three, String time) {
        JsonObject paper = paperOf(st, row);
        return paper != null && (two.isEmpty() || two.equals(str(paper, "category_two_id")))
                && (three.isEmpty() || three.equals(str(paper, "category_three_id"))) && within(row, time);
    }

    /**
     * The wrong book or the collects as questions to go through (V3AnswerEntity): practice "1"
     * shows them with the kept wrong answer, "2" to answer afresh; direction "0" answers the
     * whole list, another one the rows after current_id.
     */
    private static JsonObject navSheet(Request r, Store st, String table) throws ApiError {
        JsonObject user = r.user();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : st.where(table, "user_id", uid(user))) {
            if (matches(st, row, r.get("category_two_id"), r.get("category_three_id"), r.get("time"))) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingDouble((JsonObject row) -> num(row, "create_time")).reversed());
        if (!"0".equals(r.get("direction")) && !r.get("direction").isEmpty() && !r.get("current_id").isEmpty()) {
            int at = -1;
            for (int i = 0; i < rows.size(); i++) {
                if (str(rows.get(i), "id").equals(r.get("current_id"))) {
                    at = i;
                }
            }
            rows = new ArrayList<>(rows.subList(at + 1, rows.size()));
        }
        boolean review = "wrong_questions".equals(table) && !"2".equals(r.get("practice"));
        JsonArray items = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject q = st.find("questions", "id", str(row, "question_id"));
            if (q == null) {
                continue;
            }
            JsonObject d = null;
            if (review) {
                d = new JsonObject();
                d.addProperty("answer", str(row, "answer"));
                d.addProperty("is_answer", "1");
                d.addProperty("is_ok", "2");
                d.addProperty("score", "0");
            }
            JsonObject item = newItem(r, st, user, q, d);
            item.addProperty("paper_error_id", str(row, "id"));
            item.addProperty("create_time_text", str(row, "create_time_text"));
            items.add(item);
        }
        return sheet("wrong_questions".equals(table) ? "错题集" : "题目收藏", "2", 0, "", "", items);
    }

    /**
     * The user's categories of the wrong book, the collects or the submitted papers
     * (V3ErrorCategoryEntity): one per level-2 category that holds rows, with the subjects that
     * do; each keeps its shown/hidden status and order (category_settings). status "1": the
     * shown ones only.
     */
    private static List<JsonObject> settings(Store st, JsonObject user, String kind, String status) {
        Map<String, Set<String>> used = new LinkedHashMap<>();
        List<JsonObject> papers = new ArrayList<>();
        if ("submit".equals(kind)) {
            for (JsonObject up : st.where("user_papers", "user_id", uid(user))) {
                if ("2".equals(str(up, "status")) && "paper".equals(str(up, "source"))) {
                    papers.add(st.find("papers", "id", str(up, "paper_id")));
                }
            }
        } else {
            st.where("wrong".equals(kind) ? "wrong_questions" : "question_collects", "user_id", uid(user))
                    .forEach(row -> papers.add(paperOf(st, row)));
        }
        for (JsonObject paper : papers) {
            if (paper != null) {
                used.computeIfAbsent(str(paper, "category_two_id"), k -> new LinkedHashSet<>()).add(str(paper, "category_three_id"));
            }
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject row : st.where("category_settings", "user_id", uid(user))) {
            if (kind.equals(str(row, "kind"))) {
                mine.add(row);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, Set<String>> entry : used.entrySet()) {
            JsonObject setting = null;
            for (JsonObject row : mine) {
                if (str(row, "category_two_id").equals(entry.getKey())) {
                    setting = row;
                }
            }
            if (setting == null) {
                setting = new JsonObject();
                setting.addProperty("user_id", uid(user));
                setting.addProperty("kind", kind);
                setting.addProperty("category_two_id", entry.getKey());
                setting.addProperty("status", "1");
                setting.addProperty("sorts", String.valueOf(mine.size()));
                mine.add(st.insert("category_settings", setting));
            }
            JsonObject two = st.find("paper_categories", "id", entry.getKey());
            JsonObject item = pick(setting, "id", "user_id", "status", "sorts");
            item.addProperty("category_one_id", str(two, "parent_id"));
            item.addProperty("category_two_id", entry.getKey());
            item.addProperty("category_three_id", "");
            item.addProperty("category_name", str(two, "category_name"));
            item.addProperty("category_name1", categoryName(st, str(two, "parent_id")));
            JsonArray subs = new JsonArray();
            for (String three : entry.getValue()) {
                JsonObject sub = new JsonObject();
                sub.addProperty("id", three);
                sub.addProperty("category_name", categoryName(st, three));
                subs.add(sub);
            }
            item.add("sub_list", subs);
            if (!"1".equals(status) || "1".equals(str(setting, "status"))) {
                out.add(item);
            }
        }
        out.sort(Comparator.comparingDouble(row -> num(row, "sorts")));
        return out;
    }

    /** Keeps the shown/hidden status and the order (sorts) of each category the app sends back. */
    private static JsonObject settingsUpdate(Store st, Request r, String kind) throws ApiError {
        JsonObject user = r.user();
        for (JsonElement element : parseArray(r.get("json"))) {
            JsonObject sent = element.getAsJsonObject();
            JsonObject row = own(st, "category_settings", str(sent, "id"), user);
            if (kind.equals(str(row, "kind"))) {
                row.addProperty("status", "2".equals(str(sent, "status")) ? "2" : "1");
                row.addProperty("sorts", String.valueOf((int) num(sent, "sorts")));
            }
        }
        return new JsonObject();
    }

    /** The user's submitted papers (V3DoExerciseEntity), newest first, under the screen's filters. */
    private static List<JsonObject> submitted(Store st, Request r) throws ApiError {
        JsonObject user = r.user();
        List<JsonObject> ups = new ArrayList<>();
        for (JsonObject up : st.where("user_papers", "user_id", uid(user))) {
            JsonObject paper = st.find("papers", "id", str(up, "paper_id"));
            if ("2".equals(str(up, "status")) && paper != null && within(up, r.get("time"))
                    && (r.get("category_two_id").isEmpty() || r.get("category_two_id").equals(str(paper, "category_two_id")))
                    && (r.get("category_three_id").isEmpty() || r.get("category_three_id").equals(str(paper, "category_three_id")))) {
                ups.add(up);
            }
        }
        ups.sort(Comparator.comparingDouble((JsonObject up) -> num(up, "id")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject up : ups) {
            out.add(newPaperItem(st, st.find("papers", "id", str(up, "paper_id")), user, up));
        }
        return out;
    }

    /** Questions whose text holds the keyword (V3DoExerciseEntity: id, title, category_name the paper). */
    private static List<JsonObject> search(Store st, String keyword) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : st.table("questions")) {
            String text = str(q, "stem").replaceAll("<[^>]*>", "").trim();
            if (text.contains(keyword.trim())) {
                JsonObject item = new JsonObject();
                item.addProperty("id", str(q, "id"));
                item.addProperty("title", text);
                item.addProperty("category_name", str(st.find("papers", "id", str(q, "paper_id")), "title"));
                out.add(item);
            }
        }
        return out;
    }

    // ---- the older practice's records (module "user") ----

    /** TestRecordActivity: the submitted papers (DoExerciseEntity, id the attempt). */
    private static List<JsonObject> testRecords(Store st, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject up : st.where("user_papers", "user_id", uid(user))) {
            JsonObject paper = st.find("papers", "id", str(up, "paper_id"));
            if ("2".equals(str(up, "status")) && paper != null) {
                JsonObject item = oldPaperItem(st, paper, user, up);
                item.addProperty("id", str(up, "id"));
                out.add(0, item);
            }
        }
        return out;
    }

    /** The wrong list by attempt (WrongQuestionEntity), type "1" exam or "2" practice attempts. */
    private static List<JsonObject> mistakeGroups(Store st, JsonObject user, String type) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject row : st.where("wrong_questions", "user_id", uid(user))) {
            if (!type.isEmpty() && !type.equals(str(row, "user_paper_type"))) {
                continue;
            }
            JsonObject group = groups.computeIfAbsent(str(row, "user_paper_id"), id -> {
                JsonObject g = new JsonObject();
                g.addProperty("id", id);
                g.addProperty("title", str(st.find("user_papers", "id", id), "title"));
                g.addProperty("count", "0");
                g.addProperty("create_time_text", "");
                g.addProperty("create_time", 0);
                return g;
            });
            group.addProperty("count", String.valueOf((int) num(group, "count") + 1));
            if (num(row, "create_time") >= num(group, "create_time")) {
                group.addProperty("create_time", (long) num(row, "create_time"));
                group.addProperty("create_time_text", str(row, "create_time_text"));
            }
        }
        List<JsonObject> out = new ArrayList<>(groups.values());
        out.sort(Comparator.comparingDouble((JsonObject g) -> num(g, "create_time")).reversed());
        out.forEach(g -> g.remove("create_time"));
        return out;
    }

    private static List<JsonObject> wrongOfGroup(Store st, JsonObject user, String userPaperId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : st.where("wrong_questions", "user_id", uid(user))) {
            if (str(row, "user_paper_id").equals(userPaperId)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** WrongDetailsEntity for the wrong questions of one attempt (id: the question). */
    private static List<JsonObject> mistakeData(Request r, Store st) throws ApiError {
        JsonObject user = r.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : wrongOfGroup(st, user, r.require("id"))) {
            JsonObject q = st.find("questions", "id", str(row, "question_id"));
            if (q != null) {
                out.add(reviewItem(r, q, str(row, "answer")));
            }
        }
        return out;
    }

    /** Takes the questions (ids joined by commas) out of the user's wrong list. */
    private static JsonObject mistakeDelete(Store st, Request r) throws ApiError {
        JsonObject user = r.user();
        List<String> questionIds = ids(r.require("id"));
        for (JsonObject row : st.where("wrong_questions", "user_id", uid(user))) {
            if (questionIds.contains(str(row, "question_id"))) {
                st.delete("wrong_questions", str(row, "id"));
            }
        }
        return new JsonObject();
    }

    /** A practice attempt of the wrong questions of one attempt (NumEntity.id). */
    private static JsonObject mistakeExercise(Store st, Request r) throws ApiError {
        JsonObject user = r.user();
        List<String> qids = new ArrayList<>();
        wrongOfGroup(st, user, r.require("id")).forEach(row -> qids.add(str(row, "question_id")));
        if (qids.isEmpty()) {
            throw ApiError.fail("没有可练习的错题");
        }
        String title = "错题练习 · " + str(st.find("user_papers", "id", r.get("id")), "title");
        return idOf(newUserPaper(st, user, "", "mistake", "2", title, qids));
    }

    /** The user's collect folders (WrongQuestionEntity, PaperCollectEntity). */
    private static List<JsonObject> folders(Store st, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject folder : st.where("collect_folders", "user_id", uid(user))) {
            JsonObject item = pick(folder, "id", "title", "create_time_text");
            item.addProperty("count", String.valueOf(st.where("collect_folder_items", "collect_id", str(folder, "id")).size()));
            out.add(item);
        }
        return out;
    }

    private static JsonObject folderCreate(Store st, Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject folder = new JsonObject();
        folder.addProperty("user_id", uid(user));
        folder.addProperty("title", r.require("title").trim());
        folder.addProperty("create_time_text", timeText());
        return pick(st.insert("collect_folders", folder), "id", "title", "create_time_text");
    }

    private static JsonObject folderDelete(Store st, Request r) throws ApiError {
        JsonObject folder = own(st, "collect_folders", r.require("id"), r.user());
        st.table("collect_folder_items").removeIf(item -> str(item, "collect_id").equals(str(folder, "id")));
        st.delete("collect_folders", str(folder, "id"));
        return new JsonObject();
    }

    /** Puts the questions (ids joined by commas) into the folder, once each. */
    private static JsonObject folderAdd(Store st, Request r) throws ApiError {
        JsonObject folder = own(st, "collect_folders", r.require("collect_id"), r.user());
        List<JsonObject> items = st.where("collect_folder_items", "collect_id", str(folder, "id"));
        for (String questionId : ids(r.require("id"))) {
            st.require("questions", questionId);
            if (items.stream().noneMatch(item -> str(item, "question_id").equals(questionId))) {
                JsonObject item = new JsonObject();
                item.addProperty("collect_id", str(folder, "id"));
                item.addProperty("question_id", questionId);
                item.addProperty("create_time_text", timeText());
                items.add(st.insert("collect_folder_items", item));
            }
        }
        return new JsonObject();
    }

    private static JsonObject folderRemove(Store st, Request r) throws ApiError {
        JsonObject folder = own(st, "collect_folders", r.require("collect_id"), r.user());
        List<String> questionIds = ids(r.require("id"));
        st.table("collect_folder_items").removeIf(item -> str(item, "collect_id").equals(str(folder, "id"))
                && questionIds.contains(str(item, "question_id")));
        return new JsonObject();
    }

    private static List<String> folderQuestions(Store st, JsonObject folder) {
        List<String> qids = new ArrayList<>();
        st.where("collect_folder_items", "collect_id", str(folder, "id")).forEach(item -> qids.add(str(item, "question_id")));
        return qids;
    }

    /** WrongDetailsEntity for the questions of a folder (id: the question). */
    private static List<JsonObject> folderData(Request r, Store st) throws ApiError {
        JsonObject folder = own(st, "collect_folders", r.require("id"), r.user());
        List<JsonObject> out = new ArrayList<>();
        for (String qid : folderQuestions(st, folder)) {
            JsonObject q = st.find("questions", "id", qid);
            if (q != null) {
                out.add(reviewItem(r, q, ""));
            }
        }
        return out;
    }

    /** A practice attempt of a folder's questions (NumEntity.id). */
    private static JsonObject folderExercise(Store st, Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject folder = own(st, "collect_folders", r.require("id"), user);
        List<String> qids = folderQuestions(st, folder);
        if (qids.isEmpty()) {
            throw ApiError.fail("收藏夹中没有题目");
        }
        return idOf(newUserPaper(st, user, "", "collect", "2", "收藏练习 · " + str(folder, "title"), qids));
    }
}
