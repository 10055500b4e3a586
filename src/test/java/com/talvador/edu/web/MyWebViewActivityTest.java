/*
 * Tests MyWebViewActivity as the VIP page: loading, title, and a purchase through its "android"
 * bridge that ends unpaid. newPlainUserLoggedIn adds a fresh user with no VIP and zero balance and
 * logs in as them. openVipPage reaches the page as a user does, through the mine tab and its VIP
 * button, so the intent is the app's own. MJavascriptInterfaceTest and MemberUrlActivityTest also
 * use both helpers.
 */
package com.talvador.edu.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.MainActivity;
import com.talvador.edu.R;
import com.talvador.edu.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class MyWebViewActivityTest {

    /** A new user of the stand-in (a copy of user 1001) who is no VIP and has no balance, logged in. */
    static JsonObject newPlainUserLoggedIn() throws Exception {
        Store store = ApiStandIn.start().store;
        JsonObject user;
        // The copy and the insert are made together while holding the store's monitor.
        synchronized (store) {
            user = store.find("users", "app_user_id", "1001").deepCopy();
            // A nanoTime suffix gives each call its own id, so repeated calls do not clash with
            // each other or with 1001.
            user.addProperty("app_user_id", "web" + System.nanoTime());
            user.addProperty("is_vip", "0");
            user.addProperty("balance", "0.00");
            store.insert("users", user);
        }
        // Logs in as the new id, so the page and its purchase act for this user.
        ApiStandIn.logInAs(user.get("app_user_id").getAsString());
        return user;
    }

    /** The VIP page as the mine tab's open-VIP button starts it. */
    static MyWebViewActivity openVipPage() throws Exception {
        // on a device the pager lays out its pages in the first frame, before the user's data comes
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().start().postCreate(null)
                .visible().resume().get();
        // Lets the start's requests answer before the tab bar is laid out.
        ApiStandIn.loopFor(1000);
        main.rv_tab.measure(0, 0);
        main.rv_tab.layout(0, 0, 1080, 200);
        // The click goes to fly_layout inside the mine tab's holder rather than to the item view.
        main.rv_tab.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.fly_layout).performClick();
        ApiStandIn.loopFor(1500);
        // The VIP button on the mine page starts MyWebViewActivity; its intent is used to build
        // the page.
        main.findViewById(R.id.mTvVip_button).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(MyWebViewActivity.class, intent).setup().get();
    }

    private static View latestPopup() {
        // Content view of the most recent popup window, which holds the purchase sheet.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void loadsThePageAndItsVipPurchaseStaysUnpaid() throws Exception {
        JsonObject user = newPlainUserLoggedIn();
        String appUserId = user.get("app_user_id").getAsString();
        MyWebViewActivity page = openVipPage();
        ShadowWebView web = shadowOf(page.mWebView);
        assertEquals(ApiStandIn.start().baseUrl() + "files/vip.html", web.getLastLoadedUrl());
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog stays up until the page reports that it has finished.
        assertTrue(loading.isShowing());
        web.getWebViewClient().onPageFinished(page.mWebView, web.getLastLoadedUrl());
        web.getWebChromeClient().onReceivedTitle(page.mWebView, "会员中心");
        ApiStandIn.loopFor(200);
        assertFalse(loading.isShowing());
        assertEquals("会员中心", page.mTvTitle.getText().toString());

        // The page's script calls the bridge it was given as "android".
        ((MyWebViewActivity.JsBridge) web.getJavascriptInterface("android")).AppVipBuy("");
        ApiStandIn.loopFor(1500);
        View popup = latestPopup();
        // A first submit without ticking the agreement is refused with a custom toast.
        popup.findViewById(R.id.mTvSubmit).performClick();
        ApiStandIn.loopFor(300);
        assertTrue(ShadowToast.showedCustomToast("请先阅读并勾选《学苑会员服务协议》", R.id.tv_toast));

        popup.findViewById(R.id.iv_select).performClick();
        Thread.sleep(600); // a second tap within 500 ms is ignored
        popup.findViewById(R.id.mTvSubmit).performClick();
        // With the agreement ticked, an order is made but payment reports failure.
        ApiStandIn.loopFor(2000);
        assertTrue(ShadowToast.showedCustomToast("支付失败", R.id.tv_toast));
        List<JsonObject> orders = ApiStandIn.start().store.where("recharge_orders", "app_user_id", appUserId);
        // Exactly one recharge order exists for this user, with status "1", so the refused first
        // tap made none.
        assertEquals(1, orders.size());
        assertEquals("1", orders.get(0).get("status").getAsString());
        assertEquals("0", user.get("is_vip").getAsString());
        // The app's stored VIP flag is still not "1".
        assertNotEquals("1", AppPreferences.requireInstance().getIsVip());
    }
}
