/*
 * Robolectric tests for the integral screen, the exchange screen it opens and the invite screen.
 * Rows for users, integral_logs and invites go into the Store from ApiStandIn.start(); each screen
 * is built, the looper is run so its requests finish, and texts are read from views and list rows.
 * Exchange results reach the integral screen through receiveResult or a direct onActivityResult
 * call with 1026, which reloads its lists from the first page. The first IntegralFragment holds
 * income rows and the second holds exchange rows.
 */
package com.talvador.edu.main.tab5.integral;

import static com.talvador.edu.ApiStandIn.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.R;
import com.talvador.edu.main.tab5.integral.exchange.ExchangeActivity;
import com.talvador.edu.main.tab5.invite.InviteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class IntegralActivityTest {

    /**
     * Lays the list out in a 1000 by 3000 box so the holder at the given position exists.
     * Otherwise findViewHolderForAdapterPosition gives null and the cast chain throws.
     */
    private static String text(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static JsonObject newUser(Store store) throws Exception {
        JsonObject user = ApiStandIn.newUser();
        return user;
    }

    @Test
    public void integralIsExchangedForCoinsAndBadAmountsAreRefused() throws Exception {
        Store store = ApiStandIn.start().store;
        JsonObject user = ApiStandIn.newUser();
        user.addProperty("integral", "250");
        user.addProperty("balance", "1.00");
        // A type "1" row, which the first list shows.
        JsonObject log = new JsonObject();
        log.addProperty("app_user_id", user.get("app_user_id").getAsString());
        log.addProperty("type", "1");
        log.addProperty("name", "每日签到");
        log.addProperty("get_use_integral", "+5");
        store.insert("integral_logs", log);

        IntegralActivity screen = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        ApiStandIn.loopFor(1500);
        assertEquals("250", screen.mTvPoint.getText().toString());
        IntegralFragment income = null;
        IntegralFragment exchanges = null;
        // Fragment order decides the roles: the first IntegralFragment is income, and a later one
        // becomes exchanges.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IntegralFragment) {
                if (income == null) {
                    income = (IntegralFragment) fragment;
                } else {
                    exchanges = (IntegralFragment) fragment;
                }
            }
        }
        assertEquals("每日签到", text(income.mRecyclerView, 0, R.id.mTvTitle));

        screen.findViewById(R.id.mTvExchange).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        ExchangeActivity exchange = Robolectric.buildActivity(ExchangeActivity.class, intent).setup().get();
        assertEquals("250", exchange.mTvIntegral.getText().toString());
        // An empty amount is refused at once, without running the looper.
        exchange.findViewById(R.id.mTvSubmit).performClick();
        assertEquals("请输入兑换数量", toast());
        exchange.mEtIntegral.setText("50");
        exchange.findViewById(R.id.mTvSubmit).performClick();
        ApiStandIn.loopFor(1500);
        // 50 is below the minimum and is refused only after the looper has run.
        assertEquals("至少兑换100积分", toast());
        // more than the user has is cut to what the user has
        exchange.mEtIntegral.setText("300");
        // The typed 300 is cut to the 250 the user holds, and the coins shown are 2, so 100 points
        // make one coin and the remaining 50 are not exchanged.
        assertEquals("250", exchange.mEtIntegral.getText().toString());
        assertEquals("2", exchange.mTvBalance.getText().toString());
        exchange.findViewById(R.id.mTvSubmit).performClick();
        ApiStandIn.loopFor(1500);
        assertEquals("兑换成功", toast());
        // Only 200 of the 250 points are spent: integral drops to 50, and the balance goes from
        // 1.00 to 3.00.
        assertEquals("50", user.get("integral").getAsString());
        assertEquals("3.00", user.get("balance").getAsString());

        // The result makes the screen switch to page 1, the exchange list, show 50 points, and
        // list the "-200" row first.
        shadowOf(screen).receiveResult(intent, shadowOf(exchange).getResultCode(), null);
        ApiStandIn.loopFor(1500);
        assertEquals(1, screen.mViewPager.getCurrentItem());
        assertEquals("50", screen.mTvPoint.getText().toString());
        assertEquals("-200", text(exchanges.mRecyclerView, 0, R.id.mTvNum));
    }

    @Test
    public void anAmountTypedBeforeTheRatioIsKnownIsTakenWithoutACrash() throws Exception {
        // Built without ApiStandIn.start() and with only the "point" extra of 250, so the ratio is
        // never loaded. 150 is kept, and 12345678901, beyond Integer.MAX_VALUE, is cut to 250
        // instead of failing.
        ExchangeActivity exchange = Robolectric.buildActivity(ExchangeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExchangeActivity.class).putExtra("point", 250)).setup().get();
        exchange.mEtIntegral.setText("150");
        assertEquals("150", exchange.mEtIntegral.getText().toString());
        exchange.mEtIntegral.setText("12345678901");
        assertEquals("250", exchange.mEtIntegral.getText().toString());
    }

    @Test
    public void afterAnExchangeALongerListIsReloadedFromItsFirstPage() throws Exception {
        Store store = ApiStandIn.start().store;
        JsonObject user = ApiStandIn.newUser();
        for (int i = 1; i <= 21; i++) {
            JsonObject log = new JsonObject();
            log.addProperty("app_user_id", user.get("app_user_id").getAsString());
            log.addProperty("type", "1");
            log.addProperty("name", "每日签到" + i);
            log.addProperty("get_use_integral", "+5");
            store.insert("integral_logs", log);
        }
        IntegralActivity screen = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        ApiStandIn.loopFor(1500);
        IntegralFragment income = ApiStandIn.fragment(screen, IntegralFragment.class, 0);
        // Twenty-one rows need a second page; after it, the list shows all 21.
        income.refreshLayout.autoLoadMore();
        ApiStandIn.settle();
        assertEquals(21, income.mRecyclerView.getAdapter().getItemCount());

        // Calling onActivityResult directly with 1026 as both codes reloads the list, which falls
        // back to its first 20 rows.
        screen.onActivityResult(1026, 1026, null);
        ApiStandIn.loopFor(1500);
        assertEquals(20, income.mRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void inviteListAndTheCopiedInvitationLink() throws Exception {
        Store store = ApiStandIn.start().store;
        JsonObject user = ApiStandIn.newUser();
        for (String name : new String[]{"小李", "小王"}) {
            JsonObject invite = new JsonObject();
            invite.addProperty("app_user_id", user.get("app_user_id").getAsString());
            invite.addProperty("nickname", name);
            invite.addProperty("invitation_points", "50");
            invite.addProperty("create_time_text", "2024-05-08 19:40");
            store.insert("invites", invite);
        }
        InviteActivity screen = Robolectric.buildActivity(InviteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InviteActivity.class)).setup().get();
        ApiStandIn.loopFor(1500);
        // Two invites of 50 points give "2位" and a total of 100. The rows come in insert order, so
        // "小王" is at position 1.
        assertEquals("2位", ((TextView) screen.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("100", ((TextView) screen.findViewById(R.id.tv_count_integral)).getText().toString());
        assertEquals("小王", text(screen.mRecyclerView, 1, R.id.tv_nickname));

        screen.iv_share.performClick();
        // The share popup's copy button puts the link in the clipboard; the link ends with the
        // user's app_user_id as its code parameter.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.mTvCopy).performClick();
        assertEquals("已复制到剪切板", toast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals(true, link.endsWith("?code=" + user.get("app_user_id").getAsString()));
    }
}
