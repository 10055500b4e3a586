/*
 * Tests the live screens as a logged-in account. It compares the live list's row count with the
 * open rooms in the server's store. It then opens a room, which needs a cover picture and the
 * ticked agreement. The test supplies the cover by answering the picker's startActivityForResult
 * with a PNG written to the cache, and then checks the room row the server keeps.
 */
package com.talvador.edu.main.tab1.live;

import static com.talvador.edu.ApiStandIn.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.R;
import com.talvador.edu.main.tab1.live.openLive.OpenLiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    /** The live list (the home button of type 10 starts it without extras) shows the open rooms; "open a room" uploads the picked cover and the server keeps the user's room with it. */
    @Test
    public void liveListAndOpenARoom() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStandIn.logInAs("1002");
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class).setup().get();
        ApiStandIn.loopFor(1500);
        // Open rooms are the store's rooms with status 1; the list must show exactly that many.
        int open = server.store.where("rooms", "status", "1").size();
        assertEquals(open, live.mRecyclerView.getAdapter().getItemCount());

        live.mTvConfirm.performClick();
        OpenLiveActivity openLive = Robolectric.buildActivity(OpenLiveActivity.class, ApiStandIn.started(live, OpenLiveActivity.class)).setup().get();
        openLive.findViewById(R.id.mTvStartLive).performClick();
        ApiStandIn.loopFor(100);
        // Starting a room before any cover is picked is refused with a toast.
        assertEquals("请上传封面图", toast());

        openLive.mIvCover.performClick();
        // The cover button starts a picker for a result; its intent is kept so the answer can be
        // matched to it.
        Intent picker = shadowOf(openLive).getNextStartedActivityForResult().intent;
        File cover = new File(openLive.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            // Writes a real 40 by 30 PNG so the screen has a readable image file to upload.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(cover.getPath());
        media.setRealPath(cover.getPath());
        // Delivers the file as the picker's answer, wrapped the way PictureSelector returns picked
        // media; the looper then runs for 2000 ms for the upload.
        shadowOf(openLive).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        ApiStandIn.loopFor(2000);
        openLive.findViewById(R.id.mTvStartLive).performClick();
        ApiStandIn.loopFor(1500);

        JsonObject room = server.store.find("rooms", "user_id", "2");
        assertEquals("1", room.get("status").getAsString());
        // The cover stored with the room is a URL under the server's files/ path, so the picked
        // file was uploaded rather than kept as a local path.
        assertTrue(room.get("frontcover").getAsString().startsWith(server.baseUrl() + "files/"));
    }

    /** Unticking the service agreement stops the room from being opened. */
    @Test
    public void agreementMustBeTicked() throws Exception {
        ApiStandIn.start();
        ApiStandIn.logInAs("1001");
        OpenLiveActivity openLive = Robolectric.buildActivity(OpenLiveActivity.class).setup().get();
        // One tap on the agreement tick flips it before the start button is pressed.
        openLive.mIvAgree.performClick();
        openLive.findViewById(R.id.mTvStartLive).performClick();
        ApiStandIn.loopFor(100);
        assertEquals("请先阅读直播服务协议并勾选", toast());
    }
}
