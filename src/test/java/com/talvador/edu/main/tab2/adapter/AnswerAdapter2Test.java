/*
 * Builds AnswerAdapter2 lists in mode "2" on a bare activity and drives them by tapping row views.
 * Three tests cover listening rows, which share one MediaPlayer kept in the adapter's mediaPlayer
 * field: play and pause state per row, the position kept for a paused row, and speed and skip taps
 * on a row that does not own the player. Each row's state is read back from its bean. The fourth
 * test answers the second sub-question of a material question from its index strip and option
 * list, and checks that only that sub-question is answered and scored. Each test starts with
 * ApiStandIn.newUser.
 */
package com.talvador.edu.main.tab2.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.PlaybackParams;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.R;
import com.talvador.edu.entity.V3AnswerEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The multi-question answer list: its audio rows, and a question with sub-questions answered from its bottom sheet. */
@RunWith(RobolectricTestRunner.class)
public class AnswerAdapter2Test {

    @Test
    public void tappingASecondAudioRowBoundWhileTheFirstPlaysPlaysTheSecond() throws Exception {
        ApiStandIn.newUser();
        List<V3AnswerEntity.DatalistBean> data = audioRows("a1", "a2");
        RecyclerView list = listOf(data);

        ApiStandIn.item(list, 0).findViewById(R.id.rly_audio_button).performClick();   // the first plays
        ApiStandIn.loopFor(300);
        list.scrollToPosition(1);   // the second row is bound while the first plays
        ApiStandIn.item(list, 1).findViewById(R.id.rly_audio_button).performClick();
        ApiStandIn.loopFor(300);

        // State is read from the beans, which the adapter updates, not from the views.
        assertEquals(2, data.get(0).getPlaybackState());   // paused
        assertEquals(1, data.get(1).getPlaybackState());   // playing
    }

    @Test
    public void aRowPausedBeforeAnotherRowPlaysResumesWhereItWasPaused() throws Exception {
        ApiStandIn.newUser();
        List<V3AnswerEntity.DatalistBean> data = audioRows("b1", "b2");
        RecyclerView list = listOf(data);

        ApiStandIn.item(list, 0).findViewById(R.id.rly_audio_button).performClick();
        ApiStandIn.loopFor(300);
        ApiStandIn.item(list, 0).findViewById(R.id.rly_audio_button).performClick();   // paused
        // Read as soon as the row is paused, before the second row takes the player.
        long paused = data.get(0).getPlaybackPosition();
        list.scrollToPosition(1);
        ApiStandIn.item(list, 1).findViewById(R.id.rly_audio_button).performClick();   // the second plays
        ApiStandIn.loopFor(100);

        // The first row played for 300 ms, so its position is above 0; being kept unchanged shows
        // the second row's start did not overwrite it.
        assertTrue(paused > 0);
        assertEquals(paused, data.get(0).getPlaybackPosition());
    }

    @Test
    @Config(shadows = SpeedShadow.class)
    public void aSpeedOrSkipOnOneRowLeavesAnotherRowsPlayerAloneAndAPausedRowTakesTheSpeedOnResume() throws Exception {
        ApiStandIn.newUser();
        RecyclerView list = listOf(audioRows("c1", "c2"));
        ApiStandIn.item(list, 0).findViewById(R.id.rly_audio_button).performClick();
        ApiStandIn.loopFor(300);
        // The adapter keeps one MediaPlayer for all rows, read here by reflection so that its
        // speed and position can be checked directly.
        MediaPlayer player = ReflectionHelpers.getField(list.getAdapter(), "mediaPlayer");

        list.scrollToPosition(1);
        chooseSpeed(list, 1, 5);   // 2.0x on the second row
        // The second row is not playing, so its speed choice must leave the shared player at 1x.
        assertEquals(1f, player.getPlaybackParams().getSpeed(), 0f);
        int at = player.getCurrentPosition();
        ApiStandIn.item(list, 1).findViewById(R.id.iv_router10s).performClick();   // +10 s on the second row
        ApiStandIn.loopFor(100);
        // A 10-second skip on the second row would have moved the shared player past at + 10000
        // ms.
        assertTrue(player.getCurrentPosition() < at + 10000);   // the first row's audio did not jump
        list.scrollToPosition(0);
        ApiStandIn.item(list, 0).findViewById(R.id.rly_audio_button).performClick();   // paused
        chooseSpeed(list, 0, 4);   // 1.5x on the first row
        // SpeedShadow starts the player whenever a speed is set, so a paused player shows that the
        // speed was held back until resume.
        assertFalse(player.isPlaying());
        ApiStandIn.item(list, 0).findViewById(R.id.rly_audio_button).performClick();   // resumed
        ApiStandIn.loopFor(100);
        // The speed chosen while paused is applied once the row resumes.
        assertEquals(1.5f, player.getPlaybackParams().getSpeed(), 0f);
    }

