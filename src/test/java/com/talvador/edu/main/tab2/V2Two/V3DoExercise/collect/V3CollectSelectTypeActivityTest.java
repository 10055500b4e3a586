/*
 * Drives the collected-questions screen into its category picker: makes sure user 1 has question
 * 15 collected so two categories are listed, hides the second, checks that the last shown one
 * refuses to be hidden, then closes the picker and checks the returned result, the saved collect
 * settings and a reopened list that shows a single tab.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Picking which categories of the collected questions are shown. */
@RunWith(RobolectricTestRunner.class)
public class V3CollectSelectTypeActivityTest {

    @Test
    public void aHiddenCategoryIsKeptAndTheLastShownOneCannotBeHidden() throws Exception {
        ApiStandIn.logInAs("1001");   // the seed holds a collected 高起专 question; add one of 高起本
        boolean collected = false;
        // Any collect row of user 1 for question 15 marks it as collected, so the question is not
        // collected a second time when the store already holds it.
        for (JsonObject row : ApiStandIn.start().store.where("question_collects", "question_id", "15")) {
            collected |= "1".equals(row.get("user_id").getAsString());
        }
        if (!collected) {
            V3AnswerCollectActivityTest.collect("15");
        }
        V3AnswerCollectActivity list = Robolectric.buildActivity(V3AnswerCollectActivity.class,
                new Intent().putExtra("type", "1")).setup().get();
        ApiStandIn.loopFor(1500);
        list.findViewById(R.id.iv_set).performClick();
        Intent toSelect = shadowOf(list).getNextStartedActivity();
        assertEquals("1", toSelect.getStringExtra("type"));

        V3CollectSelectTypeActivity select = Robolectric.buildActivity(V3CollectSelectTypeActivity.class, toSelect).setup().get();
        ApiStandIn.loopFor(1500);
        // Two categories: the seeded one and the one question 15 brings in.
        assertEquals(2, select.mRecyclerView.getAdapter().getItemCount());
        View second = select.mRecyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("高起本成人高考", ((TextView) second.findViewById(R.id.tv_category_name)).getText().toString());
        second.findViewById(R.id.iv_show).performClick();
        ApiStandIn.loopFor(100);
        View first = select.mRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        first.findViewById(R.id.iv_show).performClick();     // the only one still shown
        // The refused hide reports itself by a toast, so the main looper is drained before the
        // toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("不能隐藏全部科目哦～", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString());

        select.mToolbar.getChildAt(0).performClick();        // the close icon saves the choice
        ApiStandIn.loopFor(1500);
        assertTrue(select.isFinishing());
        // The picker finishes with result code 1026 once its choice is saved.
        assertEquals(1026, shadowOf(select).getResultCode());
        for (JsonObject setting : ApiStandIn.start().store.where("category_settings", "user_id", "1")) {
            if ("collect".equals(setting.get("kind").getAsString())) {
                // Each collect setting of user 1 is expected with status "2" for category_two_id
                // 4, the hidden one, and "1" for any other.
                assertEquals("4".equals(setting.get("category_two_id").getAsString()) ? "2" : "1", setting.get("status").getAsString());
            }
        }
        V3AnswerCollectActivity again = Robolectric.buildActivity(V3AnswerCollectActivity.class,
                new Intent().putExtra("type", "1")).setup().get();
        ApiStandIn.loopFor(1500);
        // The reopened list builds tabs from the saved settings, so the hidden category leaves one
        // tab.
        assertEquals(1, again.rv_tab.getAdapter().getItemCount());
    }
}
