/*
 * Drives the login screens under Robolectric against the local ApiServer that ApiStandIn starts.
 * The main test goes from MainActivity's tab bar to LoginActivity, which finishes and leaves
 * PhoneLoginActivity in its place. It then reads the SMS code that the server writes to the
 * "stubserver" logger through SmsLog, and submits that code. The other tests check the toast that
 * each missing field or refused answer produces. Each screen after the first is built by next from
 * the intent the previous screen started, so the extras are the ones the app itself sent.
 */
package com.talvador.edu.main.user;

import static com.talvador.edu.ApiStandIn.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvador.edu.ApiStandIn;
import com.talvador.edu.App;
import com.talvador.edu.MainActivity;
import com.talvador.edu.R;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.web.MyWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** Listens to the stand-in's log for the SMS code it sends to a phone. */
    static final class SmsLog extends Handler {
        /**
         * Written by publish and read by code(), hence volatile; stays null if no matching record
         * arrives.
         */
        private volatile String code;
        private final String phone;

        SmsLog(String phone) {
            this.phone = phone;
            // Registration happens in the constructor, so an SmsLog must be created before the
            // send-code tap or the record is missed.
            Logger.getLogger("stubserver").addHandler(this);
        }

        @Override
        public void publish(LogRecord record) {
            // Matches only records for this phone: "SMS code for 13800138002: 123456" gives
            // "123456". A later matching record overwrites an earlier one.
            Matcher m = Pattern.compile("SMS code for " + phone + ": (\\d+)").matcher(record.getMessage());
            if (m.find()) {
                code = m.group(1);
            }
        }

        String code() {
            // Detaches the handler so records from later tests never reach it; after this call
            // nothing more is captured.
            Logger.getLogger("stubserver").removeHandler(this);
            return code;
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    }

    /**
     * Builds and sets up an activity of the given type from the intent that from started for it
     * (found through ApiStandIn.started).
     */
    static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, ApiStandIn.started(from, type)).setup().get();
    }

    /** From the mine tab, logged out: one-key login is unavailable, so the app goes on to phone login; the SMS code logs in, the user is kept and the mine tab shows them. */
    @Test
    public void phoneLoginWithSmsCode() throws Exception {
        ApiStandIn.start();
        // An empty user id counts as logged out, so tapping the mine tab leads to login.
        AppPreferences.requireInstance().setAppUserId("");
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        ApiStandIn.loopFor(500);
        RecyclerView tabs = main.rv_tab;
        // Measuring and laying out the tab bar creates its view holders, so position 4 (the mine
        // tab) has an item view to click.
        tabs.measure(0, 0);
        tabs.layout(0, 0, 1080, 200);
        tabs.findViewHolderForAdapterPosition(4).itemView.performClick();
        LoginActivity login = next(main, LoginActivity.class);
        ApiStandIn.loopFor(200);
        // Once one-key login proves unavailable, LoginActivity finishes itself after starting
        // phone login.
        assertTrue(login.isFinishing());
        PhoneLoginActivity phone = next(login, PhoneLoginActivity.class);
        // 《用户协议》 opens the site's page of that name
        login.findViewById(R.id.mTvProtocol).performClick();
        // Opens the url extra that the protocol tap put on MyWebViewActivity's intent, and checks
        // the served page's title. The link is therefore verified against what the server returns.
        try (InputStream page = new URL(ApiStandIn.started(login, MyWebViewActivity.class).getStringExtra("url")).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<title>用户协议</title>"));
        }

        // Consent is ticked first; without it the send-code tap only shows the consent toast, as
        // the next test shows.
        phone.mIvAgree.performClick();
        phone.mEtPhone.setText("13800138002");
        // The listener must be attached before the tap so that the logged code is caught.
        SmsLog sms = new SmsLog("13800138002");
        phone.mTvSendCode.performClick();
        ApiStandIn.loopFor(1500);
        assertEquals("已发送验证码", toast());
        // sms.code() also detaches the listener; a null here means no code was logged within the
        // wait.
        phone.mEtCode.setText(sms.code());
        phone.mTvSubmit.performClick();
        ApiStandIn.loopFor(1500);

        // The number 13800138002 is expected to log in as user "1002", and the phone screen closes
        // itself.
        assertEquals("1002", App.getAppUserId());
        assertTrue(phone.isFinishing());
        // Pausing and resuming MainActivity stands for coming back to it once the login screens
        // close.
        mainController.pause().resume();
        ApiStandIn.loopFor(1500);
        tabs.findViewHolderForAdapterPosition(4).itemView.performClick();
        ApiStandIn.loopFor(1500);
        assertEquals(4, main.mNoTouchViewPager.getCurrentItem());
        // Page 4 of the pager is the mine page, now showing the nickname of the logged-in user.
        assertEquals("Alice Wang", ((TextView) main.findViewById(R.id.mTvNickname)).getText().toString());
    }

    /** The checks the phone login makes: consent first, a phone, a code; a wrong code is refused by the server. */
    @Test
    public void phoneLoginRefusesMissingFieldsAndWrongCode() throws Exception {
        ApiStandIn.start();
        AppPreferences.requireInstance().setAppUserId("");
        // Built directly with no intent and logged out. The taps follow the order in which the
        // screen checks: consent, then phone, then code.
        PhoneLoginActivity phone = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        phone.mTvSendCode.performClick();
        ApiStandIn.loopFor(100);
        assertEquals("请先阅读隐私政策并且勾选", toast());
        phone.mIvAgree.performClick();
        phone.mTvSendCode.performClick();
        ApiStandIn.loopFor(100);
        assertEquals("请输入手机号", toast());
        phone.mEtPhone.setText("13800138001");
        // Submitting with a phone but an empty code is refused before a code is sent.
        phone.mTvSubmit.performClick();
        ApiStandIn.loopFor(100);
        assertEquals("请输入验证码", toast());
        // A code is really sent, so the server has one to compare "wrong" against; its refusal
        // leaves the user id empty.
        phone.mTvSendCode.performClick();
        ApiStandIn.loopFor(1500);
        phone.mEtCode.setText("wrong");
        phone.mTvSubmit.performClick();
        ApiStandIn.loopFor(1500);
        assertEquals("验证码错误", toast());
        assertEquals("", App.getAppUserId());
    }

    /** WeChat login (on the phone login screen) goes through its stand-in, which answers that WeChat is not installed. */
    @Test
    public void wechatLoginThroughItsStandIn() throws Exception {
        // Neither the server nor the logged-out state is set up here; only the consent check and
        // the WeChat reply are under test.
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        login.mTvWxLogin.performClick();
        ApiStandIn.loopFor(100);
        assertEquals("请先阅读隐私政策并且勾选", toast());
        login.mIvAgree.performClick();
        login.mTvWxLogin.performClick();
        ApiStandIn.loopFor(100);
        // With consent given, the WeChat path answers that the app is not installed, and the flow
        // ends at that toast.
        assertEquals("您的手机没有安装该应用", toast());
    }
}
