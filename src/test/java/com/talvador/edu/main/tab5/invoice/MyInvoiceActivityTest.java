/*
 * Robolectric tests for the invoice list, the add-invoice form, the order picker and the invoice
 * details screen. The tests seed invoices or paid orders into the Store from ApiStandIn.start(),
 * build each screen from the intent the previous one started, and pass the picker's result back to
 * the form with receiveResult. Pausing and resuming the list activity makes it reload from its
 * first page, and both tests use this. An order used for an invoice stops being offered by the
 * picker.
 */
package com.talvador.edu.main.tab5.invoice;

import static com.talvador.edu.ApiStandIn.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.R;
import com.talvador.edu.main.tab5.invoice.addInvoice.AddInvoiceActivity;
import com.talvador.edu.main.tab5.invoice.details.MyInvoiceDetailsActivity;
import com.talvador.edu.main.tab5.invoice.selectInvoice.SelectInvoiceActivity;
import com.talvador.edu.main.tab5.invoice.selectInvoice.SelectInvoiceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class MyInvoiceActivityTest {

    /**
     * Lays the list out in a 1000 by 3000 box so the holder at the given position exists. An
     * unbound position gives null, and the itemView call throws.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Adds one order with status "5". The day in create_time_text is the order number's length, so
     * "B1" gets day 2 and "B22" gets day 3, making B22 the later order.
     */
    private static void paidOrder(Store store, String userId, String no, String amount) {
        JsonObject goods = new JsonObject();
        goods.addProperty("goods_name", "专升本英语历年真题详解");
        goods.addProperty("num", "1");
        JsonArray list = new JsonArray();
        list.add(goods);
        JsonObject order = new JsonObject();
        order.addProperty("user_id", userId);
        order.addProperty("order_no", no);
        order.add("goods_list", list);
        order.addProperty("total_amount", amount);
        order.addProperty("status", "5");
        order.addProperty("create_time_text", "2024-05-0" + no.length() + " 10:30");
        store.insert("orders", order);
    }

    /**
     * Returns the first SelectInvoiceFragment the picker holds, and fails the test with an
     * AssertionError if it holds none.
     */
    private static SelectInvoiceFragment pending(SelectInvoiceActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SelectInvoiceFragment) {
                return (SelectInvoiceFragment) fragment;
            }
        }
        throw new AssertionError("no pending orders page");
    }

    @Test
    public void aLongerListShownAgainIsReloadedFromItsFirstPage() throws Exception {
        Store store = ApiStandIn.start().store;
        String appUserId = ApiStandIn.newUser().get("app_user_id").getAsString();
        for (int i = 1; i <= 21; i++) {
            JsonObject invoice = new JsonObject();
            invoice.addProperty("app_user_id", appUserId);
            invoice.addProperty("rise", "抬头" + i);
            store.insert("invoices", invoice);
        }
        ActivityController<MyInvoiceActivity> controller = Robolectric.buildActivity(MyInvoiceActivity.class).setup();
        // The list is taken once, and the same RecyclerView object is read again after the resume.
        RecyclerView list = controller.get().mRecyclerView;
        ApiStandIn.loopFor(1500);
        controller.get().refreshLayout.autoLoadMore();
        ApiStandIn.settle();
        assertEquals(21, list.getAdapter().getItemCount());

        // Pausing and resuming reloads the list, which drops from 21 rows back to the first 20.
        controller.pause().resume();
        ApiStandIn.loopFor(1500);
        assertEquals(20, list.getAdapter().getItemCount());
    }

    @Test
    public void anInvoiceForPickedOrdersIsAddedListedAndShown() throws Exception {
        Store store = ApiStandIn.start().store;
        JsonObject user = ApiStandIn.newUser();
        String appUserId = user.get("app_user_id").getAsString();
        paidOrder(store, user.get("id").getAsString(), "B1", "53.00");
        paidOrder(store, user.get("id").getAsString(), "B22", "20.50");

        ActivityController<MyInvoiceActivity> controller = Robolectric.buildActivity(MyInvoiceActivity.class).setup();
        MyInvoiceActivity invoices = controller.get();
        ApiStandIn.loopFor(1000);
        invoices.findViewById(R.id.tv_add).performClick();
        AddInvoiceActivity form = Robolectric.buildActivity(AddInvoiceActivity.class, ApiStandIn.started(invoices, AddInvoiceActivity.class)).setup().get();
        // The form checks the amount first, before any title.
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择开票金额", toast());

        // pick the amount: the paid orders not yet invoiced, two of them, the newest first
        form.findViewById(R.id.ll_select_money).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        SelectInvoiceActivity select = Robolectric.buildActivity(SelectInvoiceActivity.class, pick).setup().get();
        ApiStandIn.loopFor(1500);
        SelectInvoiceFragment orders = pending(select);
        assertEquals(2, orders.mRecyclerView.getAdapter().getItemCount());
        orders.tv_submit.performClick();
        assertEquals("请选择开票订单", toast());
        // Row 0 is B22, the later order, so picking it shows its 20.50. Submitting without a pick
        // is refused just before this.
        row(orders.mRecyclerView, 0).findViewById(R.id.ll_layout).performClick();
        assertEquals("¥20.50", orders.tv_price.getText().toString());
        orders.tv_submit.performClick();
        // The picker's result code and result intent are handed to the form, which then shows the
        // same 20.50.
        shadowOf(form).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("¥20.50", form.tv_price.getText().toString());

        // a company title needs its tax number
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入发票抬头", toast());
        // Choosing the company option makes the tax number required: with title and email filled,
        // the form still refuses until et_duty_paragraph is set.
        form.findViewById(R.id.ll_company).performClick();
        form.et_rise.setText("示例科技有限公司");
        form.et_email.setText("fp@example.com");
        Thread.sleep(600);
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入纳税人识别号或社会统一征信代码", toast());
        form.et_duty_paragraph.setText("91310000MA1FL0000X");
        Thread.sleep(600);
        form.findViewById(R.id.tv_submit).performClick();
        ApiStandIn.loopFor(1500);
        assertEquals("提交成功，请等待后台审核", toast());
        assertTrue(form.isFinishing());
        // The form finishes after success, and the one stored invoice has price "20.50" and
        // rise_type "2", the company choice.
        List<JsonObject> kept = store.where("invoices", "app_user_id", appUserId);
        assertEquals(1, kept.size());
        assertEquals("20.50", kept.get(0).get("price").getAsString());
        assertEquals("2", kept.get(0).get("rise_type").getAsString());

        // back on the list, which reloads when it shows again
        controller.pause().resume();
        ApiStandIn.loopFor(1500);
        // The single new invoice is row 0, with its title shown after the "发票抬头：" prefix. Opening
        // it shows status "审核中" along with the stored amount and tax number.
        assertEquals("发票抬头：示例科技有限公司", ((TextView) row(invoices.mRecyclerView, 0).findViewById(R.id.tv_rise)).getText().toString());
        row(invoices.mRecyclerView, 0).findViewById(R.id.ll_layout).performClick();
        MyInvoiceDetailsActivity details = Robolectric.buildActivity(MyInvoiceDetailsActivity.class, ApiStandIn.started(invoices, MyInvoiceDetailsActivity.class)).setup().get();
        ApiStandIn.loopFor(1500);
        assertEquals("审核中", details.tv_status.getText().toString());
        assertEquals("¥20.50", details.tv_price.getText().toString());
        assertEquals("91310000MA1FL0000X", details.tv_duty_paragraph.getText().toString());

        // the invoiced order is no longer offered
        SelectInvoiceActivity again = Robolectric.buildActivity(SelectInvoiceActivity.class).setup().get();
        ApiStandIn.loopFor(1500);
        assertEquals(1, pending(again).mRecyclerView.getAdapter().getItemCount());
    }
}
