/*
 * Part of the API stand-in (see ApiServer): the content actions (news_*, circle_*, banner_*,
 * activity_*, room_*) and the user-module lists that read the circle tables (user_get_my_praise*,
 * user_get_my_comment*, user_get_my_circle, user_get_circle_delete).
 * Tables: news_categories (kind "news": parent, channel, sub-channel; kind "notice": the official
 * notice categories with their stages), news, news_comments (contents_user is the user's comment,
 * contents the manager's reply), news_likes, news_comment_likes, news_reads, circle_categories,
 * circles (status 1 passed, 2 refused, 3 under review; type 2 carries a vote), circle_comments,
 * circle_likes, circle_comment_likes, circle_votes, circle_focus, banners (by category_type),
 * index_buttons (by board), schedules (exam dates), teachers, identities, hot_searches,
 * search_histories, form_categories, study_forms, activities, activity_clicks, rooms,
 * room_audiences. Circle rows and comments name their author by the users table's "id"; the
 * official account (user_id 100000) is the value official_account. Reads the shop group's goods
 * for course posts and search counts.
 */
package stubserver;

import static stubserver.Store.pick;
import static stubserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Turns the seeded Store tables into the replies of the news, banner, activity, circle and room
 * actions, and writes back the likes, reads, comments and posts the app sends. register binds each
 * module/action pair to a lambda. ApiServer.serveApi runs each action inside synchronized (store),
 * so the read-modify-write steps here (counters, toggles, inserts) never interleave between
 * requests. Row fields are mostly text, so counts and flags are parsed with integer() and written
 * back with String.valueOf.
 */
final class ContentActions {

    /**
     * Every time written here uses this zero-padded pattern, so comparing the strings orders them
     * by time. newestFirst, activityInfo's start/end check and the list sorts all depend on this;
     * a row written in another format would sort out of place.
     */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The author id of the official account's posts (V2CircleOfficialActivity lists them). */
    private static final String OFFICIAL = "100000";

    /**
     * Holds only static members; nothing creates an instance.
     */
    private ContentActions() {
    }

