/*
 * Part of the API stand-in (see ApiServer): the pages of the app's own site (ApiClient.siteUrl)
 * that the app loads into its web views, GET {siteUrl}/m/index/{page}?..., as plain HTML computed
 * from the store: the user's collected questions and wrong book (their links call the page's JS
 * bridge, window.android), the articles opened by id (site_articles) and customer service
 * (the seeded kefu.html).
 */
package stubserver;

import static stubserver.Store.str;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

final class SitePages {

    private SitePages() {
    }

    /** The page's HTML, or null when the site has no such page. */
    static String page(Store st, String name, Map<String, String> query) {
        switch (name) {
            case "question_collect_list":
                return list(st, query, "question_collects", "题目收藏", "Question");
            case "paper_wrong_list":
                return list(st, query, "wrong_questions", "错题本", "Paper");
            case "get_category_data":
                JsonObject article = st.find("site_articles", "id", query.getOrDefault("id", ""));
                return article == null ? html("文章", "<p>没有这篇文章。</p>")
                        : html(str(article, "title"), "<p>" + escape(str(article, "contents")) + "</p>");
            case "get_kefu":
                return new String(st.files.get("kefu.html"), StandardCharsets.UTF_8);
            default:
                return null;
        }
    }

    /**
     * The user's rows of the collects or the wrong book under the screen's category and time
     * filters, each with its detail and remove links, and the link that practises them all; the
     * links call V3AnswerCollectFragment's bridge (androidDetailError{kind}, androiddeleteError{kind},
     * androidPracticeError{kind}) with the row's id.
     */
    private static String list(Store st, Map<String, String> query, String table, String title, String kind) {
        JsonObject user = st.loggedIn(query.get("app_user_id"));
        StringBuilder rows = new StringBuilder();
        for (JsonObject row : user == null ? List.<JsonObject>of() : st.where(table, "user_id", str(user, "id"))) {
            if (PaperActions.matches(st, row, query.getOrDefault("category_two_id", ""),
                    query.getOrDefault("category_three_id", ""), query.getOrDefault("time", "0"))) {
                String id = str(row, "id");
                rows.append("<li>").append(escape(str(PaperActions.paperOf(st, row), "title"))).append("：")
                        .append(str(st.find("questions", "id", str(row, "question_id")), "stem"))   // the stem is HTML
                        .append(" <a href=\"javascript:window.android.androidDetailError").append(kind).append("('").append(id).append("')\">查看</a>")
                        .append(" <a href=\"javascript:window.android.androiddeleteError").append(kind).append("('").append(id).append("')\">移除</a></li>");
            }
        }
        return html(title, rows.length() == 0 ? "<p>这里还没有题目。</p>" : "<ul>" + rows + "</ul><p><a href=\"javascript:window.android.androidPracticeError"
                + kind + "()\">开始练习</a></p>");
    }

    /** A page with the title and the body's HTML. */
    static String html(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h3>"
                + escape(title) + "</h3>" + body + "</body></html>";
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
