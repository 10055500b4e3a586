/*
 * Part of the API stand-in (see ApiServer): the user group's actions. Login by the SMS code that
 * send_sms made (printed to the server's log), the user's profile and phone, integral and its
 * exchange, balance, messages, invoices, sign-in, recharge and VIP (the billing stand-in never
 * pays, so these make unpaid orders; only a VIP bought from enough balance is paid), feedback,
 * consultations, file uploads and the version check. (The user-module circle lists are in
 * ContentActions, the user-module paper records in PaperActions, beside their tables.)
 * Tables: users (keys of UserEntity; the settings every user shares are the value user_settings),
 * integral_logs, balance_logs, invites, messages (type 1 system, 2 order), invoices, xueye_results,
 * sign_ins, recharge_amounts, vip_goods, recharge_orders, feedback, consult_categories, consults,
 * phone_verifications. Reads the shop group's paid orders (invoices), the school group's
 * school_collects and the content group's circle likes and comments (message counts).
 */
package stubserver;

import static stubserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Registers one handler per group and action with the ApiServer; each handler takes a Request,
 * usually resolves the caller through r.user(), then reads or changes Store tables and answers a
 * JsonObject, or null when there is no data. A user row is changed in place, so profile edits,
 * integral and balance stay in the store for later requests. The SMS code from send_sms is used up
 * by the first matching login or phone step that checks it, and get_amend_phone fails until
 * get_amend_phone_verify has left a phone_verifications row for that user. register copies the
 * seeded "files" into the store before any handler runs.
 */
final class UserActions {

    /** The keys of a user's own row (UserEntity's keys that differ from user to user). */
    private static final String[] USER_KEYS = {"nickname", "phone", "portrait", "sex", "email", "balance", "integral",
            "is_vip", "vip_content", "identity", "grade", "enrollment", "examination", "label", "source", "ratify_card",
            "gaokao_reg_no", "unionid", "study_count", "today_study", "today_study_count", "total_study"};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter ORDER_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final SecureRandom RANDOM = new SecureRandom();

    private UserActions() {
    }

