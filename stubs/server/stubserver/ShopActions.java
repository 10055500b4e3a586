/*
 * Part of the API stand-in (see ApiServer): the shop and course actions (goods_*, address_*, order_*,
 * course_*, courseware_*). Tables: goods_category_types, goods_categories, goods, carts, addresses,
 * orders, course_categories, courses, lessons, course_orders, course_watches,
 * courseware_categories, coursewares. Payment from the balance lowers the user row's "balance";
 * payment by Alipay or WeChat answers what the app hands to that SDK and leaves the order unpaid.
 */
package stubserver;

import static stubserver.Store.ids;
import static stubserver.Store.pick;
import static stubserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Registers handlers for the app's goods, cart, address, book-order, course and courseware
 * actions, each reading and changing rows of the shared Store and answering JSON shaped for the
 * app's entity classes. Book orders run bill, then orderCreate, then pay: bill checks that each
 * cart line belongs to the user, orderCreate takes the stock and deletes those lines, and pay
 * marks the order paid from the balance or answers channel data while it stays unpaid. An unpaid
 * order is cancelled, and its stock returned, only when a later list, pay or status action finds
 * its thirty minutes gone. Course orders are paid from the balance or are free, and unlock lessons
 * for canStudy.
 */
final class ShopActions {

    /** Seconds an unpaid book order waits for payment before it is cancelled. */
    private static final long PAY_SECONDS = 30 * 60;

    private ShopActions() {
    }

