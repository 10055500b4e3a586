/*
 * Starts the exam help screen for school id 2 and checks that its categories become three tabs,
 * each backed by an AssistFragment. The second page's list is then checked: its first item shows
 * the VIP picture and its third item has a course title. Clicking that third item must start
 * CourseDetailsActivity with the item's id.
 */
package com.talvador.edu.main.tab3.school.assist;

import static com.talvador.edu.ApiStandIn.item;
import static com.talvador.edu.ApiStandIn.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvador.edu.ApiStandIn;
import com.talvador.edu.R;
import com.talvador.edu.main.tab4.details.CourseDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Exam help for a school (nothing in the app starts it): a tab per category, its items open by their type. */
@RunWith(RobolectricTestRunner.class)
public class AssistActivityTest {

    @Test
    public void categoriesAsTabsWithTheVipPictureAndItemsThatOpen() throws Exception {
        ApiStandIn.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssistActivity.class).putExtra("id", "2");
        AssistActivity activity = Robolectric.buildActivity(AssistActivity.class, intent).setup().get();
        ApiStandIn.loopFor(2000);
        assertEquals(3, activity.tabLayout.getTabCount());
        List<AssistFragment> pages = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AssistFragment) {
                pages.add((AssistFragment) f);
            }
        }
        // The second page is taken from the fragments in manager order; its list holds the VIP
        // item first and the course item third.
        AssistFragment second = pages.get(1);
        RecyclerView list = second.mRecyclerView;
        assertEquals(View.VISIBLE, item(list, 0).findViewById(R.id.mIvPic).getVisibility());
        assertEquals("成人高考高等数学（一）全程班", text(item(list, 2), R.id.mTvTitle));

        // The click only records the started intent, which is checked for its target class and for
        // the id extra, here 4.
        item(list, 2).findViewById(R.id.mLayout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4", next.getStringExtra("id"));
    }
}
