/*
 * Checks that SignInActivity signs the user in for today once, raises their integral by 5, and
 * refuses a second sign-in the same day while keeping a single sign_ins row.
 */
package com.talvador.edu.main.tab5.signIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** The older sign-in screen: nothing in the app starts it; Android starts it by its intent. */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    @Test
    public void signsOnceThenRefusesASecondSignIn() throws Exception {
        // Shares the V3 test's helper, so the user starts with integral 100 and no sign-ins.
        JsonObject user = V3SignInActivityTest.newUserLoggedIn();
        String appUserId = user.get("app_user_id").getAsString();
        SignInActivity sign = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ApiStandIn.loopFor(1500);
        assertEquals("立即签到", sign.mTvSign.getText().toString());

        sign.mTvSign.performClick();
        ApiStandIn.loopFor(1500);
        Store store = ApiStandIn.start().store;
        assertEquals(1, store.where("sign_ins", "app_user_id", appUserId).size());
        // 100 plus the 5 a sign-in gives is 105; the value is read from the user row object the
        // helper returned.
        assertEquals("105", user.get("integral").getAsString());
        assertEquals("已签到", sign.mTvSign.getText().toString());
        assertEquals("明日签到 获得 ", sign.mTvDay.getText().toString());

        // A second tap on the same day only shows a toast and writes no new row.
        sign.mTvSign.performClick();
        ApiStandIn.loopFor(1000);
        assertTrue(ShadowToast.showedCustomToast("今日已签到", R.id.tv_toast));
        assertEquals(1, store.where("sign_ins", "app_user_id", appUserId).size());
    }
}
