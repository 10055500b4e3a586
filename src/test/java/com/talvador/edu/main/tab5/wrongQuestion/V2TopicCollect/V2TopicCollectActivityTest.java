/*
 * Checks the collected-topic folder list. The first test builds a folder holding questions 5 and 6
 * for a new user, checks its title and count, opens its details with is_collect "1" and deletes
 * it, which leaves only the empty view. titles and userWith21Folders are public because
 * WrongQuestionActivityTest uses them for the same list inside WrongCollectFragment. The last test
 * shows that loading more appends folder 21 after the first 20.
 */
package com.talvador.edu.main.tab5.wrongQuestion.V2TopicCollect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.R;
import com.talvador.edu.entity.WrongQuestionEntity;
import com.talvador.edu.main.tab5.wrongQuestion.details.WrongDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

/** Collected topics: the older exercise tab opened it; Android starts it by its intent. */
@RunWith(RobolectricTestRunner.class)
public class V2TopicCollectActivityTest {

    @Test
    public void listsFoldersOpensOneAndDeletesIt() throws Exception {
        Store store = ApiStandIn.start().store;
        JsonObject user;
        String folderId;
        // The lock keeps the user, the folder and its items consistent for anyone else reading the
        // store at the same moment.
        synchronized (store) {
            user = store.find("users", "app_user_id", "1001").deepCopy();
            user.addProperty("app_user_id", "collect" + System.nanoTime());
            store.insert("users", user);
            JsonObject folder = new JsonObject();
            folder.addProperty("user_id", user.get("id").getAsString());
            folder.addProperty("title", "数学易错");
            folder.addProperty("create_time_text", "2026-01-02 08:00");
            // The folder's id comes from the row insert returns, and the items below and the later
            // asserts depend on it.
            folderId = store.insert("collect_folders", folder).get("id").getAsString();
            // Two items give the folder a count of "2".
            for (String question : new String[]{"5", "6"}) {
                JsonObject item = new JsonObject();
                item.addProperty("collect_id", folderId);
                item.addProperty("question_id", question);
                store.insert("collect_folder_items", item);
            }
        }
        ApiStandIn.logInAs(user.get("app_user_id").getAsString());
        V2TopicCollectActivity collect = Robolectric.buildActivity(V2TopicCollectActivity.class).setup().get();
        ApiStandIn.loopFor(1500);
        collect.mRecyclerView.measure(0, 0);
        collect.mRecyclerView.layout(0, 0, 1080, 3000);
        View row = collect.mRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("数学易错", ((TextView) row.findViewById(R.id.mTvTitle)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.mTvCount)).getText().toString());

        row.findViewById(R.id.mLayout).performClick();
        Intent intent = shadowOf(collect).getNextStartedActivity();
        assertEquals(folderId, intent.getStringExtra("id"));
        // is_collect "1" tells WrongDetailsActivity that the id is a folder, not a practice
        // attempt.
        assertEquals("1", intent.getStringExtra("is_collect"));
        WrongDetailsActivity details = Robolectric.buildActivity(WrongDetailsActivity.class, intent).setup().get();
        ApiStandIn.loopFor(1500);
        assertEquals(2, details.mRecyclerView.getAdapter().getItemCount());

        row.findViewById(R.id.mTvDelete).performClick();
        ApiStandIn.loopFor(1500);
        assertNull(store.find("collect_folders", "id", folderId));
        // Once the only folder is gone, the adapter still counts one item, its empty view.
        assertEquals(1, collect.mRecyclerView.getAdapter().getItemCount()); // the empty view
    }

    /** The titles of the folders the list shows. */
    public static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (Object folder : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            titles.add(((WrongQuestionEntity) folder).getTitle());
        }
        return titles;
    }

    /** A new user with folders "folder 1" to "folder 21": two pages of 20. */
    public static void userWith21Folders(Store store) throws Exception {
        // The folders belong to the user newUser returns, and the screens built after this call
        // list that user's folders.
        String userId = ApiStandIn.newUser().get("id").getAsString();
        synchronized (store) {
            // Titles run from "folder 1" to "folder 21" so a test can tell that the last one is
            // the single item on page two.
            for (int i = 1; i <= 21; i++) {
                JsonObject folder = new JsonObject();
                folder.addProperty("user_id", userId);
                folder.addProperty("title", "folder " + i);
                store.insert("collect_folders", folder);
            }
        }
    }

    /** Loading more adds the second page (the 21st folder) after the first page of 20: no folder is listed twice. */
    @Test
    public void loadingMoreAddsTheSecondPage() throws Exception {
        userWith21Folders(ApiStandIn.start().store);
        V2TopicCollectActivity collect = Robolectric.buildActivity(V2TopicCollectActivity.class).setup().get();
        ApiStandIn.loopFor(1500);
        // The first page stops at 20 folders.
        assertEquals(20, titles(collect.mRecyclerView).size());
        collect.refreshLayout.autoLoadMore();
        ApiStandIn.settle();
        List<String> titles = titles(collect.mRecyclerView);
        assertEquals(21, titles.size());
        // Index 20 holds the 21st folder, so page two was appended after page one, not merged into
        // it or placed before it.
        assertEquals("folder 21", titles.get(20));
    }
}
