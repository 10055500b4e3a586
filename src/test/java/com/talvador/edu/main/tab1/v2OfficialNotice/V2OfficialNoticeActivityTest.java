/*
 * Robolectric tests check V2OfficialNoticeActivity, which is reached from the first button in the
 * home footer's rv_new_button. It shows one tab per category, each tab with its own list. list()
 * reads a tab's RecyclerView through NoticePagerAdapter.getItem, and layOut gives the lists
 * holders before a row is read. A second test recreates the activity and finds the restored first
 * page by its fragment tag.
 */
package com.talvador.edu.main.tab1.v2OfficialNotice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.MainActivity;
import com.talvador.edu.R;
import com.talvador.edu.main.tab1.information.details.InformationDetailsActivity;
import com.talvador.edu.main.tab1.v2Home.V2HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class V2OfficialNoticeActivityTest {

    /**
     * getItem returns the fragment for that tab. Its view must already be created, or getView()
     * returns null.
     */
    private static RecyclerView list(V2OfficialNoticeActivity notice, int tab) {
        Fragment page = ((V2OfficialNoticeActivity.NoticePagerAdapter) notice.viewPager.getAdapter()).getItem(tab);
        return (RecyclerView) page.getView().findViewById(R.id.mRecyclerView);
    }

    /**
     * Without a measure and layout pass the list has no view holders, and
     * findViewHolderForAdapterPosition returns null.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
    }

    /** From the home page's notice button: one tab a category, the marked one first shown, its notices listed; the other tab loads its own; a notice opens its details. */
    @Test
    public void noticesByCategory() throws Exception {
        ApiStandIn.start();
        ApiStandIn.logInAs("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ApiStandIn.loopFor(1500);
        V2HomeFragment home = (V2HomeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof V2HomeFragment).findFirst().get();
        // The notice button lives in the home adapter's footer, not in the button grid, so it is
        // looked up in getFooterLayout().
        RecyclerView buttons = ((BaseQuickAdapter<?, ?>) home.mRecyclerView.getAdapter()).getFooterLayout().findViewById(R.id.rv_new_button);
        layOut(buttons);
        buttons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_layout).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(V2OfficialNoticeActivity.class.getName(), intent.getComponent().getClassName());

        V2OfficialNoticeActivity notice = Robolectric.buildActivity(V2OfficialNoticeActivity.class, intent).setup().get();
        // The page is loaded by loopFor, then the main looper is idled 800 ms for delayed posts,
        // then loopFor runs again for the requests those posts made.
        ApiStandIn.loopFor(1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        ApiStandIn.loopFor(1500);
        // Two tabs: the first is titled "专升本" and lists one notice.
        assertEquals(2, notice.tabLayout.getTabCount());
        assertEquals("专升本", ((TextView) notice.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.mTabTitle)).getText().toString());
        assertEquals(1, list(notice, 0).getAdapter().getItemCount());

        // The second tab loads only after it is selected, so loopFor runs before its list is read.
        notice.tabLayout.getTabAt(1).select();
        ApiStandIn.loopFor(1500);
        RecyclerView second = list(notice, 1);
        assertEquals(1, second.getAdapter().getItemCount());
        layOut(second);
        second.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mLayout).performClick();
        Intent details = shadowOf(notice).getNextStartedActivity();
        assertEquals(InformationDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Tapping the notice opens InformationDetailsActivity with id "8".
        assertEquals("8", details.getStringExtra("id"));
    }

    @Test
    public void rotatedNoticesKeepTheirCategory() throws Exception {
        ApiStandIn.start();
        // Built without a login and with an intent that has no extras.
        ActivityController<V2OfficialNoticeActivity> rotated = Robolectric.buildActivity(V2OfficialNoticeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), V2OfficialNoticeActivity.class)).setup();
        ApiStandIn.loopFor(1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        V2OfficialNoticeActivity notice = rotated.recreate().get();
        ApiStandIn.loopFor(1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        ApiStandIn.loopFor(1500);
        // After recreate, page 0 is the fragment the FragmentManager restored. It is found by the
        // tag FragmentPagerAdapter gives it, built here from notice.viewPager.getId(), and its
        // list must still hold one notice.
        Fragment shown = notice.getSupportFragmentManager().findFragmentByTag("android:switcher:" + notice.viewPager.getId() + ":0");
        assertEquals(1, ((RecyclerView) shown.getView().findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
    }
}
