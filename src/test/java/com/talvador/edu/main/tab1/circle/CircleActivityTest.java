/*
 * Drives the circle screens under Robolectric against the API server that ApiStandIn starts, whose
 * rows the tests read and change through server.store. Each test logs in as account 1001 and
 * builds a screen. It builds the next screen from the intent the previous one started
 * (ApiStandIn.started) or from a hand-made intent. It then runs the looper for a fixed time before
 * asserting on adapter data, views or toasts. The helpers thread and replies set up a reply thread
 * with a chosen number of replies, and the paging tests use 21 rows to reach a second page of 20.
 */
package com.talvador.edu.main.tab1.circle;

import static com.talvador.edu.ApiStandIn.loopFor;
import static com.talvador.edu.ApiStandIn.settle;
import static com.talvador.edu.ApiStandIn.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.R;
import com.talvador.edu.entity.CircleEntity;
import com.talvador.edu.main.tab1.circle.addCircle.AddCircleActivity;
import com.talvador.edu.main.tab1.circle.details.CircleDetailsActivity;
import com.talvador.edu.main.tab1.circle.details.reply.ReplyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.ApiServer;

/** The older circle screens, which nothing in the app starts: each started by its intent with the extras it reads. */
@RunWith(RobolectricTestRunner.class)
public class CircleActivityTest {

