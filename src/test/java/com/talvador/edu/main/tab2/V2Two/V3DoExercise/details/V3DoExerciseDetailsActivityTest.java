/*
 * Opens the details of paper 6 for user 1 and checks its time, mark and two buttons. Tapping the
 * paid button and confirming the dialog ends with a not-paid toast, an unchanged button and no
 * purchase row for the user; the VIP button starts the web view screen.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.details;

import static com.talvador.edu.ApiStandIn.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talvador.edu.ApiStandIn;
import com.talvador.edu.R;
import com.talvador.edu.web.MyWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A paid paper that the user has not bought stays locked; buying it is never paid. */
@RunWith(RobolectricTestRunner.class)
public class V3DoExerciseDetailsActivityTest {

    @Test
    public void aPaidPaperStaysLockedBecauseThePurchaseIsNeverPaid() throws Exception {
        ApiStandIn.logInAs("1001");
        V3DoExerciseDetailsActivity details = Robolectric.buildActivity(V3DoExerciseDetailsActivity.class,
                new Intent().putExtra("id", "6")).setup().get();
        ApiStandIn.loopFor(1500);
        // The time limit and full mark are read from the paper's stored row.
        assertEquals("限时150分钟，满分15分", details.tv_answer_time.getText().toString());
        assertEquals("VIP专享", details.mBtnZhenTi.getText().toString());
        assertEquals("20.00学币开通", details.mBtnMoNi.getText().toString());

        details.mBtnMoNi.performClick();
        // The paid button first asks for confirmation in a dialog; only its confirm button goes on
        // to the purchase.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        ApiStandIn.loopFor(1500);
        assertEquals("支付未完成，该试卷未购买", toast());
        assertEquals("20.00学币开通", details.mBtnMoNi.getText().toString());
        // No purchase row for user 1 proves the paper stayed locked, not just the button label.
        assertTrue(ApiStandIn.start().store.where("paper_purchases", "user_id", "1").isEmpty());

        details.mBtnZhenTi.performClick();   // the VIP page
        Intent vip = shadowOf(details).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), vip.getComponent().getClassName());
    }
}
