/*
 * Tests the identity screens: V3UpUserNewActivity, opened from the home page, V3UpUserActivity,
 * and the older three-step V2UpUser screens that pass their choices along in intents. Each test
 * starts the server, logs in as user 1002 and taps rows in the option lists with tap. It then
 * submits or presses back and reads the toast and the user record the server stored. The refusal
 * tests also fix the order in which the missing groups are reported. The last test shows that each
 * screen closes with an error when its options cannot load.
 */
package com.talvador.edu.main.tab1.V2UpUser;

import static com.talvador.edu.ApiStandIn.loopFor;
import static com.talvador.edu.ApiStandIn.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.MainActivity;
import com.talvador.edu.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/** The identity steps: the current screen opened from the home page, the older ones by their intents. */
@RunWith(RobolectricTestRunner.class)
public class V3UpUserNewActivityTest {

    /**
     * Scrolls to the row, then measures and lays out the list at exactly 1080 by 4000 so that the
     * row's view holder is bound. The click goes to the child with the given id, which is the view
     * that reacts to the tap in that list.
     */
    private static void tap(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    @Test
    public void identityFromTheHomePageIsSavedWithTheEnrolmentYear() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStandIn.logInAs("1002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        loopFor(1000);
        main.findViewById(R.id.ll_user).performClick();
        // The identity screen is then built from this same intent, so any extras the home page put
        // in it reach the screen.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(V3UpUserNewActivity.class.getName(), intent.getComponent().getClassName());
        V3UpUserNewActivity identity = Robolectric.buildActivity(V3UpUserNewActivity.class, intent).setup().get();
        // Gives the option lists time to arrive from the server before their rows are tapped.
        loopFor(1500);
        tap(identity.rv_identity, 1, R.id.iv_bg);   // 家长
        // Choosing position 1 changes the grade heading, so the heading's text follows the chosen
        // identity.
        assertEquals("选择您孩子的考生", identity.tv_text_grade.getText().toString());
        // The row at position 5 brings up ll_year, the enrolment year choice that the other grades
        // do not ask for.
        tap(identity.rv_grade, 5, R.id.tv_category_name);   // 普通三校生 asks for the enrolment year
        assertEquals(View.VISIBLE, identity.ll_year.getVisibility());
        tap(identity.rv_examination, 2, R.id.tv_category_name);   // 专升本
        tap(identity.rv_source, 2, R.id.ll_layout);   // 抖音
        // A year kept from an earlier save shows in tv_year_select. Pressing tv_year_change clears
        // it, so the submit below meets an unset year and is refused.
        if (identity.tv_year_select.getVisibility() == View.VISIBLE) identity.tv_year_change.performClick();   // 更换
        identity.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择入学年份", toast());
        // The same view now confirms the wheel's current year, which is expected to be 2024.
        identity.tv_year_change.performClick();   // 确定: the wheel's year
        assertEquals("2024", identity.tv_year_select.getText().toString());
        identity.findViewById(R.id.tv_submit).performClick();
        loopFor(1000);
        assertEquals("更新成功", toast());
        // A successful save closes the screen.
        assertTrue(identity.isFinishing());
        // store.loggedIn gives the stored record of user 1002, whose fields must match each choice
        // made above.
        JsonObject user = server.store.loggedIn("1002");
        assertEquals("家长", user.get("identity").getAsString());
        assertEquals("普通三校生", user.get("grade").getAsString());
        assertEquals("2024", user.get("enrollment").getAsString());
        assertEquals("专升本", user.get("examination").getAsString());
        assertEquals("抖音", user.get("source").getAsString());
    }

    @Test
    public void v3ScreenRefusesMissingChoicesThenSaves() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStandIn.logInAs("1002");
        V3UpUserActivity identity = Robolectric.buildActivity(V3UpUserActivity.class).setup().get();
        loopFor(1500);
        // Nothing is chosen yet, so the first group checked, identity, is the one reported.
        identity.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择身份", toast());
        // Back is sent as a key event. Before a full choice it only brings a hint.
        identity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("请根据个人情况进行身份选择哦~", toast());
        tap(identity.rv_identity, 2, R.id.iv_bg);   // 老师
        // Once identity is set, examination is the next group the check reports.
        identity.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择感兴趣的考试", toast());
        tap(identity.rv_examination, 3, R.id.tv_category_name);   // 成人高考
        tap(identity.rv_grade, 4, R.id.tv_category_name);   // 大专在读
        tap(identity.rv_source, 1, R.id.ll_layout);   // 应用商店
        identity.findViewById(R.id.tv_submit).performClick();
        loopFor(1000);
        assertEquals("更新成功", toast());
        JsonObject user = server.store.loggedIn("1002");
        assertEquals("老师", user.get("identity").getAsString());
        assertEquals("成人高考", user.get("examination").getAsString());
        assertEquals("大专在读", user.get("grade").getAsString());
        assertEquals("应用商店", user.get("source").getAsString());
    }

