/*
 * Checks the newer sign-in screen, opened from the mine tab of MainActivity. newUserLoggedIn
 * builds a user with integral 100 and no sign-ins, and the SignInActivity test uses it too. The
 * test signs once, then checks the stored row, the integral, the button text, the streak count,
 * the reward dialog and the month grid cell for today. A second tap must change nothing.
 */
package com.talvador.edu.main.tab5.signIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.MainActivity;
import com.talvador.edu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class V3SignInActivityTest {

    /** A new user of the stand-in (a copy of user 1001 that has never signed in), logged in. */
    static JsonObject newUserLoggedIn() throws Exception {
        Store store = ApiStandIn.start().store;
        JsonObject user;
        synchronized (store) {
            user = store.find("users", "app_user_id", "1001").deepCopy();
            user.addProperty("app_user_id", "sign" + System.nanoTime());
            user.addProperty("integral", "100");
            store.insert("users", user);
        }
        ApiStandIn.logInAs(user.get("app_user_id").getAsString());
        return user;
    }

    @Test
    public void signsTodayOnceAddsIntegralAndMarksTheCalendar() throws Exception {
        JsonObject user = newUserLoggedIn();
        String appUserId = user.get("app_user_id").getAsString();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ApiStandIn.loopFor(1000);
        main.rv_tab.measure(0, 0);
        main.rv_tab.layout(0, 0, 1080, 200);
        // Position 4 of the tab bar is the mine tab; the bar must be laid out first so the view
        // holder exists.
        main.rv_tab.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.fly_layout).performClick();
        ApiStandIn.loopFor(500);
        main.findViewById(R.id.mIvSign).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        V3SignInActivity sign = Robolectric.buildActivity(V3SignInActivity.class, intent).setup().get();
        ApiStandIn.loopFor(1500);
        assertEquals("签到", sign.mTvSign.getText().toString());
        // A user with no sign_ins rows starts with a streak of 0 days.
        assertEquals("已经连续签到0 天", sign.mTvSign_count.getText().toString());

        sign.mTvSign.performClick();
        ApiStandIn.loopFor(1500);
        Store store = ApiStandIn.start().store;
        assertEquals(1, store.where("sign_ins", "app_user_id", appUserId).size());
        // One sign-in adds 5 to the starting 100, which matches the reward the dialog states.
        assertEquals("105", user.get("integral").getAsString());
        assertEquals("已签到", sign.mTvSign.getText().toString());
        assertEquals("已经连续签到1 天", sign.mTvSign_count.getText().toString());
        Dialog success = ShadowDialog.getLatestDialog();
        assertEquals("签到奖励：获得5积分", ((TextView) success.findViewById(R.id.mTvIntegral)).getText().toString());

        Calendar today = Calendar.getInstance();
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // The grid's cells are counted from a Sunday column, with blank cells before the first day
        // of the month. If the 1st is a Tuesday (DAY_OF_WEEK 3) and today is the 10th, the cell is
        // 3 - 1 + 10 - 1 = 11.
        int cell = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + today.get(Calendar.DAY_OF_MONTH) - 1;
        sign.rcDate.measure(0, 0);
        sign.rcDate.layout(0, 0, 1080, 3000);
        // A signed day gets a background on its rly_bg view, so a non-null background marks today
        // as signed.
        assertNotNull(sign.rcDate.findViewHolderForAdapterPosition(cell).itemView.findViewById(R.id.rly_bg).getBackground());

        sign.mTvSign.performClick();
        ApiStandIn.loopFor(1000);
        assertTrue(ShadowToast.showedCustomToast("今日已签到", R.id.tv_toast));
        assertEquals(1, store.where("sign_ins", "app_user_id", appUserId).size());
        // The refused second tap leaves both the row count and the integral as they were.
        assertEquals("105", user.get("integral").getAsString());
    }
}
