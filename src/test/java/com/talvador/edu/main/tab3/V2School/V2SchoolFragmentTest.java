/*
 * Drives the school tab with four helpers. start builds an activity from the intent last started
 * and checks its class, and fragment searches fragment managers depth first. item lays a list out
 * in a fixed 1080 by 5000 box before fetching a row, and text reads a TextView. The first test
 * opens the second school, toggles its collect and follows the admission majors tile to the second
 * major. The second checks that the filter popup needs a choice and that the second option cuts
 * the list from six schools to two. The third checks that a tuition written in words is shown as
 * it is.
 */
package com.talvador.edu.main.tab3.V2School;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvador.edu.ApiStandIn;
import com.talvador.edu.MainActivity;
import com.talvador.edu.R;
import com.talvador.edu.main.tab3.V2School.V2SchoolTab.V2SchoolTabFragment;
import com.talvador.edu.main.tab3.school.details.SchoolDetailsActivity;
import com.talvador.edu.main.tab3.school.major.SchoolDetailsMajorActivity;
import com.talvador.edu.main.tab3.school.major.SchoolDetailsMajorFragment;
import com.talvador.edu.main.tab3.school.major.details.SchoolMajorDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** The school tab's list, a school's page (collect, news, majors) and a school's major. */
@RunWith(RobolectricTestRunner.class)
public class V2SchoolFragmentTest {

    @Test
    public void schoolTabOpensASchoolWhoseCollectAndMajorsWork() throws Exception {
        Store store = ApiStandIn.start().store;
        ApiStandIn.logInAs("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mNoTouchViewPager.setCurrentItem(2, false);
        ApiStandIn.loopFor(1500);
        // The school list fragment sits inside other fragments, so the recursive fragment search
        // is needed to reach it.
        V2SchoolTabFragment tab = fragment(main, V2SchoolTabFragment.class);
        assertEquals("湘江师范学院", text(item(tab.mRecyclerView, 1), R.id.mTvSchool_name));

        item(tab.mRecyclerView, 1).findViewById(R.id.ll_layout).performClick();
        SchoolDetailsActivity details = start(main, SchoolDetailsActivity.class);
        // findViewById on the whole list finds the first view with this id, which lies in the
        // header row.
        assertEquals("湘江师范学院", text(details.mRecyclerView, R.id.mTvSchool_name));
        assertEquals("湘江师范学院2024年专升本招生计划公布", text(item(details.mRecyclerView, 1), R.id.mTvTitle));
        // The collect's start state is not fixed, so the store count and the label are read first
        // and the expected values are derived from them.
        int collects = store.where("school_collects", "app_user_id", "1001").size();
        String before = details.mTvCollect.getText().toString();
        details.findViewById(R.id.mLayCollect).performClick();
        ApiStandIn.loopFor(1000);
        // For example, if the label was "关注" and the user had 2 collects, there must now be 3 and
        // the label must read "取消"; otherwise the count falls to 1 and the label becomes "关注".
        assertEquals(before.equals("关注") ? collects + 1 : collects - 1, store.where("school_collects", "app_user_id", "1001").size());
        assertEquals(before.equals("关注") ? "取消" : "关注", details.mTvCollect.getText().toString());

        // The school's label tiles form a list nested inside the details list.
        RecyclerView tiles = details.mRecyclerView.findViewById(R.id.rvLabelDetails);
        assertEquals("招生专业", text(item(tiles, 0), R.id.mTvText));
        item(tiles, 0).findViewById(R.id.mLayout).performClick();
        SchoolDetailsMajorActivity majors = start(details, SchoolDetailsMajorActivity.class);
        // The seeded school has majors under a single tab only, so exactly one tab is expected.
        assertEquals(1, majors.tabLayout.getTabCount());
        SchoolDetailsMajorFragment page = fragment(majors, SchoolDetailsMajorFragment.class);
        assertEquals("计算机科学与技术", text(item(page.mRecyclerView, 0), R.id.mTvMajor_name));

        item(page.mRecyclerView, 1).findViewById(R.id.mLayout).performClick();
        SchoolMajorDetailsActivity major = start(majors, SchoolMajorDetailsActivity.class);
        assertEquals("工商管理", major.mTvMajor_name.getText().toString());
        // The numeric tuition is shown with a unit after it, unlike the tuition in words in the
        // last test.
        assertEquals("4800元", major.mTvTuition.getText().toString());
    }

    @Test
    public void filterNeedsAChoiceAndNarrowsTheList() throws Exception {
        ApiStandIn.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mNoTouchViewPager.setCurrentItem(2, false);
        ApiStandIn.loopFor(1500);
        V2SchoolTabFragment tab = fragment(main, V2SchoolTabFragment.class);
        // With no filter applied, all six seeded schools are listed.
        assertEquals(6, tab.mRecyclerView.getAdapter().getItemCount());

        tab.getView().findViewById(R.id.ll_category).performClick();
        // The filter opens a PopupWindow, which is reached through the application's shadow
        // because it is not a dialog.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.tv_submit).performClick();
        ApiStandIn.loopFor(300);
        // Submitting with nothing chosen is refused with a custom toast, and the popup stays
        // usable for the next step.
        assertTrue(ShadowToast.showedCustomToast("请先选择再进行筛选", R.id.tv_toast));

        RecyclerView options = popup.findViewById(R.id.rv_screen);
        assertEquals("民办", text(item(options, 1), R.id.tv_text));
        item(options, 1).findViewById(R.id.ll_layout).performClick();
        popup.findViewById(R.id.tv_submit).performClick();
        ApiStandIn.loopFor(1500);
        // The second option leaves two schools, and the first of them is the one checked below.
        assertEquals(2, tab.mRecyclerView.getAdapter().getItemCount());
        assertEquals("蜀南科技学院", text(item(tab.mRecyclerView, 0), R.id.mTvSchool_name));
    }

    @Test
    public void aSchoolMajorWithATuitionInWordsShowsTheWords() throws Exception {
        Store store = ApiStandIn.start().store;
        // The first school major is deep-copied so that every other field stays valid and only the
        // tuition changes; insert then gives the copy its own id.
        com.google.gson.JsonObject row = store.table("school_majors").get(0).deepCopy();
        row.addProperty("tuition", "面议");
        String id = store.insert("school_majors", row).get("id").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolMajorDetailsActivity.class).putExtra("id", id);
        SchoolMajorDetailsActivity major = Robolectric.buildActivity(SchoolMajorDetailsActivity.class, intent).setup().get();
        ApiStandIn.loopFor(1500);
        // A tuition in words is shown as it is, with no unit appended to it.
        assertEquals("面议", major.mTvTuition.getText().toString());
    }

    /**
     * Fails with "nothing started" when no intent is pending, and on a class mismatch before
     * anything is built, so a wrong screen is caught at this step.
     */
    static <A extends Activity> A start(Activity from, Class<A> type) throws InterruptedException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        ApiStandIn.loopFor(1500);
        return activity;
    }

    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    /**
     * Searches depth first: each fragment is tested before its children, and the first match in
     * list order wins; returns null when no fragment at any depth matches.
     */
    private static <F extends Fragment> F find(java.util.List<Fragment> fragments, Class<F> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            F inner = find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /**
     * Measuring and laying out the list at a fixed size makes it bind its rows, so
     * findViewHolderForAdapterPosition can return them.
     */
    static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        // A row lying beyond the 5000 pixel height is not laid out, so its holder is null and
        // reading itemView throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Throws a NullPointerException when no view has the id, and a ClassCastException when that
     * view is not a TextView.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
