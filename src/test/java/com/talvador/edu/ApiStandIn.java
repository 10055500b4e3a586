package com.talvador.edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.entity.UserEntity;

import java.io.IOException;

import stubserver.ApiServer;

/**
 * The API stand-in (stubs/server) for the start and the tests: one server for the class loader,
 * started on a free port of 127.0.0.1, with ApiClient.apiUrl pointed at it before the first request.
 */
public final class ApiStandIn {

    private static ApiServer server;

    private ApiStandIn() {
    }

    public static synchronized ApiServer start() throws IOException {
        if (server == null) {
            server = ApiServer.start(0);
            ApiClient.apiUrl = server.apiUrl();
        }
        return server;
    }

    /** Logs in as the stand-in's user with this app_user_id, the way the app keeps a login. */
    public static void logInAs(String appUserId) throws IOException {
        UserEntity user = new Gson().fromJson(start().store.loggedIn(appUserId), UserEntity.class);
        App.saveLoginUser(user);
    }

    /** The screen that `from` started last, which must be `to`: the way the app goes from one screen to the next. */
    public static Intent started(Activity from, Class<? extends Activity> to) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(to.getSimpleName() + " was not started", intent);
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Runs the main looper while the answers of requests come back from the background threads. */
    public static void loopFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
