/*
 * Robolectric tests of the screen listing the logged-in user's course orders. One test checks an
 * order row, the course list nested in it and the course detail screen a course opens. The other
 * checks that an empty second page keeps the 20 orders shown.
 */
package com.talvador.edu.main.tab5.myCourse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.R;
import com.talvador.edu.main.tab4.details.CourseDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class MyCourseActivityTest {

    @Test
    public void theUsersCourseOrdersAndACourseOpened() throws Exception {
        Store store = ApiStandIn.start().store;
        JsonObject user = ApiStandIn.newUser();
        // A copy of order 1 moved to the new user, with a set pay price checked on its row.
        JsonObject order = store.find("course_orders", "id", "1").deepCopy();
        order.remove("id");
        order.addProperty("user_id", user.get("id").getAsString());
        order.addProperty("pay_price", "299.00");
        store.insert("course_orders", order);

        MyCourseActivity screen = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        ApiStandIn.loopFor(1500);
        RecyclerView list = screen.mRecyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        assertEquals(1, list.getAdapter().getItemCount());
        // Each order row holds its own RecyclerView of courses, which must be measured and laid
        // out separately before its rows exist.
        RecyclerView courses = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mRecyclerView);
        assertEquals("299.00", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mTvPay_price)).getText().toString());
        courses.measure(0, 0);
        courses.layout(0, 0, 1000, 1000);
        assertEquals("成人高考高等数学（一）全程班",
                ((TextView) courses.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mTvCourse_name)).getText().toString());
        // Tapping the course opens the course details screen with the course id as the id extra.
        courses.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mLayout).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("4", opened.getStringExtra("id"));
    }

    /** A second page that comes back empty (an order was removed meanwhile) keeps the orders shown. */
    @Test
    public void anEmptySecondPageKeepsTheOrders() throws Exception {
        Store store = ApiStandIn.start().store;
        JsonObject user = ApiStandIn.newUser();
        // 21 copies of order 1 make one page of 20 and one of 1.
        for (int i = 0; i < 21; i++) {
            JsonObject order = store.find("course_orders", "id", "1").deepCopy();
            order.remove("id");
            order.addProperty("user_id", user.get("id").getAsString());
            store.insert("course_orders", order);
        }
        MyCourseActivity screen = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        ApiStandIn.loopFor(1500);
        // Removing one order leaves 20, so the load-more reply is empty and must not clear the
        // list.
        store.delete("course_orders", store.where("course_orders", "user_id", user.get("id").getAsString()).get(0).get("id").getAsString());
        screen.refreshLayout.autoLoadMore();
        ApiStandIn.settle();
        assertEquals(20, ((BaseQuickAdapter) screen.mRecyclerView.getAdapter()).getData().size());
    }
}
