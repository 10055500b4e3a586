/*
 * Robolectric tests of the screen that lists the logged-in user's circles. Each test seeds the
 * Store served through ApiStandIn, logs a user in, builds IssueActivity and waits with loopFor or
 * settle so its requests finish. It then drives the list through its row views and checks the
 * adapter's data against the store. withCircles builds a fresh user owning a given number of
 * circles. clickInRow lays the list out, clicks a child view of a row and pauses, so the next
 * click is not dropped.
 */
package com.talvador.edu.main.tab5.issue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.MainActivity;
import com.talvador.edu.R;
import com.talvador.edu.entity.V2CircleEntity;
import com.talvador.edu.main.tab1.adapter.MyCircleAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class IssueActivityTest {

    /** Clicks the child view of the list row at this data position (the list has one header). */
    private static void clickInRow(RecyclerView list, int position, int viewId) throws Exception {
        // Measuring and laying out at a fixed size is what binds view holders; without it
        // findViewHolderForAdapterPosition has none to return. A height of 20000 pixels binds rows
        // far down the list too, such as data row 20 of 21.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        // The header takes adapter position 0, so data row 0 is adapter position 1.
        list.findViewHolderForAdapterPosition(position + 1).itemView.findViewById(viewId).performClick();
        Thread.sleep(600); // the screen ignores a second click within 500 ms
    }

    /** Logs in a new user with this many circles and opens the screen of the user's circles. */
    private static IssueActivity withCircles(Store store, int count) throws Exception {
        // The new user is a copy of user 1001's row, inserted as a new row. Its app_user_id
        // becomes 9 followed by its id, the value then handed to logInAs.
        JsonObject user = store.insert("users", store.loggedIn("1001").deepCopy());
        user.addProperty("app_user_id", "9" + user.get("id").getAsString());
        for (int i = 0; i < count; i++) {
            // Each circle is a copy of circle 2 moved to the new user, so the user owns exactly
            // count circles; 21 of them fill one page of 20 plus one.
            JsonObject circle = store.find("circles", "id", "2").deepCopy();
            circle.addProperty("user_id", user.get("id").getAsString());
            store.insert("circles", circle);
        }
        ApiStandIn.logInAs(user.get("app_user_id").getAsString());
        // setup runs create, start and resume, which sends the first page request; loopFor lets
        // the response arrive before the screen is returned.
        IssueActivity issue = Robolectric.buildActivity(IssueActivity.class).setup().get();
        ApiStandIn.loopFor(1500);
        return issue;
    }

    @Test
    public void theDeletedCircleLeavesTheListThoughAnotherRowWasTappedMeanwhile() throws Exception {
        IssueActivity issue = withCircles(ApiStandIn.start().store, 2);
        // rows is the adapter's own data list, so the asserts below see removals without reading
        // it again.
        List<V2CircleEntity> rows = ((MyCircleAdapter) issue.mRecyclerView.getAdapter()).getData();
        String kept = rows.get(1).getId();
        clickInRow(issue.mRecyclerView, 0, R.id.mTvAttention);
        // The attention view opens a confirm dialog, and its confirm button sends the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // This tap comes before any loop, while the delete reply is still pending; the removal
        // must still hit the row that was at index 0.
        clickInRow(issue.mRecyclerView, 1, R.id.ll_layout);
        ApiStandIn.loopFor(1500);
        assertEquals(1, rows.size());
        assertEquals(kept, rows.get(0).getId());
    }

    @Test
    public void aReturnWithResult1026ReloadsTheListFromItsFirstPage() throws Exception {
        IssueActivity issue = withCircles(ApiStandIn.start().store, 21);
        // With 21 circles this second page brings the adapter from 20 to 21 rows.
        issue.refreshLayout.autoLoadMore();
        ApiStandIn.settle();
        assertEquals(21, ((MyCircleAdapter) issue.mRecyclerView.getAdapter()).getData().size());
        // Request and result code 1026 with no intent must drop the loaded pages and fetch page
        // one again, leaving 20 rows.
        issue.onActivityResult(1026, 1026, null);
        ApiStandIn.loopFor(1500);
        assertEquals(20, ((MyCircleAdapter) issue.mRecyclerView.getAdapter()).getData().size());
    }

    @Test
    public void listsMyCirclesAndDeletesOne() throws Exception {
        Store store = ApiStandIn.start().store;
        JsonObject mine = store.find("circles", "id", "2").deepCopy();
        mine.addProperty("contents", "要删除的圈子");
        // The late create time is what puts this circle at row 0, as asserted below.
        mine.addProperty("create_time", "2099-01-01 08:00:00");
        String id = store.insert("circles", mine).get("id").getAsString();
        ApiStandIn.logInAs("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ApiStandIn.loopFor(1000);
        main.rv_tab.measure(0, 0);
        main.rv_tab.layout(0, 0, 1080, 200);
        // Adapter position 4 of the bottom tab bar is the tab holding the issue button clicked
        // next.
        main.rv_tab.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.fly_layout).performClick();
        ApiStandIn.loopFor(500);
        main.findViewById(R.id.mTvIssue).performClick();
        // The intent MainActivity started builds IssueActivity, so the screen gets the same extras
        // as in the app.
        Intent intent = shadowOf(main).getNextStartedActivity();
        IssueActivity issue = Robolectric.buildActivity(IssueActivity.class, intent).setup().get();
        ApiStandIn.loopFor(1500);

        MyCircleAdapter adapter = (MyCircleAdapter) issue.mRecyclerView.getAdapter();
        List<V2CircleEntity> rows = adapter.getData();
        // The list must hold every circle with user_id 1, the store row behind the login as 1001.
        assertEquals(store.where("circles", "user_id", "1").size(), rows.size());
        assertEquals(id, rows.get(0).getId());

        // underReview ends as the last row whose status is not 1, or -1 if none; the seeded
        // circles must include one, or the click below lands on the header.
        int underReview = -1;
        for (int i = 0; i < rows.size(); i++) {
            if (!"1".equals(rows.get(i).getStatus())) underReview = i;
        }
        clickInRow(issue.mRecyclerView, underReview, R.id.mLayZan);
        ApiStandIn.loopFor(300);
        // Tapping the like area of a circle still under review only shows this custom toast.
        assertTrue(ShadowToast.showedCustomToast("审核通过后才能操作", R.id.tv_toast));

        int before = rows.size();
        clickInRow(issue.mRecyclerView, 0, R.id.mTvAttention);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        ApiStandIn.loopFor(1500);
        // The delete must reach the store and remove exactly one adapter row, the one with this
        // id.
        assertNull(store.find("circles", "id", id));
        assertEquals(before - 1, adapter.getData().size());
        assertTrue(adapter.getData().stream().noneMatch(row -> id.equals(row.getId())));
    }
}
