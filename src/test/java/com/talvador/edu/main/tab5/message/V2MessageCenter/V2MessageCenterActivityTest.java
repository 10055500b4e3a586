/*
 * Robolectric tests of the tabbed message center, with system, order and comment tabs, each a
 * fragment shown under a tab bar whose rows carry an unread dot. store and appUserId are set at
 * the start of each test and read by message, which inserts an unopened message for that user. The
 * tests check the dots, marking messages read one at a time and all at once, that a later empty
 * page keeps each tab's rows, and that the order tab still loads after the activity is recreated.
 */
package com.talvador.edu.main.tab5.message.V2MessageCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class V2MessageCenterActivityTest {

    /**
     * message reads both fields, so each test assigns them before inserting any message.
     */
    private Store store;
    private String appUserId;

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        // A 3000 by 3000 pixel layout is large enough to bind the rows used here, both in the tab
        // bar and in the lists.
        list.layout(0, 0, 3000, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * type 1 rows show in the system tab and type 2 in the order tab. is_open 0 makes the row
     * unread. The returned row is the stored one, so later asserts see is_open change.
     */
    private JsonObject message(String type, String title, String time) {
        JsonObject row = new JsonObject();
        row.addProperty("app_user_id", appUserId);
        row.addProperty("type", type);
        row.addProperty("title", title);
        row.addProperty("remark", title);
        row.addProperty("is_open", "0");
        row.addProperty("skip_type", "");
        row.addProperty("create_time_text", time);
        return store.insert("messages", row);
    }

    private static boolean dot(V2MessageCenterActivity screen, int tab) {
        // True when the unread indicator on the tab bar row at that index is visible.
        return row(screen.rv_tab, tab).findViewById(R.id.v_is_read).getVisibility() == View.VISIBLE;
    }

    @Test
    public void systemOrderAndCommentListsAreMarkedReadOneByOneAndAll() throws Exception {
        store = ApiStandIn.start().store;
        appUserId = ApiStandIn.newUser().get("app_user_id").getAsString();
        JsonObject older = message("1", "课程更新通知", "2024-05-01 09:00");
        // The later time puts this message first in the system list.
        JsonObject newer = message("1", "会员活动", "2024-05-02 09:00");
        JsonObject order = message("2", "订单已发货", "2024-05-03 09:00");
        // An answer in news_comments is what the comment tab lists for this user.
        JsonObject answer = new JsonObject();
        answer.addProperty("app_user_id", appUserId);
        answer.addProperty("contents_user", "请问几号报名？");
        answer.addProperty("contents", "下月一号开始报名。");
        answer.addProperty("contents_time", "2026-12-12 14:30:00");
        answer.addProperty("manager_name", "招生小助手");
        store.insert("news_comments", answer);

        // the mine tab's message button starts it without extras
        V2MessageCenterActivity screen = Robolectric.buildActivity(V2MessageCenterActivity.class).setup().get();
        ApiStandIn.settle();
        assertEquals(true, dot(screen, 0));
        assertEquals(true, dot(screen, 1));
        assertEquals(true, dot(screen, 2));
        V2MessageNewFragment system = null;
        V2MessageOrderFragment orders = null;
        V2MessageNewCommentFragment comments = null;
        // All three fragments exist after setup, so each variable is found here, even for tabs not
        // yet shown.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof V2MessageNewFragment) {
                system = (V2MessageNewFragment) fragment;
            } else if (fragment instanceof V2MessageOrderFragment) {
                orders = (V2MessageOrderFragment) fragment;
            } else if (fragment instanceof V2MessageNewCommentFragment) {
                comments = (V2MessageNewCommentFragment) fragment;
            }
        }
        assertEquals("会员活动", ((TextView) row(system.mRecyclerView, 0).findViewById(R.id.tv_title)).getText().toString());

        // one system message opened
        row(system.mRecyclerView, 0).findViewById(R.id.ll_layout).performClick();
        ApiStandIn.settle();
        // Opening one message marks only that row opened and hides only its dot.
        assertEquals("1", newer.get("is_open").getAsString());
        assertEquals("0", older.get("is_open").getAsString());
        assertEquals(View.GONE, row(system.mRecyclerView, 0).findViewById(R.id.v_is_read).getVisibility());

        // all system messages read
        screen.tv_all_read.performClick();
        ApiStandIn.settle();
        assertEquals("1", older.get("is_open").getAsString());
        assertEquals(false, dot(screen, 0));
        assertEquals(true, dot(screen, 1));

        // the order tab loads when it is chosen; all of them read
        row(screen.rv_tab, 1).performClick();
        ApiStandIn.settle();
        assertEquals(1, screen.viewPager.getCurrentItem());
        assertEquals("订单已发货", ((TextView) row(orders.mRecyclerView, 0).findViewById(R.id.tv_title)).getText().toString());
        // The pause keeps this tap from counting as a repeat of the tab tap.
        Thread.sleep(600);
        screen.tv_all_read.performClick();
        ApiStandIn.settle();
        assertEquals("1", order.get("is_open").getAsString());
        assertEquals(false, dot(screen, 1));

        // the comment tab: the answers to the user's news comments
        row(screen.rv_tab, 2).performClick();
        ApiStandIn.settle();
        // The comment tab hides the mark-all-read button.
        assertEquals(View.GONE, screen.tv_all_read.getVisibility());
        assertEquals("下月一号开始报名。", ((TextView) row(comments.mRecyclerView, 0).findViewById(R.id.tv_contents)).getText().toString());
    }

    /** A later page that comes back empty (its last row was removed meanwhile) keeps the rows of each tab. */
    @Test
    public void anEmptyLaterPageKeepsTheLoadedMessages() throws Exception {
        store = ApiStandIn.start().store;
        appUserId = ApiStandIn.newUser().get("app_user_id").getAsString();
        // i runs from 10 to 30, giving 21 rows of each kind: one page of 20 and one of 1 per tab.
        for (int i = 10; i <= 30; i++) {
            message("1", "通知" + i, "2024-05-" + i + " 09:00");
            message("2", "订单" + i, "2024-05-" + i + " 09:00");
            JsonObject answer = new JsonObject();
            answer.addProperty("app_user_id", appUserId);
            answer.addProperty("contents_user", "问" + i);
            answer.addProperty("contents", "答" + i);
            answer.addProperty("contents_time", "2026-12-" + i + " 14:30:00");
            store.insert("news_comments", answer);
        }
        V2MessageCenterActivity screen = Robolectric.buildActivity(V2MessageCenterActivity.class).setup().get();
        ApiStandIn.settle();
        Fragment[] tabs = {ApiStandIn.fragment(screen, V2MessageNewFragment.class, 0),
                ApiStandIn.fragment(screen, V2MessageOrderFragment.class, 0),
                ApiStandIn.fragment(screen, V2MessageNewCommentFragment.class, 0)};
        // Both the system and the order tab read messages, told apart by type.
        String[] tables = {"messages", "messages", "news_comments"};
        for (int tab = 0; tab < 3; tab++) {
            row(screen.rv_tab, tab).performClick();
            ApiStandIn.settle();
            // In insertion order, the first messages row is a type 1 row for tab 0; once it is
            // gone, the first is a type 2 row for tab 1. Each deletion therefore empties the
            // second page of the tab being loaded.
            store.delete(tables[tab], store.where(tables[tab], "app_user_id", appUserId).get(0).get("id").getAsString());
            ((SmartRefreshLayout) tabs[tab].getView().findViewById(R.id.refreshLayout)).autoLoadMore();
            ApiStandIn.settle();
            RecyclerView list = tabs[tab].getView().findViewById(R.id.mRecyclerView);
            // The empty page must keep the 20 rows already shown in that tab.
            assertEquals(20, ((BaseQuickAdapter) list.getAdapter()).getData().size());
        }
    }

    @Test
    public void aRotatedCenterLoadsTheOrderTabWhenChosen() throws Exception {
        ApiStandIn.start();
        ApiStandIn.logInAs("1001");
        ActivityController<V2MessageCenterActivity> rotated = Robolectric.buildActivity(V2MessageCenterActivity.class).setup();
        ApiStandIn.settle();
        // recreate rebuilds the activity as a rotation would, and the rebuilt screen is the one
        // driven below.
        V2MessageCenterActivity screen = rotated.recreate().get();
        ApiStandIn.settle();
        row(screen.rv_tab, 1).performClick();
        ApiStandIn.settle();
        // The order tab chosen after the rebuild must still load rows for user 1001.
        assertTrue(ApiStandIn.fragment(screen, V2MessageOrderFragment.class, 0).mRecyclerView.getAdapter().getItemCount() > 0);
    }
}
