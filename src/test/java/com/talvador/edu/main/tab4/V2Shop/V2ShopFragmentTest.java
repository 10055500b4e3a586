/*
 * Opens MainActivity on its shop page and checks that the category groups fill rv_root and that
 * the first group's sub categories fill rv_sub. A category in rv_sub must start BookListActivity
 * with its name and id. Expanding the second group in rv_root and picking its first sub category
 * must then reload rv_sub.
 */
package com.talvador.edu.main.tab4.V2Shop;

import static com.talvador.edu.ApiStandIn.item;
import static com.talvador.edu.ApiStandIn.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvador.edu.ApiStandIn;
import com.talvador.edu.MainActivity;
import com.talvador.edu.R;
import com.talvador.edu.main.tab1.book.list.BookListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shop tab: category groups, a group's sub categories, a category opens its list. */
@RunWith(RobolectricTestRunner.class)
public class V2ShopFragmentTest {

    @Test
    public void categoriesLeadToAList() throws Exception {
        ApiStandIn.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Page 3 of the pager is the shop tab, selected without a smooth scroll.
        main.mNoTouchViewPager.setCurrentItem(3, false);
        ApiStandIn.loopFor(1500);
        V2ShopFragment shop = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Ends with the last V2ShopFragment among the attached fragments, or null if none is
            // attached.
            shop = f instanceof V2ShopFragment ? (V2ShopFragment) f : shop;
        }
        assertEquals("备考书籍", text(item(shop.rv_root, 0), R.id.tv_title));
        View group = item(shop.rv_sub, 0);
        assertEquals("公共课", text(group, R.id.mTvMajor_name));
        // The second category in the 公共课 group is 英语, and its id, 8, is passed as the three_id
        // extra.
        item(group.findViewById(R.id.mRecyclerView), 1).findViewById(R.id.mLayout).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(BookListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("英语", list.getStringExtra("name"));
        assertEquals("8", list.getStringExtra("three_id"));

        // Clicking the second group's row shows its own rv_sub inside that row; picking the first
        // entry there reloads the shop's rv_sub.
        item(shop.rv_root, 1).findViewById(R.id.ll_layout).performClick();
        RecyclerView subs = item(shop.rv_root, 1).findViewById(R.id.rv_sub);
        assertEquals(View.VISIBLE, subs.getVisibility());
        item(subs, 0).findViewById(R.id.tv_title).performClick();
        ApiStandIn.loopFor(1000);
        assertEquals("英语网课", text(item(shop.rv_sub, 0), R.id.mTvMajor_name));
    }
}
