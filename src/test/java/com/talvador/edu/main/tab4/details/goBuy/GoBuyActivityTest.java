/*
 * Drives the course details and buy screens under Robolectric for three courses, checking what the
 * screens show and what the Store records. Each test starts ApiStandIn and logs a user in. It
 * takes a count or value from the Store, then clicks through the screens, running loopFor so
 * answers arrive. Finally it compares the Store again. Course 1 is ordered at a pay amount of 0.0,
 * course 2 ends in a failed recharge with orders and balance unchanged, and course 3 refuses a
 * lesson to this user.
 */
package com.talvador.edu.main.tab4.details.goBuy;

import static com.talvador.edu.ApiStandIn.item;
import static com.talvador.edu.ApiStandIn.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.talvador.edu.ApiStandIn;
import com.talvador.edu.R;
import com.talvador.edu.main.tab4.details.CourseDetailsActivity;
import com.talvador.edu.main.tab4.details.CourseDetailsFragment;
import com.talvador.edu.main.tab5.balance.recharge.RechargeActivity;
import com.talvador.edu.main.tab5.myCourse.MyCourseActivity;
import com.talvador.edu.web.MyWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Buying courses: a free one is ordered at once; a paid one that the balance can't cover goes to recharge, unbought; VIP stays locked. */
@RunWith(RobolectricTestRunner.class)
public class GoBuyActivityTest {

    @Test
    public void aFreeCourseIsOrderedAtOnce() throws Exception {
        Store store = ApiStandIn.start().store;
        ApiStandIn.logInAs("1002");
        // Orders are counted for user_id 2, the row this test takes to belong to app user 1002;
        // the final check expects exactly one more.
        int orders = store.where("course_orders", "user_id", "2").size();
        CourseDetailsActivity details = details("1");
        assertEquals("购买解锁全部", details.mTvGoBuy.getText().toString());
        details.mTvGoBuy.performClick();
        GoBuyActivity buy = open(details, GoBuyActivity.class);
        item(buy.mRecyclerView, 0).findViewById(R.id.mLayout).performClick();
        assertEquals("已选1门教学视频", buy.mTvSelect_num.getText().toString());
        assertEquals("0.0", buy.mTvPay_amount.getText().toString());
        // With a pay amount of 0.0 this submit reaches the success toast with no confirm dialog
        // clicked in between.
        buy.findViewById(R.id.mTvSubmit).performClick();
        ApiStandIn.loopFor(1000);
        assertTrue(ShadowToast.showedCustomToast("支付成功", R.id.tv_toast));
        assertEquals(MyCourseActivity.class.getName(), shadowOf(buy).getNextStartedActivity().getComponent().getClassName());
        assertEquals(orders + 1, store.where("course_orders", "user_id", "2").size());
        // A new details screen is built so the button text comes from a load after the purchase,
        // not the one made before it.
        assertEquals("购买正式课程", details("1").mTvVipBuy.getText().toString());
    }

    @Test
    public void aPaidCourseBeyondTheBalanceGoesToRechargeAndStaysUnbought() throws Exception {
        Store store = ApiStandIn.start().store;
        ApiStandIn.logInAs("1001");
        int orders = store.table("course_orders").size();
        String balance = store.find("users", "app_user_id", "1001").get("balance").getAsString();
        CourseDetailsActivity details = details("2");
        details.mTvGoBuy.performClick();
        GoBuyActivity buy = open(details, GoBuyActivity.class);
        // Submitting with nothing selected must only toast; the 600 ms loop lets the toast show
        // before it is checked.
        buy.findViewById(R.id.mTvSubmit).performClick();
        ApiStandIn.loopFor(600);
        assertTrue(ShadowToast.showedCustomToast("请先选择教学视频", R.id.tv_toast));
        item(buy.mRecyclerView, 0).findViewById(R.id.mLayout).performClick();
        ApiStandIn.loopFor(600);
        item(buy.mRecyclerView, 1).findViewById(R.id.mLayout).performClick();
        assertEquals("已选2门教学视频", buy.mTvSelect_num.getText().toString());
        // Two selected lessons give a pay amount of 448.2 with 49.8 shown as the discount; the two
        // figures add to 498.0.
        assertEquals("448.2", buy.mTvPay_amount.getText().toString());
        assertEquals("49.8学币", buy.mTvDiscounts.getText().toString());

        buy.findViewById(R.id.mTvSubmit).performClick();
        ApiStandIn.loopFor(1000);
        // Here submit shows a dialog instead of paying, and confirming it is what leads to
        // RechargeActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        RechargeActivity recharge = open(buy, RechargeActivity.class);
        recharge.et_recharge.setText("500");
        recharge.findViewById(R.id.mTvSubmit).performClick();
        ApiStandIn.loopFor(2000);
        assertTrue(ShadowToast.showedCustomToast("支付失败", R.id.tv_toast));
        // After the failed recharge of 500, neither a new order nor a balance change may be
        // stored; the balance is compared as a string.
        assertEquals(orders, store.table("course_orders").size());
        assertEquals(balance, store.find("users", "app_user_id", "1001").get("balance").getAsString());
    }

    @Test
    public void aVipCourseStaysLockedForAUserWithoutVip() throws Exception {
        Store store = ApiStandIn.start().store;
        ApiStandIn.logInAs("1001");
        int watches = store.table("course_watches").size();
        CourseDetailsActivity details = details("3");
        assertEquals("VIP享", details.mTvGoBuy.getText().toString());
        details.mTvGoBuy.performClick();
        // Reading this intent also takes it off the queue, which the null check further down
        // depends on.
        assertEquals(MyWebViewActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        CourseDetailsFragment lessons = null;
        for (Fragment f : details.getSupportFragmentManager().getFragments()) {
            // Keeps the last CourseDetailsFragment found; lessons stays null if there is none, and
            // the next click would then throw.
            lessons = f instanceof CourseDetailsFragment ? (CourseDetailsFragment) f : lessons;
        }
        item(lessons.mRecyclerView, 0).findViewById(R.id.mLayout).performClick();
        ApiStandIn.loopFor(500);
        assertTrue(ShadowToast.showedCustomToast("请先购买再解锁该课程", R.id.tv_toast));
        // Null means the lesson click started nothing, since the web view intent was already taken
        // above.
        assertEquals(null, shadowOf(details).getNextStartedActivity());
        assertEquals(watches, store.table("course_watches").size());
    }

    /**
     * Opens the details screen for a course id passed as the id extra, fully set up, and runs 1500
     * ms of looper time so the course and its lessons have loaded before callers click.
     */
    private static CourseDetailsActivity details(String id) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailsActivity.class).putExtra("id", id);
        CourseDetailsActivity activity = Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().get();
        ApiStandIn.loopFor(1500);
        return activity;
    }
}
