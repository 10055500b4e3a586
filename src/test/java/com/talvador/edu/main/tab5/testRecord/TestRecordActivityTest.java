/*
 * Checks the test-record list, which must show only the user's finished papers and open a paper's
 * report on tap. The first test copies user paper 1 for a new user twice, the second copy with
 * status "1", and expects a single row. The second test adds 21 finished papers, then changes the
 * user's app_user_id so that the next page request is refused, and checks that the 20 records
 * already listed remain.
 */
package com.talvador.edu.main.tab5.testRecord;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.R;
import com.talvador.edu.main.tab2.list.report.ReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/** Test records: an older screen that nothing in the app starts; Android starts it by its intent. */
@RunWith(RobolectricTestRunner.class)
public class TestRecordActivityTest {

    @Test
    public void listsSubmittedPapersAndOpensTheReport() throws Exception {
        Store store = ApiStandIn.start().store;
        JsonObject user;
        JsonObject attempt;
        // Locked so the new user and their papers reach the store together.
        synchronized (store) {
            user = store.find("users", "app_user_id", "1001").deepCopy();
            user.addProperty("app_user_id", "record" + System.nanoTime());
            store.insert("users", user);
            // Copying paper 1 keeps its title and score, while user_id points it at the new user.
            attempt = store.find("user_papers", "id", "1").deepCopy();
            attempt.addProperty("user_id", user.get("id").getAsString());
            store.insert("user_papers", attempt);
            // The same paper with status "1" is inserted so the list can be shown to leave it out.
            JsonObject unfinished = attempt.deepCopy();
            unfinished.addProperty("status", "1");
            store.insert("user_papers", unfinished);
        }
        ApiStandIn.logInAs(user.get("app_user_id").getAsString());
        TestRecordActivity records = Robolectric.buildActivity(TestRecordActivity.class).setup().get();
        ApiStandIn.loopFor(1500);

        records.mRecyclerView.measure(0, 0);
        records.mRecyclerView.layout(0, 0, 1080, 3000);
        // Only one row counts, so the paper with status "1" is not listed.
        assertEquals(1, records.mRecyclerView.getAdapter().getItemCount());
        View row = records.mRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(attempt.get("title").getAsString(), ((TextView) row.findViewById(R.id.mTvTitle)).getText().toString());
        // The score text comes from the copied paper 1.
        assertEquals("得分：8分", ((TextView) row.findViewById(R.id.mTvUser_score)).getText().toString());

        row.findViewById(R.id.mTvStart).performClick();
        Intent report = shadowOf(records).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // The report opens with the id of the finished paper, not that of the status "1" copy.
        assertEquals(attempt.get("id").getAsString(), report.getStringExtra("id"));
    }

    /** A second page that the server refuses (the session ended meanwhile) keeps the first page's records. */
    @Test
    public void aFailedSecondPageKeepsTheRecords() throws Exception {
        Store store = ApiStandIn.start().store;
        JsonObject user;
        synchronized (store) {
            user = store.find("users", "app_user_id", "1001").deepCopy();
            user.addProperty("app_user_id", "record" + System.nanoTime());
            store.insert("users", user);
            // 21 papers make a full first page of 20 with one left over for page two.
            for (int i = 0; i < 21; i++) {
                JsonObject attempt = store.find("user_papers", "id", "1").deepCopy();
                attempt.addProperty("user_id", user.get("id").getAsString());
                store.insert("user_papers", attempt);
            }
        }
        ApiStandIn.logInAs(user.get("app_user_id").getAsString());
        TestRecordActivity records = Robolectric.buildActivity(TestRecordActivity.class).setup().get();
        ApiStandIn.loopFor(1500);
        synchronized (store) {
            // Once the row's app_user_id changes, the logged-in id no longer matches any user, so
            // the second page request fails.
            user.addProperty("app_user_id", "ended" + System.nanoTime());
        }
        records.refreshLayout.autoLoadMore();
        ApiStandIn.settle();
        // A failed page two leaves the first page's 20 records in place.
        assertEquals(20, ((BaseQuickAdapter) records.mRecyclerView.getAdapter()).getData().size());
    }
}