    static void register(ApiServer s) {
        Store st = s.store;
        // goods
        s.on("goods", "get_parent_category_list", r -> list(r, categoryRows(st, "goods_categories", "0")));
        s.on("goods", "get_category_list", r -> list(r, goodsSubCategories(st, r.get("id"))));
        s.on("goods", "get_category_type_list_v2", r -> list(r, categoryTypes(st)));
        s.on("goods", "goods_course_category_list", r -> list(r, categoryRows(st, "course_categories", "0")));
        s.on("goods", "get_goods_list", r -> list(r, goodsRows(st, r, "1", true)));
        s.on("goods", "get_goods_list_v2", r -> list(r, goodsRows(st, r, "", false)));
        s.on("goods", "get_goods_list_v2_v1", r -> list(r, goodsRows(st, r, "2", false)));
        s.on("goods", "get_goods_list_v2_v2", r -> list(r, goodsRows(st, r, "1", false)));
        s.on("goods", "get_hot_course_data_v3", r -> list(r, hotGoods(st)));
        s.on("goods", "get_goods_data", r -> goodsData(st, r, false));
        s.on("goods", "get_goods_data_v2", r -> goodsData(st, r, true));
        s.on("goods", "get_cart_num", r -> cartCount(st, r.user(), "num"));
        s.on("goods", "get_cart_create", r -> cartCreate(st, r));
        s.on("goods", "get_cart_list", r -> list(r, cartRows(st, r.user())));
        s.on("goods", "get_cart_delete", r -> cartDelete(st, r));
        // addresses
        s.on("address", "get_address_list", r -> list(r, addressRows(st, r.user())));
        s.on("address", "get_address_data", r -> address(own(st, "addresses", r.require("id"), r.user())));
        s.on("address", "get_address_create", r -> addressSave(st, r, new JsonObject()));
        s.on("address", "get_address_update", r -> addressSave(st, r, own(st, "addresses", r.require("id"), r.user())));
        s.on("address", "get_address_default", r -> addressDefault(st, r));
        s.on("address", "get_address_delete", r -> addressDelete(st, r));
        // book orders
        s.on("order", "get_order_settle", r -> orderSettle(st, r));
        s.on("order", "get_order_create_v2", r -> orderCreate(st, r));
        s.on("order", "get_order_list", r -> list(r, orderRows(st, r)));
        s.on("order", "cancel_order", r -> orderCancel(st, r));
        s.on("order", "confirm_order", r -> orderConfirm(st, r));
        s.on("order", "delete_order", r -> orderDelete(st, r));
        s.on("order", "order_pay", r -> orderPay(st, r));
        // courses
        s.on("course", "get_course_parent_category_list", r -> list(r, categoryRows(st, "course_categories", "0")));
        s.on("course", "get_course_category_list", r -> list(r, categoryRows(st, "course_categories", r.require("id"))));
        s.on("course", "get_hot_course_list", r -> list(r, hotCourses(st)));
        s.on("course", "get_course_list", r -> list(r, courseRows(st, r)));
        s.on("course", "get_course_data", r -> courseData(st, r));
        s.on("course", "get_course_buy", r -> courseBuy(st, r));
        s.on("course", "get_course_order_create", r -> courseOrderCreate(st, r));
        s.on("course", "get_user_course_list", r -> list(r, userCourseOrders(st, r.user())));
        s.on("course", "get_course_watch", r -> courseWatch(st, r));
        s.on("courseware", "get_courseware_category_list", r -> list(r, categoryRows(st, "courseware_categories", null)));
        s.on("courseware", "get_courseware_list", r -> list(r, coursewareRows(st, r)));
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

    private static double num(JsonObject row, String key) {
        try {
            return Double.parseDouble(str(row, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static boolean isVip(JsonObject user) {
        return user != null && "1".equals(str(user, "is_vip"));
    }

    /** The row of the table with that id that belongs to the user; a failure answer otherwise. */
    private static JsonObject own(Store st, String table, String id, JsonObject user) throws ApiError {
        JsonObject row = st.find(table, "id", id);
        if (row == null || !str(row, "user_id").equals(str(user, "id"))) {
            throw ApiError.fail("记录不存在");
        }
        return row;
    }

    /** A path kept in the seed ("files/x.mp4") as a URL on this server; full URLs stay as they are. */
    private static String url(Request r, String path) {
        return path.isEmpty() || path.startsWith("http") ? path : r.server.baseUrl() + path;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String timeText() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date());
    }

    private static String orderNo(String prefix, String id) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + id;
    }

    /** Categories of a table under the parent (null: all), as CategoryEntity reads them. */
    private static List<JsonObject> categoryRows(Store st, String table, String parentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : parentId == null ? st.table(table) : st.where(table, "parent_id", parentId)) {
            out.add(pick(row, "id", "category_name", "pic_url"));
        }
        return out;
    }

    /** The shop's settings: data.json's values.shop (freight, service chats, course discount tiers). */
    private static JsonObject shop(Store st) {
        return st.values.has("shop") ? st.values.getAsJsonObject("shop") : new JsonObject();
    }

    /** The course discount tiers: [{num: courses bought together, discount: tenths paid}]. */
    private static JsonArray discounts(Store st) {
        JsonElement tiers = shop(st).get("course_discounts");
        return tiers != null && tiers.isJsonArray() ? tiers.getAsJsonArray().deepCopy() : new JsonArray();
    }

    /** Lowers the user's balance by the amount paid from it (the user group owns the balance otherwise). */
    private static void payFromBalance(JsonObject user, double amount) throws ApiError {
        double balance = num(user, "balance");
        if (balance < amount) {
            throw new ApiError(3, "学币不足 请先充值");
        }
        user.addProperty("balance", money(balance - amount));
    }

    // ---- goods ----

    /** Level-2 categories under a level-1 one, each with its level-3 sub_list (BookClassifyEntity). */
    private static List<JsonObject> goodsSubCategories(Store st, String parentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject two : st.where("goods_categories", "parent_id", parentId)) {
            JsonObject item = pick(two, "id", "category_name");
            item.add("sub_list", Store.array(categoryRows(st, "goods_categories", str(two, "id"))));
            out.add(item);
        }
        return out;
    }

    /** The groups of level-1 categories (V2ShopClassifyEntity). */
    private static List<JsonObject> categoryTypes(Store st) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject type : st.table("goods_category_types")) {
            JsonObject item = pick(type, "id", "category_name");
            JsonArray subs = new JsonArray();
            for (JsonObject one : st.where("goods_categories", "type_id", str(type, "id"))) {
                subs.add(pick(one, "id", "category_name"));
            }
            item.add("sub_list", subs);
            out.add(item);
        }
        return out;
    }

    /** Whether the goods' category is the given one or lies under it. */
    private static boolean inCategory(Store st, JsonObject goods, String categoryId) {
        JsonObject category = st.find("goods_categories", "id", str(goods, "category_id"));
        for (int depth = 0; category != null && depth < 5; depth++) {
            if (str(category, "id").equals(categoryId)) {
                return true;
            }
            category = st.find("goods_categories", "id", str(category, "parent_id"));
        }
        return false;
    }

    /**
     * Whether the goods are a course of that course category: the course page (V2CourseListFragment),
     * the one caller that sends a course_id to the goods lists, sends its category's id there.
     */
    private static boolean ofCourse(Store st, JsonObject goods, String categoryId) {
        JsonObject course = st.find("courses", "id", str(goods, "course_id"));
        return course != null && (str(course, "category_id").equals(categoryId) || str(course, "category_two_id").equals(categoryId));
    }

    /**
     * Goods filtered by category_three_id, course_id and goods_name, sorted by type (1/2 sales,
     * 3/4 price, 5/6 time; the odd code descending). kind "1" books, "2" courses, "" both.
     */
    private static List<JsonObject> goodsRows(Store st, Request r, String kind, boolean bookEntity) {
        String category = r.get("category_three_id");
        String course = r.get("course_id");
        String name = r.get("goods_name").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject goods : st.table("goods")) {
            if ((kind.isEmpty() || str(goods, "type").equals(kind))
                    && (category.isEmpty() || inCategory(st, goods, category))
                    && (course.isEmpty() || ofCourse(st, goods, course))
                    && (name.isEmpty() || str(goods, "goods_name").contains(name))) {
                found.add(goods);
            }
        }
        String type = r.get("type");
        String key = type.equals("1") || type.equals("2") ? "sales_num" : type.equals("3") || type.equals("4") ? "price" : "id";
        if (!type.isEmpty()) {
            Comparator<JsonObject> order = Comparator.comparingDouble(g -> num(g, key));
            found.sort(type.equals("1") || type.equals("3") || type.equals("5") ? order.reversed() : order);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject goods : found) {
            out.add(bookEntity ? pick(goods, "id", "face_url", "goods_name", "price", "sales_num", "vip_price") : goodsItem(goods));
        }
        return out;
    }

    /** One goods as V2GoodsEntity reads it. */
    private static JsonObject goodsItem(JsonObject goods) {
        JsonObject item = pick(goods, "id", "goods_name", "subtitle", "face_url", "cover_url", "price", "vip_price", "sales_num", "label_list");
        item.addProperty("face_url1", str(goods, "face_url"));
        item.addProperty("sold", str(goods, "sales_num") + "人已购");
        if (!item.get("label_list").isJsonArray()) {
            item.add("label_list", new JsonArray());
        }
        return item;
    }

    private static List<JsonObject> hotGoods(Store st) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject goods : st.where("goods", "is_hot", "1")) {
            out.add(goodsItem(goods));
        }
        return out;
    }

    /** BookDetailsEntity, or with v2 V2ShopDetailsEntity (course_id, type, audition, teachers). */
    private static JsonObject goodsData(Store st, Request r, boolean v2) throws ApiError {
        JsonObject goods = st.require("goods", r.require("id"));
        JsonObject data = pick(goods, "face_url", "goods_name", "inventory", "pic_url_list", "price", "sales_num",
                "share_contents", "share_img", "share_title", "vip_price");
        data.addProperty("goods_detail", url(r, str(goods, "goods_detail")));
        data.addProperty("share_url", url(r, str(goods, "goods_detail")));
        data.addProperty("kefu", str(shop(st), "kefu"));
        if (v2) {
            data.add("course_id", goods.get("course_id"));
            data.add("type", goods.get("type"));
            data.addProperty("is_audition", str(goods, "is_audition"));
            data.add("teacher_list", goods.has("teacher_list") ? goods.get("teacher_list").deepCopy() : new JsonArray());
        }
        return data;
    }

    /** The user's cart lines (not the lines made by "buy now"). */
    private static List<JsonObject> cartLines(Store st, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject line : st.where("carts", "user_id", str(user, "id"))) {
            if ("1".equals(str(line, "is_buy"))) {
                out.add(line);
            }
        }
        return out;
    }

    private static JsonObject cartCount(Store st, JsonObject user, String key) {
        JsonObject data = new JsonObject();
        data.addProperty(key, String.valueOf(cartLines(st, user).size()));
        return data;
    }

    /** BookCartEntity rows: price a number, num an int. */
    private static List<JsonObject> cartRows(Store st, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject line : cartLines(st, user)) {
            JsonObject goods = st.find("goods", "id", str(line, "goods_id"));
            if (goods != null) {
                JsonObject item = pick(goods, "face_url", "goods_name");
                item.addProperty("id", str(line, "id"));
                item.addProperty("goods_id", str(goods, "id"));
                item.addProperty("num", (int) num(line, "num"));
                item.addProperty("price", Float.parseFloat(money(unitPrice(goods, user))));
                out.add(item);
            }
        }
        return out;
    }

    /**
     * Adds to the cart (is_buy "1": type "1" adds num, "2" takes num away, at least 1 stays) or makes
     * a "buy now" line (is_buy "2") that the settlement reads by its id. Answers NumEntity: the
     * line's id and cart_count.
     */
    private static JsonObject cartCreate(Store st, Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject goods = st.require("goods", r.require("goods_id"));
        int num = Math.max(r.getInt("num", 1), 1);
        String userId = str(user, "id");
        JsonObject line = null;
        if ("2".equals(r.get("is_buy"))) {
            st.table("carts").removeIf(c -> str(c, "user_id").equals(userId) && "2".equals(str(c, "is_buy")));
        } else {
            for (JsonObject c : cartLines(st, user)) {
                if (str(c, "goods_id").equals(str(goods, "id"))) {
                    line = c;
                }
            }
        }
        int total = line == null ? num : (int) num(line, "num") + ("2".equals(r.get("type")) ? -num : num);
        if (line == null && "2".equals(r.get("type")) && !"2".equals(r.get("is_buy"))) {
            throw ApiError.fail("购物车中没有该商品");
        }
        total = Math.max(total, 1);
        if (total > num(goods, "inventory")) {
            throw ApiError.fail("库存不足");
        }
        if (line == null) {
            line = new JsonObject();
            line.addProperty("user_id", userId);
            line.addProperty("goods_id", str(goods, "id"));
            line.addProperty("is_buy", "2".equals(r.get("is_buy")) ? "2" : "1");
            st.insert("carts", line);
        }
        line.addProperty("num", String.valueOf(total));
        JsonObject data = cartCount(st, user, "cart_count");
        data.addProperty("id", str(line, "id"));
        return data;
    }

    private static JsonObject cartDelete(Store st, Request r) throws ApiError {
        JsonObject user = r.user();
        for (String id : ids(r.require("id"))) {
            own(st, "carts", id, user);
            st.delete("carts", id);
        }
        return cartCount(st, user, "num");
    }

    private static double unitPrice(JsonObject goods, JsonObject user) {
        return isVip(user) && !str(goods, "vip_price").isEmpty() ? num(goods, "vip_price") : num(goods, "price");
    }

    // ---- addresses ----

    private static JsonObject address(JsonObject row) {
        return pick(row, "id", "name", "phone", "province", "city", "area", "address", "is_default");
    }

    /** The user's addresses, the default one first. */
    private static List<JsonObject> addressRows(Store st, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : st.where("addresses", "user_id", str(user, "id"))) {
            out.add("1".equals(str(row, "is_default")) ? 0 : out.size(), address(row));
        }
        return out;
    }

    /** Makes the row the user's only default address. */
    private static void makeDefault(Store st, JsonObject user, JsonObject row) {
        for (JsonObject other : st.where("addresses", "user_id", str(user, "id"))) {
            other.addProperty("is_default", other == row ? "1" : "0");
        }
    }

    /** Create (row new) or update: the first address of a user becomes the default. */
    private static JsonObject addressSave(Store st, Request r, JsonObject row) throws ApiError {
        JsonObject user = r.user();
        r.require("name");
        r.require("phone");
        r.require("address");
        for (String key : new String[]{"name", "phone", "province", "city", "area", "address"}) {
            row.addProperty(key, r.get(key));
        }
        if (!row.has("id")) {
            row.addProperty("user_id", str(user, "id"));
            row.addProperty("is_default", "0");
            st.insert("addresses", row);
        }
        List<JsonObject> mine = st.where("addresses", "user_id", str(user, "id"));
        if ("1".equals(r.get("is_default")) || mine.size() == 1) {
            makeDefault(st, user, row);
        } else {
            row.addProperty("is_default", "0");
        }
        return address(row);
    }

    private static JsonObject addressDefault(Store st, Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject row = own(st, "addresses", r.require("id"), user);
        makeDefault(st, user, row);
        return address(row);
    }

    /** Deletes; when the default goes, the user's first other address becomes the default. */
    private static JsonObject addressDelete(Store st, Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject row = own(st, "addresses", r.require("id"), user);
        st.delete("addresses", str(row, "id"));
        List<JsonObject> mine = st.where("addresses", "user_id", str(user, "id"));
        if ("1".equals(str(row, "is_default")) && !mine.isEmpty()) {
            makeDefault(st, user, mine.get(0));
        }
        return new JsonObject();
    }

    // ---- book orders ----

    /**
     * The bill of the user's cart lines named by cart_id: goods_list, num, goods_amount, freight
     * (on books), total_amount, order_type ("1" books only, "2" with a course), and the lines.
     */
    private static JsonObject bill(Store st, JsonObject user, String cartIds) throws ApiError {
        JsonArray goodsList = new JsonArray();
        JsonArray lines = new JsonArray();
        int count = 0;
        double amount = 0;
        boolean books = false;
        boolean courses = false;
        for (String id : ids(cartIds)) {
            JsonObject line = own(st, "carts", id, user);
            JsonObject goods = st.require("goods", str(line, "goods_id"));
            int n = (int) num(line, "num");
            double price = unitPrice(goods, user);
            JsonObject item = pick(goods, "goods_name", "face_url");
            item.addProperty("goods_id", str(goods, "id"));
            item.addProperty("pic_url", str(goods, "face_url"));
            item.addProperty("num", String.valueOf(n));
            item.addProperty("price", money(price));
            goodsList.add(item);
            lines.add(line);
            count += n;
            amount += price * n;
            books |= "1".equals(str(goods, "type"));
            courses |= !"1".equals(str(goods, "type"));
        }
        if (lines.size() == 0) {
            throw ApiError.fail("请先选择商品");
        }
        double freight = books ? num(shop(st), "freight") : 0;
        JsonObject bill = new JsonObject();
        bill.add("goods_list", goodsList);
        bill.add("lines", lines);
        bill.addProperty("num", String.valueOf(count));
        bill.addProperty("goods_amount", money(amount));
        bill.addProperty("freight", money(freight));
        bill.addProperty("total_amount", money(amount + freight));
        bill.addProperty("order_type", courses ? "2" : "1");
        return bill;
    }

    /** SubOrderEntity: the bill, the user's default (or first) address and balance, the service chats. */
    private static JsonObject orderSettle(Store st, Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject data = bill(st, user, r.require("cart_id"));
        data.remove("lines");
        List<JsonObject> addresses = addressRows(st, user);
        JsonObject address = addresses.isEmpty() ? new JsonObject() : addresses.get(0);
        data.addProperty("address_id", str(address, "id"));
        data.addProperty("name", str(address, "name"));
        data.addProperty("phone", str(address, "phone"));
        data.addProperty("address", str(address, "province") + str(address, "city") + str(address, "area") + str(address, "address"));
        data.addProperty("balance", money(num(user, "balance")));
        JsonObject shop = shop(st);
        for (String key : new String[]{"chat_num", "chat_num2", "pic_url", "pic_url2"}) {
            data.addProperty(key, str(shop, key));
        }
        return data;
    }

    /**
     * Makes an unpaid order from the cart lines and the address, takes the stock and empties those
     * lines; then pays it as order_pay does (is_use_money "1": from the balance, code 3 before
     * anything is made when it is too low; else the channel's answer, the order stays unpaid).
     */
    private static JsonObject orderCreate(Store st, Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject bill = bill(st, user, r.require("cart_id"));
        JsonObject address = own(st, "addresses", r.require("address_id"), user);
        double total = num(bill, "total_amount");
        boolean useMoney = "1".equals(r.get("is_use_money"));
        if (useMoney && total > num(user, "balance")) {
            throw new ApiError(3, "学币不足 请先充值");
        }
        for (JsonElement line : bill.getAsJsonArray("lines")) {
            JsonObject goods = st.require("goods", str(line.getAsJsonObject(), "goods_id"));
            if (num(line.getAsJsonObject(), "num") > num(goods, "inventory")) {
                throw ApiError.fail(str(goods, "goods_name") + " 库存不足");
            }
        }
        JsonObject order = new JsonObject();
        order.addProperty("user_id", str(user, "id"));
        order.add("goods_list", bill.get("goods_list"));
        order.addProperty("order_num", str(bill, "num"));
        order.addProperty("goods_amount", str(bill, "goods_amount"));
        order.addProperty("freight", str(bill, "freight"));
        order.addProperty("total_amount", str(bill, "total_amount"));
        order.addProperty("order_type", str(bill, "order_type"));
        order.addProperty("remark", r.get("remark"));
        order.add("address", address(address));
        order.addProperty("create_time", now());
        order.addProperty("create_time_text", timeText());
        setStatus(order, "1");
        st.insert("orders", order);
        order.addProperty("order_no", orderNo("B", str(order, "id")));
        order.addProperty("detail_url", "files/order_" + str(order, "id") + ".html");
        for (JsonElement line : bill.getAsJsonArray("lines")) {
            JsonObject goods = st.require("goods", str(line.getAsJsonObject(), "goods_id"));
            goods.addProperty("inventory", String.valueOf((int) (num(goods, "inventory") - num(line.getAsJsonObject(), "num"))));
            st.delete("carts", str(line.getAsJsonObject(), "id"));
        }
        return pay(st, r, user, order);
    }

    private static void setStatus(JsonObject order, String status) {
        String[][] names = {{"1", "待付款", "#FF6A00"}, {"2", "待发货", "#2E8BFF"}, {"3", "待收货", "#2E8BFF"},
                {"5", "已完成", "#666666"}, {"99", "已取消", "#666666"}};
        for (String[] name : names) {
            if (name[0].equals(status)) {
                order.addProperty("status", status);
                order.addProperty("status_str", name[1]);
                order.addProperty("status_color", name[2]);
            }
        }
    }

    /** Cancels an unpaid order whose payment time has run out (its stock comes back). */
    private static void expire(Store st, JsonObject order) {
        if ("1".equals(str(order, "status")) && timeRemain(order) <= 0) {
            cancel(st, order);
        }
    }

    private static long timeRemain(JsonObject order) {
        return "1".equals(str(order, "status")) ? Math.max(0, (long) num(order, "create_time") + PAY_SECONDS - now()) : 0;
    }

    private static void cancel(Store st, JsonObject order) {
        for (JsonElement item : order.getAsJsonArray("goods_list")) {
            JsonObject goods = st.find("goods", "id", str(item.getAsJsonObject(), "goods_id"));
            if (goods != null) {
                goods.addProperty("inventory", String.valueOf((int) (num(goods, "inventory") + num(item.getAsJsonObject(), "num"))));
            }
        }
        setStatus(order, "99");
    }

    /**
     * PayEntity for an unpaid order: paid at once from the balance (is_use_money "1", code 3 when
     * too low) or when nothing is owed, status "2"; else what the app passes to the Alipay
     * (pay_type "1": the order string) or WeChat (pay_type "2") SDK, status "1" (still unpaid).
     */
    private static JsonObject pay(Store st, Request r, JsonObject user, JsonObject order) throws ApiError {
        double total = num(order, "total_amount");
        JsonObject data = new JsonObject();
        if (total <= 0 || "1".equals(r.get("is_use_money"))) {
            payFromBalance(user, Math.max(total, 0));
            setStatus(order, "2");
            order.addProperty("pay_type", total <= 0 ? "free" : "balance");
            order.addProperty("pay_time", timeText());
            for (JsonElement item : order.getAsJsonArray("goods_list")) {
                JsonObject goods = st.find("goods", "id", str(item.getAsJsonObject(), "goods_id"));
                if (goods != null) {
                    goods.addProperty("sales_num", String.valueOf((int) (num(goods, "sales_num") + num(item.getAsJsonObject(), "num"))));
                }
            }
            data.addProperty("status", "2");
            return data;
        }
        String no = str(order, "order_no");
        data.addProperty("status", "1");
        if ("1".equals(r.get("pay_type"))) {
            // The Alipay order string here holds only method, charset, out_trade_no, total_amount
            // and subject, with no app_id, biz_content or sign. The real Alipay app payment needs
            // a string signed by a merchant key, so the Alipay SDK cannot complete a payment from
            // this one.
            data.addProperty("ali_sign", "method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + no
                    + "&total_amount=" + money(total) + "&subject=" + no);
        } else if ("2".equals(r.get("pay_type"))) {
            // WeChat Pay's app payment needs a registered app id, a merchant (partner) id, a
            // prepay id issued by WeChat's unified order, and a merchant signature. Here the app
            // id, partner and sign are empty and the prepay id is built from the order number, so
            // WeChat cannot open a real payment with these fields.
            data.addProperty("app_id", "");
            data.addProperty("partner", "");
            data.addProperty("prepayid", "prepay_" + no);
            data.addProperty("noncestr", Request.md5(no).substring(0, 16));
            data.addProperty("timestamp", String.valueOf(now()));
            data.addProperty("sign", "");
        } else {
            throw ApiError.fail("请选择支付方式");
        }
        return data;
    }

    private static JsonObject orderPay(Store st, Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject order = own(st, "orders", r.require("id"), user);
        expire(st, order);
        if (!"1".equals(str(order, "status"))) {
            throw ApiError.fail("订单" + str(order, "status_str") + "，不能支付");
        }
        return pay(st, r, user, order);
    }

    /** BookOrderEntity rows of the user, newest first, filtered by status ("" all). */
    private static List<JsonObject> orderRows(Store st, Request r) throws ApiError {
        JsonObject user = r.user();
        String status = r.get("status");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject order : st.where("orders", "user_id", str(user, "id"))) {
            expire(st, order);
            if (status.isEmpty() || status.equals(str(order, "status"))) {
                JsonObject item = pick(order, "id", "order_no", "order_num", "status", "status_color", "status_str", "total_amount");
                item.addProperty("detail_url", url(r, str(order, "detail_url")));
                item.addProperty("time_remain", timeRemain(order));
                JsonArray goods = new JsonArray();
                for (JsonElement g : order.getAsJsonArray("goods_list")) {
                    goods.add(pick(g.getAsJsonObject(), "goods_name", "num", "pic_url", "price"));
                }
                item.add("goods_list", goods);
                out.add(0, item);
            }
        }
        return out;
    }

    /** The user's order, which must be in one of the statuses. */
    private static JsonObject orderIn(Store st, Request r, String... statuses) throws ApiError {
        JsonObject order = own(st, "orders", r.require("id"), r.user());
        expire(st, order);
        for (String status : statuses) {
            if (status.equals(str(order, "status"))) {
                return order;
            }
        }
        throw ApiError.fail("订单" + str(order, "status_str") + "，不能进行此操作");
    }

    private static JsonObject orderCancel(Store st, Request r) throws ApiError {
        cancel(st, orderIn(st, r, "1"));
        return new JsonObject();
    }

    private static JsonObject orderConfirm(Store st, Request r) throws ApiError {
        setStatus(orderIn(st, r, "3"), "5");
        return new JsonObject();
    }

    private static JsonObject orderDelete(Store st, Request r) throws ApiError {
        st.delete("orders", str(orderIn(st, r, "5", "99"), "id"));
        return new JsonObject();
    }

    // ---- courses ----

    private static boolean bought(Store st, JsonObject course, JsonObject user) {
        if (user == null) {
            return false;
        }
        for (JsonObject order : st.where("course_orders", "user_id", str(user, "id"))) {
            for (JsonElement id : order.getAsJsonArray("course_ids")) {
                if (id.getAsString().equals(str(course, "id"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Bought, or a VIP course (vip_enjoy "1") for a VIP user. */
    private static boolean canStudy(Store st, JsonObject course, JsonObject user) {
        return bought(st, course, user) || ("1".equals(str(course, "vip_enjoy")) && isVip(user));
    }

    private static List<JsonObject> lessons(Store st, String courseId) {
        List<JsonObject> out = st.where("lessons", "course_id", courseId);
        out.sort(Comparator.comparingDouble(l -> num(l, "id")));
        return out;
    }

    /** The number of lessons of the course that the user watched. */
    private static int watched(Store st, JsonObject course, JsonObject user) {
        int count = 0;
        if (user != null) {
            for (JsonObject watch : st.where("course_watches", "user_id", str(user, "id"))) {
                count += str(watch, "course_id").equals(str(course, "id")) ? 1 : 0;
            }
        }
        return count;
    }

    /** CourseEntity rows of the hot courses. */
    private static List<JsonObject> hotCourses(Store st) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject course : st.where("courses", "is_hot", "1")) {
            JsonObject item = pick(course, "id", "category_id", "category_two_id", "pic_url", "study_num");
            item.addProperty("title", str(course, "course_name"));
            item.addProperty("price", str(course, "pay_amount"));
            out.add(item);
        }
        return out;
    }

    /** CourseListEntity rows filtered by category_id, category_two_id and course_name, with the user's flags. */
    private static List<JsonObject> courseRows(Store st, Request r) throws ApiError {
        JsonObject user = r.viewer();
        String one = r.get("category_id");
        String two = r.get("category_two_id");
        String name = r.get("course_name").trim();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject course : st.table("courses")) {
            if ((one.isEmpty() || one.equals(str(course, "category_id")))
                    && (two.isEmpty() || two.equals(str(course, "category_two_id")))
                    && (name.isEmpty() || str(course, "course_name").contains(name))) {
                JsonObject item = pick(course, "id", "course_name", "pic_url", "pay_amount", "vip_pay_amount", "study_num", "vip_enjoy");
                item.addProperty("title", str(course, "course_name"));
                item.addProperty("count", String.valueOf(lessons(st, str(course, "id")).size()));
                item.addProperty("study_amount", String.valueOf(watched(st, course, user)));
                item.addProperty("is_pay", bought(st, course, user) ? "1" : "0");
                item.addProperty("is_study", canStudy(st, course, user) ? "1" : "0");
                item.addProperty("size", "");
                item.addProperty("subscribe", "");
                item.addProperty("is_subscribe", "0");
                out.add(item);
            }
        }
        return out;
    }

    /** CourseDetailsEntity: a lesson is open (is_see "1", with its URL) when free or when the user may study. */
    private static JsonObject courseData(Store st, Request r) throws ApiError {
        JsonObject user = r.viewer();
        JsonObject course = st.require("courses", r.require("id"));
        boolean study = canStudy(st, course, user);
        JsonObject data = pick(course, "course_name", "discount", "goods_category_id", "pay_amount", "pic_url", "share_contents",
                "share_img", "share_title", "status", "study_num", "vip_enjoy", "vip_pay_amount");
        data.addProperty("one_category", str(course, "category_id"));
        data.addProperty("two_category", str(course, "category_two_id"));
        data.addProperty("course_contents_url", url(r, str(course, "course_contents_url")));
        data.addProperty("share_url", url(r, str(course, "course_contents_url")));
        data.addProperty("kefu", str(shop(st), "kefu"));
        data.addProperty("is_pay", bought(st, course, user) ? "1" : "0");
        data.addProperty("is_study", study ? "1" : "0");
        JsonArray details = new JsonArray();
        for (JsonObject lesson : lessons(st, str(course, "id"))) {
            boolean open = study || "1".equals(str(lesson, "is_free"));
            JsonObject item = pick(lesson, "id", "title", "duration", "is_free");
            item.addProperty("is_see", open ? "1" : "2");
            item.addProperty("detail_url", open ? url(r, str(lesson, "detail_url")) : "");
            details.add(item);
        }
        data.addProperty("count", String.valueOf(details.size()));
        data.add("course_detail_list", details);
        return data;
    }

    /** GoBuyEntity: the course and the others of its category that the user has not bought, and the discount tiers. */
    private static JsonObject courseBuy(Store st, Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject course = st.require("courses", r.require("id"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject other : st.where("courses", "category_two_id", str(course, "category_two_id"))) {
            if (!bought(st, other, user)) {
                JsonObject item = pick(other, "id", "course_name", "pic_url");
                item.addProperty("count", String.valueOf(lessons(st, str(other, "id")).size()));
                item.addProperty("pay_amount", num(other, "pay_amount"));
                item.addProperty("vip_pay_amount", num(other, "vip_pay_amount"));
                list.add(other == course ? 0 : list.size(), item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", Store.array(list));
        data.add("discount_list", discounts(st));
        return data;
    }

    /**
     * Buys the courses of id ("12,15,"): the VIP price for a VIP user, the discount tier of the
     * count; a free total makes the order at once, else it is paid from the balance (code 3 when
     * too low: nothing is bought).
     */
    private static JsonObject courseOrderCreate(Store st, Request r) throws ApiError {
        JsonObject user = r.user();
        List<JsonObject> courses = new ArrayList<>();
        double amount = 0;
        for (String id : ids(r.require("id"))) {
            JsonObject course = st.require("courses", id);
            if (bought(st, course, user)) {
                throw ApiError.fail("已购买《" + str(course, "course_name") + "》");
            }
            courses.add(course);
            amount += num(course, isVip(user) ? "vip_pay_amount" : "pay_amount");
        }
        if (courses.isEmpty()) {
            throw ApiError.fail("请先选择教学视频");
        }
        double rate = 0;
        int tierNum = 0;
        for (JsonElement tier : discounts(st)) {
            int n = (int) num(tier.getAsJsonObject(), "num");
            if (n <= courses.size() && n > tierNum) {
                tierNum = n;
                rate = num(tier.getAsJsonObject(), "discount");
            }
        }
        double pay = rate > 0 ? Math.round(amount * rate * 10) / 100.0 : amount;
        if (pay > 0) {
            payFromBalance(user, pay);
        }
        JsonObject order = new JsonObject();
        order.addProperty("user_id", str(user, "id"));
        JsonArray courseIds = new JsonArray();
        JsonArray details = new JsonArray();
        for (JsonObject course : courses) {
            courseIds.add(str(course, "id"));
            JsonObject detail = pick(course, "course_name", "pic_url");
            detail.addProperty("course_id", str(course, "id"));
            detail.addProperty("count", String.valueOf(lessons(st, str(course, "id")).size()));
            detail.addProperty("price", money(num(course, isVip(user) ? "vip_pay_amount" : "pay_amount")));
            details.add(detail);
        }
        order.add("course_ids", courseIds);
        order.add("detail_list", details);
        order.addProperty("num", String.valueOf(courses.size()));
        order.addProperty("pay_price", money(pay));
        order.addProperty("coupon_price", money(amount - pay));
        order.addProperty("pay_type", pay > 0 ? "balance" : "free");
        order.addProperty("create_time_text", timeText());
        st.insert("course_orders", order);
        order.addProperty("order_no", orderNo("C", str(order, "id")));
        JsonObject data = new JsonObject();
        data.addProperty("id", str(order, "id"));
        return data;
    }

    /** MyCourseEntity rows: the user's course orders, newest first. */
    private static List<JsonObject> userCourseOrders(Store st, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject order : st.where("course_orders", "user_id", str(user, "id"))) {
            out.add(0, pick(order, "id", "create_time_text", "detail_list", "num", "pay_price", "coupon_price"));
        }
        return out;
    }

    /** Records that the user watched the lesson (id); a locked lesson is refused. */
    private static JsonObject courseWatch(Store st, Request r) throws ApiError {
        JsonObject user = r.user();
        JsonObject lesson = st.require("lessons", r.require("id"));
        JsonObject course = st.require("courses", str(lesson, "course_id"));
        if (!"1".equals(str(lesson, "is_free")) && !canStudy(st, course, user)) {
            throw ApiError.fail("请先购买再解锁该课程");
        }
        JsonObject watch = null;
        for (JsonObject w : st.where("course_watches", "user_id", str(user, "id"))) {
            watch = str(w, "lesson_id").equals(str(lesson, "id")) ? w : watch;
        }
        if (watch == null) {
            if (watched(st, course, user) == 0) {
                course.addProperty("study_num", String.valueOf((int) num(course, "study_num") + 1));
            }
            watch = new JsonObject();
            watch.addProperty("user_id", str(user, "id"));
            watch.addProperty("course_id", str(course, "id"));
            watch.addProperty("lesson_id", str(lesson, "id"));
            watch.addProperty("times", "0");
            st.insert("course_watches", watch);
        }
        watch.addProperty("times", String.valueOf((int) num(watch, "times") + 1));
        watch.addProperty("watch_time", timeText());
        JsonObject data = new JsonObject();
        data.addProperty("id", str(watch, "id"));
        return data;
    }

    /** CourseListEntity rows of coursewares (id, title, size, pic_url: the file), filtered by category_id and course_id. */
    private static List<JsonObject> coursewareRows(Store st, Request r) {
        String category = r.get("category_id");
        String course = r.get("course_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ware : st.table("coursewares")) {
            if ((category.isEmpty() || category.equals(str(ware, "category_id")))
                    && (course.isEmpty() || course.equals(str(ware, "course_id")))) {
                JsonObject item = pick(ware, "id", "title", "size");
                item.addProperty("pic_url", url(r, str(ware, "pic_url")));
                out.add(item);
            }
        }
        return out;
    }
}
