/*
 * Checks the school screen that lists the schools a user has collected, with a header part for the
 * user's target school. Each test adds a fresh user through ApiStandIn, inserts rows into its
 * store, builds MySchoolActivity with Robolectric, and then runs the main looper with
 * ApiStandIn.loopFor or settle so the screen's requests get their answers before anything is
 * asserted. The first test also reopens the screen with pause and resume to show that the target
 * school is read again. The second test empties the second page between the first load and a
 * load-more.
 */
package com.talvador.edu.main.tab5.mySchool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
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
import org.robolectric.android.controller.ActivityController;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class MySchoolActivityTest {

    /**
     * Builds a join row in the shape the store keeps for both school_collects and school_targets:
     * the user's app_user_id and the id of one school, both as strings.
     */
    private static JsonObject row(String appUserId, String schoolId) {
        JsonObject row = new JsonObject();
        row.addProperty("app_user_id", appUserId);
        row.addProperty("school_id", schoolId);
        return row;
    }

    @Test
    public void collectedSchoolsAndTheTargetSchoolOnlyWhenOneIsSet() throws Exception {
        // The user must exist before its rows are inserted, because each row is keyed by the
        // app_user_id that newUser returns.
        Store store = ApiStandIn.start().store;
        String appUserId = ApiStandIn.newUser().get("app_user_id").getAsString();
        store.insert("school_collects", row(appUserId, "2"));
        store.insert("school_collects", row(appUserId, "3"));

        // no target school yet: the header's target part stays hidden
        ActivityController<MySchoolActivity> controller = Robolectric.buildActivity(MySchoolActivity.class).setup();
        MySchoolActivity screen = controller.get();
        // The screen's requests only answer while the looper runs, so every visibility or count
        // check waits until after this call.
        ApiStandIn.loopFor(1500);
        assertEquals(View.GONE, screen.findViewById(R.id.mLayTarget).getVisibility());
        RecyclerView list = screen.mRecyclerView;
        // A RecyclerView creates no view holders until it is measured and laid out; without these
        // two calls findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        // Two collected schools give three adapter items, so position 0 is not a school row and
        // the first school sits at position 1.
        assertEquals(3, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("蜀南科技学院", ((TextView) first.findViewById(R.id.mTvSchool_name)).getText().toString());
        first.findViewById(R.id.mLayout).performClick();
        // The row at position 1 opens school "3", the later of the two collects, so that school is
        // listed first.
        assertEquals("3", shadowOf(screen).getNextStartedActivity().getStringExtra("id"));

        // a target set elsewhere shows when the screen comes back
        store.insert("school_targets", row(appUserId, "1"));
        // Pausing and resuming is what makes the screen ask for the target school again; the row
        // inserted just before is only seen through this reload.
        controller.pause().resume();
        ApiStandIn.loopFor(1500);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mLayTarget).getVisibility());
        assertEquals("岭南信息职业技术学院", ((TextView) screen.findViewById(R.id.mTvSchool_name)).getText().toString());
    }

    /** A second page that comes back empty (a school was removed meanwhile) keeps the schools shown. */
    @Test
    public void anEmptySecondPageKeepsTheSchools() throws Exception {
        Store store = ApiStandIn.start().store;
        String appUserId = ApiStandIn.newUser().get("app_user_id").getAsString();
        // 21 collects fill one page of 20 and leave exactly one row for page two.
        for (int i = 0; i < 21; i++) {
            store.insert("school_collects", row(appUserId, "2"));
        }
        MySchoolActivity screen = Robolectric.buildActivity(MySchoolActivity.class).setup().get();
        ApiStandIn.loopFor(1500);
        // Deleting one collect leaves 20, so page two starts past the end and comes back empty
        // while page one's 20 rows stay listed.
        store.delete("school_collects", store.where("school_collects", "app_user_id", appUserId).get(0).get("id").getAsString());
        screen.refreshLayout.autoLoadMore();
        ApiStandIn.settle();
        assertEquals(20, ((BaseQuickAdapter) screen.mRecyclerView.getAdapter()).getData().size());
    }
}
