/*
 * Opens PlayVideoActivity the way the app does, by clicking a lesson on a course's details screen.
 * It checks the title, the url handed to SuperPlayerView and the watch counts the Store keeps.
 * playFromCourse builds the details screen, clicks the lesson and builds the player from the
 * started intent. times and url read the results back, from the Store and, by reflection, from the
 * player.
 */
package com.talvador.edu.main.tab4.details.playVideo;

import static com.talvador.edu.ApiStandIn.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.R;
import com.talvador.edu.main.tab4.details.CourseDetailsActivity;
import com.talvador.edu.main.tab4.details.CourseDetailsFragment;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stubserver.Store;

/** Watching a lesson: the player gets the lesson's url, the watch is kept, a locked lesson is refused. */
@RunWith(RobolectricTestRunner.class)
public class PlayVideoActivityTest {

    @Test
    public void aBoughtCoursesLessonPlaysAndTheWatchIsKept() throws Exception {
        Store store = ApiStandIn.start().store;
        ApiStandIn.logInAs("1001");
        // Taken before playing so the later check can expect exactly one more watch of lesson 8;
        // times gives 0 when no row exists yet.
        int before = times(store, "8");
        PlayVideoActivity play = playFromCourse("4", 1);
        assertEquals("第2讲 导数与微分", play.mTvCourse_name.getText().toString());
        // Position 1 in the course 4 list is the second lesson, whose file is lesson_9, and its
        // watch must already be recorded.
        assertTrue(url(play.mSuperPlayerView).endsWith("/files/lesson_9.mp4"));
        assertTrue(times(store, "9") > 0);

        // Picking the first lesson inside the player changes the url without rebuilding the
        // activity and adds one watch.
        item(play.mRecyclerView, 0).findViewById(R.id.mLayout).performClick();
        ApiStandIn.loopFor(1000);
        assertTrue(url(play.mSuperPlayerView).endsWith("/files/lesson_8.mp4"));
        assertEquals(before + 1, times(store, "8"));
    }

    @Test
    public void aFreeLessonPlaysAndALockedOneIsRefused() throws Exception {
        ApiStandIn.start();
        ApiStandIn.logInAs("1001");
        PlayVideoActivity play = playFromCourse("2", 0);
        assertTrue(url(play.mSuperPlayerView).endsWith("/files/lesson_3.mp4"));
        // Position 1 of course 2 is locked for this user, so the click only toasts and the url
        // stays on lesson_3.
        item(play.mRecyclerView, 1).findViewById(R.id.mLayout).performClick();
        ApiStandIn.loopFor(300);
        assertTrue(ShadowToast.showedCustomToast("请先购买再解锁该课程", R.id.tv_toast));
        assertTrue(url(play.mSuperPlayerView).endsWith("/files/lesson_3.mp4"));
    }

    private static PlayVideoActivity playFromCourse(String courseId, int lesson) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailsActivity.class).putExtra("id", courseId);
        CourseDetailsActivity details = Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().get();
        ApiStandIn.loopFor(1500);
        for (Fragment f : details.getSupportFragmentManager().getFragments()) {
            if (f instanceof CourseDetailsFragment) {
                item(((CourseDetailsFragment) f).mRecyclerView, lesson).findViewById(R.id.mLayout).performClick();
            }
        }
        // The lesson click above started PlayVideoActivity; if no CourseDetailsFragment was found
        // this intent is null.
        Intent next = shadowOf(details).getNextStartedActivity();
        // Built from the intent the details screen started, so it carries the same extras the app
        // passes.
        PlayVideoActivity play = Robolectric.buildActivity(PlayVideoActivity.class, next).setup().get();
        ApiStandIn.loopFor(1500);
        return play;
    }

    /** How often user 1 watched the lesson, as the server keeps it. */
    private static int times(Store store, String lesson) {
        for (JsonObject watch : store.where("course_watches", "user_id", "1")) {
            if (watch.get("lesson_id").getAsString().equals(lesson)) {
                return watch.get("times").getAsInt();
            }
        }
        return 0;
    }

    /** The url the player stand-in was given (it shows only the title and state). */
    private static String url(SuperPlayerView player) throws Exception {
        // The field is private, so it is read by reflection; String.valueOf turns a null url into
        // the text null, so endsWith checks fail instead of throwing.
        Field url = SuperPlayerView.class.getDeclaredField("url");
        url.setAccessible(true);
        return String.valueOf(url.get(player));
    }
}
