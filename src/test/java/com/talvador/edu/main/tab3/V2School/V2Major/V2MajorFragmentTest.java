/*
 * Reaches the school tab's major page inside MainActivity by setting the outer pager to index 2
 * and the school fragment's inner pager to index 1, then finds V2MajorFragment among that
 * fragment's children. It checks the first root category, taps the third type tab and expects both
 * the root list and the group list to change. Finally it taps the second major in the first group
 * and checks the class and the title and id extras of the MajorDetailsActivity intent.
 */
package com.talvador.edu.main.tab3.V2School.V2Major;

import static com.talvador.edu.ApiStandIn.item;
import static com.talvador.edu.ApiStandIn.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.talvador.edu.ApiStandIn;
import com.talvador.edu.MainActivity;
import com.talvador.edu.R;
import com.talvador.edu.main.tab3.V2School.V2SchoolFragment;
import com.talvador.edu.main.tab3.searchMajor.details.MajorDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The school tab's major page: major types, their categories and groups, a major opens. */
@RunWith(RobolectricTestRunner.class)
public class V2MajorFragmentTest {

    @Test
    public void browseByTypeAndOpenAMajor() throws Exception {
        ApiStandIn.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Passing false switches pages without smooth scrolling, so the school page is selected at
        // once.
        main.mNoTouchViewPager.setCurrentItem(2, false);
        ApiStandIn.loopFor(1500);
        V2MajorFragment majors = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof V2SchoolFragment) {
                ((V2SchoolFragment) f).viewPager.setCurrentItem(1);
                // The last V2MajorFragment among the children is kept; if none is found, majors
                // stays null and the first assertion fails with a NullPointerException.
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    majors = page instanceof V2MajorFragment ? (V2MajorFragment) page : majors;
                }
            }
        }
        assertEquals("电子与信息大类", text(item(majors.rv_root, 0), R.id.mTvName));
        // Tapping the third tab changes the major type, and the wait after it lets the new roots
        // and groups load.
        item(majors.rv_tab, 2).findViewById(R.id.tv_title).performClick();
        ApiStandIn.loopFor(1500);
        assertEquals("工学", text(item(majors.rv_root, 0), R.id.mTvName));
        View group = item(majors.rv_sub, 0);
        assertEquals("计算机类", text(group, R.id.mTvMajor_name));
        // The majors of a group are in a nested list inside the group's row, and the second of
        // them is used.
        View major = item(group.findViewById(R.id.rv_three), 1);
        assertEquals("学位类型", text(major, R.id.tv_sex_text));
        major.findViewById(R.id.ll_layout).performClick();
        // The started intent is read from MainActivity because the fragment's host activity is the
        // one that starts the major page.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MajorDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("软件工程", intent.getStringExtra("title"));
        assertEquals("2", intent.getStringExtra("id"));
    }
}
