/*
 * Binds one discounted plan through V2BuyVipAdapter in a RecyclerView on a bare Activity and reads
 * the old-price text of its card.
 */
package com.talvador.edu.main.tab5.adapter;

import static com.talvador.edu.ApiStandIn.item;
import static com.talvador.edu.ApiStandIn.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvador.edu.R;
import com.talvador.edu.entity.BuyVipEntity;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The membership plan cards of V2BuyVipAdapter. */
@RunWith(RobolectricTestRunner.class)
public class V2BuyVipAdapterTest {

    @Test
    public void aDiscountedPlanShowsItsOldPrice() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        BuyVipEntity.DatalistBean plan = new BuyVipEntity.DatalistBean();
        plan.setTitle("年卡");
        plan.setPrice("99");
        plan.setOriginal_price("199");
        plan.setIs_discount("1");
        plan.setDiscount("限时五折");
        RecyclerView list = new RecyclerView(screen);
        // A layout manager is needed before the list can lay out, so that the first card can be
        // read.
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(new V2BuyVipAdapter(new ArrayList<>(Collections.singletonList(plan))));
        // With is_discount set to 1 the card shows original_price 199 as ¥199.
        assertEquals("¥199", text(item(list, 0), R.id.tv_old_price));
    }
}
