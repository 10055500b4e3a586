/*
 * Drives MainActivity under Robolectric against the ApiStandIn server and checks what the main
 * screen does with the server's replies. The five tests cover a logged-in start with tab
 * switching, a recreated activity, an offered update, a logged-out tap on the mine tab and a reply
 * of code 2. Login state is set before each activity is built, through ApiStandIn.logInAs or
 * AppPreferences. The update test edits the server's shared "version" object and puts its code
 * back in a finally block. clickTab and updateDialog are the helpers the tests share for tapping a
 * tab and finding the update dialog.
 */
package com.talvador.edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvador.edu.main.user.LoginActivity;
import com.talvador.edu.service.UpdateDialog;
import com.talvador.edu.service.UpdateService;
import com.talvador.edu.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Clicks fly_layout inside the tab row, not the row itself. findViewHolderForAdapterPosition
     * returns null for a row that has not been laid out, so the measure and layout come first.
     */
    private static void clickTab(MainActivity activity, int position) {
        RecyclerView tabs = activity.rv_tab;
        // A MeasureSpec of 0 means UNSPECIFIED with size 0, so the list takes the size it wants
        // before being laid out 1080 by 200.
        tabs.measure(0, 0);
        tabs.layout(0, 0, 1080, 200);
        tabs.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.fly_layout).performClick();
    }

    /**
     * Returns the first shown dialog that is an UpdateDialog, or null. A null result is how the
     * tests see that no update was offered.
     */
    private static Dialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof UpdateDialog) {
                return dialog;
            }
        }
        return null;
    }

    /** A logged-in start: five tabs switch, the mine tab shows the user, the version equal to the app's shows no dialog, the live banner is kept. */
    @Test
    public void startSwitchesTabsAndKeepsLiveBanner() throws Exception {
        // The login is set before the activity is built, so the start-up requests are made as user
        // 1001.
        ApiStandIn.logInAs("1001");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ApiStandIn.loopFor(1500);

        assertNull(updateDialog());
        // The banner title is read from AppPreferences, so this checks that the start-up reply was
        // stored and not lost.
        assertEquals("名师直播进行中", AppPreferences.requireInstance().getWxLiveTitle());
        assertEquals(5, activity.rv_tab.getAdapter().getItemCount());
        // Tab 0 comes last so the walk also checks the return to the first page. Tab 4 is the mine
        // page that shows the nickname.
        for (int tab : new int[]{1, 2, 3, 4, 0}) {
            clickTab(activity, tab);
            ApiStandIn.loopFor(300);
            assertEquals(tab, activity.mNoTouchViewPager.getCurrentItem());
            if (tab == 4) {
                assertEquals("林晓雨", ((TextView) activity.findViewById(R.id.mTvNickname)).getText().toString());
            }
        }
    }

    /** After the activity is recreated, the restored mine page is the one that gets the user. */
    @Test
    public void recreatedActivityStillShowsTheUser() throws Exception {
        ApiStandIn.logInAs("1001");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ApiStandIn.loopFor(1500);
        // recreate() returns a new MainActivity instance. The later lookups use it, because the
        // old instance's views are gone.
        MainActivity activity = controller.recreate().get();
        ApiStandIn.loopFor(1500);
        clickTab(activity, 4);
        ApiStandIn.loopFor(1500);
        assertEquals("林晓雨", ((TextView) activity.findViewById(R.id.mTvNickname)).getText().toString());
    }

    /** A newer version on the server offers the update; confirming starts the download service. */
    @Test
    public void newerVersionOffersUpdate() throws Exception {
        // The "version" object lives in the server's store, so changing it here changes what the
        // server replies.
        JsonObject version = ApiStandIn.start().store.values.getAsJsonObject("version");
        // "2" is taken to be above the app's own code, so the update dialog should appear.
        version.addProperty("ver_code", "2");
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ApiStandIn.loopFor(1500);
            Dialog dialog = updateDialog();
            assertNotNull(dialog);
            // The dialog text must equal the server's "notice" field.
            assertEquals(version.get("notice").getAsString(), ((TextView) dialog.findViewById(R.id.tv_update_text)).getText().toString());
            dialog.findViewById(R.id.tv_confirm).performClick();
            // getNextStartedService returns the intent that the confirm click handed to
            // startService.
            Intent service = shadowOf(activity).getNextStartedService();
            assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
            assertTrue(service.getStringExtra("FileSrc").endsWith("files/edu.apk"));
        } finally {
            // The code is put back even when an assertion above fails, so the store does not keep
            // the raised version.
            version.addProperty("ver_code", stubserver.ApiServer.APP_VERSION_CODE);
        }
    }

    /** Logged out, the mine tab sends the user to the login screen and stays on the current page. */
    @Test
    public void mineTabWhenLoggedOutOpensLogin() throws Exception {
        ApiStandIn.start();
        // An empty app user id is the logged-out state for this test.
        AppPreferences.requireInstance().setAppUserId("");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ApiStandIn.loopFor(500);
        clickTab(activity, 4);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The pager must stay on page 0, since the mine page is not shown to a logged-out user.
        assertEquals(0, activity.mNoTouchViewPager.getCurrentItem());
    }

    /** A reply with code 2 (the app_user_id names nobody: logged in elsewhere) logs the user out and opens the login screen. */
    @Test
    public void replyCode2ForcesLogout() throws Exception {
        ApiStandIn.start();
        // "999999" names no user, so the server answers with code 2.
        AppPreferences.requireInstance().setAppUserId("999999");
        Robolectric.buildActivity(MainActivity.class).setup();
        ApiStandIn.loopFor(1500);
        assertEquals("", App.getAppUserId());
        // The login screen is looked for on the application's shadow rather than the activity's,
        // because that is where this test finds it.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
