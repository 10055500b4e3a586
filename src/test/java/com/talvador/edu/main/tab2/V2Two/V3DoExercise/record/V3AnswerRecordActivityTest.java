/*
 * Opens the answer records of user 1, waits for the first category page, and checks its count
 * against the store. It opens the newest record's report, then narrows the list to today through
 * the time popup. A second test recreates the screen and expects the same page count. Both counts
 * come from submitted, which reads user_papers and papers directly.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.record;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;

/** The answer records (submitted papers) by category, filtered by time, each opening its report. */
@RunWith(RobolectricTestRunner.class)
public class V3AnswerRecordActivityTest {

    @Test
    public void recordsOfACategoryOpenTheirReportAndTheTimeFilterNarrowsThem() throws Exception {
        ApiStandIn.logInAs("1001");
        V3AnswerRecordActivity records = Robolectric.buildActivity(V3AnswerRecordActivity.class).setup().get();
        ApiStandIn.loopFor(1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));   // the first page loads after half a second
        ApiStandIn.loopFor(1500);
        View tab = records.rv_tab.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("高起专成人高考", ((TextView) tab.findViewById(R.id.tv_title)).getText().toString());

        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so
        // position 0 finds the page of the first category.
        V3AnswerRecordFragment page = (V3AnswerRecordFragment) records.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        // Compared with the store rather than a fixed number, so the test holds as the seed grows.
        assertEquals(submitted(false), page.mRecyclerView.getAdapter().getItemCount());
        page.mRecyclerView.scrollToPosition(0);
        ApiStandIn.loopFor(100);
        View newest = page.mRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        ApiStandIn.loopFor(550);
        newest.findViewById(R.id.tv_button).performClick();
        Intent report = shadowOf(records).getNextStartedActivity();
        // The report is started with the attempt's id, which must exist in user_papers and belong
        // to user 1.
        JsonObject attempt = ApiStandIn.start().store.require("user_papers", report.getStringExtra("id"));
        assertEquals("1", attempt.get("user_id").getAsString());
        assertEquals(attempt.get("title").getAsString(), ((TextView) newest.findViewById(R.id.tv_title)).getText().toString());

        page.getView().findViewById(R.id.ll_time).performClick();
        ApiStandIn.loopFor(200);
        // Position 1 of the time popup's list is the today choice; position 0 is not tapped here.
        View today = ((RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.rv_screen)).findViewHolderForAdapterPosition(1).itemView;
        today.findViewById(R.id.ll_layout).performClick();
        ApiStandIn.loopFor(1500);
        assertEquals("今天", page.tv_time.getText().toString());
        // After the filter, only papers handed in since local midnight are counted.
        assertEquals(submitted(true), page.mRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void rotatedRecordsKeepTheirCategory() throws Exception {
        ApiStandIn.logInAs("1001");
        ActivityController<V3AnswerRecordActivity> rotated = Robolectric.buildActivity(V3AnswerRecordActivity.class).setup();
        ApiStandIn.loopFor(1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Recreating the activity rebuilds the pager page, which again loads after its half-second
        // delay before it is read.
        V3AnswerRecordActivity records = rotated.recreate().get();
        ApiStandIn.loopFor(1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ApiStandIn.loopFor(1500);
        V3AnswerRecordFragment page = (V3AnswerRecordFragment) records.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        assertEquals(submitted(false), page.mRecyclerView.getAdapter().getItemCount());
    }

    /** How many papers of category 高起专 user 1 has handed in (today only, or all); an empty list shows one empty view. */
    private static int submitted(boolean today) throws Exception {
        // Local midnight in epoch seconds, the unit create_time is compared in.
        long midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        int count = 0;
        for (JsonObject up : ApiStandIn.start().store.where("user_papers", "user_id", "1")) {
            JsonObject paper = ApiStandIn.start().store.find("papers", "id", up.get("paper_id").getAsString());
            // A paper counts when its attempt has status "2", its paper row exists and has
            // category_two_id "3", and, for today, it was created at or after midnight.
            if ("2".equals(up.get("status").getAsString()) && paper != null && "3".equals(paper.get("category_two_id").getAsString())
                    && (!today || up.get("create_time").getAsLong() >= midnight)) {
                count++;
            }
        }
        // The empty view is one adapter item, so zero papers gives 1, as does one paper.
        return Math.max(count, 1);
    }
}
