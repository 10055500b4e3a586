/*
 * Checks the two-step phone change that starts from PersonActivity's phone row. The test gives a
 * copy of user 1001 a known phone number and hooks the "stubserver" logger so that each SMS code
 * the server logs is stored in codes, keyed by phone. Step one types codes into the dialog for the
 * old phone, a wrong one and then the right one. Step two sends a code to the new phone and
 * submits it. The result the screen returns is then fed back into PersonActivity, which must show
 * the new number.
 */
package com.talvador.edu.main.tab5.person.changePhone;

import static com.talvador.edu.ApiStandIn.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.R;
import com.talvador.edu.main.tab5.person.PersonActivity;
import com.talvador.edu.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class ChangePhoneActivityTest {

    /** The SMS codes the stand-in logs ("SMS code for <phone>: <code>"). */
    private final Map<String, String> codes = new HashMap<>();

    @Test
    public void phoneChangesAfterBothCodesAndWrongCodesAreRefused() throws Exception {
        Store store = ApiStandIn.start().store;
        // A deep copy keeps user 1001's own row unchanged while this test gives the copy a new
        // phone and app_user_id.
        JsonObject user = store.insert("users", store.loggedIn("1001").deepCopy());
        // Zero-padding the row id to eight digits gives an 11-digit number that is unique to this
        // row: id 42 gives 13700000042 and, below, 13600000042.
        String oldPhone = "137" + String.format("%08d", user.get("id").getAsInt());
        String newPhone = "136" + String.format("%08d", user.get("id").getAsInt());
        // Prefixing "9" to the row id keeps this app_user_id apart from other users', so logInAs
        // below picks this copy.
        user.addProperty("app_user_id", "9" + user.get("id").getAsString());
        user.addProperty("phone", oldPhone);
        ApiStandIn.logInAs(user.get("app_user_id").getAsString());
        // The handler must be added before any click that sends a code, or the code would be
        // logged with nothing to catch it.
        Logger.getLogger("stubserver").addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                // Only messages that match this pattern in full are kept: group 1 is the phone and
                // group 2 is the code.
                Matcher m = Pattern.compile("SMS code for (\\d+): (\\d+)").matcher(record.getMessage());
                if (m.matches()) {
                    codes.put(m.group(1), m.group(2));
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });

        PersonActivity person = Robolectric.buildActivity(PersonActivity.class).setup().get();
        person.findViewById(R.id.mLayPhone).performClick();
        Intent intent = shadowOf(person).getNextStartedActivity();
        // The intent PersonActivity started is reused, so ChangePhoneActivity gets the same extras
        // it would get from the real click.
        ChangePhoneActivity screen = Robolectric.buildActivity(ChangePhoneActivity.class, intent).setup().get();

        // step 1: a code to the current phone, typed into the dialog
        screen.findViewById(R.id.mTvChangePhone).performClick();
        ApiStandIn.loopFor(1500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The EditText is the child at index 1 of the codeView group, and typing into it is enough
        // for the dialog to check the code without a submit click.
        EditText code = (EditText) ((ViewGroup) dialog.findViewById(R.id.codeView)).getChildAt(1);
        String right = codes.get(oldPhone);
        // Whichever code was sent, this picks a different one: "1111" if the real code is "0000",
        // otherwise "0000", so the first try is always wrong.
        code.setText(right.equals("0000") ? "1111" : "0000");
        ApiStandIn.loopFor(1500);
        assertEquals("验证码错误", toast());
        // After a wrong code the dialog stays open so the user can type again.
        assertTrue(dialog.isShowing());
        code.setText(right);
        ApiStandIn.loopFor(1500);
        assertEquals("验证成功", toast());

        // step 2: the new phone with its own code
        screen.mEtPhone.setText("");
        screen.findViewById(R.id.mTvSendCode).performClick();
        assertEquals("请输入手机号", toast());
        screen.mEtPhone.setText(newPhone);
        screen.findViewById(R.id.mTvSendCode).performClick();
        ApiStandIn.loopFor(1500);
        // Submitting before a code is typed must be refused as well.
        screen.findViewById(R.id.mTvSubmit).performClick();
        assertEquals("请输入验证码", toast());
        screen.mEtCode.setText(codes.get(newPhone));
        screen.findViewById(R.id.mTvSubmit).performClick();
        ApiStandIn.loopFor(1500);
        // The phone is read back from the row object that insert returned; the new number there
        // shows the server stored the change.
        assertEquals(newPhone, user.get("phone").getAsString());
        assertEquals(newPhone, AppPreferences.requireInstance().getUserPhone());

        ShadowDialog.getLatestDialog().findViewById(R.id.mTvConfirm).performClick();
        // The screen reports its outcome with result code 1026, which PersonActivity receives on
        // the next line.
        assertEquals(1026, shadowOf(screen).getResultCode());
        shadowOf(person).receiveResult(intent, 1026, null);
        // PersonActivity reloads the user after the result, so the phone field only updates once
        // the looper has run.
        ApiStandIn.loopFor(1500);
        assertEquals(newPhone, person.mTvPhone.getText().toString());
    }
}
