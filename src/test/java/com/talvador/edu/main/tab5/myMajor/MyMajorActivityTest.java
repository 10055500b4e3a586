/*
 * Robolectric tests of the screen listing majors the logged-in user has collected. One test checks
 * the order of the rows and the extras a tapped major opens with. The other checks that an empty
 * second page keeps the 20 rows shown.
 */
package com.talvador.edu.main.tab5.myMajor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class MyMajorActivityTest {

    @Test
    public void collectedMajorsNewestFirstAndOneOpened() throws Exception {
        Store store = ApiStandIn.start().store;
        String appUserId = ApiStandIn.newUser().get("app_user_id").getAsString();
        // Major 6 is collected before major 8, so newest first puts major 8 at row 0 and major 6
        // at row 1.
        for (String majorId : new String[]{"6", "8"}) {
            JsonObject collect = new JsonObject();
            collect.addProperty("app_user_id", appUserId);
            collect.addProperty("major_id", majorId);
            store.insert("major_collects", collect);
        }

        MyMajorActivity screen = Robolectric.buildActivity(MyMajorActivity.class).setup().get();
        ApiStandIn.loopFor(1500);
        RecyclerView list = screen.mRecyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("护理", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mTvMajor_name)).getText().toString());
        // Row 1 is the older collect, major 6; its intent carries the major's name as title and
        // its id.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mLayout).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals("计算机应用技术", opened.getStringExtra("title"));
        assertEquals("6", opened.getStringExtra("id"));
    }

    /** A second page that comes back empty (a major was removed meanwhile) keeps the majors shown. */
    @Test
    public void anEmptySecondPageKeepsTheMajors() throws Exception {
        Store store = ApiStandIn.start().store;
        String appUserId = ApiStandIn.newUser().get("app_user_id").getAsString();
        // 21 collects of the same major are kept as separate rows, making a page of 20 and a page
        // of 1.
        for (int i = 0; i < 21; i++) {
            JsonObject collect = new JsonObject();
            collect.addProperty("app_user_id", appUserId);
            collect.addProperty("major_id", "6");
            store.insert("major_collects", collect);
        }
        MyMajorActivity screen = Robolectric.buildActivity(MyMajorActivity.class).setup().get();
        ApiStandIn.loopFor(1500);
        // Removing one collect leaves 20, so page two comes back empty and must not clear the
        // list.
        store.delete("major_collects", store.where("major_collects", "app_user_id", appUserId).get(0).get("id").getAsString());
        screen.refreshLayout.autoLoadMore();
        ApiStandIn.settle();
        assertEquals(20, ((BaseQuickAdapter) screen.mRecyclerView.getAdapter()).getData().size());
    }
}
