/*
 * Tests BindingActivity, which ties a phone number to a WeChat account given by its unionid,
 * against the local ApiServer. open builds the screen logged out, with the intent extras it reads.
 * sendCode taps "send code" while a temporary handler on the "stubserver" logger captures the code
 * the server logs. The success test then checks the result the activity sets and the unionid on
 * the server's user row. The other test walks through the field checks in the order the screen
 * makes them.
 */
package com.talvador.edu.main.user.binding;

import static com.talvador.edu.ApiStandIn.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.talvador.edu.ApiStandIn;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class BindingActivityTest {

    private static BindingActivity open(String unionid) {
        // Clears the user id so each test starts logged out; head is empty and the shown nickname
        // comes from the nickname extra.
        AppPreferences.requireInstance().setAppUserId("");
        Intent intent = new Intent(App.getAppContext(), BindingActivity.class)
                .putExtra("unionid", unionid).putExtra("head", "").putExtra("nickname", "微信用户");
        return Robolectric.buildActivity(BindingActivity.class, intent).setup().get();
    }

    /** A WeChat account without a phone binds one with the SMS code: the server keeps the unionid, the user is logged in. */
    @Test
    public void bindsPhoneToWechatAccount() throws Exception {
        // Keeping the returned server gives the test direct access to its store for the final
        // check.
        stubserver.ApiServer server = ApiStandIn.start();
        BindingActivity binding = open("wx_union_new_bind");
        assertEquals("微信用户", binding.mTvNickname.getText().toString());
        binding.mEtPhone.setText("13800138001");
        String code = sendCode(binding, "13800138001");
        assertEquals("已发送验证码", toast());
        binding.mEtCode.setText(code);
        // Consent is ticked after the code is filled in; it is checked only when submit is tapped.
        binding.mIvAgree.performClick();
        binding.findViewById(R.id.mTvSubmit).performClick();
        ApiStandIn.loopFor(1500);

        assertEquals("绑定成功", toast());
        assertEquals("1001", App.getAppUserId());
        // The activity closes with RESULT_OK and a user_id extra of "1", a different value from
        // the app user id "1001" checked above.
        assertEquals(Activity.RESULT_OK, shadowOf(binding).getResultCode());
        assertEquals("1", shadowOf(binding).getResultIntent().getStringExtra("user_id"));
        // Looks up the stored user row by app_user_id and checks that it now holds the unionid the
        // screen was opened with.
        assertEquals("wx_union_new_bind", server.store.find("users", "app_user_id", "1001").get("unionid").getAsString());
    }

    /** Binding asks for a phone, consent and a code before it sends anything. */
    @Test
    public void bindingRefusesMissingFields() throws Exception {
        ApiStandIn.start();
        BindingActivity binding = open("wx_union_refused");
        // Send-code checks the phone before anything else.
        binding.mTvSendCode.performClick();
        ApiStandIn.loopFor(100);
        assertEquals("请输入手机号", toast());
        // Submit checks consent first, so with the phone still empty it reports consent rather
        // than the phone.
        binding.findViewById(R.id.mTvSubmit).performClick();
        ApiStandIn.loopFor(100);
        assertEquals("请先阅读隐私政策并且勾选", toast());
        binding.mIvAgree.performClick();
        binding.mEtPhone.setText("13800138002");
        binding.findViewById(R.id.mTvSubmit).performClick();
        ApiStandIn.loopFor(100);
        assertEquals("请输入验证码", toast());
        // None of these refusals closes the screen.
        assertTrue(!binding.isFinishing());
    }

    /** Taps "send code" and reads the code from the stand-in's log ("SMS code for <phone>: <code>"). */
    private static String sendCode(BindingActivity binding, String phone) throws InterruptedException {
        // A one-slot array lets the anonymous handler set the value that the enclosing method
        // returns.
        String[] code = new String[1];
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                // Only records for this phone match; "SMS code for 13800138001: 4821" yields
                // "4821".
                Matcher m = Pattern.compile("SMS code for " + phone + ": (\\d+)").matcher(record.getMessage());
                if (m.find()) {
                    code[0] = m.group(1);
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger.getLogger("stubserver").addHandler(handler);
        binding.mTvSendCode.performClick();
        ApiStandIn.loopFor(1500);
        // After the 1500 ms loop the handler is detached; code[0] is still null if no matching
        // record arrived in that time.
        Logger.getLogger("stubserver").removeHandler(handler);
        return code[0];
    }
}
