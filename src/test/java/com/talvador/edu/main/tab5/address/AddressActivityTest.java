/*
 * Exercises the address list and its add and edit form against the Store. It covers adding two
 * addresses, switching the default, editing, deleting, the form's field checks in order, and a
 * second page that comes back empty. Helpers lay lists out by hand so rows can be clicked, step
 * through the city picker dialog, and fill and submit the form, passing its result back to the
 * list. store and user are set at the start of the tests that call addresses or add.
 */
package com.talvador.edu.main.tab5.address;

import static com.talvador.edu.ApiStandIn.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.R;
import com.talvador.edu.main.tab5.address.details.AddressDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {

    /**
     * Set only by the tests that read addresses; theFormRefusesMissingFields leaves both null.
     */
    private Store store;
    private JsonObject user;

    /**
     * Measures and lays the list out at 1000 by 3000 so view holders exist; a position not laid
     * out gives a null holder and throws.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the first entry of the city picker's list three times: province, city, district. */
    private static void pickRegion() {
        for (int level = 0; level < 3; level++) {
            // Each click replaces the picker's list with the next level, so the dialog and its
            // RecyclerView are looked up again on every pass, after the looper has run the
            // previous click.
            ViewGroup root = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
            row(findList(root), 0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Depth-first search for the first RecyclerView under group, or null if there is none.
     */
    private static RecyclerView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            RecyclerView found = child instanceof RecyclerView ? (RecyclerView) child
                    : child instanceof ViewGroup ? findList((ViewGroup) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private List<JsonObject> addresses() {
        return store.where("addresses", "user_id", user.get("id").getAsString());
    }

    /** The add screen from the list's footer, filled and submitted; the list gets the result. */
    private void add(AddressActivity list, String name, boolean makeDefault) throws Exception {
        list.findViewById(R.id.mTvAdd).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        AddressDetailsActivity form = Robolectric.buildActivity(AddressDetailsActivity.class, intent).setup().get();
        form.mEtRealName.setText(name);
        form.mEtPhone.setText("13912345678");
        form.findViewById(R.id.mTvProvince).performClick();
        pickRegion();
        form.mEtAddress.setText("人民路1号");
        if (makeDefault) {
            form.findViewById(R.id.mLaySelect).performClick();
        }
        form.findViewById(R.id.mBtnSubmit).performClick();
        ApiStandIn.settle();
        // The list reloads only when it gets the form's result, delivered here by hand from the
        // form's result code and intent.
        shadowOf(list).receiveResult(intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        ApiStandIn.settle();
    }

    @Test
    public void addEditSetDefaultAndDeleteAddresses() throws Exception {
        store = ApiStandIn.start().store;
        user = ApiStandIn.newUser();
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class)).setup().get();
        ApiStandIn.loopFor(1000);

        add(list, "张三", false);
        add(list, "李四", true);
        assertEquals(2, addresses().size());
        RecyclerView rows = list.mRecyclerView;
        // 李四 was added as the default and shows in row 0, ahead of 张三 who was added first.
        assertEquals("李四", ((TextView) row(rows, 0).findViewById(R.id.mTvRealname)).getText().toString());
        assertEquals("默认地址", ((TextView) row(rows, 0).findViewById(R.id.mTvDefault)).getText().toString());
        assertEquals("设为默认", ((TextView) row(rows, 1).findViewById(R.id.mTvDefault)).getText().toString());

        // the second row (张三) becomes the default
        row(rows, 1).findViewById(R.id.mLayDefault).performClick();
        ApiStandIn.settle();
        // Rows keep their places after the switch: row 1 now shows the default label and row 0 has
        // lost it.
        assertEquals("默认地址", ((TextView) row(rows, 1).findViewById(R.id.mTvDefault)).getText().toString());
        assertEquals("设为默认", ((TextView) row(rows, 0).findViewById(R.id.mTvDefault)).getText().toString());
        assertEquals("1", store.find("addresses", "name", "张三").get("is_default").getAsString());

        // edit 李四: the form shows the address, the new name is kept
        row(rows, 0).findViewById(R.id.mTvEdit).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        AddressDetailsActivity form = Robolectric.buildActivity(AddressDetailsActivity.class, intent).setup().get();
        ApiStandIn.settle();
        assertEquals("李四", form.mEtRealName.getText().toString());
        form.mEtRealName.setText("王五");
        form.findViewById(R.id.mBtnSubmit).performClick();
        ApiStandIn.settle();
        shadowOf(list).receiveResult(intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        ApiStandIn.settle();
        // After the edit result the list reloads with the new default 张三 first, so 王五 is now in
        // row 1.
        assertEquals("王五", ((TextView) row(rows, 1).findViewById(R.id.mTvRealname)).getText().toString());

        // delete 王五 after confirming
        row(rows, 1).findViewById(R.id.mTvDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        ApiStandIn.settle();
        assertEquals(1, addresses().size());
        // The adapter holds one item more than the addresses, the add footer, so one address gives
        // a count of 2.
        assertEquals(1, rows.getAdapter().getItemCount() - 1);
    }

    @Test
    public void theFormRefusesMissingFields() throws Exception {
        ApiStandIn.logInAs("1002");
        AddressDetailsActivity form = Robolectric.buildActivity(AddressDetailsActivity.class).setup().get();
        form.findViewById(R.id.mBtnSubmit).performClick();
        // The checks run in the order name, phone, region, address; each submit stops at the first
        // missing or wrong field.
        assertEquals("请输入姓名", toast());
        form.mEtRealName.setText("张三");
        // Ten digits is refused; the eleven-digit number below passes.
        form.mEtPhone.setText("1391234567");
        form.findViewById(R.id.mBtnSubmit).performClick();
        assertEquals("请输入正确的手机号码", toast());
        form.mEtPhone.setText("13912345678");
        form.findViewById(R.id.mBtnSubmit).performClick();
        assertEquals("请选择地区", toast());
        form.findViewById(R.id.mTvProvince).performClick();
        pickRegion();
        form.findViewById(R.id.mBtnSubmit).performClick();
        assertEquals("请输入详细地址", toast());
    }

    @Test
    public void aLaterPageFoundEmptyKeepsTheLoadedAddresses() throws Exception {
        store = ApiStandIn.start().store;
        user = ApiStandIn.newUser();
        // 21 rows, one more than the first page shows, as the final count of 20 implies.
        for (int i = 0; i < 21; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("user_id", user.get("id").getAsString());
            row.addProperty("name", "张三" + i);
            row.addProperty("is_default", "0");
            store.insert("addresses", row);
        }
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class).setup().get();
        ApiStandIn.loopFor(1000);
        // the 21st address is deleted elsewhere before the second page is asked for
        store.delete("addresses", addresses().get(20).get("id").getAsString());
        list.refreshLayout.autoLoadMore();
        ApiStandIn.settle();
        // 20 addresses plus the footer item.
        assertEquals(20, list.mRecyclerView.getAdapter().getItemCount() - 1);
    }
}
