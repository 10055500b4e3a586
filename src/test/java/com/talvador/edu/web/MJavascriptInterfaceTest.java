/*
 * Calls MJavascriptInterface directly on a MyWebViewActivity that shows vip.html, with a fresh
 * non-VIP user logged in. AppMessage with type "3" and id "2" opens BookDetailsActivity for book
 * 2. AppVipBuy opens the purchase popup, whose pay button shows the price of the first vip_goods
 * row.
 */
package com.talvador.edu.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talvador.edu.ApiStandIn;
import com.talvador.edu.R;
import com.talvador.edu.main.tab1.book.details.BookDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older page bridge: nothing in the app registers it; a page that holds it reaches the open web page's screens. */
@RunWith(RobolectricTestRunner.class)
public class MJavascriptInterfaceTest {

    @Test
    public void routesAPageMessageAndOpensTheVipPurchaseOfTheOpenWebPage() throws Exception {
        MyWebViewActivityTest.newPlainUserLoggedIn();
        MyWebViewActivity page = Robolectric.buildActivity(MyWebViewActivity.class,
                new Intent().putExtra("url", ApiStandIn.start().baseUrl() + "files/vip.html")).setup().get();
        // Built by hand around the page, so the calls below do not go through the WebView.
        MJavascriptInterface bridge = new MJavascriptInterface(page);

        bridge.AppMessage("3", "2", "");
        Intent book = shadowOf(page).getNextStartedActivity();
        assertEquals(BookDetailsActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("2", book.getStringExtra("id"));

        bridge.AppVipBuy("");
        ApiStandIn.loopFor(1500);
        android.widget.TextView pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.mTvSubmit);
        // The expected text comes from the server's first vip_goods row; a price of "98.00" gives
        // "立即支付 ¥98.00".
        assertEquals("立即支付 ¥" + ApiStandIn.start().store.table("vip_goods").get(0).get("price").getAsString(),
                pay.getText().toString());
    }
}
