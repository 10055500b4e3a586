/*
 * Builds SuperVideoActivity with an id extra and moves it through its lifecycle with an
 * ActivityController. After each step it reads the state from the first child of mSuperPlayerView,
 * a TextView holding the title and the state on two lines.
 */
package com.talvador.edu.main.tab4.details.playVideo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.talvador.edu.ApiStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The plain player screen (nothing in the app starts it) plays its model, pauses with the screen and stops when closed. */
@RunWith(RobolectricTestRunner.class)
public class SuperVideoActivityTest {

    @Test
    public void playsItsModelAndFollowsTheScreen() throws Exception {
        ApiStandIn.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuperVideoActivity.class).putExtra("id", "8");
        ActivityController<SuperVideoActivity> controller = Robolectric.buildActivity(SuperVideoActivity.class, intent).setup();
        TextView label = (TextView) controller.get().mSuperPlayerView.getChildAt(0);
        assertEquals("测试\nplaying", label.getText().toString());
        controller.pause();
        assertEquals("测试\npaused", label.getText().toString());
        controller.resume();
        assertEquals("测试\nplaying", label.getText().toString());
        // After stop and destroy the label drops the title and shows only idle, so the player is
        // reset, not just paused.
        controller.pause().stop().destroy();
        assertEquals("idle", label.getText().toString());
    }
}
