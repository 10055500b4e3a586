/*
 * Checks actions reached from the settings screen: logging out, cancelling the account, and
 * sending feedback. Each test goes through openFromMineTab, which logs in as user 1001, opens
 * MainActivity, picks the tab at position 4, clicks the settings icon and builds the started
 * screen from the captured intent. Confirmations are dialogs with a tv_confirm button, clicked
 * through confirmLatestDialog. The feedback test reads ApiStandIn's feedback table before and
 * after each submit to count the rows added.
 */
package com.talvador.edu.main.tab5.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.App;
import com.talvador.edu.MainActivity;
import com.talvador.edu.R;
import com.talvador.edu.main.tab5.setting.feedback.FeedbackActivity;
import com.talvador.edu.main.user.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** Logs in, starts the app, opens the mine tab and clicks the view with this id there. */
    private static <T extends Activity> T openFromMineTab(int viewId, Class<T> screen) throws Exception {
        ApiStandIn.logInAs("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ApiStandIn.loopFor(1000);
        // The tab bar is a RecyclerView; it has to be measured and laid out before position 4 has
        // a view holder to click.
        RecyclerView tabs = main.rv_tab;
        tabs.measure(0, 0);
        tabs.layout(0, 0, 1080, 200);
        tabs.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.fly_layout).performClick();
        ApiStandIn.loopFor(500);
        main.findViewById(viewId).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Only the newest dialog is clicked, so it must be called right after the click that opened
     * the confirmation.
     */
    private static void confirmLatestDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void logoutClearsTheUserAndOpensLogin() throws Exception {
        SettingActivity setting = openFromMineTab(R.id.mIvSetting, SettingActivity.class);
        setting.findViewById(R.id.mTvEdit).performClick();
        confirmLatestDialog();
        // Logging out clears the user at once on confirm, without waiting on the looper.
        assertFalse(App.isLoggedIn());
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void accountCancellationAsksTheServerThenLogsOut() throws Exception {
        SettingActivity setting = openFromMineTab(R.id.mIvSetting, SettingActivity.class);
        setting.findViewById(R.id.mLayLogout).performClick();
        confirmLatestDialog();
        // Cancellation first asks the server, so the user is still logged in until the looper runs
        // the answer.
        assertTrue(App.isLoggedIn());
        ApiStandIn.loopFor(1500);
        assertFalse(App.isLoggedIn());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void feedbackRefusesEmptyTextAndKeepsTheSentOne() throws Exception {
        SettingActivity setting = openFromMineTab(R.id.mIvSetting, SettingActivity.class);
        setting.findViewById(R.id.mLayFeedback).performClick();
        // ApiStandIn.started supplies the intent that the settings screen started for
        // FeedbackActivity, which is then built from it.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, ApiStandIn.started(setting, FeedbackActivity.class)).setup().get();
        // The test keeps this list and reads its size after each submit, counting the rows added
        // against the size taken here.
        List<JsonObject> kept = ApiStandIn.start().store.table("feedback");
        int before = kept.size();

        ((EditText) feedback.findViewById(R.id.mEtContents)).setText("   ");
        feedback.findViewById(R.id.mTvSubmit).performClick();
        ApiStandIn.loopFor(1000);
        assertTrue(ShadowToast.showedCustomToast("输入您的意见反馈内容", R.id.tv_toast));
        assertEquals(before, kept.size());

        ((EditText) feedback.findViewById(R.id.mEtContents)).setText("题目解析再详细些");
        feedback.findViewById(R.id.mTvSubmit).performClick();
        ApiStandIn.loopFor(1500);
        assertTrue(ShadowToast.showedCustomToast("感谢您的反馈", R.id.tv_toast));
        assertEquals(before + 1, kept.size());
        // The new row is appended at index before, holding the typed text and the logged-in user's
        // app_user_id.
        assertEquals("题目解析再详细些", kept.get(before).get("content").getAsString());
        assertEquals("1001", kept.get(before).get("app_user_id").getAsString());
        assertTrue(feedback.isFinishing());
    }
}