    static void register(ApiServer s) {
        // Files the seed serves at /files/{name} (the update package, the rule pages).
        if (s.store.values.has("files")) {
            for (Map.Entry<String, JsonElement> file : s.store.values.getAsJsonObject("files").entrySet()) {
                s.store.files.put(file.getKey(), file.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
            }
        }
        s.on("sms", "send_sms", UserActions::sendSms);
        s.on("user", "do_login", UserActions::doLogin);
        s.on("user", "wx_login", UserActions::wxLogin);
        s.on("user", "do_band_wechat", UserActions::bindWechat);
        s.on("user", "get_data_v2_v1", r -> userData(r, r.user()));
        s.on("user", "update_data", UserActions::updateData);
        s.on("user", "update_data_v3", UserActions::updateIdentity);
        s.on("user", "user_study", UserActions::study);
        s.on("user", "get_user_forbidden", UserActions::forbidden);
        s.on("user", "get_amend_phone_verify", UserActions::verifyOldPhone);
        s.on("user", "get_amend_phone", UserActions::changePhone);
        s.on("user", "get_user_integral_list", UserActions::integralList);
        s.on("user", "get_exchange_integral", UserActions::exchangeIntegral);
        s.on("user", "get_user_balance_list", UserActions::balanceList);
        s.on("user", "get_invite_list", UserActions::inviteList);
        s.on("user", "get_message_center", UserActions::messageCenter);
        s.on("user", "get_message_center_v2_v1", UserActions::messageCenter);
        s.on("user", "get_message_system_list", r -> list(r, messageRows(r, "1")));
        s.on("user", "get_message_order_list", r -> list(r, messageRows(r, "2")));
        s.on("user", "message_all_open", r -> openAll(r, "1"));
        s.on("user", "order_message_all_open", r -> openAll(r, "2"));
        s.on("user", "message_open", UserActions::openMessage);
        s.on("user", "get_invoice_list", r -> list(r, newestFirst(mine(r, "invoices"))));
        s.on("user", "get_invoice_data", UserActions::invoiceData);
        s.on("user", "get_invoice_create", UserActions::createInvoice);
        s.on("user", "get_user_order_list", UserActions::invoiceOrders);
        s.on("user", "xueye_exam_info", UserActions::xueyeInfo);
        s.on("user", "xueye_exam_calc", UserActions::xueyeCalc);
        s.on("user", "get_my_school_v2", UserActions::mySchools);
        s.on("signin", "get_sign_explain", r -> signExplain(r, r.user()));
        s.on("signin", "get_sign_action", UserActions::signIn);
        s.on("signin", "get_sign_list", UserActions::signList);
        s.on("recharge", "get_list", r -> {
            r.user();
            return list(r, store(r).table("recharge_amounts"));
        });
        s.on("recharge", "recharge_money1", UserActions::rechargeMoney);
        s.on("recharge", "get_vip_list_v2", UserActions::vipList);
        s.on("recharge", "recharge_vip", UserActions::buyVip);
        s.on("feekback", "feekback_action", UserActions::feedback);
        s.on("consult", "get_consult_category_list", UserActions::consultCategories);
        s.on("consult", "get_consult_create", UserActions::createConsult);
        s.on("files", "upload", UserActions::upload);
        s.on("version", "get_android", UserActions::version);
    }

    // ---- helpers ----

    private static Store store(Request r) {
        return r.server.store;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** A URL of this server for a seeded path ("files/x.html"); full URLs stay as they are. */
    private static String url(Request r, String path) {
        return path.startsWith("http") ? path : r.server.baseUrl() + path;
    }

    private static BigDecimal money(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static int integer(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A list answer as BaseListEntity reads it: the asked page of the rows and the page counts. */
    private static JsonObject list(Request r, List<JsonObject> rows) {
        JsonObject data = new JsonObject();
        data.add("datalist", Store.array(r.page(rows)));
        int size = r.getInt("page_size", 0);
        JsonObject page = new JsonObject();
        page.addProperty("tp", size > 0 ? (rows.size() + size - 1) / size : rows.isEmpty() ? 0 : 1);
        page.addProperty("tr", rows.size());
        data.add("page", page);
        return data;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparingInt((JsonObject row) -> integer(str(row, "id"))).reversed());
        return sorted;
    }

    /** The rows of one of this group's tables that belong to the user of the request. */
    private static List<JsonObject> mine(Request r, String table) throws ApiError {
        return store(r).where(table, "app_user_id", str(r.user(), "app_user_id"));
    }

    // ---- login and profile ----

    /** Makes a 4-digit code (the app's code view has 4 boxes) for the phone and logs it. */
    private static Object sendSms(Request r) throws ApiError {
        String phone = r.require("phone");
        if (!phone.matches("1\\d{10}")) {
            throw ApiError.fail("请输入正确的手机号");
        }
        String code = String.format("%04d", RANDOM.nextInt(10000));
        store(r).smsCodes.put(phone, code);
        ApiServer.LOG.info("SMS code for " + phone + ": " + code);
        JsonObject data = new JsonObject();
        data.addProperty("phone", phone);
        return data;
    }

    /** Takes the code that send_sms made for the phone; a wrong or used code fails. */
    private static void useCode(Request r, String phone) throws ApiError {
        String code = r.require("code");
        if (!code.equals(store(r).smsCodes.get(phone))) {
            throw ApiError.fail("验证码错误");
        }
        store(r).smsCodes.remove(phone);
    }

    /** The answer for a user: the row's keys and the settings every user shares. */
    private static JsonObject userData(Request r, JsonObject user) {
        JsonObject data = new JsonObject();
        JsonObject shared = store(r).values.getAsJsonObject("user_settings");
        if (shared != null) {
            for (Map.Entry<String, JsonElement> e : shared.entrySet()) {
                String value = e.getValue().getAsString();
                data.addProperty(e.getKey(), value.startsWith("files/") ? url(r, value) : value);
            }
        }
        for (Map.Entry<String, JsonElement> e : user.entrySet()) {
            data.add(e.getKey(), e.getValue());
        }
        return data;
    }

    private static Object doLogin(Request r) throws ApiError {
        String phone = r.require("phone");
        useCode(r, phone);
        JsonObject user = store(r).find("users", "phone", phone);
        if (user == null) {
            user = new JsonObject();
            for (String key : USER_KEYS) {
                user.addProperty(key, "");
            }
            user.addProperty("phone", phone);
            user.addProperty("nickname", r.get("nickname").isEmpty() ? "学员" + phone.substring(phone.length() - 4) : r.get("nickname"));
            user.addProperty("portrait", r.get("portrait"));
            user.addProperty("sex", "");
            user.addProperty("balance", "0.00");
            user.addProperty("integral", "0");
            user.addProperty("is_vip", "0");
            user.addProperty("vip_content", "开通会员，畅学全部课程");
            user.addProperty("study_count", "0");
            user.addProperty("today_study", "0");
            user.addProperty("today_study_count", "0");
            user.addProperty("total_study", "0");
            user.add("study", new JsonArray());
            store(r).insert("users", user);
            user.addProperty("app_user_id", String.valueOf(1000 + integer(str(user, "id"))));
        }
        // A login from the bind screen carries the WeChat account it binds.
        if (!r.get("unionid").isEmpty()) {
            bindUnionid(r, user, r.get("unionid"));
        }
        return userData(r, user);
    }

    private static void bindUnionid(Request r, JsonObject user, String unionid) throws ApiError {
        JsonObject bound = store(r).find("users", "unionid", unionid);
        if (bound != null && bound != user) {
            throw ApiError.fail("该微信已绑定其他账号");
        }
        user.addProperty("unionid", unionid);
    }

    /** A WeChat login answers the user bound to the unionid; an unbound one fails (the app then binds a phone). */
    private static Object wxLogin(Request r) throws ApiError {
        String unionid = r.require("unionid");
        JsonObject user = store(r).find("users", "unionid", unionid);
        if (user == null) {
            throw ApiError.fail("该微信未绑定手机号");
        }
        return userData(r, user);
    }

    private static Object bindWechat(Request r) throws ApiError {
        JsonObject user = r.user();
        bindUnionid(r, user, r.require("unionid"));
        return userData(r, user);
    }

    /** Profile change: every field the app sends is kept. */
    private static Object updateData(Request r) throws ApiError {
        JsonObject user = r.user();
        for (String key : new String[]{"portrait", "nickname", "sex", "email", "ratify_card", "gaokao_reg_no"}) {
            if (r.fields.containsKey(key)) {
                user.addProperty(key, r.get(key));
            }
        }
        return userData(r, user);
    }

    /** Identity and exam choices; the screens send "" for the choices they don't ask, which keep their value. */
    private static Object updateIdentity(Request r) throws ApiError {
        JsonObject user = r.user();
        for (String key : new String[]{"identity", "grade", "enrollment", "examination", "label", "source"}) {
            if (!r.get(key).isEmpty()) {
                user.addProperty(key, r.get(key));
            }
        }
        return userData(r, user);
    }

    private static Object study(Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject data = new JsonObject();
        for (String key : new String[]{"today_study", "total_study", "study_count", "today_study_count"}) {
            data.addProperty(key, str(user, key));
        }
        return data;
    }

    private static Object forbidden(Request r) throws ApiError {
        r.user();
        JsonObject data = new JsonObject();
        data.addProperty("is_forbidden", "0");
        return data;
    }

    /** First step of the phone change: the code sent to the current phone. */
    private static Object verifyOldPhone(Request r) throws ApiError {
        JsonObject user = r.user();
        String phone = r.require("phone");
        if (!phone.equals(str(user, "phone"))) {
            throw ApiError.fail("手机号与当前账号不符");
        }
        useCode(r, phone);
        JsonObject verified = new JsonObject();
        verified.addProperty("app_user_id", str(user, "app_user_id"));
        verified.addProperty("phone", phone);
        store(r).insert("phone_verifications", verified);
        return null;
    }

    /** Second step: the new phone with its code, after the current phone was verified. */
    private static Object changePhone(Request r) throws ApiError {
        JsonObject user = r.user();
        String phone = r.require("phone");
        JsonObject verified = store(r).find("phone_verifications", "app_user_id", str(user, "app_user_id"));
        if (verified == null) {
            throw ApiError.fail("请先验证原手机号");
        }
        JsonObject other = store(r).find("users", "phone", phone);
        if (other != null && other != user) {
            throw ApiError.fail("该手机号已被绑定");
        }
        useCode(r, phone);
        store(r).delete("phone_verifications", str(verified, "id"));
        user.addProperty("phone", phone);
        return userData(r, user);
    }

    // ---- integral, balance, invites ----

    private static void addIntegral(Request r, JsonObject user, int amount, String type, String name) {
        user.addProperty("integral", String.valueOf(integer(str(user, "integral")) + amount));
        JsonObject log = new JsonObject();
        log.addProperty("app_user_id", str(user, "app_user_id"));
        log.addProperty("type", type);
        log.addProperty("name", name);
        log.addProperty("get_use_integral", (amount >= 0 ? "+" : "") + amount);
        log.addProperty("create_time_text", now());
        store(r).insert("integral_logs", log);
    }

    private static void addBalance(Request r, JsonObject user, BigDecimal amount, String type, String name) {
        user.addProperty("balance", money(str(user, "balance")).add(amount).setScale(2, RoundingMode.HALF_UP).toPlainString());
        JsonObject log = new JsonObject();
        log.addProperty("app_user_id", str(user, "app_user_id"));
        log.addProperty("type", type);
        log.addProperty("name", name);
        log.addProperty("get_use_balance", (amount.signum() >= 0 ? "+" : "") + amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        log.addProperty("create_time_text", now());
        store(r).insert("balance_logs", log);
    }

    private static int integralRatio(Request r) {
        return Math.max(1, store(r).values.has("integral_ratio") ? store(r).values.get("integral_ratio").getAsInt() : 100);
    }

    /** type 1: income, type 2: exchanges; the answer carries the user's points and the exchange ratio. */
    private static Object integralList(Request r) throws ApiError {
        JsonObject user = r.user();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : mine(r, "integral_logs")) {
            if (r.get("type").isEmpty() || r.get("type").equals(str(row, "type"))) {
                rows.add(row);
            }
        }
        JsonObject data = list(r, newestFirst(rows));
        data.addProperty("profit", integer(str(user, "integral")));
        data.addProperty("ratio", integralRatio(r));
        data.addProperty("record", url(r, store(r).values.get("integral_record").getAsString()));
        return data;
    }

    /** Spends the integral asked for and turns it into 学币 (balance) at the ratio. */
    private static Object exchangeIntegral(Request r) throws ApiError {
        JsonObject user = r.user();
        int integral = integer(r.require("integral"));
        int ratio = integralRatio(r);
        if (integral < ratio) {
            throw ApiError.fail("至少兑换" + ratio + "积分");
        }
        if (integral > integer(str(user, "integral"))) {
            throw ApiError.fail("积分不足");
        }
        int coins = integral / ratio;
        addIntegral(r, user, -coins * ratio, "2", "兑换" + coins + "学币");
        addBalance(r, user, BigDecimal.valueOf(coins), "1", "积分兑换");
        return userData(r, user);
    }

    /** type 1: recharges, type 2: spending; the answer carries the user's balance. */
    private static Object balanceList(Request r) throws ApiError {
        JsonObject user = r.user();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : mine(r, "balance_logs")) {
            if (r.get("type").isEmpty() || r.get("type").equals(str(row, "type"))) {
                rows.add(row);
            }
        }
        JsonObject data = list(r, newestFirst(rows));
        data.addProperty("user_money", str(user, "balance"));
        data.addProperty("record", url(r, store(r).values.get("balance_record").getAsString()));
        return data;
    }

    private static Object inviteList(Request r) throws ApiError {
        JsonObject user = r.user();
        List<JsonObject> rows = newestFirst(mine(r, "invites"));
        JsonObject data = list(r, rows);
        int points = 0;
        for (JsonObject row : rows) {
            points += integer(str(row, "invitation_points"));
        }
        data.addProperty("count", String.valueOf(rows.size()));
        data.addProperty("count_integral", String.valueOf(points));
        JsonObject invite = store(r).values.getAsJsonObject("invite");
        data.addProperty("invitation_pic", str(invite, "invitation_pic"));
        data.addProperty("invitation_url", url(r, str(invite, "invitation_url")) + "?code=" + str(user, "app_user_id"));
        data.addProperty("share_title", str(invite, "share_title"));
        data.addProperty("share_content", str(invite, "share_content"));
        data.addProperty("share_img", str(invite, "share_img"));
        return data;
    }

    // ---- messages ----

    /** The user's messages of one type (1 system, 2 order). */
    private static List<JsonObject> messages(Request r, String type) throws ApiError {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : mine(r, "messages")) {
            if (type.equals(str(row, "type"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The messages of one type, newest first, with the seeded pages ("files/...") as URLs of this server. */
    private static List<JsonObject> messageRows(Request r, String type) throws ApiError {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject message : newestFirst(messages(r, type))) {
            JsonObject row = message.deepCopy();
            for (String key : new String[]{"url", "detail_url"}) {
                if (str(row, key).startsWith("files/")) {
                    row.addProperty(key, url(r, str(row, key)));
                }
            }
            rows.add(row);
        }
        return rows;
    }

    private static int unread(List<JsonObject> rows) {
        int count = 0;
        for (JsonObject row : rows) {
            if (!"1".equals(str(row, "is_open"))) {
                count++;
            }
        }
        return count;
    }

    /**
     * Unread system and order messages, the manager's answers to the user's news comments, and the
     * unread likes and comments of the user's circles (the content group's tables) with the latest of each.
     */
    private static Object messageCenter(Request r) throws ApiError {
        JsonObject user = r.user();
        int system = unread(messages(r, "1"));
        int order = unread(messages(r, "2"));
        int answered = 0;
        for (JsonObject comment : store(r).where("news_comments", "app_user_id", str(user, "app_user_id"))) {
            answered += str(comment, "contents").isEmpty() ? 0 : 1;
        }
        List<JsonObject> likes = new ArrayList<>();
        for (JsonObject like : newestFirst(store(r).where("circle_likes", "owner_id", str(user, "id")))) {
            if (!str(like, "user_id").equals(str(user, "id"))) {
                likes.add(like);
            }
        }
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject comment : newestFirst(store(r).where("circle_comments", "to_user_id", str(user, "id")))) {
            if ("1".equals(str(comment, "status")) && !str(comment, "user_id").equals(str(user, "id"))) {
                comments.add(comment);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("system_count", system);
        data.addProperty("order_count", order);
        data.addProperty("news_comment_count", answered);
        data.addProperty("message_count", system + order);
        data.addProperty("like_count", unreadCircleRows(likes));
        data.addProperty("like_str", likes.isEmpty() ? "暂无新的点赞" : nickname(r, likes.get(0)) + " 赞了你的圈子");
        data.addProperty("reply_count", unreadCircleRows(comments));
        data.addProperty("reply_str", comments.isEmpty() ? "暂无新的评论" : nickname(r, comments.get(0)) + "：" + str(comments.get(0), "contents"));
        data.addProperty("service_count", 0);
        JsonObject center = store(r).values.getAsJsonObject("message_center");
        data.addProperty("kefu", url(r, str(center, "kefu")));
        data.addProperty("system_url", url(r, str(center, "system_url")));
        data.addProperty("order_url", url(r, str(center, "order_url")));
        return data;
    }

    private static int unreadCircleRows(List<JsonObject> rows) {
        int count = 0;
        for (JsonObject row : rows) {
            count += "0".equals(str(row, "is_read")) ? 1 : 0;
        }
        return count;
    }

    private static String nickname(Request r, JsonObject row) {
        return str(store(r).find("users", "id", str(row, "user_id")), "nickname");
    }

    private static Object openAll(Request r, String type) throws ApiError {
        for (JsonObject row : messages(r, type)) {
            row.addProperty("is_open", "1");
        }
        return null;
    }

    private static Object openMessage(Request r) throws ApiError {
        JsonObject message = store(r).require("messages", r.require("id"));
        if (!str(message, "app_user_id").equals(str(r.user(), "app_user_id"))) {
            throw ApiError.fail("no messages " + r.get("id"));
        }
        message.addProperty("is_open", "1");
        return null;
    }

    // ---- invoices ----

    private static Object invoiceData(Request r) throws ApiError {
        JsonObject invoice = store(r).require("invoices", r.require("id"));
        if (!str(invoice, "app_user_id").equals(str(r.user(), "app_user_id"))) {
            throw ApiError.fail("no invoices " + r.get("id"));
        }
        return invoice;
    }

    /** An invoice for the orders the app picked (the json of SelectInvoiceEntity items); it starts as under review. */
    private static Object createInvoice(Request r) throws ApiError {
        JsonObject user = r.user();
        JsonArray orders;
        try {
            orders = JsonParser.parseString(r.require("json")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw ApiError.fail("请选择开票订单");
        }
        if (orders.size() == 0) {
            throw ApiError.fail("请选择开票订单");
        }
        Set<String> invoiced = invoicedOrders(r);
        BigDecimal total = BigDecimal.ZERO;
        JsonArray picked = new JsonArray();
        for (JsonElement order : orders) {
            String name = str(order.getAsJsonObject(), "name");
            JsonObject own = orderByName(r, user, name);
            if (own == null || invoiced.contains(name)) {
                throw ApiError.fail("订单不可开票：" + name);
            }
            total = total.add(money(str(own, "price")));
            picked.add(own);
        }
        JsonObject invoice = new JsonObject();
        invoice.addProperty("app_user_id", str(user, "app_user_id"));
        invoice.addProperty("price", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
        for (String key : new String[]{"type", "rise_type", "rise", "duty_paragraph", "email", "bank", "account", "address", "phone", "remark"}) {
            invoice.addProperty(key, r.get(key));
        }
        invoice.addProperty("status", "1");
        invoice.addProperty("create_time_text", now());
        invoice.add("orders", picked);
        store(r).insert("invoices", invoice);
        return invoice;
    }

    /** The names (order numbers) of the orders that the user's invoices hold. */
    private static Set<String> invoicedOrders(Request r) throws ApiError {
        Set<String> names = new HashSet<>();
        for (JsonObject invoice : mine(r, "invoices")) {
            if (invoice.has("orders")) {
                for (JsonElement order : invoice.getAsJsonArray("orders")) {
                    names.add(str(order.getAsJsonObject(), "name"));
                }
            }
        }
        return names;
    }

    private static JsonObject orderByName(Request r, JsonObject user, String name) {
        for (JsonObject order : paidOrders(r, user)) {
            if (str(order, "name").equals(name)) {
                return order;
            }
        }
        return null;
    }

    /** Orders for invoicing: is_invoice 0 those not yet invoiced, 1 those invoiced. */
    private static Object invoiceOrders(Request r) throws ApiError {
        JsonObject user = r.user();
        Set<String> invoiced = invoicedOrders(r);
        boolean wantInvoiced = "1".equals(r.get("is_invoice"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : paidOrders(r, user)) {
            if (invoiced.contains(str(order, "name")) == wantInvoiced) {
                rows.add(order);
            }
        }
        return list(r, rows);
    }

    /**
     * The user's paid orders (the shop group's tables) as SelectInvoiceEntity reads them, newest
     * first: book orders past payment and course orders that cost something. name is the order number.
     */
    private static List<JsonObject> paidOrders(Request r, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : store(r).where("orders", "user_id", str(user, "id"))) {
            if (Set.of("2", "3", "5").contains(str(order, "status"))) {
                JsonArray goods = new JsonArray();
                for (JsonElement line : order.getAsJsonArray("goods_list")) {
                    JsonObject item = new JsonObject();
                    item.addProperty("goods_name", str(line.getAsJsonObject(), "goods_name"));
                    item.addProperty("num", str(line.getAsJsonObject(), "num"));
                    goods.add(item);
                }
                rows.add(invoiceOrder(order, "total_amount", goods));
            }
        }
        for (JsonObject order : store(r).where("course_orders", "user_id", str(user, "id"))) {
            if (money(str(order, "pay_price")).signum() > 0) {
                JsonArray goods = new JsonArray();
                for (JsonElement line : order.getAsJsonArray("detail_list")) {
                    JsonObject item = new JsonObject();
                    item.addProperty("goods_name", str(line.getAsJsonObject(), "course_name"));
                    item.addProperty("num", "1");
                    goods.add(item);
                }
                rows.add(invoiceOrder(order, "pay_price", goods));
            }
        }
        rows.sort(Comparator.comparing((JsonObject row) -> str(row, "create_time_text")).reversed());
        return rows;
    }

    private static JsonObject invoiceOrder(JsonObject order, String priceKey, JsonArray goods) {
        JsonObject item = new JsonObject();
        item.addProperty("name", "订单号 " + str(order, "order_no"));
        item.addProperty("title", goods.size() == 0 ? "" : str(goods.get(0).getAsJsonObject(), "goods_name")
                + (goods.size() > 1 ? " 等" + goods.size() + "件" : ""));
        item.addProperty("price", str(order, priceKey));
        item.addProperty("create_time_text", str(order, "create_time_text"));
        item.add("goods_list", goods);
        return item;
    }

    // ---- the xueye exam calculator ----

    private static Object xueyeInfo(Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject xueye = store(r).values.getAsJsonObject("xueye");
        List<JsonObject> results = newestFirst(store(r).where("xueye_results", "app_user_id", str(user, "app_user_id")));
        JsonObject data = new JsonObject();
        data.addProperty("guide_image", str(xueye, "guide_image"));
        data.add("grades", xueye.get("grades"));
        data.addProperty("is_first", results.isEmpty() ? "1" : "2");
        data.add("last", results.isEmpty() ? null : results.get(0));
        return data;
    }

    private static int gradeScore(Request r, String grade) throws ApiError {
        for (JsonElement row : store(r).values.getAsJsonObject("xueye").getAsJsonArray("grades")) {
            if (str(row.getAsJsonObject(), "grade").equals(grade)) {
                return integer(str(row.getAsJsonObject(), "score"));
            }
        }
        throw ApiError.fail("请选择等级");
    }

    private static Object xueyeCalc(Request r) throws ApiError {
        JsonObject user = r.user();
        int total = 0;
        JsonObject result = new JsonObject();
        result.addProperty("app_user_id", str(user, "app_user_id"));
        for (String key : new String[]{"chinese_grade", "math_grade", "english_grade"}) {
            total += gradeScore(r, r.require(key));
            result.addProperty(key, r.get(key));
        }
        result.addProperty("total_score", String.valueOf(total));
        store(r).insert("xueye_results", result);
        JsonObject data = new JsonObject();
        data.addProperty("total_score", String.valueOf(total));
        return data;
    }

    // ---- reads of the other groups' tables ----

    /** The schools the user collected (the school group's school_collects), newest first, as MySchoolEntity. */
    private static Object mySchools(Request r) throws ApiError {
        JsonObject user = r.user();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject collect : newestFirst(store(r).where("school_collects", "app_user_id", str(user, "app_user_id")))) {
            JsonObject school = store(r).find("schools", "id", str(collect, "school_id"));
            if (school != null) {
                JsonObject item = new JsonObject();
                item.addProperty("school_id", str(school, "id"));
                for (String key : new String[]{"school_name", "logo", "address", "category_name", "educational_level", "school_type"}) {
                    item.addProperty(key, str(school, key));
                }
                rows.add(item);
            }
        }
        return list(r, rows);
    }

    // ---- sign-in ----

    private static Set<String> signedDays(Request r, JsonObject user) {
        Set<String> days = new HashSet<>();
        for (JsonObject row : store(r).where("sign_ins", "app_user_id", str(user, "app_user_id"))) {
            days.add(str(row, "date"));
        }
        return days;
    }

    /** Days signed in a row, ending today (or yesterday while today is not signed yet). */
    private static int streak(Set<String> days) {
        LocalDate day = LocalDate.now();
        if (!days.contains(day.toString())) {
            day = day.minusDays(1);
        }
        int count = 0;
        while (days.contains(day.toString())) {
            count++;
            day = day.minusDays(1);
        }
        return count;
    }

    /**
     * The sign-in state: type 2 when today is signed, the streak, the points a day (basics), the
     * days left to the next gift (sign_residue) and its points (integral).
     */
    private static Object signExplain(Request r, JsonObject user) {
        JsonObject rules = store(r).values.getAsJsonObject("sign_rules");
        int cycle = Math.max(1, integer(str(rules, "cycle")));
        Set<String> days = signedDays(r, user);
        int streak = streak(days);
        JsonObject today = null;
        for (JsonObject row : store(r).where("sign_ins", "app_user_id", str(user, "app_user_id"))) {
            if (str(row, "date").equals(LocalDate.now().toString())) {
                today = row;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("type", today != null ? "2" : "1");
        data.addProperty("sign_count", String.valueOf(streak));
        data.addProperty("basics", str(rules, "basics"));
        data.addProperty("integral", str(rules, "gift_integral"));
        data.addProperty("sign_residue", String.valueOf(cycle - streak % cycle));
        data.addProperty("gift_type", today != null ? str(today, "type") : "1");
        data.addProperty("h5_url", url(r, str(rules, "h5_url")));
        data.addProperty("record", url(r, str(rules, "record")));
        return data;
    }

    /** Marks today once; every cycle-th day in a row is a gift day with the extra points. */
    private static Object signIn(Request r) throws ApiError {
        JsonObject user = r.user();
        Set<String> days = signedDays(r, user);
        LocalDate today = LocalDate.now();
        if (days.contains(today.toString())) {
            throw ApiError.fail("今日已签到");
        }
        JsonObject rules = store(r).values.getAsJsonObject("sign_rules");
        int cycle = Math.max(1, integer(str(rules, "cycle")));
        boolean gift = (streak(days) + 1) % cycle == 0;
        JsonObject row = new JsonObject();
        row.addProperty("app_user_id", str(user, "app_user_id"));
        row.addProperty("date", today.toString());
        row.addProperty("year", String.valueOf(today.getYear()));
        row.addProperty("month", String.valueOf(today.getMonthValue()));
        row.addProperty("day", String.valueOf(today.getDayOfMonth()));
        row.addProperty("type", gift ? "2" : "1");
        store(r).insert("sign_ins", row);
        addIntegral(r, user, integer(str(rules, "basics")), "1", "每日签到");
        if (gift) {
            addIntegral(r, user, integer(str(rules, "gift_integral")), "1", "连续签到" + cycle + "天奖励");
        }
        return signExplain(r, user);
    }

    /** The signed days, of the month that day names ("2024-5") or all of them. */
    private static Object signList(Request r) throws ApiError {
        String[] month = r.get("day").split("-");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : mine(r, "sign_ins")) {
            if (month.length < 2 || integer(month[0]) == integer(str(row, "year")) && integer(month[1]) == integer(str(row, "month"))) {
                rows.add(row);
            }
        }
        return list(r, rows);
    }

    // ---- recharge and VIP: orders that the billing stand-in leaves unpaid ----

    /** An unpaid order and what the app needs to start the payment (Alipay order string, WeChat fields). */
    private static JsonObject order(Request r, JsonObject user, String kind, String goodsId, BigDecimal amount, String subject) {
        JsonObject order = new JsonObject();
        order.addProperty("app_user_id", str(user, "app_user_id"));
        order.addProperty("kind", kind);
        order.addProperty("goods_id", goodsId);
        order.addProperty("money", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        order.addProperty("pay_type", r.get("pay_type"));
        order.addProperty("status", "1");
        order.addProperty("create_time_text", now());
        store(r).insert("recharge_orders", order);
        order.addProperty("order_no", "R" + LocalDateTime.now().format(ORDER_TIME) + str(order, "id"));
        order.addProperty("subject", subject);
        return order;
    }

    private static JsonObject payInfo(JsonObject order) {
        String orderNo = str(order, "order_no");
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String nonce = Request.md5(orderNo + timestamp).substring(0, 16);
        JsonObject pay = new JsonObject();
        // Unlike a real Alipay app-pay order string, which carries app_id and a sign over its
        // parameters, this string has neither, so the Alipay SDK cannot accept it for a real
        // payment.
        pay.addProperty("ali_sign", "method=alipay.trade.app.pay&out_trade_no=" + orderNo + "&total_amount=" + str(order, "money")
                + "&subject=" + str(order, "subject"));
        pay.addProperty("app_id", "");
        pay.addProperty("partner", "");
        // With WeChat Pay the prepayid comes from WeChat's order call; here it is only "wx"
        // followed by the order number.
        pay.addProperty("prepayid", "wx" + orderNo);
        pay.addProperty("noncestr", nonce);
        pay.addProperty("timestamp", timestamp);
        // WeChat Pay signs the request fields with the merchant key; this sign is an MD5 of the
        // order number, nonce and timestamp alone, so WeChat would reject it.
        pay.addProperty("sign", Request.md5(orderNo + nonce + timestamp).toUpperCase());
        pay.addProperty("status", str(order, "status"));
        return pay;
    }

    /** The app sends the amount as the id. */
    private static Object rechargeMoney(Request r) throws ApiError {
        JsonObject user = r.user();
        BigDecimal amount = money(r.require("id"));
        if (amount.signum() <= 0) {
            throw ApiError.fail("请输入正确的金额");
        }
        return payInfo(order(r, user, "recharge", "", amount, "充值学币"));
    }

    private static Object vipList(Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject data = new JsonObject();
        data.addProperty("balance", money(str(user, "balance")).doubleValue());
        data.add("datalist", Store.array(store(r).table("vip_goods")));
        return data;
    }

    /**
     * is_use_money 1: paid from the balance when it holds the price (the user becomes VIP, status 2),
     * else code 3 (too little money). Otherwise an unpaid order for the payment stand-in.
     */
    private static Object buyVip(Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject goods = store(r).require("vip_goods", r.require("id"));
        BigDecimal price = money(str(goods, "price"));
        boolean fromBalance = "1".equals(r.get("is_use_money"));
        if (fromBalance && money(str(user, "balance")).compareTo(price) < 0) {
            throw new ApiError(3, "余额不足");
        }
        JsonObject order = order(r, user, "vip", str(goods, "id"), price, str(goods, "title"));
        if (fromBalance) {
            addBalance(r, user, price.negate(), "2", "购买" + str(goods, "title"));
            order.addProperty("status", "2");
            user.addProperty("is_vip", "1");
            user.addProperty("vip_content", "已开通" + str(goods, "title"));
        }
        return payInfo(order);
    }

    // ---- feedback, consultations ----

    private static Object feedback(Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject row = new JsonObject();
        row.addProperty("app_user_id", str(user, "app_user_id"));
        row.addProperty("content", r.require("content"));
        row.addProperty("create_time_text", now());
        return store(r).insert("feedback", row);
    }

    /** The choices of the consultation form: kind type, time and area. */
    private static Object consultCategories(Request r) {
        JsonObject data = new JsonObject();
        for (String kind : new String[]{"type", "time", "area"}) {
            JsonArray rows = new JsonArray();
            for (JsonObject row : store(r).where("consult_categories", "kind", kind)) {
                JsonObject item = new JsonObject();
                item.addProperty("category_name", str(row, "category_name"));
                rows.add(item);
            }
            data.add(kind + "_list", rows);
        }
        return data;
    }

    private static Object createConsult(Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject row = new JsonObject();
        row.addProperty("app_user_id", str(user, "app_user_id"));
        for (String key : new String[]{"name", "phone", "type", "time", "area"}) {
            row.addProperty(key, r.require(key));
        }
        row.addProperty("create_time_text", now());
        return store(r).insert("consults", row);
    }

    // ---- upload and version ----

    /** Keeps the file (a multipart part, or the base64 file_contents the app sends) and answers its URL. */
    private static Object upload(Request r) throws ApiError {
        byte[] content;
        String name;
        if (!r.files.isEmpty()) {
            String part = r.files.keySet().iterator().next();
            content = r.files.get(part);
            name = r.fileNames.get(part);
        } else {
            try {
                content = Base64.getMimeDecoder().decode(r.require("file_contents"));
            } catch (IllegalArgumentException e) {
                throw ApiError.fail("文件格式错误");
            }
            name = "upload" + extension(content);
        }
        JsonObject data = new JsonObject();
        data.addProperty("pic_url", store(r).storeFile(name, content, r.server.baseUrl()));
        return data;
    }

    private static String extension(byte[] content) {
        if (content.length > 3 && (content[0] & 0xff) == 0x89 && content[1] == 'P' && content[2] == 'N' && content[3] == 'G') {
            return ".png";
        }
        if (content.length > 2 && (content[0] & 0xff) == 0xff && (content[1] & 0xff) == 0xd8) {
            return ".jpg";
        }
        if (content.length > 2 && content[0] == 'G' && content[1] == 'I' && content[2] == 'F') {
            return ".gif";
        }
        return ".bin";
    }

    /** The version in the data file, with its download URL on this server. */
    private static Object version(Request r) {
        JsonObject data = store(r).values.getAsJsonObject("version").deepCopy();
        data.addProperty("link_url", url(r, str(data, "link_url")));
        return data;
    }
}
