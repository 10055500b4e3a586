/*
 * Opens a school's details page through the open helper, which starts it with an id extra and
 * waits for the load, and checks three paths. A logged-in user toggles the school as a target,
 * which the store records and then removes. A logged-out tap on collect shows a toast and starts
 * the login screen. An id the server does not know makes the page finish.
 */
package com.talvador.edu.main.tab3.school.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.talvador.edu.ApiStandIn;
import com.talvador.edu.R;
import com.talvador.edu.main.user.LoginActivity;
import com.talvador.edu.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** A school's page: setting it as the target school, the login it needs, an unknown school. */
@RunWith(RobolectricTestRunner.class)
public class SchoolDetailsActivityTest {

    @Test
    public void targetSchoolTogglesOnTheServer() throws Exception {
        Store store = ApiStandIn.start().store;
        ApiStandIn.logInAs("1002");
        SchoolDetailsActivity activity = open("3");
        // The target button sits in a list row, so it is looked up through mRecyclerView.
        TextView top = activity.mRecyclerView.findViewById(R.id.mTvTop);
        assertEquals("设为目标", top.getText().toString());
        top.performClick();
        ApiStandIn.loopFor(1000);
        assertEquals("取消目标", top.getText().toString());
        // After the first toggle the store holds a school_targets row that links user 1002 to
        // school 3; after the second toggle find returns null because the row is gone.
        assertEquals("3", store.find("school_targets", "app_user_id", "1002").get("school_id").getAsString());
        top.performClick();
        ApiStandIn.loopFor(1000);
        assertEquals("设为目标", top.getText().toString());
        assertEquals(null, store.find("school_targets", "app_user_id", "1002"));
    }

    @Test
    public void loggedOutCollectAsksForLoginAndAnUnknownSchoolCloses() throws Exception {
        ApiStandIn.start();
        // Setting the app user id to empty logs the user out for this test.
        AppPreferences.requireInstance().setAppUserId("");
        SchoolDetailsActivity activity = open("1");
        activity.findViewById(R.id.mLayCollect).performClick();
        ApiStandIn.loopFor(300);
        assertTrue(ShadowToast.showedCustomToast("请先登录", R.id.tv_toast));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // For the unknown id 999 the page finishes itself once its load is done.
        assertTrue(open("999").isFinishing());
    }

    /**
     * Builds the details page for an id and loops for 1500 before returning, so callers check a
     * page whose details have loaded.
     */
    private static SchoolDetailsActivity open(String id) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolDetailsActivity.class).putExtra("id", id);
        SchoolDetailsActivity activity = Robolectric.buildActivity(SchoolDetailsActivity.class, intent).setup().get();
        ApiStandIn.loopFor(1500);
        return activity;
    }
}