    /**
     * Runs once, from the ApiServer constructor, before the HTTP server starts. It first puts the
     * seeded pages, and one rendered page per news row, into st.files, where serveFile finds them
     * by name; then it binds the actions. The news pages are built from the rows present now, so a
     * news row added later gets no page, and an edited one keeps its old text.
     */
    static void register(ApiServer s) {
        Store st = s.store;
        // Pages the seed serves at /files/{name}: the news details and the linked pages.
        if (st.values.has("content_files")) {
            for (Map.Entry<String, JsonElement> file : st.values.getAsJsonObject("content_files").entrySet()) {
                // getAsString throws for a value that is an object or an array, so such a seed
                // entry stops the server from starting.
                String content = file.getValue().getAsString();
                // A seeded .pdf given as text is served as a real one-page PDF of that text.
                st.files.put(file.getKey(), file.getKey().endsWith(".pdf") && !content.startsWith("%PDF")
                        ? pdf(content) : content.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Each news row's detail HTML is inserted unescaped, inside a page with a UTF-8 charset
        // and a mobile viewport. newsData points news_detail and share_url at this same name, for
        // example files/news_7.html for id 7.
        for (JsonObject news : st.table("news")) {
            st.files.put(newsPage(news), ("<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"></head><body>"
                    + str(news, "detail") + "</body></html>").getBytes(StandardCharsets.UTF_8));
        }
        // news
        s.on("news", "get_parent_category_list", r -> list(r, newsCategories(st, r, "0", "news")));
        // Passing null as kind keeps children of either kind, unlike the top-level call above,
        // which keeps kind "news" only; the id parameter is required.
        s.on("news", "get_category_list", r -> list(r, newsCategories(st, r, r.require("id"), null)));
        // Gives two levels: the channels under id and, inside each, its sub-channels.
        s.on("news", "get_category_list_v2", r -> list(r, channels(st, r.require("id"))));
        s.on("news", "get_news_list_v2", r -> newsList(st, r));
        s.on("news", "get_news_data_v2", r -> newsData(st, r));
        s.on("news", "get_news_comment_list", r -> list(r, newsComments(st, r)));
        s.on("news", "get_news_comment_create", r -> newsCommentCreate(st, r));
        s.on("news", "get_news_like", r -> newsLike(st, r));
        s.on("news", "get_new_comment_like", r -> newsCommentLike(st, r));
        // Takes no filter from the request; paging still applies through list().
        s.on("news", "get_official_notification_list_v3", r -> list(r, noticeCategories(st)));
        s.on("news", "get_user_news_comment_list", r -> list(r, newsReplies(st, r.user())));
        // banners and the home page
        s.on("banner", "get_banner_list", r -> list(r, banners(st, r.get("category_type"))));
        // The v1 and v3 banner actions give the same rows for the same category_type.
        s.on("banner", "get_banner_list_v3", r -> list(r, banners(st, r.get("category_type"))));
        // The board is chosen by the request's type parameter and matched as text against
        // index_buttons.board.
        s.on("banner", "get_index_board_list", r -> list(r, indexButtons(st, r.get("type"))));
        s.on("banner", "get_index_schedule", r -> list(r, schedules(st)));
        // A signed-out viewer (null) gets the next exam instead of their own.
        s.on("banner", "get_index_schedule_v3", r -> userSchedule(st, r.viewer()));
        s.on("banner", "get_teacher_data", r -> teacher(st, r.get("type")));
        // The arguments are reply-key/group pairs: here list holds the examination choices, list1
        // the grades and list2 the sources.
        s.on("banner", "get_identity_list", r -> identities(st, "list", "examination", "list1", "grade", "list2", "source"));
        // The v2 reply reuses the keys with other groups (list is grade, list1 examination, list2
        // year, list3 source), so the two versions are not interchangeable.
        s.on("banner", "get_identity_list_v2", r -> identities(st, "list", "grade", "list1", "examination", "list2", "year", "list3", "source"));
        // Returns the seed value as it stands; if it is absent, JsonObject.get gives null and the
        // reply's data is null.
        s.on("banner", "get_live_broadcast", r -> st.values.get("live_broadcast"));
        s.on("banner", "get_category_list", r -> list(r, formCategories(st)));
        // studyForm copies the form fields from the request; the reply carries no data.
        s.on("banner", "create_consult_from", r -> studyForm(st, r));
        s.on("banner", "get_hot_search_list", r -> hotSearch(st, r.viewer()));
        s.on("banner", "create_hot", r -> recordSearch(st, r));
        // The keyword is trimmed. An empty one is contained in every title and goods name, so it
        // counts everything.
        s.on("banner", "get_search_count_v2", r -> searchCount(st, r.get("keyword").trim()));
        // the home activity
        s.on("activity", "get_activity_info", r -> activityInfo(st, r));
        // Counts a click; the viewer may be signed out.
        s.on("activity", "get_activity_click", r -> activityClick(st, r));
        // circles
        s.on("circle", "get_circle_category_list", r -> list(r, sorted(st.table("circle_categories"))));
        // v1 filters by category and by the title parameter, which is matched against title or
        // contents; it has no author filter.
        s.on("circle", "get_circle_list", r -> list(r, circleList(st, r, r.get("category_id"), r.get("title").trim(), "")));
        // v2 filters only by author. An empty to_user_id switches that filter off and lists every
        // passed circle.
        s.on("circle", "get_circle_list_v2", r -> list(r, circleList(st, r, "", "", r.get("to_user_id"))));
        s.on("circle", "get_circle_data", r -> circleData(st, r));
        // Both versions share one handler, and each call raises browse_num.
        s.on("circle", "get_circle_data_v2", r -> circleData(st, r));
        s.on("circle", "get_circle_create", r -> circleCreate(st, r));
        s.on("circle", "get_circle_like", r -> circleLike(st, r));
        s.on("circle", "get_circle_focus", r -> circleFocus(st, r));
        s.on("circle", "create_circle_vote", r -> circleVote(st, r));
        s.on("circle", "get_circle_comment_list", r -> list(r, circleComments(st, r)));
        s.on("circle", "get_circle_comment_create", r -> circleCommentCreate(st, r));
        s.on("circle", "get_circle_comment_like", r -> circleCommentLike(st, r));
        s.on("circle", "get_circle_comment_data", r -> circleCommentData(st, r));
        s.on("circle", "get_circle_introduce", r -> st.values.get("circle_introduce"));
        // Counts for the viewer; a signed-out viewer gets zeros.
        s.on("circle", "get_circle_prompt", r -> circlePrompt(st, r.viewer()));
        // the user's circle messages and posts
        s.on("user", "get_my_praise", r -> list(r, myPraise(st, r.user())));
        // Listing these marks the listed likes read, so the next get_circle_prompt counts fewer.
        s.on("user", "get_my_praise_v2", r -> list(r, myPraiseGrouped(st, r.user())));
        s.on("user", "get_my_comment", r -> list(r, myComments(st, r.user(), false)));
        // The boolean picks the v2 row shape.
        s.on("user", "get_my_comment_v2", r -> list(r, myComments(st, r.user(), true)));
        s.on("user", "get_my_circle", r -> myCircles(st, r));
        // Only the circle's author may delete it.
        s.on("user", "get_circle_delete", r -> circleDelete(st, r));
        // live rooms
        s.on("room", "get_list", r -> list(r, rooms(st)));
        s.on("room", "join_room", r -> joinRoom(st, r));
        s.on("room", "create_room", r -> createRoom(st, r));
    }

    // ---- common ----

    /** A list answer as BaseListEntity reads it: datalist of the asked page, page.tp and page.tr. */
    private static JsonObject list(Request r, List<JsonObject> all) {
        // The datalist holds only the page that r.page selects, but tp and tr are computed from
        // the whole list, so the app can tell how many pages there are.
        JsonObject data = new JsonObject();
        data.add("datalist", Store.array(r.page(all)));
        data.add("page", page(r, all.size()));
        return data;
    }

    private static JsonObject page(Request r, int total) {
        // Without a positive page_size the list counts as one page, or as zero pages when it is
        // empty.
        int size = r.getInt("page_size", 0);
        JsonObject page = new JsonObject();
        // Ceiling division: 23 rows with page_size 10 give (23 + 9) / 10 = 3 pages; 20 rows give
        // 2.
        page.addProperty("tp", size > 0 ? (total + size - 1) / size : (total == 0 ? 0 : 1));
        page.addProperty("tr", total);
        return page;
    }

    private static int integer(JsonObject row, String key) {
        try {
            // Blank, non-numeric or out-of-int-range text parses as 0 instead of failing the
            // action, so a row without a count reads as 0.
            return Integer.parseInt(str(row, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A one-page PDF (A4) that shows the text in Adobe's standard Chinese font STSong-Light
     * (not embedded; UCS-2 codes through the UniGB-UCS2-H CMap).
     */
    static byte[] pdf(String text) {
        // Each UTF-16 char becomes four hex digits; for example 'A' becomes 0041. A char outside
        // the Basic Multilingual Plane gives its two surrogate halves as two separate codes.
        StringBuilder codes = new StringBuilder();
        for (char c : text.toCharArray()) {
            codes.append(String.format("%04X", (int) c));
        }
        // One text object: font F1 at 18 points, with its origin at 40,780 on the 842-point-high
        // page, and the whole string drawn by one Tj. Nothing wraps. A newline is encoded like any
        // other char, and long text runs past the right edge.
        String page = "BT /F1 18 Tf 40 780 Td <" + codes + "> Tj ET";
        // Objects are numbered by their position, 1 to 7 (catalog, pages, page, Type0 font, CID
        // font, descriptor, content stream), and the "n 0 R" references inside them rely on that
        // order. The stream's Length counts chars, which equals bytes because the content holds
        // only ASCII.
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 7 0 R >>",
                "<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H /DescendantFonts [5 0 R] >>",
                "<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light /CIDSystemInfo << /Registry (Adobe) /Ordering (GB1) /Supplement 2 >> /FontDescriptor 6 0 R /DW 1000 >>",
                "<< /Type /FontDescriptor /FontName /STSong-Light /Flags 6 /FontBBox [-25 -254 1000 880] /ItalicAngle 0 /Ascent 880 /Descent -120 /CapHeight 880 /StemV 93 >>",
                "<< /Length " + page.length() + " >>\nstream\n" + page + "\nendstream"};
        // Offsets are taken as StringBuilder lengths. They equal byte offsets because every char
        // written is ASCII, the text having been hex-encoded above.
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            // Recorded before "n 0 obj", so the xref points at the start of each object's header.
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        // startxref below must give the byte offset of the xref keyword.
        int xref = out.length();
        // The xref has one entry per object plus entry 0, the head of the free list with
        // generation 65535; seven objects give the subsection header "0 8".
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            // Every entry is exactly 20 bytes: a 10-digit offset, a space, the 5-digit generation,
            // a space, n, a space and a newline, as the cross-reference format requires.
            out.append(String.format("%010d 00000 n \n", offset));
        }
        // Size is 8, one more than the highest object number; Root names the catalog, object 1.
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        // US-ASCII is enough because all of the output is ASCII.
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static String url(Request r, String path) {
        // Empty paths stay empty, and absolute ones (any starting with http, which includes https)
        // pass unchanged. Others get the server's base URL in front, so files/news_7.html becomes
        // baseUrl() followed by that path, which serveFile answers.
        return path.isEmpty() || path.startsWith("http") ? path : r.server.baseUrl() + path;
    }

    private static String now() {
        // The server's local wall-clock time in the TIME pattern, so it compares as text with the
        // other times written here.
        return LocalDateTime.now().format(TIME);
    }

    /** "2026-12-15 21:10:00" as the lists show it: "2026-12-15 21:10". */
    private static String timeText(String time) {
        // Strings shorter than 16 chars come back whole, so an unanswered comment's empty
        // contents_time stays empty.
        return time.length() >= 16 ? time.substring(0, 16) : time;
    }

    private static String dateText(String time) {
        // The first ten chars, the date part of the TIME pattern.
        return time.length() >= 10 ? time.substring(0, 10) : time;
    }

    private static String appUserId(JsonObject user) {
        // Two user ids are in play. Likes, reads, votes, follows, search history and room
        // audiences key on app_user_id, while the authorship of circles, comments and rooms uses
        // the users row's id; looking one up by the other finds no rows.
        return str(user, "app_user_id");
    }

    /** Rows in the order of their "sort". */
    private static List<JsonObject> sorted(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        // Sorts a copy, so the table's own order stays untouched. List.sort is stable, so rows
        // with an equal sort value, or none (read as 0), keep their table order.
        out.sort(Comparator.comparingInt(row -> integer(row, "sort")));
        return out;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        // Descending by create_time text, which is chronological because of the TIME pattern; the
        // copy leaves the table untouched.
        out.sort(Comparator.comparing((JsonObject row) -> str(row, "create_time")).reversed());
        return out;
    }

    /** The row of the table whose keys have the given values, or null. */
    private static JsonObject match(Store st, String table, String... keyValues) {
        // A linear scan that returns the first row in which every key equals its value. keyValues
        // must come in key/value pairs; an odd count throws ArrayIndexOutOfBoundsException.
        for (JsonObject row : st.table(table)) {
            boolean all = true;
            // With no pairs at all, all stays true and the table's first row matches.
            for (int i = 0; i < keyValues.length; i += 2) {
                all &= str(row, keyValues[i]).equals(keyValues[i + 1]);
            }
            if (all) {
                return row;
            }
        }
        return null;
    }

    /** Adds the row when none matches, else removes the match; true when the row is there now. */
    private static boolean toggle(Store st, String table, JsonObject row, String... keyValues) {
        // A second call with the same keys undoes the first: like, then like again, leaves no row
        // and returns false.
        JsonObject found = match(st, table, keyValues);
        if (found != null) {
            // The found row is deleted by its id.
            st.delete(table, str(found, "id"));
            return false;
        }
        for (int i = 0; i < keyValues.length; i += 2) {
            // The key values are written into the caller's row, so the extra fields the caller set
            // (user_id, owner_id and is_read for likes) stay on the inserted row.
            row.addProperty(keyValues[i], keyValues[i + 1]);
        }
        // The time stamp lets newestFirst order the likes in the message lists.
        row.addProperty("create_time", now());
        st.insert(table, row);
        return true;
    }

    /** nickname, portrait and is_vip of the author with that users-table id (the official account, or the row's own). */
    private static JsonObject person(Store st, String userId, JsonObject row) {
        // An empty id skips the lookup. When no users row matches the official id, the seed's
        // official_account is used; any other miss falls back to the row's own nickname, portrait
        // and is_vip.
        JsonObject user = userId.isEmpty() ? null : st.find("users", "id", userId);
        if (user == null && OFFICIAL.equals(userId)) {
            user = st.values.getAsJsonObject("official_account");
        }
        return pick(user != null ? user : row, "nickname", "portrait", "is_vip");
    }

    // ---- news ----

    private static String newsPage(JsonObject news) {
        return "news_" + str(news, "id") + ".html";
    }

    /** The category and all the categories below it. */
    private static Set<String> subtree(Store st, String categoryId) {
        // Walks breadth-first down the parent_id links. When ids.add returns false the category
        // was seen before and is skipped, so a loop in the parent links ends instead of spinning.
        // The start id is included even when no category has it.
        Set<String> ids = new HashSet<>();
        List<String> open = new ArrayList<>(List.of(categoryId));
        while (!open.isEmpty()) {
            String id = open.remove(0);
            if (ids.add(id)) {
                for (JsonObject child : st.where("news_categories", "parent_id", id)) {
                    open.add(str(child, "id"));
                }
            }
        }
        return ids;
    }

    /** HomeInformationEntity rows of the children of a category; is_read "1" while the user has unread news there. */
    private static List<JsonObject> newsCategories(Store st, Request r, String parentId, String kind) throws ApiError {
        // A null viewer (signed out) leaves every category's is_read at "0".
        JsonObject user = r.viewer();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject category : sorted(st.where("news_categories", "parent_id", parentId))) {
            if (kind == null || kind.equals(str(category, "kind"))) {
                JsonObject item = pick(category, "id", "category_name", "pic_url");
                boolean unread = false;
                if (user != null) {
                    // A category counts as unread when any news filed in it, or in a category
                    // below it, has no news_reads row for this user; for example, one unread news
                    // in a grandchild category makes the top category "1".
                    Set<String> ids = subtree(st, str(category, "id"));
                    for (JsonObject news : st.table("news")) {
                        // Every news is scanned for every category, each with a linear lookup in
                        // news_reads; the scan goes on after the first unread one is found.
                        unread |= ids.contains(str(news, "category_id"))
                                && match(st, "news_reads", "news_id", str(news, "id"), "app_user_id", appUserId(user)) == null;
                    }
                }
                item.addProperty("is_read", unread ? "1" : "0");
                out.add(item);
            }
        }
        return out;
    }

    /** V2InformationCategoryEntity rows: the channels of a category, each with its sub-channels. */
    private static List<JsonObject> channels(Store st, String parentId) {
        List<JsonObject> out = new ArrayList<>();
        // Only two levels are given, the channels and their direct sub-channels; deeper categories
        // do not appear here.
        for (JsonObject channel : sorted(st.where("news_categories", "parent_id", parentId))) {
            JsonObject item = pick(channel, "id", "category_name", "pic_url");
            JsonArray subs = new JsonArray();
            for (JsonObject sub : sorted(st.where("news_categories", "parent_id", str(channel, "id")))) {
                subs.add(pick(sub, "id", "category_name"));
            }
            item.add("sub_list", subs);
            out.add(item);
        }
        return out;
    }

    /**
     * InformationEntity: the news of a category and the categories below it (all news without
     * one) whose title holds the keyword; order_type 2 the most read first, else the pinned ones
     * and then the newest.
     */
    private static JsonObject newsList(Store st, Request r) {
        // An empty category_id lists the news of every category.
        String categoryId = r.get("category_id");
        // An empty keyword is contained in every title and filters nothing.
        String keyword = r.get("title").trim();
        Set<String> ids = categoryId.isEmpty() ? null : subtree(st, categoryId);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject news : st.table("news")) {
            if ((ids == null || ids.contains(str(news, "category_id"))) && str(news, "title").contains(keyword)) {
                found.add(news);
            }
        }
        // order_type 2 sorts by browse_num as a number, largest first. Otherwise reversed()
        // applies to the combined comparator, so is_top and then create_time both descend: is_top
        // "1" comes before "0", and within each group the newest comes first. is_top is compared
        // as text.
        Comparator<JsonObject> order = "2".equals(r.get("order_type"))
                ? Comparator.comparingInt((JsonObject news) -> integer(news, "browse_num")).reversed()
                : Comparator.comparing((JsonObject news) -> str(news, "is_top")).thenComparing(news -> str(news, "create_time")).reversed();
        found.sort(order);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject news : found) {
            // browse_num goes out as a number here, although the row stores it as text.
            JsonObject item = pick(news, "id", "title", "pic_url", "is_top");
            item.addProperty("times", dateText(str(news, "create_time")));
            item.addProperty("browse_num", integer(news, "browse_num"));
            items.add(item);
        }
        JsonObject data = list(r, items);
        data.addProperty("category_name", str(st.find("news_categories", "id", categoryId), "category_name"));
        return data;
    }

    /** InformationDetailsEntity; each view counts one read. */
    private static JsonObject newsData(Store st, Request r) throws ApiError {
        // A signed-out viewer may read: the count still rises, but no read is recorded.
        JsonObject user = r.viewer();
        JsonObject news = st.require("news", r.require("id"));
        // Raised before the reply is built, so the reply's count includes this view. It rises on
        // every call, while the read row below is written once per user.
        news.addProperty("browse_num", String.valueOf(integer(news, "browse_num") + 1));
        // This read row is what newsCategories checks when it sets is_read.
        if (user != null && match(st, "news_reads", "news_id", str(news, "id"), "app_user_id", appUserId(user)) == null) {
            JsonObject read = new JsonObject();
            read.addProperty("news_id", str(news, "id"));
            read.addProperty("app_user_id", appUserId(user));
            st.insert("news_reads", read);
        }
        JsonObject data = pick(news, "title");
        data.addProperty("create_time_text", timeText(str(news, "create_time")));
        data.addProperty("browse_num", integer(news, "browse_num"));
        // Counts passed comments (status "1") only, so a comment under review is not in the count.
        data.addProperty("comment_num", String.valueOf(passedComments(st, str(news, "id")).size()));
        data.add("attachment_json_list", attachments(r, news));
        // The page that register rendered under this news row's id.
        data.addProperty("news_detail", url(r, "files/" + newsPage(news)));
        newsLikeState(st, data, news, user);
        data.addProperty("share_title", str(news, "title"));
        data.addProperty("share_contents", str(news, "title"));
        data.addProperty("share_img", str(news, "pic_url"));
        data.addProperty("share_url", url(r, "files/" + newsPage(news)));
        return data;
    }

    /**
     * A news row without an attachments field gives an empty array. Each work_url goes through
     * url(), so seeded relative paths become absolute.
     */
    private static JsonArray attachments(Request r, JsonObject news) {
        JsonArray out = new JsonArray();
        if (news.has("attachments")) {
            for (JsonElement attachment : news.getAsJsonArray("attachments")) {
                JsonObject item = pick(attachment.getAsJsonObject(), "work_name");
                item.addProperty("work_url", url(r, str(attachment.getAsJsonObject(), "work_url")));
                out.add(item);
            }
        }
        return out;
    }

    private static void newsLikeState(Store st, JsonObject data, JsonObject news, JsonObject user) {
        // Both values are recounted from news_likes on each call, so after newsLike's toggle they
        // show the new state.
        boolean liked = user != null && match(st, "news_likes", "news_id", str(news, "id"), "app_user_id", appUserId(user)) != null;
        data.addProperty("is_praise", liked ? "1" : "0");
        data.addProperty("praise_num", String.valueOf(st.where("news_likes", "news_id", str(news, "id")).size()));
    }

    private static List<JsonObject> passedComments(Store st, String newsId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject comment : st.where("news_comments", "news_id", newsId)) {
            // Status "1" means passed; new comments start at "0".
            if ("1".equals(str(comment, "status"))) {
                out.add(comment);
            }
        }
        return out;
    }

    /** CommentEntity rows: the passed comments of the news and the user's own under review, pinned first, newest first. */
    private static List<JsonObject> newsComments(Store st, Request r) throws ApiError {
        JsonObject user = r.viewer();
        List<JsonObject> found = new ArrayList<>();
        // Sorted newest first here and then by is_top below. Because List.sort is stable, the
        // second sort keeps newest-first order inside the pinned group and inside the unpinned
        // group.
        for (JsonObject comment : newestFirst(st.where("news_comments", "news_id", r.require("id")))) {
            // The viewer also sees their own comments that have not passed yet, matched by
            // app_user_id; a signed-out viewer sees passed ones only.
            if ("1".equals(str(comment, "status")) || user != null && appUserId(user).equals(str(comment, "app_user_id"))) {
                found.add(comment);
            }
        }
        found.sort(Comparator.comparing((JsonObject comment) -> str(comment, "is_top")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject comment : found) {
            JsonObject item = pick(comment, "id", "user_id", "news_id", "contents_user", "contents", "status", "is_top");
            // The author fields come from the users row when there is one, else from the comment's
            // own fields (see person).
            item.add("nickname", person(st, str(comment, "user_id"), comment).get("nickname"));
            item.add("portrait", person(st, str(comment, "user_id"), comment).get("portrait"));
            item.addProperty("create_time_user", timeText(str(comment, "create_time")));
            // Empty until a manager answers, since newsCommentCreate stores contents_time as "".
            item.addProperty("contents_time", timeText(str(comment, "contents_time")));
            // Fixed at "0" for every comment.
            item.addProperty("is_delete", "0");
            commentLikeState(st, item, comment, user);
            out.add(item);
        }
        return out;
    }

    private static void commentLikeState(Store st, JsonObject data, JsonObject comment, JsonObject user) {
        boolean liked = user != null && match(st, "news_comment_likes", "comment_id", str(comment, "id"), "app_user_id", appUserId(user)) != null;
        data.addProperty("is_user_praise", liked ? "1" : "0");
        data.addProperty("praise_user", String.valueOf(st.where("news_comment_likes", "comment_id", str(comment, "id")).size()));
    }

    /** A new comment waits for review (the app says so); its writer sees it in the list meanwhile. */
    private static Object newsCommentCreate(Store st, Request r) throws ApiError {
        // r.user() is used without a null check, where the read actions take r.viewer() and allow
        // null.
        JsonObject user = r.user();
        JsonObject news = st.require("news", r.require("id"));
        // Trimmed first, so a comment of spaces only is refused.
        String content = r.get("content").trim();
        if (content.isEmpty()) {
            // ApiError.fail answers code 1 with this message.
            throw ApiError.fail("请输入您的评论");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("news_id", str(news, "id"));
        comment.addProperty("user_id", str(user, "id"));
        comment.addProperty("app_user_id", appUserId(user));
        comment.addProperty("contents_user", content);
        // Status "0" keeps the comment out of other users' lists and out of comment_num until it
        // is set to "1".
        comment.addProperty("status", "0");
        comment.addProperty("is_top", "0");
        comment.addProperty("create_time", now());
        // A manager's answer goes into contents; newsReplies lists the comments whose contents is
        // no longer empty.
        comment.addProperty("contents", "");
        comment.addProperty("contents_time", "");
        comment.addProperty("manager_name", "");
        comment.addProperty("manager_pic", "");
        st.insert("news_comments", comment);
        JsonObject data = new JsonObject();
        // The id is read back from the row after the insert, so the reply carries the new row's
        // id.
        data.addProperty("id", str(comment, "id"));
        return data;
    }

    private static Object newsLike(Store st, Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject news = st.require("news", r.require("id"));
        // Liking again removes the like; the reply is then recounted from the table.
        toggle(st, "news_likes", new JsonObject(), "news_id", str(news, "id"), "app_user_id", appUserId(user));
        JsonObject data = pick(news, "id");
        newsLikeState(st, data, news, user);
        return data;
    }

    private static Object newsCommentLike(Store st, Request r) throws ApiError {
        JsonObject user = r.user();
        // The comment is looked up by comment_id, whatever its status.
        JsonObject comment = st.require("news_comments", r.require("comment_id"));
        toggle(st, "news_comment_likes", new JsonObject(), "comment_id", str(comment, "id"), "app_user_id", appUserId(user));
        JsonObject data = pick(comment, "id");
        commentLikeState(st, data, comment, user);
        return data;
    }

    /** V2OfficialNoticeEntity rows: the notice categories with their stages (times in seconds). */
    private static List<JsonObject> noticeCategories(Store st) {
        List<JsonObject> out = new ArrayList<>();
        // Notice categories are top-level rows of kind "notice"; their stages are a JSON array on
        // the row, not child rows.
        for (JsonObject category : sorted(st.where("news_categories", "parent_id", "0"))) {
            if ("notice".equals(str(category, "kind"))) {
                JsonObject item = pick(category, "id", "category_name", "pic_url", "selected");
                JsonArray stages = new JsonArray();
                if (category.has("stages")) {
                    for (JsonElement element : category.getAsJsonArray("stages")) {
                        JsonObject stage = element.getAsJsonObject();
                        // Stage dates must be ISO yyyy-MM-dd. Any other form throws
                        // DateTimeParseException, a RuntimeException that ApiServer answers with
                        // code 500.
                        LocalDate start = LocalDate.parse(str(stage, "start"));
                        LocalDate end = LocalDate.parse(str(stage, "end"));
                        JsonObject sub = pick(stage, "category_name");
                        // Month and day are not padded: a stage from month 3 day 5 to month 4 day
                        // 20 reads "3.5-4.20".
                        sub.addProperty("time_name", start.getMonthValue() + "." + start.getDayOfMonth() + "-" + end.getMonthValue() + "." + end.getDayOfMonth());
                        // start_time is the first second of the start day and end_time the last
                        // second (23:59:59) of the end day, both in the server's default zone, as
                        // epoch seconds.
                        sub.addProperty("start_time", start.atStartOfDay(ZoneId.systemDefault()).toEpochSecond());
                        sub.addProperty("end_time", end.atTime(23, 59, 59).atZone(ZoneId.systemDefault()).toEpochSecond());
                        stages.add(sub);
                    }
                }
                item.add("sub_list", stages);
                out.add(item);
            }
        }
        return out;
    }

    /** NewsCommentEntity rows: the user's news comments that a manager answered, latest answer first. */
    private static List<JsonObject> newsReplies(Store st, JsonObject user) {
        List<JsonObject> answered = new ArrayList<>();
        for (JsonObject comment : st.where("news_comments", "app_user_id", appUserId(user))) {
            // A non-empty contents means a manager answered the comment.
            if (!str(comment, "contents").isEmpty()) {
                answered.add(comment);
            }
        }
        // Latest answer first, compared as text in the TIME pattern.
        answered.sort(Comparator.comparing((JsonObject comment) -> str(comment, "contents_time")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject comment : answered) {
            JsonObject item = pick(comment, "news_id", "contents", "contents_user", "manager_name", "manager_pic");
            item.addProperty("contents_time_text", timeText(str(comment, "contents_time")));
            out.add(item);
        }
        return out;
    }

    // ---- banners and the home page ----

    /** BannerEntity rows of one place (category_type: 98 home carousel, 99 home pop-up, 97 search page ...). */
    private static List<JsonObject> banners(Store st, String categoryType) {
        List<JsonObject> out = new ArrayList<>();
        // The rows of that place in sort order; only the listed fields go out.
        for (JsonObject banner : sorted(st.where("banners", "category_type", categoryType))) {
            out.add(pick(banner, "id", "pic_url", "type", "url", "url1", "xcx_id", "xcx_title", "xcx_contents", "xcx_text"));
        }
        return out;
    }

    /** HomeButtonEntity rows of one board (the request's type: 6 home buttons, 3 home footer advert ...). */
    private static List<JsonObject> indexButtons(Store st, String board) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject button : sorted(st.where("index_buttons", "board", board))) {
            out.add(pick(button, "id", "title", "pic_url", "type", "url", "url1", "is_read"));
        }
        return out;
    }

    /** An exam date as HomeTimeEntity/V2HomeTimeEntity read it, count_down being the days left. */
    private static JsonObject schedule(JsonObject row) {
        JsonObject item = pick(row, "id", "category_name", "date", "vip_pic_url1");
        // Days from today to the exam date: an exam ten days ahead gives 10 and one today gives 0.
        // A past exam is clamped to 0 rather than going negative, and a date that is not ISO
        // throws.
        long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(str(row, "date")));
        item.addProperty("count_down", String.valueOf(Math.max(days, 0)));
        return item;
    }

    private static List<JsonObject> schedules(Store st) {
        // Dates are ISO text, so text order is date order, earliest first.
        List<JsonObject> rows = new ArrayList<>(st.table("schedules"));
        rows.sort(Comparator.comparing(row -> str(row, "date")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            out.add(schedule(row));
        }
        return out;
    }

    /** The exam the user prepares for (the user's examination), else the next exam. */
    private static Object userSchedule(Store st, JsonObject user) {
        // The user's examination value is matched against the schedules' examination field. The
        // user's own exam is returned even after it has passed, with count_down 0.
        JsonObject own = user == null ? null : st.find("schedules", "examination", str(user, "examination"));
        if (own != null) {
            return schedule(own);
        }
        // Otherwise the earliest exam dated today or later is returned; when every exam has
        // passed, the reply's data is null.
        for (JsonObject item : schedules(st)) {
            if (!LocalDate.parse(str(item, "date")).isBefore(LocalDate.now())) {
                return item;
            }
        }
        return null;
    }

    private static Object teacher(Store st, String type) throws ApiError {
        // The first teacher row whose type equals the request's type, else code 1.
        JsonObject teacher = st.find("teachers", "type", type);
        if (teacher == null) {
            throw ApiError.fail("暂无相关老师信息");
        }
        return pick(teacher, "category_name", "contents");
    }

    /** The identity choices: pairs of reply key and group (examination, grade, year, source). */
    private static Object identities(Store st, String... keyGroups) {
        JsonObject data = new JsonObject();
        // Steps two at a time through the key/group pairs; each key gets its group's rows in sort
        // order.
        for (int i = 0; i < keyGroups.length; i += 2) {
            JsonArray items = new JsonArray();
            for (JsonObject row : sorted(st.where("identities", "group", keyGroups[i + 1]))) {
                // pic_url is sent only for the rows that have one.
                items.add(row.has("pic_url") ? pick(row, "title", "pic_url") : pick(row, "title"));
            }
            data.add(keyGroups[i], items);
        }
        return data;
    }

    /** V2EditFormEntity rows: the groups of the study form with their choices. */
    private static List<JsonObject> formCategories(Store st) {
        List<JsonObject> out = new ArrayList<>();
        // Two levels: the top groups (parent_id "0") and their direct choices.
        for (JsonObject group : sorted(st.where("form_categories", "parent_id", "0"))) {
            JsonObject item = pick(group, "id", "category_name");
            JsonArray subs = new JsonArray();
            for (JsonObject sub : sorted(st.where("form_categories", "parent_id", str(group, "id")))) {
                subs.add(pick(sub, "id", "category_name"));
            }
            item.add("sub_list", subs);
            out.add(item);
        }
        return out;
    }

    /** The study form (type 1 or 2) kept for the user. */
    private static Object studyForm(Store st, Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject form = new JsonObject();
        form.addProperty("app_user_id", appUserId(user));
        // Every listed field is stored trimmed; the form's type is stored as sent, without a
        // check.
        for (String key : new String[]{"type", "name", "sex", "phone", "speciality", "school_direction",
                "supplementary_courses_type", "examination_type", "supplementary_courses_time"}) {
            form.addProperty(key, r.get(key).trim());
        }
        // Name and phone are the required fields; the others may be empty.
        if (str(form, "name").isEmpty() || str(form, "phone").isEmpty()) {
            throw ApiError.fail("请填写姓名和手机号");
        }
        form.addProperty("status", "1");
        form.addProperty("create_time", now());
        st.insert("study_forms", form);
        // A null result becomes null data in the reply.
        return null;
    }

    /**
     * V2HomeSearchEntity: the most searched words without the user's own history, the hint (the
     * most searched word) and the search page's banner.
     */
    private static Object hotSearch(Store st, JsonObject user) {
        Set<String> history = new HashSet<>();
        // A signed-out viewer has no history, so no word is left out.
        if (user != null) {
            for (JsonObject row : st.where("search_histories", "app_user_id", appUserId(user))) {
                history.add(str(row, "contents"));
            }
        }
        List<JsonObject> hot = new ArrayList<>(st.table("hot_searches"));
        // Counts are compared as numbers, largest first.
        hot.sort(Comparator.comparingInt((JsonObject row) -> integer(row, "count")).reversed());
        JsonArray words = new JsonArray();
        for (JsonObject row : hot) {
            // Words the viewer has searched before are left out, and at most ten are kept; the
            // loop goes on past ten but adds nothing more.
            if (!history.contains(str(row, "contents")) && words.size() < 10) {
                words.add(pick(row, "contents"));
            }
        }
        List<JsonObject> pictures = banners(st, "97");
        JsonObject data = new JsonObject();
        // The hint is the top word even when it is in the viewer's history and so missing from
        // datalist; with no hot words it is "".
        data.addProperty("category_data", hot.isEmpty() ? "" : str(hot.get(0), "contents"));
        data.add("datalist", words);
        // The first search-page banner (category_type 97); with none, pick runs on an empty
        // object.
        data.add("search_pic", pick(pictures.isEmpty() ? new JsonObject() : pictures.get(0), "pic_url", "type", "url", "url1"));
        return data;
    }

    /** A search: the word counts once more, and goes to the user's history. */
    private static Object recordSearch(Store st, Request r) throws ApiError {
        JsonObject user = r.viewer();
        // contents is required and trimmed, so " word" and "word" count as the same word.
        String contents = r.require("contents").trim();
        JsonObject hot = st.find("hot_searches", "contents", contents);
        if (hot == null) {
            hot = new JsonObject();
            hot.addProperty("contents", contents);
            // A new word starts at 0, so the shared increment below brings it to 1.
            hot.addProperty("count", 0);
            st.insert("hot_searches", hot);
        }
        hot.addProperty("count", integer(hot, "count") + 1);
        if (user != null) {
            // There is one history row per user and word; a repeat search only refreshes its
            // create_time.
            JsonObject history = match(st, "search_histories", "app_user_id", appUserId(user), "contents", contents);
            if (history == null) {
                history = new JsonObject();
                history.addProperty("app_user_id", appUserId(user));
                history.addProperty("contents", contents);
                st.insert("search_histories", history);
            }
            history.addProperty("create_time", now());
        }
        return null;
    }

    /** NumEntity: how many news (news_count), books (goods_count) and courses (goods_count1) the keyword finds. */
    private static Object searchCount(Store st, String keyword) {
        // News match on title. Goods match on goods_name, where type "1" counts as a book and "2"
        // as a course; goods of any other type count in neither.
        int news = 0;
        for (JsonObject row : st.table("news")) {
            news += str(row, "title").contains(keyword) ? 1 : 0;
        }
        int books = 0;
        int courses = 0;
        for (JsonObject goods : st.table("goods")) {
            if (str(goods, "goods_name").contains(keyword)) {
                books += "1".equals(str(goods, "type")) ? 1 : 0;
                courses += "2".equals(str(goods, "type")) ? 1 : 0;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("news_count", String.valueOf(news));
        data.addProperty("goods_count", String.valueOf(books));
        data.addProperty("goods_count1", String.valueOf(courses));
        return data;
    }

    // ---- the home activity ----

    /** V2HomeActivityEntity of the newest activity running now; null when none runs. */
    private static Object activityInfo(Store st, Request r) {
        String time = now();
        // Newest activity first, so when several run at once the newest one is shown.
        for (JsonObject activity : newestFirst(st.table("activities"))) {
            // An activity runs when its status is "1" and now lies between start_time and end_time
            // inclusive. These are compared as text, which works because the stored times use the
            // TIME pattern.
            if ("1".equals(str(activity, "status")) && str(activity, "start_time").compareTo(time) <= 0
                    && str(activity, "end_time").compareTo(time) >= 0) {
                JsonObject data = pick(activity, "id", "entry_image");
                data.addProperty("url_detail", url(r, str(activity, "url_detail")));
                return data;
            }
        }
        // Null data when no activity runs.
        return null;
    }

    private static Object activityClick(Store st, Request r) throws ApiError {
        JsonObject user = r.viewer();
        JsonObject activity = st.require("activities", r.require("id"));
        // The click counter on the activity row rises by one, stored back as text, and one click
        // row is logged per call.
        activity.addProperty("click_count", String.valueOf(integer(activity, "click_count") + 1));
        JsonObject click = new JsonObject();
        click.addProperty("activity_id", str(activity, "id"));
        // Clicks by a signed-out viewer are logged with an empty app_user_id.
        click.addProperty("app_user_id", user == null ? "" : appUserId(user));
        click.addProperty("create_time", now());
        st.insert("activity_clicks", click);
        return null;
    }

    // ---- circles ----

    private static boolean passed(JsonObject circle) {
        // Status "1"; 2 (refused) and 3 (under review) both count as not passed.
        return "1".equals(str(circle, "status"));
    }

    /** The passed comments of a circle, newest first. */
    private static List<JsonObject> circleCommentRows(Store st, String circleId) {
        List<JsonObject> out = new ArrayList<>();
        // Replies also have status "1" and are included here, so comment_num and common_list in
        // circleItem count and show replies as well as first-level comments.
        for (JsonObject comment : newestFirst(st.where("circle_comments", "circle_id", circleId))) {
            if ("1".equals(str(comment, "status"))) {
                out.add(comment);
            }
        }
        return out;
    }

    /**
     * A circle as V2CircleEntity (and the older CircleEntity/CircleDetailsEntity) read it: author,
     * counts, the viewer's like/focus/vote, and the block of its type (2 vote, 3 course from the
     * shop's goods, 4 news, 5 link).
     */
    private static JsonObject circleItem(Store st, Request r, JsonObject circle, JsonObject user) {
        String id = str(circle, "id");
        // A signed-out viewer is matched with an empty id in the like and focus checks below.
        String viewerAppId = user == null ? "" : appUserId(user);
        JsonObject item = pick(circle, "id", "user_id", "category_id", "type", "title", "contents", "pic_url", "status",
                "refuse_contents", "is_top", "browse_num", "share_num", "create_time", "href_id", "href_pic");
        JsonObject author = person(st, str(circle, "user_id"), circle);
        // The author's nickname, portrait and is_vip are merged into the item; none of them is
        // among the picked keys, so nothing is overwritten.
        author.entrySet().forEach(e -> item.add(e.getKey(), e.getValue()));
        // No edit time is kept, so update_time and its text repeat create_time.
        item.addProperty("update_time", str(circle, "create_time"));
        item.addProperty("create_time_text", timeText(str(circle, "create_time")));
        item.addProperty("update_time_text", timeText(str(circle, "create_time")));
        item.addProperty("href_url", url(r, str(circle, "href_url")));
        JsonArray pictures = new JsonArray();
        // pic_url is ";"-joined and empty pieces are skipped, so "a.jpg;;b.jpg" gives two pictures
        // and "" gives none.
        for (String picture : str(circle, "pic_url").split(";")) {
            if (!picture.isEmpty()) {
                pictures.add(picture);
            }
        }
        item.add("pic_url_list", pictures);
        item.addProperty("like_num", String.valueOf(st.where("circle_likes", "circle_id", id).size()));
        item.addProperty("is_like", match(st, "circle_likes", "circle_id", id, "app_user_id", viewerAppId) != null ? "1" : "0");
        item.addProperty("is_focus", match(st, "circle_focus", "circle_id", id, "app_user_id", viewerAppId) != null ? "1" : "0");
        List<JsonObject> comments = circleCommentRows(st, id);
        item.addProperty("comment_num", String.valueOf(comments.size()));
        JsonArray common = new JsonArray();
        // The three newest passed comments, each with its writer's nickname.
        for (JsonObject comment : comments.subList(0, Math.min(3, comments.size()))) {
            JsonObject line = pick(comment, "contents");
            line.add("nickname", person(st, str(comment, "user_id"), comment).get("nickname"));
            common.add(line);
        }
        item.add("common_list", common);
        // An untitled post is shared under the author's nickname followed by the suffix 的圈子.
        item.addProperty("share_title", str(circle, "title").isEmpty() ? str(author, "nickname") + "的圈子" : str(circle, "title"));
        item.addProperty("share_content", str(circle, "contents"));
        // The first picture, else the author's portrait.
        item.addProperty("share_image", pictures.size() > 0 ? pictures.get(0).getAsString() : str(author, "portrait"));
        // serveFile looks up the path alone, so the id in the query does not change which file is
        // sent; circle_share.html has to come from the seed's content_files.
        item.addProperty("share_url", url(r, "files/circle_share.html?id=" + id));
        // Called for every circle; a circle without a vote gets an empty vote_list, interval 0 and
        // end_time 0.
        voteBlock(st, item, circle, viewerAppId);
        // Type 3 is a course post: href_id names a row of the shop's goods.
        if ("3".equals(str(circle, "type"))) {
            JsonObject goods = st.find("goods", "id", str(circle, "href_id"));
            item.addProperty("course_name", str(goods, "goods_name"));
            item.addProperty("course_title", str(goods, "subtitle"));
            item.addProperty("course_price", str(goods, "price"));
            item.addProperty("course_sold", str(goods, "sales_num") + "人已购");
            item.addProperty("course_pic_url", str(goods, "face_url"));
            // deepCopy keeps the reply from sharing the goods row's array.
            item.add("course_label", goods != null && goods.has("label_list") ? goods.get("label_list").deepCopy() : new JsonArray());
        }
        // Type 4 is a news post: href_id names a news row.
        if ("4".equals(str(circle, "type"))) {
            JsonObject news = st.find("news", "id", str(circle, "href_id"));
            item.addProperty("news_title", str(news, "title"));
            item.addProperty("times", dateText(str(news, "create_time")));
            item.addProperty("news_browse_num", str(news, "browse_num"));
            item.addProperty("news_pic_url", str(news, "pic_url"));
        }
        return item;
    }

    /** The vote of a type 2 circle: ratios in whole percent, days (interval) and seconds (end_time) left, negative once ended. */
    private static void voteBlock(Store st, JsonObject item, JsonObject circle, String viewerAppId) {
        JsonObject vote = circle.has("vote") ? circle.getAsJsonObject("vote") : null;
        JsonArray options = new JsonArray();
        int interval = 0;
        long secondsLeft = 0;
        String mine = "";
        List<JsonObject> votes = st.where("circle_votes", "circle_id", str(circle, "id"));
        if (vote != null) {
            LocalDate end = LocalDate.parse(str(vote, "end_date"));
            // Seconds from now to the last second of end_date in local time, negative once that
            // second has passed.
            secondsLeft = Duration.between(LocalDateTime.now(), end.atTime(23, 59, 59)).getSeconds();
            // interval is -1 once the vote has ended, else the whole days to end_date, 0 on its
            // last day.
            interval = secondsLeft < 0 ? -1 : (int) ChronoUnit.DAYS.between(LocalDate.now(), end);
            JsonObject own = match(st, "circle_votes", "circle_id", str(circle, "id"), "app_user_id", viewerAppId);
            // The option id the viewer chose, or "" when they have not voted.
            mine = own == null ? "" : str(own, "vote_id");
            for (JsonElement element : vote.getAsJsonArray("options")) {
                JsonObject option = element.getAsJsonObject();
                int count = 0;
                for (JsonObject row : votes) {
                    // A linear count of the votes cast for this option.
                    count += str(row, "vote_id").equals(str(option, "id")) ? 1 : 0;
                }
                JsonObject line = pick(option, "id", "name");
                // Whole percent of all votes, rounded: with three votes, an option with one gets
                // 33 and one with two gets 67. The ratios need not sum to 100, and with no votes
                // each is 0.
                line.addProperty("vote_ratio", String.valueOf(votes.isEmpty() ? 0 : Math.round(count * 100f / votes.size())));
                // Marks the option this viewer chose.
                line.addProperty("is_have", str(option, "id").equals(mine) ? "1" : "0");
                options.add(line);
            }
        }
        item.addProperty("vote_title", str(vote, "title"));
        // Counts every vote row of the circle, whether or not the row has a vote block.
        item.addProperty("vote_count", String.valueOf(votes.size()));
        item.add("vote_list", options);
        item.addProperty("is_have", mine.isEmpty() ? "0" : "1");
        item.addProperty("interval", interval);
        // Clamped into int range before the cast, so a far end date gives Integer.MAX_VALUE
        // instead of a wrapped value.
        item.addProperty("end_time", (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, secondsLeft)));
    }

    /** The passed circles, of a category, holding a keyword, or by one author (to_user_id), pinned first, newest first. */
    private static List<JsonObject> circleList(Store st, Request r, String categoryId, String keyword, String authorId) throws ApiError {
        JsonObject user = r.viewer();
        List<JsonObject> found = new ArrayList<>();
        // Newest first here, then pinned first below; the stable sort keeps newest-first order
        // inside each group.
        for (JsonObject circle : newestFirst(st.table("circles"))) {
            // Passed circles only. An empty category, author or keyword switches that filter off,
            // and the keyword matches title or contents.
            if (passed(circle) && (categoryId.isEmpty() || categoryId.equals(str(circle, "category_id")))
                    && (authorId.isEmpty() || authorId.equals(str(circle, "user_id")))
                    && (str(circle, "title").contains(keyword) || str(circle, "contents").contains(keyword))) {
                found.add(circle);
            }
        }
        found.sort(Comparator.comparing((JsonObject circle) -> str(circle, "is_top")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject circle : found) {
            out.add(circleItem(st, r, circle, user));
        }
        return out;
    }

    /** A passed circle, or one of the user's own. */
    private static JsonObject visibleCircle(Store st, String id, JsonObject user) throws ApiError {
        JsonObject circle = st.require("circles", id);
        // A circle that is not passed (under review or refused) is shown to its author, matched by
        // the users row's id, and refused to everyone else.
        if (!passed(circle) && (user == null || !str(user, "id").equals(str(circle, "user_id")))) {
            throw ApiError.fail("该圈子正在审核中");
        }
        return circle;
    }

    private static Object circleData(Store st, Request r) throws ApiError {
        JsonObject user = r.viewer();
        JsonObject circle = visibleCircle(st, r.require("id"), user);
        // Each view raises browse_num, stored back as text, before the item is built, so the reply
        // includes this view.
        circle.addProperty("browse_num", String.valueOf(integer(circle, "browse_num") + 1));
        return circleItem(st, r, circle, user);
    }

    /** A new post (pictures as the ";"-joined URLs that files_upload gave) waits for review (status 3). */
    private static Object circleCreate(Store st, Request r) throws ApiError {
        JsonObject user = r.user();
        String title = r.get("title").trim();
        String contents = r.get("contents").trim();
        String pictures = r.get("pic_url").trim();
        // A post needs at least one of title, contents or pictures.
        if (title.isEmpty() && contents.isEmpty() && pictures.isEmpty()) {
            throw ApiError.fail("内容不能为空");
        }
        // The category is optional, but a given one must exist.
        if (!r.get("category_id").isEmpty() && st.find("circle_categories", "id", r.get("category_id")) == null) {
            throw ApiError.fail("请选择圈子分类");
        }
        JsonObject circle = new JsonObject();
        circle.addProperty("user_id", str(user, "id"));
        circle.addProperty("category_id", r.get("category_id"));
        // Type defaults to "1".
        circle.addProperty("type", r.get("type").isEmpty() ? "1" : r.get("type"));
        circle.addProperty("title", title);
        circle.addProperty("contents", contents);
        // One trailing ";" is cut: "a.jpg;b.jpg;" becomes "a.jpg;b.jpg".
        circle.addProperty("pic_url", pictures.endsWith(";") ? pictures.substring(0, pictures.length() - 1) : pictures);
        // Status 3 keeps the post out of circleList until it is reviewed; its author still sees it
        // through visibleCircle and get_my_circle.
        circle.addProperty("status", "3");
        circle.addProperty("refuse_contents", "");
        circle.addProperty("is_top", "0");
        circle.addProperty("browse_num", "0");
        circle.addProperty("share_num", "0");
        circle.addProperty("create_time", now());
        // is_read "1" keeps the new post out of circlePrompt's circle_count, which counts only
        // posts whose is_read is "0".
        circle.addProperty("is_read", "1");
        st.insert("circles", circle);
        JsonObject data = new JsonObject();
        data.addProperty("id", str(circle, "id"));
        return data;
    }

    private static Object circleLike(Store st, Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject circle = st.require("circles", r.require("id"));
        // Likes on circles that have not passed are refused.
        if (!passed(circle)) {
            throw ApiError.fail("审核通过后才能操作");
        }
        JsonObject like = new JsonObject();
        like.addProperty("user_id", str(user, "id"));
        // owner_id is the circle's author; likesOfMine looks it up to list and count others' likes
        // of that author's posts, and is_read "0" counts the like as new.
        like.addProperty("owner_id", str(circle, "user_id"));
        like.addProperty("is_read", "0");
        boolean on = toggle(st, "circle_likes", like, "circle_id", str(circle, "id"), "app_user_id", appUserId(user));
        JsonObject data = pick(circle, "id");
        data.addProperty("is_like", on ? "1" : "0");
        data.addProperty("like_num", String.valueOf(st.where("circle_likes", "circle_id", str(circle, "id")).size()));
        return data;
    }

    private static Object circleFocus(Store st, Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject circle = st.require("circles", r.require("id"));
        // Unlike a like, following needs no passed check.
        boolean on = toggle(st, "circle_focus", new JsonObject(), "circle_id", str(circle, "id"), "app_user_id", appUserId(user));
        JsonObject data = pick(circle, "id");
        data.addProperty("is_focus", on ? "1" : "0");
        return data;
    }

    /** The user's one vote on a circle's vote; answers the circle with the new counts. */
    private static Object circleVote(Store st, Request r) throws ApiError {
        JsonObject user = r.user();
        // The checks run in this order: visible circle, known option, vote still open, first vote
        // by this user. A circle without a vote fails at the option check, before its end_date is
        // parsed.
        JsonObject circle = visibleCircle(st, r.require("circle_id"), user);
        String optionId = r.require("vote_id");
        JsonObject vote = circle.has("vote") ? circle.getAsJsonObject("vote") : null;
        boolean known = false;
        if (vote != null) {
            for (JsonElement option : vote.getAsJsonArray("options")) {
                known |= str(option.getAsJsonObject(), "id").equals(optionId);
            }
        }
        if (!known) {
            throw ApiError.fail("投票选项不存在");
        }
        // The vote stays open through its end_date and closes the next day.
        if (LocalDate.parse(str(vote, "end_date")).isBefore(LocalDate.now())) {
            throw ApiError.fail("投票已经结束");
        }
        // One vote per user and circle; a vote cannot be changed.
        if (match(st, "circle_votes", "circle_id", str(circle, "id"), "app_user_id", appUserId(user)) != null) {
            throw ApiError.fail("您已经投过票了不能再次投票");
        }
        JsonObject row = new JsonObject();
        row.addProperty("circle_id", str(circle, "id"));
        row.addProperty("vote_id", optionId);
        row.addProperty("app_user_id", appUserId(user));
        row.addProperty("create_time", now());
        st.insert("circle_votes", row);
        // Returns the whole updated item, so the app can redraw the ratios at once.
        return circleItem(st, r, circle, user);
    }

    /** A circle comment with its writer, the viewer's like and, for a reply, whom it answers. */
    private static JsonObject commentItem(Store st, JsonObject comment, String viewerAppId) {
        String id = str(comment, "id");
        JsonObject item = pick(comment, "id", "user_id", "circle_id", "contents", "to_user_id", "reply_id", "type", "status", "create_time");
        // The writer's nickname, portrait and is_vip are merged in.
        person(st, str(comment, "user_id"), comment).entrySet().forEach(e -> item.add(e.getKey(), e.getValue()));
        // With an empty or unknown to_user_id, person falls back to the empty object passed here,
        // not to the comment's own fields.
        item.addProperty("to_user_nickname", str(person(st, str(comment, "to_user_id"), new JsonObject()), "nickname"));
        item.addProperty("is_delete", "0");
        // Fixed values for every comment.
        item.addProperty("is_ready", "1");
        item.addProperty("update_time", timeText(str(comment, "create_time")));
        item.addProperty("create_time_text", timeText(str(comment, "create_time")));
        item.addProperty("update_time_text", timeText(str(comment, "create_time")));
        item.addProperty("like_num", String.valueOf(st.where("circle_comment_likes", "comment_id", id).size()));
        // viewerAppId is "" for a signed-out viewer.
        item.addProperty("is_like", match(st, "circle_comment_likes", "comment_id", id, "app_user_id", viewerAppId) != null ? "1" : "0");
        return item;
    }

    /** The replies in a comment's thread, oldest first. */
    private static List<JsonObject> replies(Store st, String commentId) {
        List<JsonObject> out = new ArrayList<>();
        // Every reply carries its thread's root in comment_id, so this finds replies to the
        // comment and replies to those replies alike.
        for (JsonObject reply : st.where("circle_comments", "comment_id", commentId)) {
            if ("1".equals(str(reply, "status"))) {
                out.add(reply);
            }
        }
        // Oldest first, unlike the comment list itself.
        out.sort(Comparator.comparing(reply -> str(reply, "create_time")));
        return out;
    }

    /** CommentsEntity rows: the first-level comments of a circle, newest first, with their first replies. */
    private static List<JsonObject> circleComments(Store st, Request r) throws ApiError {
        JsonObject user = r.viewer();
        String viewerAppId = user == null ? "" : appUserId(user);
        List<JsonObject> out = new ArrayList<>();
        // circleCommentRows gives passed rows newest first; an empty comment_id marks a
        // first-level comment, and replies are skipped here.
        for (JsonObject comment : circleCommentRows(st, r.require("circle_id"))) {
            if (str(comment, "comment_id").isEmpty()) {
                JsonObject item = commentItem(st, comment, viewerAppId);
                List<JsonObject> replies = replies(st, str(comment, "id"));
                JsonArray preview = new JsonArray();
                // The three oldest replies go into the preview, while reply_count counts them all.
                for (JsonObject reply : replies.subList(0, Math.min(3, replies.size()))) {
                    preview.add(commentItem(st, reply, viewerAppId));
                }
                item.addProperty("reply_count", String.valueOf(replies.size()));
                item.add("reply_list", preview);
                out.add(item);
            }
        }
        return out;
    }

    /**
     * A comment (type 0) or a reply (type 1 to a comment, 2 to a reply: reply_id names the one
     * answered, comment_id its thread). It goes to to_user_id, for a comment the circle's author.
     */
    private static Object circleCommentCreate(Store st, Request r) throws ApiError {
        JsonObject user = r.user();
        // visibleCircle lets the author through on a circle that has not passed, and the passed
        // check below then refuses it, so comments go only to passed circles.
        JsonObject circle = visibleCircle(st, r.require("circle_id"), user);
        if (!passed(circle)) {
            throw ApiError.fail("审核通过后才能操作");
        }
        String contents = r.get("contents").trim();
        if (contents.isEmpty()) {
            throw ApiError.fail("内容不能为空");
        }
        // Type defaults to "0", a comment on the circle.
        String type = r.get("type").isEmpty() ? "0" : r.get("type");
        JsonObject comment = new JsonObject();
        comment.addProperty("circle_id", str(circle, "id"));
        comment.addProperty("user_id", str(user, "id"));
        comment.addProperty("app_user_id", appUserId(user));
        comment.addProperty("contents", contents);
        comment.addProperty("type", type);
        if ("0".equals(type)) {
            comment.addProperty("reply_id", "");
            comment.addProperty("comment_id", "");
            // A first-level comment goes to the circle's author.
            comment.addProperty("to_user_id", str(circle, "user_id"));
        } else {
            // The answered row is reply_id when that is given, else comment_id, which is then
            // required.
            JsonObject answered = st.require("circle_comments", r.get("reply_id").isEmpty() ? r.require("comment_id") : r.get("reply_id"));
            // The thread is comment_id when that is given, else the answered row itself.
            JsonObject thread = st.require("circle_comments", r.get("comment_id").isEmpty() ? str(answered, "id") : r.get("comment_id"));
            // The root is the thread's own comment_id when the thread is a reply, else its id, so
            // every reply lands in a first-level thread. Answering reply 8 of comment 5 with only
            // reply_id=8 gives answered 8, thread 8 and root 5.
            String root = str(thread, "comment_id").isEmpty() ? str(thread, "id") : str(thread, "comment_id");
            comment.addProperty("reply_id", str(answered, "id"));
            comment.addProperty("comment_id", root);
            // Without to_user_id, the reply goes to the answered row's author.
            comment.addProperty("to_user_id", r.get("to_user_id").isEmpty() ? str(answered, "user_id") : r.get("to_user_id"));
        }
        // Circle comments pass at once, unlike news comments, which start at "0".
        comment.addProperty("status", "1");
        comment.addProperty("create_time", now());
        // is_read "0" counts it in the receiver's prompt.
        comment.addProperty("is_read", "0");
        st.insert("circle_comments", comment);
        JsonObject data = new JsonObject();
        data.addProperty("id", str(comment, "id"));
        // num counts all passed comments of the circle, replies included, after this insert.
        data.addProperty("num", String.valueOf(circleCommentRows(st, str(circle, "id")).size()));
        return data;
    }

    private static Object circleCommentLike(Store st, Request r) throws ApiError {
        JsonObject user = r.user();
        // Any comment or reply, looked up by id.
        JsonObject comment = st.require("circle_comments", r.require("id"));
        JsonObject like = new JsonObject();
        like.addProperty("user_id", str(user, "id"));
        // owner_id is the comment's author, for likesOfMine.
        like.addProperty("owner_id", str(comment, "user_id"));
        like.addProperty("is_read", "0");
        boolean on = toggle(st, "circle_comment_likes", like, "comment_id", str(comment, "id"), "app_user_id", appUserId(user));
        JsonObject data = pick(comment, "id");
        data.addProperty("is_like", on ? "1" : "0");
        data.addProperty("like_num", String.valueOf(st.where("circle_comment_likes", "comment_id", str(comment, "id")).size()));
        return data;
    }

    /** ReplyEntity: a comment and one page of its thread's replies. */
    private static Object circleCommentData(Store st, Request r) throws ApiError {
        JsonObject user = r.viewer();
        String viewerAppId = user == null ? "" : appUserId(user);
        JsonObject comment = st.require("circle_comments", r.require("id"));
        JsonObject data = commentItem(st, comment, viewerAppId);
        List<JsonObject> replies = new ArrayList<>();
        // Replies are found by comment_id, which holds the root. For a first-level comment this is
        // its whole thread; for a reply's id the list is empty.
        for (JsonObject reply : replies(st, str(comment, "id"))) {
            replies.add(commentItem(st, reply, viewerAppId));
        }
        // Replies are paged with the request's page and page_size; the comment itself is not.
        data.add("comment_list", Store.array(r.page(replies)));
        data.add("page", page(r, replies.size()));
        return data;
    }

    /** V2CircleNumEntity: the user's unread reviewed circles, comments to the user and likes of the user's posts and comments. */
    private static Object circlePrompt(Store st, JsonObject user) {
        int circles = 0;
        int replies = 0;
        int likes = 0;
        if (user != null) {
            // The user's own posts whose is_read is "0" count as unread.
            for (JsonObject circle : st.where("circles", "user_id", str(user, "id"))) {
                circles += "0".equals(str(circle, "is_read")) ? 1 : 0;
            }
            // Comments from others to the user, and others' likes of the user's posts and
            // comments, are counted where is_read is "0"; the message list actions set them to
            // "1".
            replies = unread(commentsToMe(st, user));
            likes = unread(likesOfMine(st, user, "circle_likes")) + unread(likesOfMine(st, user, "circle_comment_likes"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("circle_count", circles);
        data.addProperty("reply_count", replies);
        data.addProperty("like_count", likes);
        // total_count is the sum of the three counts.
        data.addProperty("total_count", circles + replies + likes);
        return data;
    }

    private static int unread(List<JsonObject> rows) {
        int count = 0;
        for (JsonObject row : rows) {
            count += "0".equals(str(row, "is_read")) ? 1 : 0;
        }
        return count;
    }

    private static void markRead(List<JsonObject> rows) {
        // Writes is_read "1" on each given row; circlePrompt counts only rows with "0".
        rows.forEach(row -> row.addProperty("is_read", "1"));
    }

    /** Others' passed comments that go to the user, newest first. */
    private static List<JsonObject> commentsToMe(Store st, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        // to_user_id holds a users row id. The user's own comments and comments that have not
        // passed are left out.
        for (JsonObject comment : newestFirst(st.where("circle_comments", "to_user_id", str(user, "id")))) {
            if ("1".equals(str(comment, "status")) && !str(user, "id").equals(str(comment, "user_id"))) {
                out.add(comment);
            }
        }
        return out;
    }

    /** Others' likes of the user's circles (circle_likes) or comments (circle_comment_likes), newest first. */
    private static List<JsonObject> likesOfMine(Store st, JsonObject user, String table) {
        List<JsonObject> out = new ArrayList<>();
        // Likes are found by owner_id, the author of the liked post or comment; the user's own
        // likes are left out.
        for (JsonObject like : newestFirst(st.where(table, "owner_id", str(user, "id")))) {
            if (!str(user, "id").equals(str(like, "user_id"))) {
                out.add(like);
            }
        }
        return out;
    }

    private static String firstPicture(JsonObject circle) {
        // The first of the ";"-joined pictures, or "" when there are none.
        return str(circle, "pic_url").split(";")[0];
    }

    private static String circleTitle(JsonObject circle) {
        // An untitled post uses its contents instead.
        return str(circle, "title").isEmpty() ? str(circle, "contents") : str(circle, "title");
    }

    /** MessageCollectEntity rows: each like of the user's circles; reading them clears the count. */
    private static List<JsonObject> myPraise(Store st, JsonObject user) {
        List<JsonObject> likes = likesOfMine(st, user, "circle_likes");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject like : likes) {
            JsonObject circle = st.find("circles", "id", str(like, "circle_id"));
            JsonObject item = pick(like, "circle_id");
            person(st, str(like, "user_id"), like).entrySet().forEach(e -> item.add(e.getKey(), e.getValue()));
            item.addProperty("create_time_text", timeText(str(like, "create_time")));
            item.addProperty("title", str(circle, "title"));
            item.addProperty("cont", str(circle, "contents"));
            item.addProperty("pic_url", firstPicture(circle));
            out.add(item);
        }
        // The likes are marked read only after the reply rows are built.
        markRead(likes);
        return out;
    }

    /** V2MyZanEntity rows: the likes grouped by the circle (type 1) or comment (type 2) they like, latest first. */
    private static List<JsonObject> myPraiseGrouped(Store st, JsonObject user) {
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        List<JsonObject> likes = new ArrayList<>();
        for (String table : new String[]{"circle_likes", "circle_comment_likes"}) {
            // likesOfMine gives newest first, so each group's first like is its latest.
            for (JsonObject like : likesOfMine(st, user, table)) {
                // The type prefix keeps a circle and a comment with the same id in separate
                // groups, "1:4" and "2:4".
                String key = table.equals("circle_likes") ? "1:" + str(like, "circle_id") : "2:" + str(like, "comment_id");
                groups.computeIfAbsent(key, k -> new ArrayList<>()).add(like);
                likes.add(like);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> group : groups.entrySet()) {
            // The first char is the type, and the text after the "N:" prefix is the target id:
            // "2:9" gives type 2 and target 9.
            String type = group.getKey().substring(0, 1);
            String targetId = group.getKey().substring(2);
            JsonObject latest = group.getValue().get(0);
            JsonObject item = new JsonObject();
            item.addProperty("type", type);
            item.addProperty("contents", type.equals("1") ? circleTitle(st.find("circles", "id", targetId))
                    : str(st.find("circle_comments", "id", targetId), "contents"));
            JsonArray names = new JsonArray();
            for (JsonObject like : group.getValue()) {
                // One nickname per like, latest first: three likes on one circle give one item
                // with three names.
                names.add(str(person(st, str(like, "user_id"), like), "nickname"));
            }
            item.add("nickname", names);
            // The portrait and the time come from the latest like.
            item.addProperty("portrait", str(person(st, str(latest, "user_id"), latest), "portrait"));
            item.addProperty("times", timeText(str(latest, "create_time")));
            out.add(item);
        }
        // Latest group first; times are compared as text at minute precision.
        out.sort(Comparator.comparing((JsonObject item) -> str(item, "times")).reversed());
        // Every listed like is marked read, circle likes and comment likes alike.
        markRead(likes);
        return out;
    }

    /**
     * The comments that go to the user: MessageCommentEntity rows (comment_id, the circle's first
     * picture) or, v2, V2MyCommentEntity rows (id, the user's like of it); reading clears the count.
     */
    private static List<JsonObject> myComments(Store st, JsonObject user, boolean v2) {
        List<JsonObject> comments = commentsToMe(st, user);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject comment : comments) {
            JsonObject circle = st.find("circles", "id", str(comment, "circle_id"));
            // commentItem also works out the user's like of each comment, which v2 sends.
            JsonObject item = commentItem(st, comment, appUserId(user));
            JsonObject row = pick(item, "circle_id", "user_id", "contents", "create_time_text", "nickname", "portrait");
            row.addProperty("title", circleTitle(circle));
            if (v2) {
                // v2 sends the comment's id as id, with its like state.
                row.add("id", item.get("id"));
                row.add("is_like", item.get("is_like"));
                row.add("like_num", item.get("like_num"));
            } else {
                // v1 sends the comment's id as comment_id, with the circle's first picture.
                row.add("comment_id", item.get("id"));
                row.addProperty("pic_url", firstPicture(circle));
            }
            out.add(row);
        }
        markRead(comments);
        return out;
    }

    /** The user's circles of any review state, newest first; reading them clears the count of reviewed ones. */
    private static Object myCircles(Store st, Request r) throws ApiError {
        JsonObject user = r.user();
        // Every status is included: passed, refused and under review.
        List<JsonObject> own = newestFirst(st.where("circles", "user_id", str(user, "id")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject circle : own) {
            out.add(circleItem(st, r, circle, user));
        }
        // Every listed post is marked read, which clears circle_count in circlePrompt.
        markRead(own);
        // Paged through list() over the whole list.
        return list(r, out);
    }

    /** Deletes one of the user's circles with its comments, likes, votes and follows. */
    private static Object circleDelete(Store st, Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject circle = st.require("circles", r.require("id"));
        // Only the author, matched by the users row's id, may delete.
        if (!str(user, "id").equals(str(circle, "user_id"))) {
            throw ApiError.fail("只能删除自己的圈子");
        }
        String id = str(circle, "id");
        // The comment likes go first, while the comments that name them can still be found;
        // removing the comments first would leave their likes behind.
        for (JsonObject comment : st.where("circle_comments", "circle_id", id)) {
            st.table("circle_comment_likes").removeIf(like -> str(like, "comment_id").equals(str(comment, "id")));
        }
        // Then every row keyed to the circle in these four tables, and then the circle itself.
        for (String table : new String[]{"circle_comments", "circle_likes", "circle_votes", "circle_focus"}) {
            st.table(table).removeIf(row -> str(row, "circle_id").equals(id));
        }
        st.delete("circles", id);
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        return data;
    }

    // ---- live rooms ----

    /** LiveEntity rows of the rooms live now, newest first. */
    private static List<JsonObject> rooms(Store st) {
        List<JsonObject> out = new ArrayList<>();
        // Status "1" marks a live room.
        for (JsonObject room : newestFirst(st.where("rooms", "status", "1"))) {
            JsonObject item = pick(room, "id", "title", "frontcover");
            item.addProperty("room_id", str(room, "id"));
            person(st, str(room, "user_id"), room).entrySet().forEach(e -> item.add(e.getKey(), e.getValue()));
            // audienceCount is the stored base count plus the users who joined through join_room.
            item.addProperty("audienceCount", String.valueOf(integer(room, "audience_count") + st.where("room_audiences", "room_id", str(room, "id")).size()));
            item.addProperty("likeCount", str(room, "like_count"));
            out.add(item);
        }
        return out;
    }

    /** The user joins a live room once. */
    private static Object joinRoom(Store st, Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject room = st.require("rooms", r.require("room_id"));
        // Only a live room can be joined.
        if (!"1".equals(str(room, "status"))) {
            throw ApiError.fail("直播已结束");
        }
        // Joining again adds no second row.
        if (match(st, "room_audiences", "room_id", str(room, "id"), "app_user_id", appUserId(user)) == null) {
            JsonObject audience = new JsonObject();
            audience.addProperty("room_id", str(room, "id"));
            audience.addProperty("app_user_id", appUserId(user));
            audience.addProperty("create_time", now());
            st.insert("room_audiences", audience);
        }
        return null;
    }

    /** Opens the user's live room with the uploaded cover (a user has one room: opening again renews it); answers room_id. */
    private static Object createRoom(Store st, Request r) throws ApiError {
        JsonObject user = r.user();
        String cover = r.get("image_url").trim();
        // The cover is trimmed first, so one of spaces only is refused.
        if (cover.isEmpty()) {
            throw ApiError.fail("请上传直播封面");
        }
        // One room per user, found by the users row's id; opening again reuses it.
        JsonObject room = st.find("rooms", "user_id", str(user, "id"));
        if (room == null) {
            room = new JsonObject();
            room.addProperty("user_id", str(user, "id"));
            // Only a new room gets a title, taken from the nickname; reopening keeps the old
            // title, counts and audience rows.
            room.addProperty("title", str(user, "nickname") + "的直播间");
            room.addProperty("audience_count", "0");
            room.addProperty("like_count", "0");
            st.insert("rooms", room);
        }
        room.addProperty("frontcover", cover);
        room.addProperty("status", "1");
        // A fresh create_time moves the reopened room to the top of the newest-first list.
        room.addProperty("create_time", now());
        JsonObject data = new JsonObject();
        data.addProperty("room_id", str(room, "id"));
        return data;
    }
}
