/*
 * Follows the VIP page into MemberUrlActivity and tests how that screen handles its WebView. The
 * member link in the purchase popup starts MemberUrlActivity, which loads the site's category page
 * 238. ShadowWebView runs no page, so the test fires the page-finished and title callbacks by
 * hand. It then calls the "android" bridge as a script would: link override, clipboard copy with a
 * toast, and AppMessage opening an information item.
 */
package com.talvador.edu.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.talvador.edu.ApiStandIn;
import com.talvador.edu.R;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.main.tab1.information.details.InformationDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MemberUrlActivityTest {

    @Test
    public void vipAgreementPageLoadsAndItsBridgeWorks() throws Exception {
        MyWebViewActivityTest.newPlainUserLoggedIn();
        MyWebViewActivity vipPage = Robolectric.buildActivity(MyWebViewActivity.class,
                new Intent().putExtra("url", ApiStandIn.start().baseUrl() + "files/vip.html")).setup().get();
        ((MyWebViewActivity.JsBridge) shadowOf(vipPage.mWebView).getJavascriptInterface("android")).AppVipBuy("");
        ApiStandIn.loopFor(1500);
        // The member-agreement link in the popup starts MemberUrlActivity; that intent is then
        // used to build it.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_member_url).performClick();
        Intent intent = shadowOf(vipPage).getNextStartedActivity();
        MemberUrlActivity member = Robolectric.buildActivity(MemberUrlActivity.class, intent).setup().get();

        ShadowWebView web = shadowOf(member.mWebView);
        // The agreement page is loaded from ApiClient.siteUrl, not from the local server.
        assertEquals(ApiClient.siteUrl + "/m/index/get_category_data?id=238", web.getLastLoadedUrl());
        // Taken before the callbacks: the loading dialog shown while the page loads.
        Dialog loading = ShadowDialog.getLatestDialog();
        // Firing the finish and title events by hand should close the loading dialog and set the
        // screen's title.
        web.getWebViewClient().onPageFinished(member.mWebView, web.getLastLoadedUrl());
        web.getWebChromeClient().onReceivedTitle(member.mWebView, "会员服务协议");
        ApiStandIn.loopFor(200);
        assertFalse(loading.isShowing());
        assertEquals("会员服务协议", member.mTvTitle.getText().toString());

        // a link to another page opens it in a new page of its own
        web.getWebViewClient().shouldOverrideUrlLoading(member.mWebView, ApiClient.siteUrl + "/m/index/get_category_data?id=41");
        // Overriding a link starts a new screen whose url extra is that link.
        assertEquals(ApiClient.siteUrl + "/m/index/get_category_data?id=41",
                shadowOf(member).getNextStartedActivity().getStringExtra("url"));

        // the page's script calls the bridge it was given as "android"
        MemberUrlActivity.JsInterface bridge = (MemberUrlActivity.JsInterface) web.getJavascriptInterface("android");
        bridge.AppCopy("XY2024");
        ApiStandIn.loopFor(200);
        ClipboardManager clipboard = (ClipboardManager) member.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the text on the system clipboard and shows a custom toast whose view holds
        // tv_toast.
        assertEquals("XY2024", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(ShadowToast.showedCustomToast("已复制到剪切板", R.id.tv_toast));
        // Type "9" with id "1" opens InformationDetailsActivity for item 1.
        bridge.AppMessage("9", "1", "");
        Intent news = shadowOf(member).getNextStartedActivity();
        assertEquals(InformationDetailsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("1", news.getStringExtra("id"));
    }
}
