/*
 * Tests the version check that MainActivity makes at start, and UpdateService's download.
 * version() returns the server's live "version" object, and tests change what the server answers
 * by editing it. The @After method restores ver_code because that object outlives each test.
 * startAndUpdateDialog logs in, starts MainActivity and returns any UpdateDialog shown, or null.
 * The download test confirms the dialog, runs the service from the intent it started, polls for
 * the install intent, and compares the file on disk with what the server serves.
 */
package com.talvador.edu.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.MainActivity;
import com.talvador.edu.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import stubserver.ApiServer;

/** The start's version check: a newer version in the stand-in's answer offers the update, which downloads its file. */
@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {

    private static JsonObject version() throws Exception {
        // Returns the object itself, so edits to it change the server's later answers.
        return ApiStandIn.start().store.values.getAsJsonObject("version");
    }

    @After
    public void keepTheAppsOwnVersion() throws Exception {
        // Puts back the app's own version code so later tests are offered no update.
        version().addProperty("ver_code", ApiServer.APP_VERSION_CODE);
    }

    private static UpdateDialog startAndUpdateDialog() throws Exception {
        ApiStandIn.logInAs("1001");
        Robolectric.buildActivity(MainActivity.class).setup();
        ApiStandIn.loopFor(1500);
        // Looks through every dialog shown so far and returns the first UpdateDialog; null means
        // no update was offered.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof UpdateDialog) {
                return (UpdateDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void sameVersionOffersNothingNewerOneDownloadsItsFile() throws Exception {
        // With ver_code equal to the app's own, no update dialog appears.
        assertNull(startAndUpdateDialog());

        // A ver_code of "2" makes the next start offer the update, with the notice text shown in
        // the dialog.
        version().addProperty("ver_code", "2");
        UpdateDialog update = startAndUpdateDialog();
        assertEquals(version().get("notice").getAsString(), ((TextView) update.findViewById(R.id.tv_update_text)).getText().toString());

        update.findViewById(R.id.tv_confirm).performClick();
        Application app = RuntimeEnvironment.getApplication();
        // Confirming starts UpdateService; FileSrc is the server's base URL plus link_url.
        Intent start = shadowOf(app).getNextStartedService();
        String link = ApiStandIn.start().baseUrl() + version().get("link_url").getAsString();
        assertEquals(link, start.getStringExtra("FileSrc"));

        while (shadowOf(app).getNextStartedActivity() != null) {
            // the start's own screens, if any
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a device with its storage in place
        // Builds the service from that same intent and runs one start command with start id 1.
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        // The service saves the file as AppName + ".apk" under the app's external files directory.
        File apk = new File(app.getExternalFilesDir(null), start.getStringExtra("AppName") + ".apk");
        Intent install = null;
        // Polls up to 100 times 50 ms (about 5 s) for the install activity. If the download never
        // finishes, install stays null and getAction throws.
        for (int i = 0; i < 100 && install == null; i++) {
            ApiStandIn.loopFor(50);
            install = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        try (InputStream served = new URL(link).openStream()) {
            // The saved apk must equal the bytes the server serves at the link.
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }
    }

    @Test
    public void aDownloadTheServerRefusesTellsTheUser() throws Exception {
        // A path under files/ that the server does not have, so the download is refused.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), UpdateService.class)
                .putExtra("FileSrc", ApiStandIn.start().baseUrl() + "files/no-such.apk").putExtra("AppName", "edu");
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        // Polls for about 5 s for the failure toast before the final check.
        for (int i = 0; i < 100 && !ShadowToast.showedToast("下载失败"); i++) {
            ApiStandIn.loopFor(50);
        }
        assertTrue(ShadowToast.showedToast("下载失败"));
    }

    @Test
    public void aRestartWithoutItsIntentStopsTheService() {
        // Built and started with a null intent, as when the system restarts the service; the
        // service must stop itself.
        UpdateService service = Robolectric.buildService(UpdateService.class, null).create().get();
        service.onStartCommand(null, 0, 1);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