    /**
     * Measures and lays out the list at an exact 1080 by 20000 pixels so RecyclerView binds the
     * rows. findViewHolderForAdapterPosition only returns a holder for a laid-out row, so without
     * this step the call returns null and the lookup throws.
     */
    private static View row(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Logs in first so the screen's first requests go out as account 1001, then runs the looper
     * for 1500 ms so the category tabs and the first page can load.
     */
    private static CircleActivity open() throws Exception {
        ApiStandIn.logInAs("1001");
        CircleActivity circle = Robolectric.buildActivity(CircleActivity.class).setup().get();
        loopFor(1500);
        return circle;
    }

    /**
     * Builds the details screen straight from an intent whose only extra is the post id under
     * "id".
     */
    private static CircleDetailsActivity details(CircleActivity circle, String id) throws Exception {
        CircleDetailsActivity details = Robolectric.buildActivity(CircleDetailsActivity.class,
                new Intent(circle, CircleDetailsActivity.class).putExtra("id", id)).setup().get();
        loopFor(1500);
        return details;
    }


    /** A thread of the logged-in user's with `count` replies, outside every circle's list and every user's messages; returns its id. */
    private static String thread(ApiServer server, int count) {
        // The thread's first comment is a deep copy of comment 1, so the stored row stays
        // unchanged; blanking circle_id and to_user_id keeps the copy out of the lists the doc
        // comment names.
        JsonObject first = server.store.find("circle_comments", "id", "1").deepCopy();
        first.addProperty("circle_id", "");
        first.addProperty("user_id", "1");
        first.addProperty("to_user_id", "");
        String id = server.store.insert("circle_comments", first).get("id").getAsString();
        for (int i = 0; i < count; i++) {
            // Each reply copies comment 2 and points both reply_id and comment_id at the new
            // thread's id.
            JsonObject reply = server.store.find("circle_comments", "id", "2").deepCopy();
            reply.addProperty("circle_id", "");
            reply.addProperty("to_user_id", "");
            reply.addProperty("reply_id", id);
            reply.addProperty("comment_id", id);
            // Gives each reply its own minute, so i = 7 gives minute 07 and the 21 replies of the
            // tests carry distinct, increasing times; %02d keeps two digits only for indexes below
            // 100.
            reply.addProperty("create_time", String.format("2026-12-16 10:%02d:00", i));
            server.store.insert("circle_comments", reply);
        }
        return id;
    }

    /**
     * Always opens post 3's reply screen with a fixed title extra, whatever the thread's real
     * reply count; only reply_id picks which replies are shown.
     */
    private static ReplyActivity replies(CircleActivity circle, String thread) throws Exception {
        ReplyActivity reply = Robolectric.buildActivity(ReplyActivity.class, new Intent(circle, ReplyActivity.class)
                .putExtra("id", "3").putExtra("reply_id", thread).putExtra("title", "共21条回复")).setup().get();
        loopFor(1000);
        return reply;
    }

    @Test
    public void categoriesSearchPostCommentLikeAndReply() throws Exception {
        ApiServer server = ApiStandIn.start();
        CircleActivity circle = open();
        // The circle screen shows three category tabs. The first pager page, found by the tag
        // FragmentPagerAdapter gives it, lists only category 1's posts.
        assertEquals(3, circle.tabLayout.getTabCount());
        CircleFragment page = (CircleFragment) circle.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        List<CircleEntity> first = ((BaseQuickAdapter) page.mRecyclerView.getAdapter()).getData();
        assertTrue(first.size() > 0 && first.stream().allMatch(c -> "1".equals(c.getCategory_id())));

        circle.findViewById(R.id.mIvRight).performClick();
        // The search screen is built from the intent the search button started, so the test also
        // checks that the button starts it.
        SearchCircleActivity search = Robolectric.buildActivity(SearchCircleActivity.class, ApiStandIn.started(circle, SearchCircleActivity.class)).setup().get();
        search.mEtSearch.setText("高数");
        search.mEtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        loopFor(1500);
        // Searching the term must return exactly one post, with the expected title.
        List<CircleEntity> found = ((BaseQuickAdapter) search.mRecyclerView.getAdapter()).getData();
        assertEquals("高数求助", found.get(0).getTitle());
        assertEquals(1, found.size());

        page.getView().findViewById(R.id.mIvAdd).performClick();
        AddCircleActivity add = Robolectric.buildActivity(AddCircleActivity.class, ApiStandIn.started(circle, AddCircleActivity.class)).setup().get();
        loopFor(1000);
        add.findViewById(R.id.mTvCategory).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();   // the picker's first category
        assertEquals("专升本交流", add.mTvCategory.getText().toString());
        add.mEtTitle.setText("Older screen post");
        add.mEtContents.setText("Posted from the older circle screen.");
        // Submitting after a category is picked stores the post with category 1, the picker's
        // first entry, and finishes the screen with result code 1026.
        add.findViewById(R.id.mTvSubmit).performClick();
        loopFor(1000);
        JsonObject post = server.store.find("circles", "title", "Older screen post");
        assertEquals("1", post.get("category_id").getAsString());
        assertEquals(1026, shadowOf(add).getResultCode());

        CircleDetailsActivity details = details(circle, "3");
        int likes = Integer.parseInt(details.mTvZan.getText().toString());
        // Whether account 1001 already likes post 3 decides the expected count. With 5 likes shown
        // and no like stored, the click must show 6; with a like stored, it must show 4.
        boolean liked = server.store.where("circle_likes", "circle_id", "3").stream().anyMatch(l -> "1001".equals(l.get("app_user_id").getAsString()));
        ((View) details.mTvZan.getParent()).performClick();   // the bottom bar's like
        loopFor(800);
        assertEquals(String.valueOf(liked ? likes - 1 : likes + 1), details.mTvZan.getText().toString());
        int comments = Integer.parseInt(details.mTvComment_num.getText().toString());
        details.findViewById(R.id.mTvEdit).performClick();
        details.mEtContents.setText("Only for 0/0 and ∞/∞ forms.");
        details.findViewById(R.id.mTvSend).performClick();
        loopFor(1000);
        // A sent comment raises the shown comment count by one.
        assertEquals(String.valueOf(comments + 1), details.mTvComment_num.getText().toString());

        row(details.mRecyclerView, 1, R.id.mTvMore).performClick();   // the newest comment's replies
        ReplyActivity reply = Robolectric.buildActivity(ReplyActivity.class, ApiStandIn.started(details, ReplyActivity.class)).setup().get();
        loopFor(1000);
        // The comment just sent has no replies yet, so the reply screen's title counts zero.
        assertEquals("共0条回复", reply.mTvTitle.getText().toString());
        reply.mEtContents.setText("Thanks!");
        reply.mTvSubmit.performClick();
        loopFor(1000);
        // The reply just sent shows in the list's row at position 1.
        assertEquals("Thanks!", ((TextView) row(reply.mRecyclerView, 1, R.id.mTvContents)).getText().toString());
    }

    @Test
    public void postWithoutCategoryAndEmptyCommentOrReplyAreRefused() throws Exception {
        CircleActivity circle = open();
        AddCircleActivity add = Robolectric.buildActivity(AddCircleActivity.class, new Intent(circle, AddCircleActivity.class)).setup().get();
        loopFor(1000);
        add.mEtTitle.setText("No category");
        add.mEtContents.setText("Text");
        add.findViewById(R.id.mTvSubmit).performClick();
        // The toast is read right after the click without running the looper, so the refusal is
        // decided before any request.
        assertEquals("请选择圈子分类", toast());

        CircleDetailsActivity details = details(circle, "2");
        details.findViewById(R.id.mTvEdit).performClick();
        // Sending with the editor left empty must be refused.
        details.findViewById(R.id.mTvSend).performClick();
        assertEquals("请输入您的评论", toast());
        ReplyActivity reply = Robolectric.buildActivity(ReplyActivity.class, new Intent(circle, ReplyActivity.class)
                .putExtra("id", "2").putExtra("reply_id", "1").putExtra("title", "共1条回复")).setup().get();
        loopFor(1000);
        // The reply screen for comment 1 loads its existing reply before the empty submit is
        // tried.
        assertEquals("谢谢！明天继续第四单元。", ((TextView) row(reply.mRecyclerView, 1, R.id.mTvContents)).getText().toString());
        reply.mTvSubmit.performClick();
        assertEquals("内容不能为空", toast());
    }

    /** Pulling to refresh after reopening the search box reloads the searched term's posts, not every post. */
    @Test
    public void refreshAfterReopeningTheSearchBoxKeepsTheResults() throws Exception {
        CircleActivity circle = open();
        SearchCircleActivity search = Robolectric.buildActivity(SearchCircleActivity.class, new Intent(circle, SearchCircleActivity.class)).setup().get();
        search.mEtSearch.setText("高数");
        search.mEtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        loopFor(1500);
        // Tapping the search bar reopens the search box before the refresh.
        search.mLaySearch.performClick();
        search.refreshLayout.autoRefresh();
        settle();
        List<CircleEntity> found = ((BaseQuickAdapter) search.mRecyclerView.getAdapter()).getData();
        assertEquals(1, found.size());
        assertEquals("高数求助", found.get(0).getTitle());
    }

    /** A reply sent once the second page of replies is shown reloads the first page: no reply is listed twice. */
    @Test
    public void aReplyAfterLoadingMoreListsEachReplyOnce() throws Exception {
        ApiServer server = ApiStandIn.start();
        ReplyActivity reply = replies(open(), thread(server, 21));
        reply.refreshLayout.autoLoadMore();
        settle();
        // With 21 replies the first page holds 20, and loading more adds the 21st.
        assertEquals(21, ((BaseQuickAdapter) reply.mRecyclerView.getAdapter()).getData().size());
        reply.mEtContents.setText("Thanks!");
        reply.mTvSubmit.performClick();
        loopFor(1000);
        // After the reply, 22 replies exist, yet the list holds 20: sending reloads the first page
        // in place of the two pages shown.
        assertEquals(20, ((BaseQuickAdapter) reply.mRecyclerView.getAdapter()).getData().size());
    }

    /** A second page that comes back empty (its reply was removed meanwhile) keeps the replies shown. */
    @Test
    public void anEmptySecondPageKeepsTheReplies() throws Exception {
        ApiServer server = ApiStandIn.start();
        String thread = thread(server, 21);
        ReplyActivity reply = replies(open(), thread);
        // Removing one of the thread's rows leaves 20 replies, one full page, so the second page
        // has nothing; the 20 shown must remain.
        List<JsonObject> rows = server.store.where("circle_comments", "comment_id", thread);
        server.store.delete("circle_comments", rows.get(rows.size() - 1).get("id").getAsString());
        reply.refreshLayout.autoLoadMore();
        settle();
        assertEquals(20, ((BaseQuickAdapter) reply.mRecyclerView.getAdapter()).getData().size());
    }

    /** Results of more than one page load their second page; a new search after that shows its own first page alone. */
    @Test
    public void moreResultsThanOnePageLoadTheSecondPageAndANewSearchStartsAgain() throws Exception {
        ApiServer server = ApiStandIn.start();
        List<String> added = new ArrayList<>();
        // Takes the store's lock for the inserts, and again in the finally block for the deletes,
        // so neither runs alongside other code synchronized on the store.
        synchronized (server.store) {
            for (int i = 0; i < 21; i++) {
                // Each post is a deep copy of post 3 with a title shared by all 21, so one search
                // matches every one of them.
                JsonObject post = server.store.require("circles", "3").deepCopy();
                post.addProperty("title", "Paged search post");
                added.add(server.store.insert("circles", post).get("id").getAsString());
            }
        }
        try {
            SearchCircleActivity search = Robolectric.buildActivity(SearchCircleActivity.class, new Intent(open(), SearchCircleActivity.class)).setup().get();
            search.mEtSearch.setText("Paged search post");
            search.mEtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            loopFor(1500);
            // The 21 matches fill a page of 20, and loading more brings the total to 21.
            assertEquals(20, ((BaseQuickAdapter) search.mRecyclerView.getAdapter()).getData().size());
            search.refreshLayout.autoLoadMore();
            settle();
            assertEquals(21, ((BaseQuickAdapter) search.mRecyclerView.getAdapter()).getData().size());
            search.mLaySearch.performClick();
            search.mEtSearch.setText("高数");
            search.mEtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            loopFor(1500);
            List<CircleEntity> found = ((BaseQuickAdapter) search.mRecyclerView.getAdapter()).getData();
            // The new term's single post replaces the 21 rows rather than being appended to them.
            assertEquals(1, found.size());
            assertEquals("高数求助", found.get(0).getTitle());
        } finally {
            // Removes the 21 posts even when an assertion fails, so they don't stay in the store
            // for later tests.
            synchronized (server.store) {
                added.forEach(id -> server.store.delete("circles", id));
            }
        }
    }
}
