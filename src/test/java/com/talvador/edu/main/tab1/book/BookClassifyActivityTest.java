/*
 * Tests the book shop flow: categories, then book list, then book details, then the cart, then
 * order submission. It also tests the cart's refusals, deleting lines, clamping a typed quantity
 * and loading a second cart page. Each step's activity is built from the intent the previous step
 * started, taken with ApiStandIn.started, so the extras pass along as in the app. The assertions
 * compare what the screens show with the server store's carts, addresses and orders. Reads and
 * edits of the store are made while holding the store's lock. Counts that earlier tests may have
 * changed are measured before the action, and the checks are made relative to them.
 */
package com.talvador.edu.main.tab1.book;

import static com.talvador.edu.ApiStandIn.loopFor;
import static com.talvador.edu.ApiStandIn.settle;
import static com.talvador.edu.ApiStandIn.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.R;
import com.talvador.edu.entity.BookCartEntity;
import com.talvador.edu.main.tab1.book.details.BookDetailsActivity;
import com.talvador.edu.main.tab1.book.details.cart.BookCartActivity;
import com.talvador.edu.main.tab1.book.details.subOrder.SubOrderActivity;
import com.talvador.edu.main.tab1.book.list.BookListActivity;
import com.talvador.edu.main.tab5.bookOrder.BookOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class BookClassifyActivityTest {

    /**
     * Lays out the list 20000 tall, so that even long lists have the wanted row bound before its
     * child is returned.
     */
    private static View row(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The user's cart line of the goods, or null. */
    private static JsonObject line(ApiServer server, String userId, String goodsId) {
        // Reads the store while holding its monitor, the same lock the tests take before they
        // change it.
        synchronized (server.store) {
            return server.store.where("carts", "user_id", userId).stream()
                    .filter(c -> goodsId.equals(c.get("goods_id").getAsString()) && "1".equals(c.get("is_buy").getAsString())).findFirst().orElse(null);
        }
    }

    /**
     * Opens the details of the goods whose id is in the "id" extra, then waits for them to load.
     */
    private static BookDetailsActivity details(String goodsId) throws Exception {
        BookDetailsActivity details = Robolectric.buildActivity(BookDetailsActivity.class,
                new Intent().putExtra("id", goodsId)).setup().get();
        loopFor(1500);
        return details;
    }

    /** Taps a button of the details screen, then the buy popup's plus (extra times) and its submit. */
    private static void buy(BookDetailsActivity details, int button, int extra) throws Exception {
        details.findViewById(button).performClick();
        PopupWindow popup = ReflectionHelpers.getField(details, "buyPopup");
        for (int i = 0; i < extra; i++) popup.getContentView().findViewById(R.id.mIvAdd).performClick();
        popup.getContentView().findViewById(R.id.mTvSubmit).performClick();
        loopFor(1000);
    }

    /**
     * Taps the cart icon on the details screen and builds the cart from the intent it started.
     */
    private static BookCartActivity cart(BookDetailsActivity details) throws Exception {
        details.findViewById(R.id.mRlyCart).performClick();
        BookCartActivity cart = Robolectric.buildActivity(BookCartActivity.class, ApiStandIn.started(details, BookCartActivity.class)).setup().get();
        loopFor(1500);
        return cart;
    }

    /**
     * Gives the adapter position of the goods' line. It throws when the line is missing, so it
     * also works as an assertion.
     */
    private static int rowOf(BookCartActivity cart, String goodsId) {
        List<BookCartEntity> lines = ((BaseQuickAdapter) cart.mRecyclerView.getAdapter()).getData();
        for (int i = 0; i < lines.size(); i++) if (goodsId.equals(lines.get(i).getGoods_id())) return i;
        throw new AssertionError("no cart line of goods " + goodsId);
    }

    @Test
    public void categoriesListDetailsCartAndOrderLeftUnpaid() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStandIn.logInAs("1001");
        // Counts the copies already in the cart, so the assertions that follow hold whatever
        // earlier tests added.
        JsonObject before = line(server, "1", "1");
        int had = before == null ? 0 : before.get("num").getAsInt();
        BookClassifyActivity classify = Robolectric.buildActivity(BookClassifyActivity.class).setup().get();
        loopFor(1500);
        // Row 0 of the category list holds a nested RecyclerView of sub-categories, and its first
        // row is opened next.
        RecyclerView subs = (RecyclerView) row(classify.mSubRecyclerView, 0, R.id.mRecyclerView);   // 公共课: 大学语文, 英语
        row(subs, 0, R.id.mLayout).performClick();
        BookListActivity list = Robolectric.buildActivity(BookListActivity.class, ApiStandIn.started(classify, BookListActivity.class)).setup().get();
        loopFor(1500);
        assertEquals("大学语文", list.mTvClassify.getText().toString());
        assertEquals(1, ((BaseQuickAdapter) list.mRecyclerView.getAdapter()).getData().size());
        // The adapter data holds one book, but position 0 is the header row, so the book sits at
        // position 1.
        row(list.mRecyclerView, 1, R.id.ll_book).performClick();   // the row after the header
        BookDetailsActivity details = Robolectric.buildActivity(BookDetailsActivity.class, ApiStandIn.started(list, BookDetailsActivity.class)).setup().get();
        loopFor(1500);
        assertEquals("专升本大学语文考点精讲", ((TextView) details.findViewById(R.id.mTvGoods_name)).getText().toString());

        buy(details, R.id.mTvAddCart, 1);   // two copies
        assertEquals("已加入购物车", toast());
        assertEquals(had + 2, line(server, "1", "1").get("num").getAsInt());
        // The cart badge must equal the number of cart rows with is_buy "1" for user "1".
        assertEquals(String.valueOf(server.store.where("carts", "user_id", "1").stream().filter(c -> "1".equals(c.get("is_buy").getAsString())).count()),
                ((TextView) details.findViewById(R.id.mTvNum)).getText().toString());

        BookCartActivity cart = cart(details);
        int at = rowOf(cart, "1");
        row(cart.mRecyclerView, at, R.id.mIvSelect).performClick();
        // Selecting the line makes the total its quantity, for example had + 2.
        assertEquals("(共" + (had + 2) + "件)", cart.mTvTotalNum.getText().toString());
        row(cart.mRecyclerView, at, R.id.mIvAdd).performClick();
        loopFor(800);
        assertEquals("(共" + (had + 3) + "件)", cart.mTvTotalNum.getText().toString());
        // The cart's plus button also updates the server, to had + 3.
        assertEquals(had + 3, line(server, "1", "1").get("num").getAsInt());

        // Makes sure user "1" has a default address, so the order screen fills in a recipient.
        synchronized (server.store) {   // an address to deliver to
            if (server.store.where("addresses", "user_id", "1").isEmpty()) {
                JsonObject address = new JsonObject();
                address.addProperty("user_id", "1");
                address.addProperty("name", "林晓雨");
                address.addProperty("phone", "13800138001");
                address.addProperty("address", "天河路385号");
                address.addProperty("is_default", "1");
                server.store.insert("addresses", address);
            }
        }
        cart.mTvGoBuy.performClick();
        SubOrderActivity order = Robolectric.buildActivity(SubOrderActivity.class, ApiStandIn.started(cart, SubOrderActivity.class)).setup().get();
        loopFor(1500);
        assertEquals("林晓雨", order.mTvAddressName.getText().toString());
        // Counts the user's orders before the submit, so the check below needs exactly one new
        // order.
        int orders = server.store.where("orders", "user_id", "1").size();
        order.findViewById(R.id.mTvSubmit).performClick();   // Alipay, the default way to pay
        loopFor(2000);
        assertEquals("支付失败", toast());
        List<JsonObject> mine = server.store.where("orders", "user_id", "1");
        assertEquals(orders + 1, mine.size());
        JsonObject made = mine.get(mine.size() - 1);
        // Status "1" is the unpaid state, since the payment reports failure.
        assertEquals("1", made.get("status").getAsString());   // 待付款: the billing stand-in never pays
        assertEquals("¥" + made.get("total_amount").getAsString(), order.mTvTotal_amount.getText().toString());
        // After the failed payment the order screen opens the book order list.
        assertEquals(BookOrderActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        assertTrue(line(server, "1", "1") == null);   // the ordered line left the cart
    }

    @Test
    public void cartRefusalsRemovalAndAnOrderWithoutAddress() throws Exception {
        ApiServer server = ApiStandIn.start();
        synchronized (server.store) {
            // Removes user "2"'s addresses, so the later order has none.
            server.store.table("addresses").removeIf(a -> "2".equals(a.get("user_id").getAsString()));
        }
        ApiStandIn.logInAs("1002");
        BookDetailsActivity details = details("2");
        buy(details, R.id.mTvAddCart, 0);
        BookCartActivity cart = cart(details);
        cart.mTvGoBuy.performClick();
        // Checkout with nothing selected is refused.
        assertEquals("请先勾选商品", toast());
        int at = rowOf(cart, "2");
        row(cart.mRecyclerView, at, R.id.mIvSubtract).performClick();
        // Subtracting is refused at a quantity of 1.
        assertEquals("数量不能小于1", toast());
        row(cart.mRecyclerView, at, R.id.mIvSelect).performClick();
        // Turns on edit mode, where mTvDelete acts on the selected lines after a confirm dialog.
        cart.mTvConfirm.performClick();   // 编辑
        cart.mTvDelete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        loopFor(1000);
        assertTrue(line(server, "2", "2") == null);
        // The deleted line must leave the screen's data too, not just the server.
        assertTrue(((BaseQuickAdapter) cart.mRecyclerView.getAdapter()).getData().stream().noneMatch(l -> "2".equals(((BookCartEntity) l).getGoods_id())));

        // Buy now opens the order screen directly. Without an address, mTvLocation shows and
        // submit is refused.
        buy(details, R.id.mTvGoBuy, 0);   // buy now: the order screen without an address
        SubOrderActivity order = Robolectric.buildActivity(SubOrderActivity.class, ApiStandIn.started(details, SubOrderActivity.class)).setup().get();
        loopFor(1500);
        assertEquals(View.VISIBLE, order.mTvLocation.getVisibility());
        order.findViewById(R.id.mTvSubmit).performClick();
        assertEquals("请先选择收货地址", toast());
    }

    @Test
    public void aTypedQuantityIsShownAsItIsKept() throws Exception {
        ApiStandIn.start();
        ApiStandIn.logInAs("1002");
        BookDetailsActivity details = details("2");   // 80 in stock
        details.findViewById(R.id.mTvAddCart).performClick();
        PopupWindow popup = ReflectionHelpers.getField(details, "buyPopup");
        EditText number = popup.getContentView().findViewById(R.id.mTvNumber);
        // Calls the field's focus listener directly, as a tap would, before text is typed.
        number.getOnFocusChangeListener().onFocusChange(number, true);
        number.setText("99999999999");
        // A quantity above the stock of 80 is set back to 80 with a toast.
        assertEquals("80", number.getText().toString());
        assertEquals("最多购买80件", toast());
        number.setText("0");
        // 0 is raised to 1, the smallest quantity.
        assertEquals("1", number.getText().toString());
    }

    @Test
    public void deletingOneOfTwoLinesRecountsTheTotals() throws Exception {
        ApiStandIn.start();
        ApiStandIn.logInAs("1002");
        buy(details("1"), R.id.mTvAddCart, 0);
        BookDetailsActivity details = details("2");
        buy(details, R.id.mTvAddCart, 0);
        BookCartActivity cart = cart(details);
        row(cart.mRecyclerView, rowOf(cart, "2"), R.id.mIvSelect).performClick();
        cart.mTvConfirm.performClick();   // 编辑
        cart.mTvDelete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        loopFor(1000);
        rowOf(cart, "1");   // still in the cart
        // The goods "1" line stays unselected, so the total counts no copies.
        assertEquals("(共0件)", cart.mTvTotalNum.getText().toString());
    }

    /** A cart of more lines than one page holds loads its second page when pulled up. */
    @Test
    public void aLongCartLoadsItsSecondPage() throws Exception {
        ApiServer server = ApiStandIn.start();
        // A new user whose cart holds only the 21 lines inserted below.
        String userId = ApiStandIn.newUser().get("id").getAsString();
        synchronized (server.store) {   // 21 lines: a page of 20 and one more
            for (int i = 0; i < 21; i++) {
                JsonObject line = new JsonObject();
                line.addProperty("user_id", userId);
                line.addProperty("goods_id", "1");
                line.addProperty("is_buy", "1");
                line.addProperty("num", "1");
                server.store.insert("carts", line);
            }
        }
        BookCartActivity cart = Robolectric.buildActivity(BookCartActivity.class).setup().get();
        loopFor(1500);
        // The first load brings one page of 20 lines.
        assertEquals(20, ((BaseQuickAdapter) cart.mRecyclerView.getAdapter()).getData().size());
        // Triggers the load-more of the refresh layout, and settle waits for the reply before the
        // size is checked.
        cart.refreshLayout.autoLoadMore();
        settle();
        assertEquals(21, ((BaseQuickAdapter) cart.mRecyclerView.getAdapter()).getData().size());
    }
}
