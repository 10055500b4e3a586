/*
 * Checks the audio test screen's controls under Robolectric's MediaPlayer shadow, which needs
 * media info for the source registered before the activity prepares it. After preparation the seek
 * bar's maximum equals the 125000 ms duration. After play and 3 s of looper time, the label shows
 * elapsed and total time, and the skip buttons move 10 s each way without going below zero. The
 * private mediaPlayer field is read by reflection to check that play and pause change its state.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talvador.edu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** The audio test screen (started by its Intent; nothing in the app opens it) prepares, plays, seeks and pauses. */
@RunWith(RobolectricTestRunner.class)
public class V3TestActivityTest {

    /**
     * This must be the very source the screen gives its player, or the registered media info would
     * not match it.
     */
    private static final String AUDIO = "https://media.example/static/upload/20211009/1633767538506.mp3";

    @Test
    public void theAudioPreparesPlaysSkipsAndPauses() {
        // Robolectric's MediaPlayer plays only sources whose media info the test gives it: 2 min 5 s
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO), new ShadowMediaPlayer.MediaInfo(125000, 0));
        V3TestActivity screen = Robolectric.buildActivity(V3TestActivity.class).setup().get();
        // Idling the main looper lets the prepare callback run, which sets the seek bar's maximum.
        shadowOf(Looper.getMainLooper()).idle();
        SeekBar seekBar = screen.findViewById(R.id.seekBar);
        assertEquals(125000, seekBar.getMax());   // set when the player is prepared

        screen.findViewById(R.id.btn_play).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        TextView time = screen.findViewById(R.id.tv_current_time);
        assertEquals("00:03 / 02:05", time.getText().toString());
        // Fast forward moves from 3 s to 13 s, and the label then shows only the position.
        screen.findViewById(R.id.btn_fast_forward).performClick();
        assertEquals("00:13", time.getText().toString());
        screen.findViewById(R.id.btn_rewind).performClick();
        // Two rewinds from 13 s would reach −7 s; the label shows 00:00, so the position stops at
        // zero.
        screen.findViewById(R.id.btn_rewind).performClick();
        assertEquals("00:00", time.getText().toString());

        android.media.MediaPlayer player = null;
        try {
            // The player is a private field, so reflection reads it; a missing field fails the
            // test with AssertionError.
            java.lang.reflect.Field field = V3TestActivity.class.getDeclaredField("mediaPlayer");
            field.setAccessible(true);
            player = (android.media.MediaPlayer) field.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        assertTrue(player.isPlaying());
        screen.findViewById(R.id.btn_pause).performClick();
        assertTrue(!player.isPlaying());
    }
}
