/*
 * Robolectric tests drive the balance screen, its two BalanceFragment lists and the recharge
 * screen against rows seeded into the Store that ApiStandIn.start() returns. Each test inserts
 * users and balance_logs rows, builds the activity, then runs the main looper with
 * ApiStandIn.loopFor or settle so requests finish before any view is read. The first
 * BalanceFragment in the fragment manager lists type "1" rows and the second lists type "2" rows,
 * so every lookup depends on that order. A return from the recharge screen is played back with
 * receiveResult on the started intent, and that is what makes the screen load again.
 */
package com.talvador.edu.main.tab5.balance;

import static com.talvador.edu.ApiStandIn.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.R;
import com.talvador.edu.main.tab5.balance.recharge.RechargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class BalanceActivityTest {

    /**
     * Measuring and laying the list out in a 1000 by 3000 box makes it bind view holders. Without
     * a layout, findViewHolderForAdapterPosition returns null and the chained itemView call
     * throws, as it also does for a position whose row falls outside that height.
     */
    private static <V extends android.view.View> V cell(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Builds one balance_logs row. Type "1" lands in the first list and "2" in the second, the
     * signed amount stays the string shown on screen, and the time is fixed so rows differ only in
     * the given fields.
     */
    private static JsonObject log(String appUserId, String type, String name, String amount) {
        JsonObject row = new JsonObject();
        row.addProperty("app_user_id", appUserId);
        row.addProperty("type", type);
        row.addProperty("name", name);
        row.addProperty("get_use_balance", amount);
        row.addProperty("create_time_text", "2024-06-01 10:00");
        return row;
    }

    @Test
    public void balanceListsAndARechargeThatStaysUnpaid() throws Exception {
        Store store = ApiStandIn.start().store;
        // The logged-in seed user is copied with deepCopy before insert, so the changes below
        // touch only the new row. Its app_user_id is "9" plus its id, so an id of 7 gives "97".
        JsonObject user = store.insert("users", store.loggedIn("1001").deepCopy());
        String appUserId = "9" + user.get("id").getAsString();
        user.addProperty("app_user_id", appUserId);
        user.addProperty("balance", "12.50");
        store.insert("balance_logs", log(appUserId, "1", "学币充值", "+20.00"));
        store.insert("balance_logs", log(appUserId, "2", "购买课程", "-7.50"));
        ApiStandIn.logInAs(appUserId);

        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        ApiStandIn.loopFor(1500);
        assertEquals("12.50", balance.mTvBalance.getText().toString());
        BalanceFragment recharges = null;
        BalanceFragment spending = null;
        // Fragments come back in the order they were added: the first BalanceFragment is taken as
        // recharges, and any later one overwrites spending.
        for (Fragment fragment : balance.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BalanceFragment) {
                if (recharges == null) {
                    recharges = (BalanceFragment) fragment;
                } else {
                    spending = (BalanceFragment) fragment;
                }
            }
        }
        assertEquals("学币充值", ((TextView) cell(recharges.mRecyclerView, 0, R.id.mTvTitle)).getText().toString());
        // Only one row: the "-7.50" type "2" row must not show up in the recharge list.
        assertEquals(1, recharges.mRecyclerView.getAdapter().getItemCount());
        assertEquals("-7.50", ((TextView) cell(spending.mRecyclerView, 0, R.id.mTvNum)).getText().toString());

        balance.findViewById(R.id.mTvRecharge).performClick();
        // The started intent is kept so a real RechargeActivity can be built from it, and so its
        // result can later be delivered back to the balance screen for the same request.
        Intent intent = shadowOf(balance).getNextStartedActivity();
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, intent).setup().get();
        ApiStandIn.loopFor(1500);
        assertEquals("10", recharge.et_recharge.getText().toString());
        // Position 2 is the third preset amount; choosing it replaces the typed "10", and the
        // button then shows 50.
        cell(recharge.mRecyclerView, 2, R.id.mLayout).performClick();
        assertEquals("确认支付 50元", recharge.mTvSubmit.getText().toString());

        // an unpaid order is made; the billing stand-in pays nothing and the screen says so
        recharge.mTvSubmit.performClick();
        ApiStandIn.loopFor(2000);
        assertEquals("支付失败", toast());
        assertFalse(recharge.isFinishing());
        // The order row exists with money "50.00" and status "1" while the user's balance is still
        // "12.50": an order is made, but nothing is credited.
        JsonObject order = store.where("recharge_orders", "app_user_id", appUserId).get(0);
        assertEquals("50.00", order.get("money").getAsString());
        assertEquals("1", order.get("status").getAsString());
        assertEquals("12.50", user.get("balance").getAsString());

        // an empty amount is refused
        recharge.et_recharge.setText("");
        recharge.mTvSubmit.performClick();
        assertEquals("请先输入或者选择金额", toast());

        recharge.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        // The back key finishes the recharge screen with whatever result code it set, and that
        // code is handed to the balance screen. The reload after it still shows the unchanged
        // balance and a single recharge row.
        shadowOf(balance).receiveResult(intent, shadowOf(recharge).getResultCode(), null);
        ApiStandIn.loopFor(1500);
        assertEquals("12.50", balance.mTvBalance.getText().toString());
        assertEquals(1, recharges.mRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void theSpendingListPagesBy20StopsAtItsEndAndStartsAgainAfterARecharge() throws Exception {
        Store store = ApiStandIn.start().store;
        String appUserId = ApiStandIn.newUser().get("app_user_id").getAsString();
        for (int i = 1; i <= 21; i++) {
            store.insert("balance_logs", log(appUserId, "2", "购买" + i, "-1.00"));
        }
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        ApiStandIn.loopFor(1500);
        BalanceFragment spending = (BalanceFragment) balance.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BalanceFragment).skip(1).findFirst().get();
        assertEquals(20, spending.mRecyclerView.getAdapter().getItemCount());
        // Loading more twice must stay at 21: the 21 rows are one more than the first page of 20,
        // and the second load finds nothing and adds no duplicates.
        for (int more = 0; more < 2; more++) {
            spending.refreshLayout.autoLoadMore();
            ApiStandIn.settle();
            assertEquals(21, spending.mRecyclerView.getAdapter().getItemCount());
        }
        // The last position holds "购买1", the first row inserted, so the list runs newest first.
        assertEquals("购买1", ((TextView) cell(spending.mRecyclerView, 20, R.id.mTvTitle)).getText().toString());
        // back from the recharge screen, the list starts again at its first page, each row once,
        // and pages on again
        balance.findViewById(R.id.mTvRecharge).performClick();
        // Result code 1026 is delivered for the recharge intent. The list then drops back to its
        // first 20 rows, headed by "购买21", and one more load brings it to 21, not 41.
        shadowOf(balance).receiveResult(shadowOf(balance).getNextStartedActivity(), 1026, null);
        ApiStandIn.loopFor(1500);
        assertEquals(20, spending.mRecyclerView.getAdapter().getItemCount());
        assertEquals("购买21", ((TextView) cell(spending.mRecyclerView, 0, R.id.mTvTitle)).getText().toString());
        spending.refreshLayout.autoLoadMore();
        ApiStandIn.settle();
        assertEquals(21, spending.mRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aRecreatedScreenListsEachTypeShowsTheBalanceAndReloadsAfterARecharge() throws Exception {
        Store store = ApiStandIn.start().store;
        JsonObject user = ApiStandIn.newUser();
        String appUserId = user.get("app_user_id").getAsString();
        user.addProperty("balance", "8.00");
        store.insert("balance_logs", log(appUserId, "1", "学币充值", "+10.00"));
        store.insert("balance_logs", log(appUserId, "2", "购买课程", "-2.00"));
        ActivityController<BalanceActivity> controller = Robolectric.buildActivity(BalanceActivity.class).setup();
        ApiStandIn.loopFor(1500);
        // recreate destroys and rebuilds the activity, so the BalanceFragment checked below is the
        // one the fragment manager restored, at index 1 among BalanceFragments.
        BalanceActivity balance = controller.recreate().get();
        ApiStandIn.loopFor(1500);
        BalanceFragment spending = ApiStandIn.fragment(balance, BalanceFragment.class, 1);
        assertEquals(1, ApiStandIn.rows(spending.mRecyclerView));
        assertEquals("购买课程", ((TextView) cell(spending.mRecyclerView, 0, R.id.mTvTitle)).getText().toString());
        assertEquals("8.00", balance.mTvBalance.getText().toString());
        // back from a recharge, the lists on screen load again
        store.insert("balance_logs", log(appUserId, "2", "购买题库", "-3.00"));
        balance.findViewById(R.id.mTvRecharge).performClick();
        shadowOf(balance).receiveResult(shadowOf(balance).getNextStartedActivity(), 1026, null);
        ApiStandIn.loopFor(1500);
        assertEquals(2, ApiStandIn.rows(spending.mRecyclerView));
    }
}
