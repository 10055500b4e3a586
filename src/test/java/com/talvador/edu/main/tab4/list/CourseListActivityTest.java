/*
 * Starts from MainActivity, finds the course button by its label and follows it into
 * CourseListActivity and then CourseDetailsActivity. It checks the tabs, the list of the second
 * category and the three pages of the details screen: lessons, coursewares and a web page. A
 * second test recreates the list and checks the first tab's category survives. withText finds a
 * view by its exact text, so the button is reached without knowing its id.
 */
package com.talvador.edu.main.tab4.list;

import static com.talvador.edu.ApiStandIn.fragment;
import static com.talvador.edu.ApiStandIn.item;
import static com.talvador.edu.ApiStandIn.open;
import static com.talvador.edu.ApiStandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvador.edu.ApiStandIn;
import com.talvador.edu.MainActivity;
import com.talvador.edu.R;
import com.talvador.edu.main.tab4.details.CourseDetailsActivity;
import com.talvador.edu.main.tab4.details.CourseDetailsFragment;
import com.talvador.edu.main.tab4.details.CourseDetailsTwoFragment;
import com.talvador.edu.main.tab4.details.WebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The home page's course button opens the course list by category, a course's details and its three pages. */
@RunWith(RobolectricTestRunner.class)
public class CourseListActivityTest {

    @Test
    public void homeCourseButtonListsCoursesAndOpensOne() throws Exception {
        ApiStandIn.start();
        ApiStandIn.logInAs("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ApiStandIn.loopFor(2000);
        View button = withText(main.getWindow().getDecorView(), "专升本课程");
        // The label is not the clickable view; walking up its parents to the mLayout container
        // reaches the view that opens the list.
        while (button.getId() != R.id.mLayout) {
            button = (View) button.getParent();
        }
        button.performClick();
        CourseListActivity list = open(main, CourseListActivity.class);
        assertEquals(2, list.tabLayout.getTabCount());
        // Index 1 takes the second CourseListFragment, the second tab, which holds two courses.
        CourseListFragment english = fragment(list, CourseListFragment.class, 1);
        assertEquals("专升本英语词汇精讲班", text(item(english.mRecyclerView, 0), R.id.mTvCourse_name));
        assertEquals(2, english.mRecyclerView.getAdapter().getItemCount());

        item(english.mRecyclerView, 0).findViewById(R.id.mLayout).performClick();
        CourseDetailsActivity details = open(list, CourseDetailsActivity.class);
        assertEquals("专升本英语词汇精讲班", details.mTvCourse_name.getText().toString());
        assertEquals("共3期", details.mTvCount.getText().toString());
        assertEquals("购买解锁全部", details.mTvGoBuy.getText().toString());
        // Each fragment call here takes the first fragment of that type on the details screen.
        RecyclerView lessons = fragment(details, CourseDetailsFragment.class, 0).mRecyclerView;
        assertEquals("第1讲 词根词缀记忆法", text(item(lessons, 0), R.id.mTvTitle));
        RecyclerView wares = fragment(details, CourseDetailsTwoFragment.class, 0).mRecyclerView;
        assertEquals("英语词汇精讲班讲义（上）", text(item(wares, 0), R.id.mTvTitle));
        String page = shadowOf(fragment(details, WebViewFragment.class, 0).mWebView).getLastLoadedUrl();
        // The url is given as the message, so a failing check shows what was loaded.
        assertTrue(page, page.endsWith("/files/course_2.html"));
    }

    @Test
    public void rotatedListKeepsEachTabsCategory() throws Exception {
        ApiStandIn.start();
        ActivityController<CourseListActivity> rotated = Robolectric.buildActivity(CourseListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourseListActivity.class)).setup();
        ApiStandIn.loopFor(1500);
        CourseListActivity list = rotated.recreate().get();
        ApiStandIn.loopFor(1500);
        RecyclerView chinese = fragment(list, CourseListFragment.class, 0).mRecyclerView;
        // After recreate the first tab still lists its one course, so its fragment kept its
        // category.
        assertEquals(1, chinese.getAdapter().getItemCount());
        assertEquals("三校生语文基础知识精讲", text(item(chinese, 0), R.id.mTvCourse_name));
    }

    /**
     * Depth-first search from view: returns the first TextView whose whole text equals text, or
     * null if none matches; a partial match does not count.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