    @Test
    public void anOptionTappedOnTheSecondSubQuestionAnswersAndScoresTheSecond() throws Exception {
        ApiStandIn.newUser();
        // Each sub-question is single choice with B right; the two %s fill the stem path and the
        // grade.
        String sub = "{'question_type':'1','question_type_name':'单选','question_stem':'http://127.0.0.1/%s','is_answer':'0',"
                + "'right_answer':'B','grade':'%s','solution':[{'options':'A','title':'a','is_user_checked':'0'},{'options':'B','title':'b','is_user_checked':'0'}]}";
        // The parent has no options of its own and an empty score, with sub-questions graded 2 and
        // 3.
        V3AnswerEntity.DatalistBean question = new Gson().fromJson("{'question_type':'1','question_type_name':'材料','question_stem':'http://127.0.0.1/q',"
                + "'is_answer':'0','grade':'5','score':'','solution':[],'sub_list':[" + String.format(sub, "s1", "2") + "," + String.format(sub, "s2", "3") + "]}",
                V3AnswerEntity.DatalistBean.class);
        List<V3AnswerEntity.DatalistBean> data = new ArrayList<>();
        data.add(question);
        RecyclerView list = listOf(data);

        RecyclerView index = ApiStandIn.item(list, 0).findViewById(R.id.rv_more_index);
        ApiStandIn.item(index, 1).findViewById(R.id.tv_index).performClick();   // the second sub-question
        RecyclerView options = ApiStandIn.item(list, 0).findViewById(R.id.rv_sub_list_more);
        // The option list of the selected sub-question is read after a 600 ms wait.
        ApiStandIn.loopFor(600);
        ApiStandIn.item(options, 1).findViewById(R.id.ll_layout).performClick();   // B, right
        ApiStandIn.loopFor(100);

        V3AnswerEntity.DatalistBean.SubListBean first = question.getSub_list().get(0);
        V3AnswerEntity.DatalistBean.SubListBean second = question.getSub_list().get(1);
        assertEquals("0", first.getIs_answer());
        assertEquals("1", second.getIs_answer());
        assertEquals("B", second.getAnswer());
        // The right answer earns the second sub-question its grade of 3.
        assertEquals("3", second.getScore());
        // Scoring the sub-question leaves the parent's score empty.
        assertEquals("", question.getScore());
    }

    /** Listening questions, one per name, each with 90 s of audio. */
    private static List<V3AnswerEntity.DatalistBean> audioRows(String... names) {
        List<V3AnswerEntity.DatalistBean> data = new ArrayList<>();
        for (String name : names) {
            String url = "http://127.0.0.1/" + name + ".mp3";
            // Registers each URL with the shadow player as 90 000 ms long with no preparation
            // delay, so the adapter can set it as a data source and play it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(90000, 0));
            // Question type 5 makes the row a listening row with an audio button.
            data.add(new Gson().fromJson("{'question_type':'5','question_type_name':'听力','audio_url':'" + url + "',"
                    + "'is_answer':'0','grade':'2','solution':[],'sub_list':[]}", V3AnswerEntity.DatalistBean.class));
        }
        return data;
    }

    /** Picks the speed at that index of the popup opened from the row's speed label. */
    private static void chooseSpeed(RecyclerView list, int row, int index) throws InterruptedException {
        ApiStandIn.item(list, row).findViewById(R.id.tv_audio_speed).performClick();
        RecyclerView speeds = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_list);
        ApiStandIn.item(speeds, index).findViewById(R.id.ll_contents).performClick();
        ApiStandIn.loopFor(100);
    }

    /** Robolectric's player with a speed, which on a device also starts a prepared or paused player when it is not 0. */
    @Implements(MediaPlayer.class)
    public static class SpeedShadow extends ShadowMediaPlayer {
        /**
         * 1x until a speed is set, matching what a new player reports.
         */
        private float speed = 1f;

        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return new PlaybackParams().setSpeed(speed);
        }

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            speed = params.getSpeed();
            // A speed of 0 stores the value but does not start playback.
            if (speed != 0) {
                start();
            }
        }
    }

    /** The questions in an AnswerAdapter2 list in mode "2", shown on a screen. */
    private static RecyclerView listOf(List<V3AnswerEntity.DatalistBean> data) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before the list's rows are inflated, since their layouts draw on it.
        activity.setTheme(R.style.AppTheme);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        AnswerAdapter2 adapter = new AnswerAdapter2(data, activity);
        // Mode "2" is the list mode these tests cover; the total is the number of questions passed
        // in.
        adapter.setTotalAndMode(data.size(), "2");
        list.setAdapter(adapter);
        // The list is only laid out, and its rows bound, once it is the activity's content view.
        activity.setContentView(list);
        return list;
    }
}
