/*
 * Robolectric tests check the home page as shown inside MainActivity. Header banners, the button
 * grid from the index_buttons rows with board "6", a footer with hot courses, a school card and an
 * activity entry, and the day's popup dialog are all checked against an ApiServer's store. start()
 * builds the main page and finds its V2HomeFragment, and the helpers use the main and home fields
 * it fills. Taps are checked through the next intent the main page started, or through the dialog
 * shown.
 */
package com.talvador.edu.main.tab1.v2Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.MainActivity;
import com.talvador.edu.R;
import com.talvador.edu.main.tab1.HomeAdDialog;
import com.talvador.edu.main.tab1.book.details.BookDetailsActivity;
import com.talvador.edu.main.tab3.school.details.SchoolInformationActivity;
import com.talvador.edu.main.tab4.list.CourseListActivity;
import com.talvador.edu.main.tab5.dialog.HomeTimeDialog;
import com.talvador.edu.main.user.LoginActivity;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.web.MyWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class V2HomeFragmentTest {

    /**
     * Filled by start(), which each test must call before footer() or clickButton.
     */
    private MainActivity main;
    private V2HomeFragment home;

    private void start() throws Exception {
        // Resetting isTodayShow to false lets the day's popup appear, and clearing the system data
        // removes anything stored earlier.
        AppPreferences.requireInstance().setIsTodayShow(false);
        AppPreferences.requireInstance().setSystemData("");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ApiStandIn.loopFor(2000);
        // If several V2HomeFragment instances are present the last one wins; if there are none,
        // home stays null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof V2HomeFragment) {
                home = (V2HomeFragment) f;
            }
        }
    }

    /**
     * Scans every dialog shown so far and keeps the last one of the given type that is still
     * showing. It returns null when there is none, which the popup test relies on.
     */
    private static <T extends Dialog> T shown(Class<T> type) {
        T found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                found = type.cast(dialog);
            }
        }
        return found;
    }

    private View footer() {
        return ((BaseQuickAdapter<?, ?>) home.mRecyclerView.getAdapter()).getFooterLayout();
    }

    /**
     * Adapter positions count the header views before the data. The button at data index p is
     * therefore at getHeaderLayoutCount() + p; with one header, button 0 is at position 1. The
     * 4000-pixel height gives that row a holder before its mLayout is clicked.
     */
    private void clickButton(int position) {
        RecyclerView grid = home.mRecyclerView;
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) grid.getAdapter();
        grid.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount() + position).itemView.findViewById(R.id.mLayout).performClick();
    }

    /** Logged in: banners, buttons, hot courses, the day's popup and the activity entry; a button, the exam schedule and the entry open their targets. */
    @Test
    public void homeShowsTheStandInsContent() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStandIn.logInAs("1001");
        start();

        View header = ((BaseQuickAdapter<?, ?>) home.mRecyclerView.getAdapter()).getHeaderLayout();
        // The banner counter reads "1/3", and the grid has exactly as many items as the
        // index_buttons rows with board "6".
        assertEquals("1/3", ((TextView) header.findViewById(R.id.mTvBannerNum)).getText().toString());
        assertEquals(server.store.where("index_buttons", "board", "6").size(), ((BaseQuickAdapter<?, ?>) home.mRecyclerView.getAdapter()).getData().size());
        RecyclerView hot = footer().findViewById(R.id.rv_hot_course);
        assertEquals(server.store.where("goods", "is_hot", "1").size(), hot.getAdapter().getItemCount());
        assertEquals("寒假冲刺营火热报名中", ((TextView) footer().findViewById(R.id.tv_title)).getText().toString());
        assertNotNull(shown(HomeAdDialog.class));
        assertEquals(View.VISIBLE, home.ll_activity.getVisibility());

        clickButton(0);
        Intent course = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseListActivity.class.getName(), course.getComponent().getClassName());
        // The first button opens CourseListActivity with one_id "1".
        assertEquals("1", course.getStringExtra("one_id"));

        // The hot-course list sits in the footer and has its own layout, so it is measured
        // separately before its first holder is read.
        hot.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        hot.layout(0, 0, 1080, 2000);
        hot.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_layout).performClick();
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals(BookDetailsActivity.class.getName(), goods.getComponent().getClassName());
        // The first hot course opens BookDetailsActivity with the id of the first goods row that
        // has is_hot "1".
        assertEquals(server.store.where("goods", "is_hot", "1").get(0).get("id").getAsString(), goods.getStringExtra("id"));

        main.findViewById(R.id.iv_top_time).performClick();
        ApiStandIn.loopFor(1500);
        // iv_top_time belongs to the main page, and its dialog is found with shown() after
        // loopFor.
        HomeTimeDialog time = shown(HomeTimeDialog.class);
        assertEquals("2027年三校生高考", ((TextView) time.findViewById(R.id.tv_category_name)).getText().toString());

        // The click count is read before the tap, so the check is an increase by exactly one: a
        // count of 5 must read 6 afterwards.
        int clicks = server.store.require("activities", "1").get("click_count").getAsInt();
        home.iv_activity_logo.performClick();
        ApiStandIn.loopFor(1500);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(clicks + 1, server.store.require("activities", "1").get("click_count").getAsInt());
    }

    /** A user with a target school sees its card, whose 院校资讯 link opens that school's news. */
    @Test
    public void targetSchoolCardOpensItsNews() throws Exception {
        ApiStandIn.start();
        ApiStandIn.logInAs("1002");
        start();
        assertEquals(View.VISIBLE, footer().findViewById(R.id.mLaySchool).getVisibility());
        assertEquals("湘江师范学院", ApiStandIn.text(footer(), R.id.mTvSchool_name));
        // Tapping mTvDynamic opens SchoolInformationActivity with id "2", the target school of
        // user 1002.
        footer().findViewById(R.id.mTvDynamic).performClick();
        assertEquals("2", ApiStandIn.started(main, SchoolInformationActivity.class).getStringExtra("id"));
    }

    /** "Don't show again today" in the popup keeps it away on the next start the same day. */
    @Test
    public void popupHiddenForTheRestOfTheDay() throws Exception {
        ApiStandIn.start();
        ApiStandIn.logInAs("1001");
        start();
        HomeAdDialog ad = shown(HomeAdDialog.class);
        // ll_select is ticked before mIvClose is tapped, so the choice is stored before the dialog
        // closes.
        ad.findViewById(R.id.ll_select).performClick();
        ad.findViewById(R.id.mIvClose).performClick();

        // A second MainActivity, built after that choice, shows no HomeAdDialog.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        ApiStandIn.loopFor(2000);
        assertNull(shown(HomeAdDialog.class));
        again.finish();
        // The flag is set back to false after the check, as start() also does.
        AppPreferences.requireInstance().setIsTodayShow(false);
    }

    /** Logged out: a home button sends the user to the login screen. */
    @Test
    public void loggedOutButtonsAskForLogin() throws Exception {
        ApiStandIn.start();
        // An empty app user id means logged out; a button tap then starts LoginActivity and leaves
        // the main page open.
        AppPreferences.requireInstance().setAppUserId("");
        start();
        clickButton(1);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(main.isFinishing());
    }
}
