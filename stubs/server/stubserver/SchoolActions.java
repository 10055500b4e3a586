/*
 * Part of the API stand-in (see ApiServer): the school and major actions (school_*, major_*) and the
 * result of the major test that the school tab's test screens send (paper/get_paper_test_action).
 * Tables: school_categories, school_labels, school_screens (the V2 list's filter options by "type"),
 * schools, school_news, school_majors, major_types, major_categories (parent_id "0": first level),
 * majors, assist_categories, assists; kept per user (app_user_id, user_id): school_collects
 * (school_id), school_targets (school_id, contents; one a user) and major_collects (major_id).
 * The pages the screens open in a web view (school detail, enrollment guide, a school's major, the
 * major texts) are written from the rows' texts and served at /files/.
 */
package stubserver;

import static stubserver.Store.ids;
import static stubserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class SchoolActions {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private SchoolActions() {
    }

    static void register(ApiServer s) {
        Store st = s.store;
        if (st.values.has("school_files")) {
            for (Map.Entry<String, JsonElement> file : st.values.getAsJsonObject("school_files").entrySet()) {
                st.files.put(file.getKey(), file.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
            }
        }
        // schools
        s.on("school", "get_school_category_list", r -> list(r, st.table("school_categories")));
        s.on("school", "get_school_label_list2", r -> list(r, schoolLabels(st, r.get("school_id"))));
        s.on("school", "get_school_screen_list", r -> screens(st));
        s.on("school", "get_hot_school_list", r -> list(r, hotSchools(st)));
        s.on("school", "get_school_list", r -> list(r, schoolList(st, r)));
        s.on("school", "get_school_list_v2", r -> list(r, schoolListV2(st, r)));
        s.on("school", "get_school_data", r -> schoolData(st, r));
        s.on("school", "get_school_data_v3", r -> schoolData(st, r));
        s.on("school", "get_school_news_list", r -> list(r, schoolNews(st, r.get("school_id"))));
        s.on("school", "get_school_collect", r -> schoolCollect(st, r));
        s.on("school", "get_major_label_list_v3", r -> list(r, majorLabels(st, r)));
        s.on("school", "get_school_major_list_v2", r -> list(r, schoolMajors(st, r)));
        s.on("school", "get_school_major_data_v3", r -> schoolMajor(st, r, st.require("school_majors", r.require("id"))));
        s.on("school", "get_assist_category_list", r -> list(r, st.table("assist_categories")));
        s.on("school", "get_assist_list", r -> assists(st, r));
        // school intentions
        s.on("school", "get_user_school_target_v3", r -> target(st, r));
        s.on("school", "get_user_school_tallk_create", r -> targetToggle(st, r));
        s.on("school", "get_user_school_tallk_update", r -> talkUpdate(st, r));
        // majors
        s.on("major", "get_major_type_list", r -> list(r, st.table("major_types")));
        s.on("major", "get_parent_major_list", r -> list(r, parentMajors(st, "")));
        s.on("major", "get_parent_major_list_v2", r -> list(r, parentMajors(st, r.get("type"))));
        s.on("major", "get_major_list", r -> list(r, majorGroups(st, r.get("id"), false)));
        s.on("major", "get_major_list_v2", r -> list(r, majorGroups(st, r.get("id"), true)));
        s.on("major", "get_major_search_list", r -> list(r, majorSearchTree(st, r.get("major_name"))));
        s.on("major", "get_major_search_list_v2", r -> list(r, majorSearch(st, r.get("major_name"))));
        s.on("major", "get_major_data_v2", r -> majorData(st, r));
        s.on("major", "get_major_collect", r -> majorCollect(st, r));
        s.on("major", "get_collect_list", r -> list(r, majorCollects(st, r)));
        // the major test (TestOneActivity .. EditPointActivity / EditPointTwoActivity -> TestResultActivity)
        s.on("paper", "get_paper_test_action", r -> testResult(st, r));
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

    /** Whether a filter of comma-joined ids lets the value pass (an empty filter lets all pass). */
    private static boolean matches(String filter, String value) {
        List<String> wanted = ids(filter);
        return wanted.isEmpty() || wanted.contains(value);
    }

    /** The user that app_user_id names, null when the request carries none (browsing logged out). */
    private static JsonObject optionalUser(Request r) throws ApiError {
        return r.get("app_user_id").isEmpty() ? null : r.user();
    }

    /** The user's row of a per-user table whose key has the value, or null. */
    private static JsonObject userRow(Store st, String table, JsonObject user, String key, String value) {
        if (user == null) {
            return null;
        }
        for (JsonObject row : st.where(table, "app_user_id", str(user, "app_user_id"))) {
            if (str(row, key).equals(value)) {
                return row;
            }
        }
        return null;
    }

    private static JsonObject userRowInsert(Store st, String table, JsonObject user) {
        JsonObject row = new JsonObject();
        row.addProperty("app_user_id", str(user, "app_user_id"));
        row.addProperty("user_id", str(user, "id"));
        row.addProperty("create_time", LocalDateTime.now().format(TIME));
        return st.insert(table, row);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparingInt((JsonObject row) -> (int) num(str(row, "id"))).reversed());
        return sorted;
    }

    /** A URL of this server for a seeded path ("files/x.html"); other values stay as they are. */
    private static String url(Request r, String path) {
        return path.startsWith("files/") ? r.server.baseUrl() + path : path;
    }

    /** Writes a page with the title and text, served at /files/{name}, and answers its URL. */
    private static String page(Store st, Request r, String name, String title, String text) {
        String html = SitePages.html(title, "<p>" + SitePages.escape(text) + "</p>");
        st.files.put(name, html.getBytes(StandardCharsets.UTF_8));
        return url(r, "files/" + name);
    }

    // ---- schools ----

    /** Labels with the number of schools that carry each; with a school id, only that school's labels. */
    private static List<JsonObject> schoolLabels(Store st, String schoolId) throws ApiError {
        List<String> only = schoolId.isEmpty() ? null : ids(str(st.require("schools", schoolId), "label_ids"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject label : st.table("school_labels")) {
            if (only != null && !only.contains(str(label, "id"))) {
                continue;
            }
            int count = 0;
            for (JsonObject school : st.table("schools")) {
                if (ids(str(school, "label_ids")).contains(str(label, "id"))) {
                    count++;
                }
            }
            JsonObject item = label.deepCopy();
            item.addProperty("count", String.valueOf(count));
            out.add(item);
        }
        return out;
    }

    /** The V2 list's filter options: school categories, educational levels, enrollment types, places. */
    private static JsonObject screens(Store st) {
        JsonObject data = new JsonObject();
        data.add("category_list", options(st.table("school_categories")));
        data.add("educational_level_list", options(st.where("school_screens", "type", "educational_level")));
        data.add("examination_type_list", options(st.where("school_screens", "type", "examination_type")));
        data.add("school_position_list", options(st.where("school_screens", "type", "school_position")));
        return data;
    }

    private static JsonArray options(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject option = new JsonObject();
            option.addProperty("id", str(row, "id"));
            option.addProperty("category_name", str(row, "category_name"));
            out.add(option);
        }
        return out;
    }

    private static List<JsonObject> byRanking(Store st, List<JsonObject> schools) {
        List<JsonObject> sorted = new ArrayList<>(schools);
        sorted.sort(Comparator.comparingDouble(school -> num(str(school, "ranking"))));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject school : sorted) {
            out.add(schoolItem(st, school));
        }
        return out;
    }

    private static List<JsonObject> hotSchools(Store st) {
        return byRanking(st, st.where("schools", "is_hot", "1"));
    }

    /** SchoolActivity and the searches: label id, school category id (sent as category_name), name. */
    private static List<JsonObject> schoolList(Store st, Request r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject school : st.table("schools")) {
            if ((r.get("label").isEmpty() || ids(str(school, "label_ids")).contains(r.get("label")))
                    && matches(r.get("category_name"), str(school, "category_id"))
                    && str(school, "school_name").contains(r.get("school_name").trim())) {
                found.add(school);
            }
        }
        return byRanking(st, found);
    }

    /** The V2 list: each filter is the comma-joined ids of the options chosen on the screen. */
    private static List<JsonObject> schoolListV2(Store st, Request r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject school : st.table("schools")) {
            List<String> types = ids(r.get("examination_type"));
            types.retainAll(ids(str(school, "examination_type_ids")));
            if (matches(r.get("category_name"), str(school, "category_id"))
                    && matches(r.get("educational_level"), str(school, "educational_level_id"))
                    && (r.get("examination_type").trim().isEmpty() || !types.isEmpty())
                    && matches(r.get("school_position"), str(school, "school_position_id"))
                    && (r.get("label").isEmpty() || ids(str(school, "label_ids")).contains(r.get("label")))
                    && str(school, "school_name").contains(r.get("school_name").trim())) {
                found.add(school);
            }
        }
        return byRanking(st, found);
    }

    /** A school as the lists read it (SchoolTabTargetEntity, V2SchoolEntity, MySchoolEntity keys). */
    private static JsonObject schoolItem(Store st, JsonObject school) {
        JsonObject item = new JsonObject();
        item.addProperty("id", str(school, "id"));
        item.addProperty("school_id", str(school, "id"));
        for (String key : new String[]{"school_name", "logo", "address", "category_name", "educational_level", "school_type"}) {
            item.addProperty(key, str(school, key));
        }
        item.add("ranking", school.get("ranking") == null ? null : school.get("ranking").deepCopy());
        item.addProperty("target", targetShare(st, str(school, "id")));
        item.add("label_list", labelList(st, school));
        return item;
    }

    private static JsonArray labelList(Store st, JsonObject school) {
        JsonArray out = new JsonArray();
        for (String id : ids(str(school, "label_ids"))) {
            JsonObject label = st.find("school_labels", "id", id);
            if (label != null) {
                JsonObject title = new JsonObject();
                title.addProperty("title", str(label, "title"));
                out.add(title);
            }
        }
        return out;
    }

    /** The share (percent) of all users' target schools that is this school. */
    private static String targetShare(Store st, String schoolId) {
        int all = st.table("school_targets").size();
        if (all == 0) {
            return "0";
        }
        return String.format(Locale.ROOT, "%.1f", 100.0 * st.where("school_targets", "school_id", schoolId).size() / all);
    }

    private static JsonObject schoolData(Store st, Request r) throws ApiError {
        JsonObject school = st.require("schools", r.require("id"));
        JsonObject user = optionalUser(r);
        String id = str(school, "id");
        JsonObject data = schoolItem(st, school);
        data.addProperty("introduce", str(school, "introduce"));
        data.addProperty("school_detail", page(st, r, "school_" + id + "_detail.html", str(school, "school_name"), str(school, "detail")));
        data.addProperty("is_collect", userRow(st, "school_collects", user, "school_id", id) == null ? "0" : "1");
        data.addProperty("is_top", userRow(st, "school_targets", user, "school_id", id) == null ? "0" : "1");
        JsonArray func = new JsonArray();
        func.add(schoolFunc("招生专业", "13", "", ""));
        func.add(schoolFunc("招生简章", "1", guidePage(st, r, school), ""));
        data.add("school_func", func);
        return data;
    }

    /** One function tile of the school page: type "13" opens its majors, others go through JumpUtils. */
    private static JsonObject schoolFunc(String title, String type, String url, String labelIds) {
        JsonObject tile = new JsonObject();
        tile.addProperty("title", title);
        tile.addProperty("type", type);
        tile.addProperty("url", url);
        tile.addProperty("label_ids", labelIds);
        tile.addProperty("icon", "http://127.0.0.1/files/school_func_" + type + ".png");
        return tile;
    }

    private static String guidePage(Store st, Request r, JsonObject school) {
        return page(st, r, "school_" + str(school, "id") + "_guide.html", str(school, "school_name") + "招生简章", str(school, "guide"));
    }

    private static List<JsonObject> schoolNews(Store st, String schoolId) {
        List<JsonObject> news = schoolId.isEmpty() ? new ArrayList<>(st.table("school_news")) : st.where("school_news", "school_id", schoolId);
        news.sort(Comparator.comparing((JsonObject row) -> str(row, "times")).reversed());
        return news;
    }

    /** Toggles the user's collect of the school; answers whether it is now collected. */
    private static JsonObject schoolCollect(Store st, Request r) throws ApiError {
        JsonObject user = r.user();
        String schoolId = str(st.require("schools", r.require("school_id")), "id");
        JsonObject row = userRow(st, "school_collects", user, "school_id", schoolId);
        if (row != null) {
            st.delete("school_collects", str(row, "id"));
        } else {
            userRowInsert(st, "school_collects", user).addProperty("school_id", schoolId);
        }
        JsonObject data = new JsonObject();
        data.addProperty("is_collect", row == null ? "1" : "0");
        return data;
    }

    /** A school's major labels (the major types it teaches) with the number of its majors of each. */
    private static List<JsonObject> majorLabels(Store st, Request r) throws ApiError {
        String schoolId = str(st.require("schools", r.require("school_id")), "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject type : st.table("major_types")) {
            if (!matches(r.get("label_ids"), str(type, "id"))) {
                continue;
            }
            int count = 0;
            for (JsonObject row : st.where("school_majors", "school_id", schoolId)) {
                if (str(row, "type_id").equals(str(type, "id"))) {
                    count++;
                }
            }
            JsonObject label = new JsonObject();
            label.addProperty("id", str(type, "id"));
            label.addProperty("title", str(type, "category_name"));
            label.addProperty("count", String.valueOf(count));
            out.add(label);
        }
        return out;
    }

    private static List<JsonObject> schoolMajors(Store st, Request r) throws ApiError {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : st.where("school_majors", "school_id", r.require("school_id"))) {
            if (r.get("type_id").isEmpty() || str(row, "type_id").equals(r.get("type_id"))) {
                out.add(schoolMajor(st, r, row));
            }
        }
        return out;
    }

    /** One major of a school as SchoolDetailsMajorEntity reads it (educational_level: the type code). */
    private static JsonObject schoolMajor(Store st, Request r, JsonObject row) {
        JsonObject major = st.find("majors", "id", str(row, "major_id"));
        JsonObject item = new JsonObject();
        item.addProperty("id", str(row, "id"));
        item.addProperty("major_id", str(row, "major_id"));
        item.addProperty("major_name", str(major, "major_name"));
        item.addProperty("educational_level", str(row, "type_id"));
        for (String key : new String[]{"num", "school_length", "tuition", "subject", "school_penetrate"}) {
            item.addProperty(key, str(row, key));
        }
        item.addProperty("school_major", page(st, r, "school_major_" + str(row, "id") + ".html", str(major, "major_name"), str(row, "plan")));
        return item;
    }

    /** AssistEntity: the page of items of the category for this school (or for every school), vip_pic. */
    private static JsonObject assists(Store st, Request r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : st.table("assists")) {
            if (matches(r.get("category_id"), str(row, "category_id"))
                    && (str(row, "school_id").isEmpty() || str(row, "school_id").equals(r.get("school_id")))) {
                JsonObject item = row.deepCopy();
                item.addProperty("url", url(r, str(row, "url")));
                found.add(item);
            }
        }
        JsonObject data = list(r, found);
        data.addProperty("vip_pic", str(st.values, "assist_vip_pic"));
        return data;
    }

    // ---- school intentions ----

    private static JsonObject target(Store st, Request r) throws ApiError {
        JsonObject user = optionalUser(r);
        List<JsonObject> rows = user == null ? new ArrayList<>() : st.where("school_targets", "app_user_id", str(user, "app_user_id"));
        JsonObject school = rows.isEmpty() ? null : st.find("schools", "id", str(rows.get(0), "school_id"));
        if (school == null) {
            throw ApiError.fail("还没有设置目标院校");
        }
        JsonObject data = schoolItem(st, school);
        data.addProperty("id", str(rows.get(0), "id"));
        data.addProperty("contents", str(rows.get(0), "contents"));
        data.addProperty("url", page(st, r, "school_" + str(school, "id") + "_detail.html", str(school, "school_name"), str(school, "detail")));
        data.addProperty("school_enrollment_guide", guidePage(st, r, school));
        return data;
    }

    /** Sets the school as the user's target, or clears it when it already is; answers is_top. */
    private static JsonObject targetToggle(Store st, Request r) throws ApiError {
        JsonObject user = r.user();
        String schoolId = str(st.require("schools", r.require("school_id")), "id");
        List<JsonObject> rows = st.where("school_targets", "app_user_id", str(user, "app_user_id"));
        JsonObject row = rows.isEmpty() ? null : rows.get(0);
        boolean top;
        if (row != null && str(row, "school_id").equals(schoolId)) {
            st.delete("school_targets", str(row, "id"));
            top = false;
        } else {
            if (row == null) {
                row = userRowInsert(st, "school_targets", user);
            }
            row.addProperty("school_id", schoolId);
            row.addProperty("contents", "");
            top = true;
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", str(row, "id"));
        data.addProperty("is_top", top ? "1" : "0");
        return data;
    }

    /** The user's words on the target school (学生说). */
    private static JsonObject talkUpdate(Store st, Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject row = st.require("school_targets", r.require("id"));
        if (!str(row, "app_user_id").equals(str(user, "app_user_id"))) {
            throw ApiError.fail("no school_targets " + str(row, "id"));
        }
        row.addProperty("contents", r.require("contents"));
        JsonObject data = new JsonObject();
        data.addProperty("id", str(row, "id"));
        data.addProperty("contents", str(row, "contents"));
        return data;
    }

    // ---- majors ----

    /** First-level categories (CategoryEntity: id, major_name), of one major type when given. */
    private static List<JsonObject> parentMajors(Store st, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : st.where("major_categories", "parent_id", "0")) {
            if (type.isEmpty() || str(row, "type").equals(type)) {
                out.add(row);
            }
        }
        return out;
    }

    /** The second-level groups under a first-level category, each with its majors. */
    private static List<JsonObject> majorGroups(Store st, String parentId, boolean v2) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject category : st.where("major_categories", "parent_id", parentId)) {
            JsonArray majors = new JsonArray();
            for (JsonObject major : st.where("majors", "category_id", str(category, "id"))) {
                majors.add(v2 ? majorItem(st, major) : idAndName(major));
            }
            JsonObject group = idAndName(category);
            group.addProperty("major_count", String.valueOf(majors.size()));
            group.add("major_list", majors);
            out.add(group);
        }
        return out;
    }

    private static JsonObject idAndName(JsonObject row) {
        JsonObject item = new JsonObject();
        item.addProperty("id", str(row, "id"));
        item.addProperty("major_name", str(row, "major_name"));
        return item;
    }

    /** A major as V2MajorSearchEntity reads it; major_str is its place ("工学 · 计算机类"). */
    private static JsonObject majorItem(Store st, JsonObject major) {
        JsonObject item = idAndName(major);
        item.addProperty("major_str", String.join(" · ", path(st, major)));
        for (String key : new String[]{"exam_type", "sex_radio", "length_school", "create_time_text"}) {
            item.addProperty(key, str(major, key));
        }
        return item;
    }

    /** The names of the major's first- and second-level categories. */
    private static List<String> path(Store st, JsonObject major) {
        JsonObject group = st.find("major_categories", "id", str(major, "category_id"));
        JsonObject root = group == null ? null : st.find("major_categories", "id", str(group, "parent_id"));
        List<String> names = new ArrayList<>();
        if (root != null) {
            names.add(str(root, "major_name"));
        }
        if (group != null) {
            names.add(str(group, "major_name"));
        }
        return names;
    }

    private static boolean found(Store st, JsonObject major, String keyword) {
        String key = keyword.trim();
        if (str(major, "major_name").contains(key)) {
            return true;
        }
        for (String name : path(st, major)) {
            if (name.contains(key)) {
                return true;
            }
        }
        return false;
    }

    /** SearchMajorEntity: the matching majors under their first- and second-level categories. */
    private static List<JsonObject> majorSearchTree(Store st, String keyword) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject root : parentMajors(st, "")) {
            JsonArray groups = new JsonArray();
            for (JsonObject category : st.where("major_categories", "parent_id", str(root, "id"))) {
                JsonArray majors = new JsonArray();
                for (JsonObject major : st.where("majors", "category_id", str(category, "id"))) {
                    if (found(st, major, keyword)) {
                        majors.add(idAndName(major));
                    }
                }
                if (majors.size() > 0) {
                    JsonObject group = idAndName(category);
                    group.add("list", majors);
                    groups.add(group);
                }
            }
            if (groups.size() > 0) {
                JsonObject item = idAndName(root);
                item.add("major_list", groups);
                out.add(item);
            }
        }
        return out;
    }

    private static List<JsonObject> majorSearch(Store st, String keyword) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject major : st.table("majors")) {
            if (found(st, major, keyword)) {
                out.add(majorItem(st, major));
            }
        }
        return out;
    }

    /** MajorDetailsEntity: the major's pages and collect state, and the schools that teach it. */
    private static JsonObject majorData(Store st, Request r) throws ApiError {
        JsonObject major = st.require("majors", r.require("id"));
        JsonObject user = optionalUser(r);
        String id = str(major, "id");
        String name = str(major, "major_name");
        JsonObject details = new JsonObject();
        details.addProperty("is_collect", userRow(st, "major_collects", user, "major_id", id) == null ? "0" : "1");
        details.addProperty("major_introduce", page(st, r, "major_" + id + "_introduce.html", name + " 专业介绍", str(major, "introduce")));
        details.addProperty("major_job_orientation", page(st, r, "major_" + id + "_job.html", name + " 就业方向", str(major, "job_orientation")));
        details.addProperty("major_occupation", page(st, r, "major_" + id + "_occupation.html", name + " 对口职业", str(major, "occupation")));
        details.addProperty("major_certification", page(st, r, "major_" + id + "_certification.html", name + " 相关证书", str(major, "certification")));
        Set<String> seen = new HashSet<>();
        JsonArray schools = new JsonArray();
        for (JsonObject row : st.where("school_majors", "major_id", id)) {
            JsonObject school = st.find("schools", "id", str(row, "school_id"));
            if (school != null && seen.add(str(school, "id"))) {
                JsonObject item = new JsonObject();
                for (String key : Arrays.asList("id", "school_name", "logo", "address", "category_name", "educational_level", "school_type")) {
                    item.addProperty(key, str(school, key));
                }
                schools.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("data", details);
        data.add("school_list", schools);
        return data;
    }

    /** Toggles the user's collect of the major; answers whether it is now collected. */
    private static JsonObject majorCollect(Store st, Request r) throws ApiError {
        JsonObject user = r.user();
        String majorId = str(st.require("majors", r.require("major_id")), "id");
        JsonObject row = userRow(st, "major_collects", user, "major_id", majorId);
        if (row != null) {
            st.delete("major_collects", str(row, "id"));
        } else {
            userRowInsert(st, "major_collects", user).addProperty("major_id", majorId);
        }
        JsonObject data = new JsonObject();
        data.addProperty("is_collect", row == null ? "1" : "0");
        return data;
    }

    /** MyMajorEntity: the user's collected majors, newest first. */
    private static List<JsonObject> majorCollects(Store st, Request r) throws ApiError {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : newestFirst(st.where("major_collects", "app_user_id", str(r.user(), "app_user_id")))) {
            JsonObject major = st.find("majors", "id", str(row, "major_id"));
            if (major != null) {
                JsonObject item = new JsonObject();
                item.addProperty("id", str(row, "id"));
                item.addProperty("major_id", str(major, "id"));
                item.addProperty("major_name", str(major, "major_name"));
                out.add(item);
            }
        }
        return out;
    }

    // ---- the major test ----

    /**
     * TestResultEntity: the score (one score out of 100 in grade, or the three subjects out of 300)
     * against each school's score line out of 300, among the schools of the chosen category that
     * teach the chosen major. type "3": schools within reach; "2": none, but some within 10% above
     * the score; "1": none near (the screen then shows a cover instead of a list).
     */
    private static JsonObject testResult(Store st, Request r) throws ApiError {
        r.user();
        double score;
        double full;
        try {
            if (!r.get("grade").trim().isEmpty()) {
                score = Double.parseDouble(r.get("grade").trim());
                full = 100;
            } else {
                score = Double.parseDouble(r.get("yuwen").trim()) + Double.parseDouble(r.get("shuxue").trim())
                        + Double.parseDouble(r.get("yingyu").trim());
                full = 300;
            }
        } catch (NumberFormatException e) {
            throw ApiError.fail("请输入正确的分数");
        }
        double scaled = score * 300 / full;
        List<JsonObject> reach = new ArrayList<>();
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject school : st.table("schools")) {
            if (!matches(r.get("category"), str(school, "category_id"))
                    || !r.get("major").isEmpty() && !teaches(st, school, r.get("major"))) {
                continue;
            }
            double line = num(str(school, "score_line"));
            if (line <= scaled) {
                reach.add(school);
            } else if (line <= scaled * 1.1) {
                near.add(school);
            }
        }
        List<JsonObject> chosen = !reach.isEmpty() ? reach : near;
        chosen.sort(Comparator.comparingDouble((JsonObject school) -> num(str(school, "score_line"))).reversed());
        JsonArray datalist = new JsonArray();
        for (JsonObject school : chosen) {
            JsonObject item = new JsonObject();
            for (String key : Arrays.asList("id", "school_name", "logo", "address")) {
                item.addProperty(key, str(school, key));
            }
            item.add("label_list", labelList(st, school));
            datalist.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("fenshu", score == Math.rint(score) ? String.valueOf((long) score) : String.valueOf(score));
        data.addProperty("type", !reach.isEmpty() ? "3" : !near.isEmpty() ? "2" : "1");
        data.add("datalist", datalist);
        return data;
    }

    private static boolean teaches(Store st, JsonObject school, String majorId) {
        for (JsonObject row : st.where("school_majors", "school_id", str(school, "id"))) {
            if (str(row, "major_id").equals(majorId)) {
                return true;
            }
        }
        return false;
    }
}