    /** Opened without extras: once every group is chosen, back saves and leaves. */
    @Test
    public void backSavesOnceEveryGroupIsChosen() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStandIn.logInAs("1002");
        V3UpUserActivity identity = Robolectric.buildActivity(V3UpUserActivity.class).setup().get();
        loopFor(1500);
        tap(identity.rv_identity, 2, R.id.iv_bg);   // 老师
        tap(identity.rv_examination, 3, R.id.tv_category_name);   // 成人高考
        tap(identity.rv_grade, 4, R.id.tv_category_name);   // 大专在读
        tap(identity.rv_source, 1, R.id.ll_layout);   // 应用商店
        identity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        loopFor(1000);
        assertEquals("更新成功", toast());
        assertTrue(identity.isFinishing());
        // Reading the examination back shows that the first save reached the server before the
        // second screen opens.
        assertEquals("成人高考", server.store.loggedIn("1002").get("examination").getAsString());

        V3UpUserNewActivity next = Robolectric.buildActivity(V3UpUserNewActivity.class).setup().get();
        loopFor(1500);
        tap(next.rv_identity, 0, R.id.iv_bg);   // 学生
        tap(next.rv_grade, 4, R.id.tv_category_name);   // 大专在读
        tap(next.rv_examination, 2, R.id.tv_category_name);   // 专升本
        tap(next.rv_source, 2, R.id.ll_layout);   // 抖音
        next.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        loopFor(1000);
        assertEquals("更新成功", toast());
        assertTrue(next.isFinishing());
        // The value now stored is the one from the second screen's choice.
        assertEquals("专升本", server.store.loggedIn("1002").get("examination").getAsString());
    }

    /** The options cannot be had (no server answers): either screen shows the error and closes. */
    @Test
    public void eitherScreenClosesWithTheErrorWhenItsOptionsCannotLoad() throws Exception {
        ApiStandIn.start();
        ApiStandIn.logInAs("1002");
        // The block runs while the server gives no answer, so neither screen can load its options.
        ApiStandIn.unreachable(() -> {
            for (Class<? extends Activity> screen : Arrays.asList(V3UpUserActivity.class, V3UpUserNewActivity.class)) {
                // Clears the toasts first, so that a toast shown by the previous screen cannot
                // satisfy the next check.
                ShadowToast.reset();
                Activity identity = Robolectric.buildActivity(screen).setup().get();
                loopFor(1500);
                // The screen's name is the failure message, so a failed assertion says which of
                // the two screens failed.
                assertNotNull(screen.getSimpleName(), ShadowToast.getLatestToast());
                assertTrue(screen.getSimpleName(), identity.isFinishing());
            }
        });
    }

    @Test
    public void olderThreeStepsCarryTheChoicesToTheServer() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStandIn.logInAs("1002");
        // Starts the first older step with identity "学生" and empty strings for the other choices.
        V2UpUserOneActivity one = Robolectric.buildActivity(V2UpUserOneActivity.class, new Intent().putExtra("identity", "学生")
                .putExtra("grade", "").putExtra("examination", "").putExtra("label", "").putExtra("source", "")).setup().get();
        tap(one.rv_identity, 2, R.id.tv_title);   // 老师
        // Choosing position 2 changes the grade heading, as on the newer screen.
        assertEquals("您关注的", one.tv_text_grade.getText().toString());
        tap(one.rv_grade, 3, R.id.tv_title);   // 中职三年级
        one.findViewById(R.id.tv_submit).performClick();
        // ApiStandIn.started gives the intent that the step started for the next class, so the
        // choices travel on to the next step in its extras.
        V2UpUserTwoActivity two = Robolectric.buildActivity(V2UpUserTwoActivity.class, ApiStandIn.started(one, V2UpUserTwoActivity.class)).setup().get();
        assertEquals("您关注的", two.tv_examination_text.getText().toString());
        tap(two.rv_examination, 3, R.id.tv_title);   // 统招专升本
        tap(two.rv_label, 2, R.id.tv_title);   // 持续奋斗ing
        two.findViewById(R.id.tv_submit).performClick();
        V2UpUserThreeActivity three = Robolectric.buildActivity(V2UpUserThreeActivity.class, ApiStandIn.started(two, V2UpUserThreeActivity.class)).setup().get();
        tap(three.rv_source, 5, R.id.tv_title);   // 同学介绍
        three.findViewById(R.id.tv_submit).performClick();
        // Only after the third step's submit is there a server reply to wait for.
        loopFor(1000);
        assertEquals("更新成功", toast());
        // All three steps close once the save succeeds.
        assertTrue(one.isFinishing() && two.isFinishing() && three.isFinishing());
        JsonObject user = server.store.loggedIn("1002");
        assertEquals("老师", user.get("identity").getAsString());
        assertEquals("中职三年级", user.get("grade").getAsString());
        assertEquals("统招专升本", user.get("examination").getAsString());
        assertEquals("持续奋斗ing", user.get("label").getAsString());
        assertEquals("同学介绍", user.get("source").getAsString());
    }
}
