/*
 * Checks that push broadcasts carrying cn.jpush.android extras, sent to the application, end up as
 * screens opened from MainActivity. push builds each intent with the action, the app's category, a
 * title, an alert and a JSON extra. The tests send these intents with Application.sendBroadcast so
 * the manifest's receivers get them. Each test logs in as 1001 and starts MainActivity first.
 * Activities started during startup are drained from ShadowApplication's queue, so only the push's
 * effect is left to read. The rtype in the JSON chooses the target, and url gives the id or the
 * page.
 */
package com.talvador.edu.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvador.edu.ApiStandIn;
import com.talvador.edu.MainActivity;
import com.talvador.edu.main.tab1.information.details.InformationDetailsActivity;
import com.talvador.edu.web.MyWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

/** A push the push host hands to the app's receivers reaches MainActivity, which opens what it names. */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    private static Intent push(String action, String extras) {
        // The category is the app's package name; cn.jpush.android.EXTRA carries the JSON that
        // chooses what to open, and may be null.
        return new Intent(action).addCategory("com.talvador.edu")
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "新消息")
                .putExtra("cn.jpush.android.ALERT", "有一篇新的资讯")
                .putExtra("cn.jpush.android.EXTRA", extras);
    }

    @Test
    public void customMessageAndNotificationReachMainActivityOnce() throws Exception {
        ApiStandIn.logInAs("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ApiStandIn.loopFor(1000);
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        // Drains activities started during MainActivity's startup, so the next read returns only
        // what the push opened.
        while (shadowApp.getNextStartedActivity() != null) {
            // the start's own screens, if any
        }

        // A custom message with rtype "9" and url "3" should open information item 3.
        app.sendBroadcast(push("cn.jpush.android.intent.MESSAGE_RECEIVED", "{\"rtype\":\"9\",\"url\":\"3\"}"));
        ApiStandIn.loopFor(300);
        Intent news = shadowApp.getNextStartedActivity();
        assertEquals(InformationDetailsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("3", news.getStringExtra("id"));
        // A null here shows the message opened exactly one screen.
        assertNull(shadowApp.getNextStartedActivity());

        // a notification goes to both receivers of the manifest; MainActivity opens its page once
        String page = ApiStandIn.start().baseUrl() + "files/faq.html";
        // The page URL is built from the running server's base URL, so the opened url can be
        // compared exactly.
        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "{\"rtype\":\"1\",\"url\":\"" + page + "\"}"));
        ApiStandIn.loopFor(300);
        Intent web = shadowApp.getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(page, web.getStringExtra("url"));
        // Although both receivers get the notification, only one MyWebViewActivity start is
        // queued.
        assertNull(shadowApp.getNextStartedActivity());
    }

    @Test
    public void aNotificationWithoutExtrasStillReachesMainActivity() throws Exception {
        ApiStandIn.logInAs("1001");
        Robolectric.buildActivity(MainActivity.class).setup();
        ApiStandIn.loopFor(1000);
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> shown = new ArrayList<>();
        // A local receiver on MESSAGE_RECEIVED_ACTION records what MainActivity is told to show.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                shown.add(intent);
            }
        }, new IntentFilter(MainActivity.MESSAGE_RECEIVED_ACTION));

        // With null extras there is no JSON to route on, yet the alert text still arrives as
        // EXTRA_MESSAGE.
        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", null));
        ApiStandIn.loopFor(300);
        // shown.get(0) throws if nothing arrived, which fails the test.
        assertEquals("有一篇新的资讯", shown.get(0).getStringExtra(MainActivity.EXTRA_MESSAGE));
    }

    @Test
    public void tappingANotificationWhileTheAppRunsBringsMainActivityUp() throws Exception {
        ApiStandIn.logInAs("1001");
        Robolectric.buildActivity(MainActivity.class).setup();
        ApiStandIn.loopFor(1000);
        Application app = RuntimeEnvironment.getApplication();
        // Drains startup screens so the next read is the one the tap caused.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the start's own screens, if any
        }

        // Opening a notification with rtype "1" and no url brings MainActivity up again.
        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"rtype\":\"1\"}"));
        ApiStandIn.loopFor(300);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
