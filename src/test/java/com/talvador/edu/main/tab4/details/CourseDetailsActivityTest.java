/*
 * Tests the coursewares list on a course's details page, which is held by the
 * CourseDetailsTwoFragment at index 0. The first test gives a course 21 coursewares so the first
 * page shows 20. It then deletes the last one so the next page comes back empty, and checks that
 * loading more keeps the 20 shown. The second test recreates the activity as a configuration
 * change does and checks that the new instance fills the list. The third test hands a
 * CourseDetailsFragment its videos before it has a view and checks that they appear once it is
 * added.
 */
package com.talvador.edu.main.tab4.details;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.entity.CourseDetailsEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

/** A course's details: its coursewares page by page. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailsActivityTest {

    @Test
    public void anEmptyLaterPageKeepsTheCoursewaresShown() throws Exception {
        Store store = ApiStandIn.start().store;
        JsonObject last = null;
        // 21 rows for course 6 are one more than the 20 the first page shows, so a second page
        // exists when the first one loads.
        for (int i = 1; i <= 21; i++) {
            JsonObject ware = new JsonObject();
            ware.addProperty("category_id", "0");
            ware.addProperty("course_id", "6");
            ware.addProperty("title", "讲义" + i);
            last = store.insert("coursewares", ware);
        }
        ApiStandIn.logInAs("1001");
        CourseDetailsActivity details = Robolectric.buildActivity(CourseDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourseDetailsActivity.class).putExtra("id", "6")).setup().get();
        ApiStandIn.loopFor(1500);
        CourseDetailsTwoFragment wares = ApiStandIn.fragment(details, CourseDetailsTwoFragment.class, 0);
        assertEquals(20, wares.mRecyclerView.getAdapter().getItemCount());
        // Deleting the 21st row leaves the second page empty, and that must not clear the 20
        // already shown.
        store.delete("coursewares", last.get("id").getAsString());   // gone before the second page is asked
        wares.refreshLayout.autoLoadMore();
        ApiStandIn.settle();
        assertEquals(20, wares.mRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void rotatedDetailsFillTheCoursewaresShown() throws Exception {
        ApiStandIn.start();
        ApiStandIn.logInAs("1001");
        ActivityController<CourseDetailsActivity> rotated = Robolectric.buildActivity(CourseDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourseDetailsActivity.class).putExtra("id", "4")).setup();
        ApiStandIn.loopFor(1500);
        // recreate destroys the activity and builds a new instance from the same intent; its
        // fragment must still show course 4's single courseware.
        CourseDetailsActivity details = rotated.recreate().get();
        ApiStandIn.loopFor(1500);
        assertEquals(1, ApiStandIn.fragment(details, CourseDetailsTwoFragment.class, 0).mRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void videosGivenBeforeTheListIsShownAreShownWithIt() throws Exception {
        ApiStandIn.newUser();
        CourseDetailsActivity details = Robolectric.buildActivity(CourseDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourseDetailsActivity.class).putExtra("id", "4")).setup().get();
        ApiStandIn.loopFor(1500);
        CourseDetailsEntity.CourseDetailListBean video = new CourseDetailsEntity.CourseDetailListBean();
        video.setId("1");
        video.setTitle("第一讲");
        video.setIs_see("1");
        List<CourseDetailsEntity.CourseDetailListBean> videos = new ArrayList<>();
        videos.add(video);
        CourseDetailsFragment list = new CourseDetailsFragment();
        // setData runs before the fragment has a view, so the videos must be kept and shown once
        // the view is created.
        list.setData(videos, "4");   // before its view exists, as setData allows
        // commitNow adds the fragment to the activity's content view at once, so its view and list
        // exist for the check.
        details.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        ApiStandIn.loopFor(200);
        assertEquals(1, list.mRecyclerView.getAdapter().getItemCount());
    }
}
