/*
 * Tests the make-up lesson application form. The first test fills in name and phone and sees
 * submit refused until a type is picked. It then accepts the first option of the type, time and
 * area pickers and checks the application the store keeps under the entered phone. The second test
 * removes the area categories from the store so the area list comes back empty, which makes the
 * form ask for all three option lists again. It then checks that the type wheel still holds only
 * three options, and the removed rows are put back in a finally block.
 */
package com.talvador.edu.main.tab4.buKe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Store;

/** Applying for make-up lessons (the web pages open it): required fields, options picked, the application kept. */
@RunWith(RobolectricTestRunner.class)
public class BuKeActivityTest {

    @Test
    public void anApplicationNeedsEveryFieldAndIsKept() throws Exception {
        Store store = ApiStandIn.start().store;
        ApiStandIn.logInAs("1001");
        BuKeActivity form = Robolectric.buildActivity(BuKeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BuKeActivity.class)).setup().get();
        ApiStandIn.loopFor(1000);
        form.mEtName.setText("林晓雨");
        form.mEtPhone.setText("13800138001");
        form.findViewById(R.id.mTvSubmit).performClick();
        ApiStandIn.loopFor(300);
        assertTrue(ShadowToast.showedCustomToast("请选择补课类型", R.id.tv_toast));

        // Each picker is opened and confirmed without scrolling, so each field takes its wheel's
        // first option; for the type that is 语文.
        for (int id : new int[]{R.id.mTvType, R.id.mTvTime, R.id.mTvArea}) {
            form.findViewById(id).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        }
        assertEquals("语文", form.mTvType.getText().toString());
        form.findViewById(R.id.mTvSubmit).performClick();
        ApiStandIn.loopFor(1000);
        JsonObject kept = store.find("consults", "phone", "13800138001");
        assertEquals("语文", kept.get("type").getAsString());
        // The stored area must equal whatever the area field shows, so the check does not depend
        // on which area comes first.
        assertEquals(form.mTvArea.getText().toString(), kept.get("area").getAsString());
        assertTrue(form.isFinishing());
    }

    @Test
    public void reloadingForAnEmptyListDoesNotRepeatTheOtherOptions() throws Exception {
        Store store = ApiStandIn.start().store;
        // Keeping the removed area rows lets the finally block put them back in the store.
        List<JsonObject> areas = store.where("consult_categories", "kind", "area");
        store.table("consult_categories").removeAll(areas);
        try {
            BuKeActivity form = Robolectric.buildActivity(BuKeActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), BuKeActivity.class)).setup().get();
            ApiStandIn.loopFor(1000);
            // Tapping the area field with no areas loaded makes the form ask for all three lists
            // again, so the type list is loaded a second time before its picker opens.
            form.findViewById(R.id.mTvArea).performClick();   // no areas: all three lists are asked for again
            ApiStandIn.loopFor(1000);
            form.findViewById(R.id.mTvType).performClick();
            // The wheel is found by its place in the layout: the submit button's parent is the
            // dialog's top bar, and the wheel is the second child of that bar's parent.
            ViewGroup top = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).getParent();
            WheelView wheel = (WheelView) ((ViewGroup) top.getParent()).getChildAt(1);
            // Setting an index past the end makes getCurrentItem report the last index. Three
            // options give 2, while options added again by the second load would give a higher
            // number.
            wheel.setCurrentItem(Integer.MAX_VALUE);
            assertEquals(2, wheel.getCurrentItem());   // three types: 语文, 数学, 英语
        } finally {
            store.table("consult_categories").addAll(areas);
        }
    }
}
