/*
 * Drives the older answer screen through Robolectric. mockExamOfPaper3 opens paper 3's details,
 * confirms the mock exam dialog and returns the AnswerActivity this starts, and next taps the
 * screen's next button. The first test walks to the last question and follows the intent to the
 * answer card. It taps the card's first cell, hands the card's result back by hand, and expects
 * the ordinary next label again. The second test gives a copied paper a music URL registered with
 * ShadowMediaPlayer, opens the screen for a new attempt and reads the player's state twice,
 * deleting the copied paper in a finally block.
 */
package com.talvador.edu.main.tab2.details.answer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.R;
import com.talvador.edu.main.tab2.details.DoExerciseDetailsActivity;
import com.talvador.edu.main.tab2.details.card.AnswerCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Store;

/** The older answer screen: moving between a paper's questions. */
@RunWith(RobolectricTestRunner.class)
public class AnswerActivityTest {

    @Test
    public void anEarlierQuestionPickedOnTheCardLeadsOnToTheNext() throws Exception {
        ApiStandIn.newUser();
        AnswerActivity answer = mockExamOfPaper3();
        // Two taps move from the first question to the third, where the label asserted below
        // appears; the third tap then starts the answer card instead of moving on.
        next(answer);
        next(answer);
        assertEquals("前往答题卡", answer.mTvNext.getText().toString());   // the last of three
        next(answer);
        Intent toCard = ApiStandIn.started(answer, AnswerCardActivity.class);
        AnswerCardActivity card = Robolectric.buildActivity(AnswerCardActivity.class, toCard).setup().get();
        ApiStandIn.loopFor(200);
        RecyclerView cells = card.findViewById(R.id.mRecyclerView);
        ApiStandIn.item(cells, 0).findViewById(R.id.mTvText).performClick();   // back to the first
        ApiStandIn.loopFor(200);
        // The answer screen and the card are built separately, so the card's result code and
        // intent are passed back with receiveResult; without this the answer screen would never
        // see the cell that was picked.
        shadowOf(answer).receiveResult(toCard, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        ApiStandIn.loopFor(200);
        // The first question is current again and is no longer the last, so the button shows the
        // ordinary next label rather than the one for the card.
        assertEquals("下一题", answer.mTvNext.getText().toString());
    }

    @Test
    public void aSlowMusicStreamIsPreparedWithoutHoldingUpTheScreen() throws Exception {
        JsonObject user = ApiStandIn.newUser();
        Store store = ApiStandIn.start().store;
        // The paper is deep-copied so the seeded paper 3 keeps its own fields, and the copy gets
        // its own id from insert.
        JsonObject paper = store.insert("papers", store.find("papers", "id", "3").deepCopy());
        // The URL only has to match the data source registered with ShadowMediaPlayer below, and
        // it contains the copy's id.
        String url = "http://127.0.0.1:1/music/" + paper.get("id").getAsString() + ".mp3";
        paper.addProperty("music_url", url);
        // A new attempt with an empty question list links the new user to the copied paper; its
        // id, set by insert, becomes the screen's "id" extra.
        JsonObject attempt = new JsonObject();
        attempt.addProperty("user_id", user.get("id").getAsString());
        attempt.addProperty("paper_id", paper.get("id").getAsString());
        attempt.add("question_ids", new JsonArray());
        store.insert("user_papers", attempt);
        // MediaInfo takes a duration of 600000 ms and a preparation delay of 5000 ms, so
        // preparation runs on for 5000 ms after it begins.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(600_000, 5000));
        try {
            AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class,
                    new Intent().putExtra("id", attempt.get("id").getAsString()).putExtra("type", "2")).setup().get();
            ApiStandIn.loopFor(1500);
            // The player is a field of the screen, read by reflection because the test has no
            // other way to reach it.
            MediaPlayer player = ReflectionHelpers.getField(answer, "mediaPlayer");
            assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(player).getState());   // not prepared on the UI thread
            ApiStandIn.loopFor(5000);
            // After a further 5000 the 1500 + 5000 = 6500 ms have passed the 5000 ms delay, so
            // preparation has finished and playback has started.
            assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        } finally {
            // Only the copied paper is removed, by its own id, whether or not the assertions
            // passed.
            store.delete("papers", paper.get("id").getAsString());
        }
    }

    /** Paper 3's details, its mock exam confirmed there, and the answer screen that this starts, for the logged-in user. */
    public static AnswerActivity mockExamOfPaper3() throws InterruptedException {
        DoExerciseDetailsActivity details = Robolectric.buildActivity(DoExerciseDetailsActivity.class,
                new Intent().putExtra("id", "3")).setup().get();
        ApiStandIn.loopFor(1500);
        details.findViewById(R.id.mBtnMoNi).performClick();
        // The confirm button sits on the dialog that the mock exam button opens, which is the
        // latest dialog at this point.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        ApiStandIn.loopFor(1500);
        return ApiStandIn.open(details, AnswerActivity.class);
    }

    /**
     * The loopFor(550) before the tap keeps taps far enough apart for the screen's guard against
     * fast repeated taps, and the 200 after it comes before any label is read.
     */
    private static void next(AnswerActivity answer) throws Exception {
        ApiStandIn.loopFor(550);
        answer.mTvNext.performClick();
        ApiStandIn.loopFor(200);
    }
}
