/*
 * Robolectric tests for the book order screen and its adapter. The first test seeds four orders
 * for one user: two with status "1", one with "3" and one with "5". It opens the screen on the
 * page the "count" extra picks, then pays, cancels, confirms and deletes through the row buttons,
 * popup and confirmation dialog, checking the Store rows and the page counts after each
 * ApiStandIn.settle(). The second test builds a BookOrderAdapter over one order on its own and
 * lets its two-second countdown run out.
 */
package com.talvador.edu.main.tab5.bookOrder;

import static com.talvador.edu.ApiStandIn.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.R;
import com.talvador.edu.entity.BookOrderEntity;
import com.talvador.edu.main.tab5.adapter.BookOrderAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class BookOrderActivityTest {

    /**
     * Shared with order(): both must be set in the test before order() is called, since each new
     * row takes its user_id from here and is inserted into this store.
     */
    private Store store;
    private String userId;

    private static View button(BookOrderFragment page, int position, int id) {
        RecyclerView list = page.mRecyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * The order number gets System.nanoTime() so each of the four rows is distinct, which the
     * delete check relies on when it looks the row up by order_no. The popup shows total_amount
     * 53.00, not the goods price 45.00.
     */
    private JsonObject order(String status) {
        JsonObject goods = new JsonObject();
        goods.addProperty("goods_id", "2");
        goods.addProperty("goods_name", "专升本英语历年真题详解");
        goods.addProperty("num", "1");
        goods.addProperty("price", "45.00");
        JsonArray goodsList = new JsonArray();
        goodsList.add(goods);
        JsonObject order = new JsonObject();
        order.addProperty("user_id", userId);
        order.addProperty("order_no", "B" + System.nanoTime());
        order.add("goods_list", goodsList);
        order.addProperty("order_num", "1");
        order.addProperty("total_amount", "53.00");
        order.addProperty("status", status);
        order.addProperty("status_str", "");
        order.addProperty("create_time", System.currentTimeMillis() / 1000);
        order.addProperty("detail_url", "files/order_1.html");
        return store.insert("orders", order);
    }

    @Test
    public void ordersByStatusPayStaysUnpaidCancelConfirmAndDelete() throws Exception {
        store = ApiStandIn.start().store;
        JsonObject user = store.insert("users", store.loggedIn("1001").deepCopy());
        userId = user.get("id").getAsString();
        user.addProperty("app_user_id", "9" + userId);
        user.addProperty("balance", "0.00");
        ApiStandIn.logInAs("9" + userId);
        JsonObject unpaid = order("1");
        JsonObject toCancel = order("1");
        JsonObject shipped = order("3");
        JsonObject done = order("5");

        // the mine tab's 待付款 button
        BookOrderActivity screen = Robolectric.buildActivity(BookOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookOrderActivity.class).putExtra("count", "1")).setup().get();
        ApiStandIn.settle();
        // The "count" extra "1" opens page 1, the unpaid page. The counts below are all four
        // orders, the two with status "1", and the one with status "5".
        assertEquals(1, screen.mViewPager.getCurrentItem());
        assertEquals(4, screen.fragmentAll.mRecyclerView.getAdapter().getItemCount());
        assertEquals(2, screen.fragmentPendingPay.mRecyclerView.getAdapter().getItemCount());
        assertEquals(1, screen.fragmentCompleted.mRecyclerView.getAdapter().getItemCount());

        // pay the newest unpaid order with Alipay: the billing stand-in leaves it unpaid
        button(screen.fragmentPendingPay, 1, R.id.mTvPay).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("立即支付 ¥53.00", ((TextView) popup.findViewById(R.id.mTvSubmit)).getText().toString());
        popup.findViewById(R.id.mTvSubmit).performClick();
        ApiStandIn.settle();
        assertEquals("支付失败", toast());
        assertEquals("1", unpaid.get("status").getAsString());

        // cancel the other one
        button(screen.fragmentPendingPay, 0, R.id.mTvCancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        ApiStandIn.settle();
        // Cancelling sets status "99", and the unpaid page drops from two rows to one.
        assertEquals("99", toCancel.get("status").getAsString());
        assertEquals(1, screen.fragmentPendingPay.mRecyclerView.getAdapter().getItemCount());

        // confirm the receipt of the shipped one
        button(screen.fragmentPendingReceive, 0, R.id.mTvPay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        ApiStandIn.settle();
        assertEquals("5", shipped.get("status").getAsString());
        assertEquals(2, screen.fragmentCompleted.mRecyclerView.getAdapter().getItemCount());

        // delete a completed one
        button(screen.fragmentCompleted, 0, R.id.mTvCancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        ApiStandIn.settle();
        // The deleted order is gone from the Store, while the all-orders page keeps three rows,
        // the cancelled order among them.
        assertNull(store.find("orders", "order_no", done.get("order_no").getAsString()));
        assertEquals(3, screen.fragmentAll.mRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void anUnpaidOrderWithTwoSecondsLeftExpires() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        BookOrderEntity order = new BookOrderEntity();
        order.setStatus("1");
        order.setTime_remain(2);
        // Building the adapter alone starts the countdown. With time_remain 2, the 2500 ms of
        // looper time runs past zero, so the order is marked "99" with "已取消".
        new BookOrderAdapter(new ArrayList<>(Collections.singletonList(order)), screen);
        ApiStandIn.loopFor(2500);
        screen.finish();
        assertEquals("99", order.getStatus());
        assertEquals("已取消", order.getStatus_str());
    }
}
