/*
 * Covers the major search reached from the school tab's major page. The first test logs in as
 * 1001, takes MainActivity to that page, taps its search box and opens V2MajorSearchActivity. An
 * empty search must show a custom toast, and "软件" must find two majors. The first of them opens
 * MajorDetailsActivity, where collecting adds a major_collects row and flips the label. That
 * page's intro fragment loads the major's HTML page and opens a school that teaches the major. The
 * second test builds the search screen on its own and checks that a refresh after tapping the
 * search box keeps the two results.
 */
package com.talvador.edu.main.tab3.V2School.V2MajorSearch;

import static com.talvador.edu.ApiStandIn.item;
import static com.talvador.edu.ApiStandIn.open;
import static com.talvador.edu.ApiStandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.talvador.edu.ApiStandIn;
import com.talvador.edu.MainActivity;
import com.talvador.edu.R;
import com.talvador.edu.main.tab3.V2School.V2SchoolFragment;
import com.talvador.edu.main.tab3.school.details.SchoolDetailsActivity;
import com.talvador.edu.main.tab3.searchMajor.details.MajorDetailsActivity;
import com.talvador.edu.main.tab3.searchMajor.details.MajorDetailsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** The major search from the school tab's major page, a major's page and its collect. */
@RunWith(RobolectricTestRunner.class)
public class V2MajorSearchActivityTest {

    @Test
    public void searchAMajorCollectItAndOpenASchoolThatTeachesIt() throws Exception {
        Store store = ApiStandIn.start().store;
        ApiStandIn.logInAs("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mNoTouchViewPager.setCurrentItem(2, false);
        ApiStandIn.loopFor(500);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof V2SchoolFragment) {
                ((V2SchoolFragment) f).viewPager.setCurrentItem(1);
                // With the inner pager on its second page the search box shows the major hint, and
                // the tap below then starts the major search.
                assertEquals("输入专业名称", ((V2SchoolFragment) f).tv_search.getText().toString());
                f.getView().findViewById(R.id.ll_search_school).performClick();
            }
        }
        V2MajorSearchActivity search = open(main, V2MajorSearchActivity.class);
        search.findViewById(R.id.tv_search).performClick();
        ApiStandIn.loopFor(300);
        // The message is shown in a custom toast layout, so it is matched by its text in the
        // tv_toast view.
        assertTrue(ShadowToast.showedCustomToast("请输入专业名称搜索", R.id.tv_toast));
        search.mEtSearch.setText("软件");
        search.findViewById(R.id.tv_search).performClick();
        ApiStandIn.loopFor(1500);
        assertEquals(2, search.mRecyclerView.getAdapter().getItemCount());
        assertEquals("软件工程", text(item(search.mRecyclerView, 0), R.id.tv_major_name));
        // The second line of a result joins the major's category names.
        assertEquals("工学 · 计算机类", text(item(search.mRecyclerView, 0), R.id.tv_major_str));

        item(search.mRecyclerView, 0).findViewById(R.id.ll_layout).performClick();
        MajorDetailsActivity major = open(search, MajorDetailsActivity.class);
        assertEquals("软件工程", major.mTvTitle.getText().toString());
        assertEquals("收藏", major.mTvCollect.getText().toString());
        major.findViewById(R.id.mLayCollect).performClick();
        ApiStandIn.loopFor(1000);
        // After the collect the label flips to the cancel text.
        assertEquals("取消", major.mTvCollect.getText().toString());
        // The expected count of exactly 1 depends on the store having no collect for major 2
        // before this tap.
        assertEquals(1, store.where("major_collects", "major_id", "2").size());

        MajorDetailsFragment intro = null;
        for (Fragment f : major.getSupportFragmentManager().getFragments()) {
            // The intro == null test keeps the first MajorDetailsFragment found and ignores any
            // later ones.
            intro = intro == null && f instanceof MajorDetailsFragment ? (MajorDetailsFragment) f : intro;
        }
        WebView page = item(intro.mRecyclerView, 0).findViewById(R.id.mWebView);
        // Only the end of the URL is compared, so the host the page is loaded from does not
        // matter.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/files/major_2_introduce.html"));
        assertEquals("蜀南科技学院", text(item(intro.mRecyclerView, 1), R.id.mTvSchool_name));
        item(intro.mRecyclerView, 1).findViewById(R.id.mLayout).performClick();
        // The school row opens SchoolDetailsActivity with the school's id, 3, as its "id" extra.
        assertEquals("3", open(major, SchoolDetailsActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void aRefreshAfterReopeningTheSearchBoxKeepsTheSearchedMajors() throws Exception {
        ApiStandIn.start();
        // The screen is built directly, with no MainActivity and no login, since searching needs
        // neither here.
        V2MajorSearchActivity search = Robolectric.buildActivity(V2MajorSearchActivity.class).setup().get();
        search.mEtSearch.setText("软件");
        search.findViewById(R.id.tv_search).performClick();
        ApiStandIn.loopFor(1500);
        assertEquals(2, search.mRecyclerView.getAdapter().getItemCount());

        // The search box is tapped again before the refresh; the refresh must still return the two
        // majors found for "软件" rather than an emptied list.
        search.findViewById(R.id.mLaySearch).performClick();
        search.refreshLayout.autoRefresh();
        ApiStandIn.loopFor(1500);
        assertEquals(2, search.mRecyclerView.getAdapter().getItemCount());
        assertEquals("软件工程", text(item(search.mRecyclerView, 0), R.id.tv_major_name));
    }
}
