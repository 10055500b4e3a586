/*
 * Walks the news screens under Robolectric as account 1001, starting from the home page's button
 * and building each next screen from the intent the previous one started. The tests check the
 * first channel's list, the details screen's like, comment and paging, and the search screen,
 * against rows in the server's store. Tests that add news or comments insert them under the
 * store's lock. Two of them remove rows before asking for a second page, so that page comes back
 * empty. The last test closes the details screen while its request is being answered and counts
 * toasts.
 */
package com.talvador.edu.main.tab1.information;

import static com.talvador.edu.ApiStandIn.loopFor;
import static com.talvador.edu.ApiStandIn.toast;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.MainActivity;
import com.talvador.edu.R;
import com.talvador.edu.main.tab1.information.details.InformationDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Set;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class InformationActivityTest {

    /**
     * Lays the list out at an exact 1080 by 4000 pixels so the row at the position is bound;
     * findViewHolderForAdapterPosition returns null for rows that were never laid out.
     */
    private static View row(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private InformationActivity openFromHome() throws Exception {
        ApiStandIn.logInAs("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        loopFor(1000);
        ((View) ReflectionHelpers.getField(main.getSupportFragmentManager().findFragmentByTag("f0"), "iv_home_school")).performClick();
        // Built from the intent the home button started, so the test also covers the extras that
        // button passes.
        InformationActivity news = Robolectric.buildActivity(InformationActivity.class, ApiStandIn.started(main, InformationActivity.class)).setup().get();
        loopFor(1500);
        return news;
    }

    private InformationDetailsActivity details(InformationActivity news) throws Exception {
        InformationFragment page = (InformationFragment) news.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        // Opens the first news item on the first page by clicking its row layout.
        row(page.mRecyclerView, 0, R.id.mLayout).performClick();
        InformationDetailsActivity details = Robolectric.buildActivity(InformationDetailsActivity.class, ApiStandIn.started(news, InformationDetailsActivity.class)).setup().get();
        loopFor(1500);
        return details;
    }

    @Test
    public void listDetailsLikeCommentAndSearch() throws Exception {
        ApiServer server = ApiStandIn.start();
        InformationActivity news = openFromHome();
        // channel 58's first sub-channel and its news
        assertEquals("公办院校", news.mTvTitle.getText().toString());
        InformationFragment page = (InformationFragment) news.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        assertEquals("省内公办本科院校2027年专升本招生计划汇总", ((TextView) row(page.mRecyclerView, 0, R.id.mTvTitle)).getText().toString());

        InformationDetailsActivity details = details(news);
        int likes = Integer.parseInt(details.mTvZan.getText().toString());
        ((View) details.mTvZan.getParent()).performClick();   // the bottom bar's like
        loopFor(800);
        // Account 1001 has not liked this news yet, so one click adds one.
        assertEquals(String.valueOf(likes + 1), details.mTvZan.getText().toString());
        int rows = details.mRecyclerView.getAdapter().getItemCount();
        details.findViewById(R.id.mTvEdit).performClick();
        details.mEtContents.setText("Thanks, very clear.");
        details.findViewById(R.id.mTvSend).performClick();
        loopFor(800);
        // The comment is stored at once, and the toast reports that it waits for review.
        assertEquals("添加评论成功,等待后台审核", toast());
        assertEquals(1, server.store.where("news_comments", "contents_user", "Thanks, very clear.").size());
        // After the translucent overlay is tapped, the list must show one more row than before the
        // comment was sent.
        details.mViewTranslucent.performClick();
        loopFor(800);
        assertEquals(rows + 1, details.mRecyclerView.getAdapter().getItemCount());

        news.findViewById(R.id.mIvRight).performClick();
        SearchInformationActivity search = Robolectric.buildActivity(SearchInformationActivity.class, ApiStandIn.started(news, SearchInformationActivity.class)).setup().get();
        loopFor(800);
        search.mEtSearch.setText("民办");
        search.mEtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        loopFor(1500);
        // The term matches one news item only.
        assertEquals(1, search.mRecyclerView.getAdapter().getItemCount());
        assertEquals("民办本科院校学费与奖学金一览", ((TextView) row(search.mRecyclerView, 0, R.id.mTvTitle)).getText().toString());
    }

    @Test
    public void emptyCommentAndSearchAreRefusedAndASecondLikeTakesItBack() throws Exception {
        InformationActivity news = openFromHome();
        InformationDetailsActivity details = details(news);
        String likes = details.mTvZan.getText().toString();
        ((View) details.mTvZan.getParent()).performClick();   // the bottom bar's like
        loopFor(800);
        ((View) details.mTvZan.getParent()).performClick();   // the bottom bar's like
        loopFor(800);
        // A second click takes the like back, so the count returns to the text read before both
        // clicks.
        assertEquals(likes, details.mTvZan.getText().toString());
        details.findViewById(R.id.mTvEdit).performClick();
        // Spaces alone count as empty, so the comment is refused like a blank one.
        details.mEtContents.setText("   ");
        details.findViewById(R.id.mTvSend).performClick();
        assertEquals("请输入您的评论", toast());

        news.findViewById(R.id.mIvRight).performClick();
        SearchInformationActivity search = Robolectric.buildActivity(SearchInformationActivity.class, ApiStandIn.started(news, SearchInformationActivity.class)).setup().get();
        loopFor(800);
        // The search screen lists items before any search; an empty search must be refused and
        // leave that count unchanged.
        int all = search.mRecyclerView.getAdapter().getItemCount();
        search.mEtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入内容进行搜索", toast());
        assertEquals(all, search.mRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyLaterPageKeepsTheSearchResults() throws Exception {
        ApiServer server = ApiStandIn.start();
        // Logs in here because the search screen is built directly, not through openFromHome.
        ApiStandIn.logInAs("1001");
        synchronized (server.store) {   // 21 news: two pages of 20
            for (int i = 0; i < 21; i++) {
                // Each item gets category 101 and a numbered title; i = 20 gives the title ending
                // in 20, the item the test removes later.
                JsonObject news = new JsonObject();
                news.addProperty("category_id", "101");
                news.addProperty("title", "招生问答" + i);
                news.addProperty("is_top", "0");
                news.addProperty("create_time", "2026-01-01 08:00:00");
                news.addProperty("browse_num", "0");
                server.store.insert("news", news);
            }
        }
        // Built directly with an empty category_id extra rather than from a started intent.
        SearchInformationActivity search = Robolectric.buildActivity(SearchInformationActivity.class, new Intent().putExtra("category_id", "")).setup().get();
        search.mEtSearch.setText("招生问答");
        search.mEtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        loopFor(1500);
        assertEquals(20, search.mRecyclerView.getAdapter().getItemCount());
        synchronized (server.store) {   // one is taken down before the second page is asked for
            // Removing item 20 leaves 20 matches, all on the first page, so the second page
            // returns nothing and the 20 shown must stay.
            server.store.table("news").removeIf(n -> "招生问答20".equals(n.get("title").getAsString()));
        }
        search.refreshLayout.autoLoadMore();
        loopFor(1500);
        assertEquals(20, search.mRecyclerView.getAdapter().getItemCount());
        synchronized (server.store) {
            // Removes every inserted item so they don't stay in the store.
            server.store.table("news").removeIf(n -> n.get("title").getAsString().startsWith("招生问答"));
        }
    }

    @Test
    public void anEmptyLaterCommentPageKeepsTheComments() throws Exception {
        ApiServer server = ApiStandIn.start();
        synchronized (server.store) {   // 21 comments on news 3: two pages of 20
            for (int i = 0; i < 21; i++) {
                JsonObject comment = new JsonObject();
                // Each comment is on news 3, from account 1001, with status 1.
                comment.addProperty("news_id", "3");
                comment.addProperty("user_id", "1");
                comment.addProperty("app_user_id", "1001");
                comment.addProperty("contents_user", "留言" + i);
                comment.addProperty("status", "1");
                comment.addProperty("is_top", "0");
                comment.addProperty("create_time", "2026-01-01 08:00:00");
                server.store.insert("news_comments", comment);
            }
        }
        InformationDetailsActivity details = details(openFromHome());
        int rows = details.mRecyclerView.getAdapter().getItemCount();   // the header and a page of 20
        synchronized (server.store) {   // taken down before the second page is asked for
            // All 21 comments go before the second page is asked for, so that page is empty and
            // the count read before must stay.
            server.store.table("news_comments").removeIf(c -> c.get("contents_user").getAsString().startsWith("留言"));
        }
        details.refreshLayout.autoLoadMore();
        loopFor(1500);
        assertEquals(rows, details.mRecyclerView.getAdapter().getItemCount());
    }

    /** Closed before the details' answer is handed to it: the answer shows nothing. */
    @Test
    public void aDetailsAnswerAfterTheScreenClosedShowsNoToast() throws Exception {
        InformationActivity news = openFromHome();
        InformationFragment page = (InformationFragment) news.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        row(page.mRecyclerView, 0, R.id.mLayout).performClick();
        // Created, started and resumed by hand rather than with setup, so the test decides when
        // the screen is torn down.
        ActivityController<InformationDetailsActivity> details = Robolectric.buildActivity(InformationDetailsActivity.class, ApiStandIn.started(news, InformationDetailsActivity.class)).create().start().resume();
        // Reads ApiStandIn's static ioTasks set by reflection and polls it every 20 ms, at most
        // 500 times (10 s), until it is empty.
        Set<?> requests = ReflectionHelpers.getStaticField(ApiStandIn.class, "ioTasks");
        for (int i = 0; i < 500 && !requests.isEmpty(); i++) {
            Thread.sleep(20);   // the answer comes in and waits for the main looper
        }
        // Counts toasts before the screen is paused, stopped and destroyed, then runs the looper
        // so the queued answer is handled.
        int toasts = ShadowToast.shownToastCount();
        details.pause().stop().destroy();
        loopFor(500);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
