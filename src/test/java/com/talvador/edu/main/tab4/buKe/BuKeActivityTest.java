package com.talvador.edu.main.tab4.buKe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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

import stubserver.Store;

/** Job 23: applying for make-up lessons (the web pages open it): required fields, options picked, the application kept. */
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

        for (int id : new int[]{R.id.mTvType, R.id.mTvTime, R.id.mTvArea}) {
            form.findViewById(id).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        }
        assertEquals("语文", form.mTvType.getText().toString());
        form.findViewById(R.id.mTvSubmit).performClick();
        ApiStandIn.loopFor(1000);
        JsonObject kept = store.find("consults", "phone", "13800138001");
        assertEquals("语文", kept.get("type").getAsString());
        assertEquals(form.mTvArea.getText().toString(), kept.get("area").getAsString());
        assertTrue(form.isFinishing());
    }
}
