/*
 * Drives the school search screen with Robolectric against the data ApiStandIn serves. The first
 * test reaches the screen the way a user does, from the school tab in MainActivity. It then checks
 * the empty-name toast, a match by name with its new history entry, and the empty view when
 * nothing matches. The second test starts the screen directly and checks that reopening the search
 * box and then refreshing keeps the searched list. Each test calls ApiStandIn.start first, then
 * waits with ApiStandIn.loopFor after every action whose result arrives later.
 */
package com.talvador.edu.main.tab3.V2School.V2SearchSchool;

import static com.talvador.edu.ApiStandIn.item;
import static com.talvador.edu.ApiStandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talvador.edu.ApiStandIn;
import com.talvador.edu.MainActivity;
import com.talvador.edu.R;
import com.talvador.edu.main.tab3.V2School.V2SchoolFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The school search from the school tab's search bar. */
@RunWith(RobolectricTestRunner.class)
public class V2SearchSchoolActivityTest {

    @Test
    public void searchRefusesAnEmptyNameFindsByNameAndShowsNoMatch() throws Exception {
        ApiStandIn.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Page 2 of the no-touch pager is the school tab; passing false selects it without a
        // smooth scroll.
        main.mNoTouchViewPager.setCurrentItem(2, false);
        ApiStandIn.loopFor(500);
        // Finds the school tab's fragment among the attached fragments and clicks its search bar.
        // The click only records a started intent, so the search screen is then built from that
        // intent.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof V2SchoolFragment) {
                f.getView().findViewById(R.id.ll_search_school).performClick();
            }
        }
        Intent intent = shadowOf(main).getNextStartedActivity();
        V2SearchSchoolActivity search = Robolectric.buildActivity(V2SearchSchoolActivity.class, intent).setup().get();

        search.findViewById(R.id.tv_search).performClick();
        ApiStandIn.loopFor(300);
        // showedCustomToast also requires the message to sit in the toast view's tv_toast text
        // view.
        assertTrue(ShadowToast.showedCustomToast("请输入院校名称搜索", R.id.tv_toast));

        search.mEtSearch.setText("师范");
        search.findViewById(R.id.tv_search).performClick();
        ApiStandIn.loopFor(1500);
        // A single school matches the word, and the searched word becomes the first entry of the
        // history list.
        assertEquals(1, search.mRecyclerView.getAdapter().getItemCount());
        assertEquals("湘江师范学院", text(item(search.mRecyclerView, 0), R.id.mTvSchool_name));
        assertEquals("师范", text(item(search.rv_history, 0), R.id.mTvText));

        // The clean icon empties the box before the name that matches nothing is typed.
        search.mIvCleanSearch.performClick();
        search.mEtSearch.setText("没有这所学校");
        search.findViewById(R.id.tv_search).performClick();
        ApiStandIn.loopFor(1500);
        // With no match, the adapter's empty layout holds the activity's own emptyView as its
        // first child.
        assertEquals(search.emptyView, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) search.mRecyclerView.getAdapter()).getEmptyLayout().getChildAt(0));
    }

    @Test
    public void aRefreshAfterReopeningTheSearchBoxKeepsTheSearchedSchools() throws Exception {
        ApiStandIn.start();
        // Started without an intent, unlike the first test, which used the one the school tab
        // started.
        V2SearchSchoolActivity search = Robolectric.buildActivity(V2SearchSchoolActivity.class).setup().get();
        search.mEtSearch.setText("师范");
        search.findViewById(R.id.tv_search).performClick();
        ApiStandIn.loopFor(1500);
        assertEquals(1, search.mRecyclerView.getAdapter().getItemCount());

        search.findViewById(R.id.mLaySearch).performClick();
        search.refreshLayout.autoRefresh();
        ApiStandIn.loopFor(1500);
        assertEquals(1, search.mRecyclerView.getAdapter().getItemCount());
        assertEquals("湘江师范学院", text(item(search.mRecyclerView, 0), R.id.mTvSchool_name));
    }
}
