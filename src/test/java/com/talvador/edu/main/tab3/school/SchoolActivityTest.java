/*
 * Opens the older school list directly with an empty id and a category name as extras. It checks
 * that one tab is built per label returned and that the first tab lists its schools. Picking a
 * category in the title's popup must then change the title and refilter the pages: the fourth page
 * gains a school while the first falls back to its empty view. SchoolFragment pages are gathered
 * from the fragment manager, and the checks index that list.
 */
package com.talvador.edu.main.tab3.school;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The older school list (nothing in the app starts it): a tab per label, the category popup filters every tab. */
@RunWith(RobolectricTestRunner.class)
public class SchoolActivityTest {

    @Test
    public void tabsPerLabelAndTheCategoryPopupFiltersThem() throws Exception {
        ApiStandIn.start();
        // Both extras are set by hand because nothing in the app starts this screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolActivity.class)
                .putExtra("id", "").putExtra("category_name", "全部");
        SchoolActivity activity = Robolectric.buildActivity(SchoolActivity.class, intent).setup().get();
        ApiStandIn.loopFor(2000);
        // The tab count follows the labels the load returned, here five.
        assertEquals(5, activity.mTabLayout.getTabCount());
        assertEquals("国家示范校", activity.mTabLayout.getTabAt(0).getText().toString());
        // Pages are collected in fragment manager order; the indexes below take that order to
        // match the tabs.
        List<SchoolFragment> pages = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SchoolFragment) {
                pages.add((SchoolFragment) f);
            }
        }
        assertEquals("岭南信息职业技术学院", text(item(pages.get(0).mRecyclerView, 0), R.id.mTvSchool_name));
        assertEquals(2, pages.get(0).mRecyclerView.getAdapter().getItemCount());

        // Clicking the title opens the category popup, and Robolectric keeps the latest popup
        // window so its content view can be searched.
        activity.findViewById(R.id.mLayTitle).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView categories = popup.findViewById(R.id.sub_listview);
        assertEquals("民办", text(item(categories, 2), R.id.sub_tv_name));
        // Position 2 of the popup's list is the 民办 category, and clicking its row applies that
        // filter to every page.
        item(categories, 2).findViewById(R.id.sub_item).performClick();
        ApiStandIn.loopFor(2000);
        assertEquals("民办", activity.mTvTitle.getText().toString());
        // After the filter, the fourth page lists a school and the first shows its emptyView in
        // the adapter's empty layout.
        assertEquals("蜀南科技学院", text(item(pages.get(3).mRecyclerView, 0), R.id.mTvSchool_name));
        assertEquals(pages.get(0).emptyView, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) pages.get(0).mRecyclerView.getAdapter()).getEmptyLayout().getChildAt(0));
    }
}
