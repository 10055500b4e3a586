/*
 * Robolectric tests drive the home search flow: a keyword typed into V2HomeSearchActivity, or the
 * hint when the box is empty, is submitted through tv_search, which starts HomeSearchActivity with
 * a "keywords" extra. The results page is then built from that very intent, so what the tests
 * check is what the search page handed over. Each test starts an ApiServer through ApiStandIn and
 * logs in a user id. The tests check both the screens and the server's store, such as the
 * search_histories rows. Tests that check the history clear the stored list first, so earlier runs
 * leave nothing behind.
 */
package com.talvador.edu.main.tab1.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.MainActivity;
import com.talvador.edu.R;
import com.talvador.edu.main.tab1.v2Home.v2HomeSearch.V2HomeSearchActivity;
import com.talvador.edu.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class HomeSearchActivityTest {

    /**
     * Counts getData() of the BaseQuickAdapter behind the fragment's mRecyclerView, so any header
     * or footer views are not counted. The fragment's view must already exist, or getView()
     * returns null and the lookup throws.
     */
    private static int rows(Fragment fragment) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) fragment.getView().findViewById(R.id.mRecyclerView)).getAdapter();
        return adapter.getData().size();
    }

    /**
     * Reads the next intent the search page started and checks both its target and its "keywords"
     * extra before building the results page from it. The loopFor, idle, loopFor order first lets
     * the requests made during setup be answered. It then moves the main looper's clock 800 ms
     * ahead so that delayed posts run, and finally lets any requests those posts made come back.
     */
    private static HomeSearchActivity results(V2HomeSearchActivity search, String keywords) throws Exception {
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(HomeSearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(keywords, intent.getStringExtra("keywords"));
        HomeSearchActivity results = Robolectric.buildActivity(HomeSearchActivity.class, intent).setup().get();
        ApiStandIn.loopFor(1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        ApiStandIn.loopFor(1500);
        return results;
    }

    /** From the home search box: hot words, a keyword searched and kept, and the results' news, book and course tabs. */
    @Test
    public void searchFromHomeShowsEachTab() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStandIn.logInAs("1002");
        // With the stored history empty, the later assertion can expect a list holding exactly
        // this one keyword.
        AppPreferences.requireInstance().setHomeHistoryList("");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ApiStandIn.loopFor(1500);
        main.findViewById(R.id.mLaySearch).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(V2HomeSearchActivity.class.getName(), intent.getComponent().getClassName());
        // The search page is built from the intent the home page started, so whatever MainActivity
        // put into it reaches the page.
        V2HomeSearchActivity search = Robolectric.buildActivity(V2HomeSearchActivity.class, intent).setup().get();
        ApiStandIn.loopFor(1500);
        assertTrue(search.rv_hot.getAdapter().getItemCount() > 0);

        search.mEtSearch.setText("专升本英语");
        search.findViewById(R.id.tv_search).performClick();
        ApiStandIn.loopFor(1000);
        // The keyword is kept in two places: locally as a JSON array string in AppPreferences, and
        // on the server as exactly one search_histories row for user 1002 with these contents.
        assertEquals("[\"专升本英语\"]", AppPreferences.requireInstance().getHomeHistoryList());
        assertEquals(1, server.store.where("search_histories", "app_user_id", "1002").stream()
                .filter(row -> row.get("contents").getAsString().equals("专升本英语")).count());

        HomeSearchActivity results = results(search, "专升本英语");
        // The first tab's title carries the news count in parentheses; for this keyword it is
        // "资讯(1)", and its list holds that one row.
        assertEquals("资讯(1)", ((TextView) results.mTabLayout.getTabAt(0).getCustomView().findViewById(R.id.mTabTitle)).getText().toString());
        Fragment news = ((HomeSearchActivity.TabPagerAdapter) results.mViewPager.getAdapter()).getItem(0);
        assertEquals(1, rows(news));
        // Each tab is selected and loopFor runs before its fragment is read, so that tab's own
        // request has been answered before its rows are counted.
        results.mTabLayout.getTabAt(1).select();
        ApiStandIn.loopFor(1500);
        assertEquals(1, rows(((HomeSearchActivity.TabPagerAdapter) results.mViewPager.getAdapter()).getItem(1)));
        results.mTabLayout.getTabAt(2).select();
        ApiStandIn.loopFor(1500);
        assertEquals(1, rows(((HomeSearchActivity.TabPagerAdapter) results.mViewPager.getAdapter()).getItem(2)));

        // The search page is still alive behind the results, so a second search can run on it.
        // Newest comes first in rv_history: "高等数学" at 0, then "专升本英语" at 1.
        search.mEtSearch.setText("高等数学");
        search.findViewById(R.id.tv_search).performClick();
        ApiStandIn.loopFor(1000);
        assertEquals("高等数学", ApiStandIn.text(ApiStandIn.item(search.rv_history, 0), R.id.mTvText));
        assertEquals("专升本英语", ApiStandIn.text(ApiStandIn.item(search.rv_history, 1), R.id.mTvText));
    }

    @Test
    public void rotatedResultsStillShowTheNews() throws Exception {
        ApiStandIn.start();
        ApiStandIn.logInAs("1002");
        // The results page is built straight from an intent carrying the keywords, and recreate()
        // then simulates a configuration change.
        ActivityController<HomeSearchActivity> rotated = Robolectric.buildActivity(HomeSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeSearchActivity.class).putExtra("keywords", "专升本英语")).setup();
        ApiStandIn.loopFor(1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        HomeSearchActivity results = rotated.recreate().get();
        ApiStandIn.loopFor(1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        ApiStandIn.loopFor(1500);
        // After recreate the fragment shown is the one restored by the FragmentManager. It is
        // found by the tag that FragmentPagerAdapter gives page 0, "android:switcher:" plus the
        // pager id plus ":0", not through the new adapter's getItem.
        assertEquals(1, rows(results.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0")));
    }

    /** Past 20 keywords the oldest drop out of the history; searching one of them again puts it back on top. */
    @Test
    public void aKeywordThatDroppedOutComesBackOnTop() throws Exception {
        ApiStandIn.start();
        ApiStandIn.logInAs("1001");
        AppPreferences.requireInstance().setHomeHistoryList("");
        // Built without an intent, unlike the first test, so the search page works without
        // anything from the home page.
        V2HomeSearchActivity search = Robolectric.buildActivity(V2HomeSearchActivity.class).setup().get();
        ApiStandIn.loopFor(1500);
        // All 22 taps are made before a single loopFor. Keywords 1 to 21 are distinct, and with at
        // most 20 kept, "关键词1", the oldest, has already dropped out when tap 22 searches it again.
        for (int i = 1; i <= 22; i++) {
            search.mEtSearch.setText("关键词" + (i == 22 ? 1 : i));
            search.findViewById(R.id.tv_search).performClick();
        }
        ApiStandIn.loopFor(1000);
        // The JSON string starting with "关键词1" proves the re-searched word went back to the head
        // of the stored list, and the first rv_history row confirms it on screen.
        assertTrue(AppPreferences.requireInstance().getHomeHistoryList().startsWith("[\"关键词1\","));
        assertEquals("关键词1", ApiStandIn.text(ApiStandIn.item(search.rv_history, 0), R.id.mTvText));
    }

    /** An empty box searches the hint (the hottest word); a word that finds nothing gives empty tabs. */
    @Test
    public void emptyBoxSearchesTheHintAndNothingFoundIsEmpty() throws Exception {
        ApiStandIn.start();
        ApiStandIn.logInAs("1001");
        V2HomeSearchActivity search = Robolectric.buildActivity(V2HomeSearchActivity.class).setup().get();
        ApiStandIn.loopFor(1500);
        // The hint is read after loading and must not be empty, because an empty box submits
        // exactly this hint as the keywords.
        String hint = search.mEtSearch.getHint().toString();
        assertTrue(hint.length() > 0);
        search.findViewById(R.id.tv_search).performClick();
        assertEquals(hint, shadowOf(search).getNextStartedActivity().getStringExtra("keywords"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        search.mEtSearch.setText("没有这个词");
        search.findViewById(R.id.tv_search).performClick();
        // A word with no matches still opens the results page. Its first tab reads "资讯(0)" and its
        // list is empty rather than missing.
        HomeSearchActivity results = results(search, "没有这个词");
        assertEquals("资讯(0)", ((TextView) results.mTabLayout.getTabAt(0).getCustomView().findViewById(R.id.mTabTitle)).getText().toString());
        assertEquals(0, rows(((HomeSearchActivity.TabPagerAdapter) results.mViewPager.getAdapter()).getItem(0)));
    }
}
