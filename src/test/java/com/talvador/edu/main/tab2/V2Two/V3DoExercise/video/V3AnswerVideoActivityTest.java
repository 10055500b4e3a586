/*
 * Starts practice on paper 3 through its details screen, answers the first question, and follows
 * its video link into the video screen. The player view's first child shows the title and play
 * state as activity pause and resume go through, and taps on the player hide and show the toolbar
 * before the back icon finishes the screen.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvador.edu.ApiStandIn;
import com.talvador.edu.R;
import com.talvador.edu.main.tab2.V2Two.V3DoExercise.answer.V3AnswerActivity;
import com.talvador.edu.main.tab2.V2Two.V3DoExercise.details.V3DoExerciseDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A question's video analysis, shown once it is answered in practice, plays in the player stand-in. */
@RunWith(RobolectricTestRunner.class)
public class V3AnswerVideoActivityTest {

    @Test
    public void theAnsweredQuestionsVideoPlaysPausesAndGoesFullScreen() throws Exception {
        ApiStandIn.logInAs("1001");
        V3DoExerciseDetailsActivity details = Robolectric.buildActivity(V3DoExerciseDetailsActivity.class,
                new Intent().putExtra("id", "3")).setup().get();
        ApiStandIn.loopFor(1500);
        // The practice button asks for confirmation; confirming starts the answer screen, whose
        // intent ApiStandIn.started takes from the details screen.
        details.mBtnMoNi.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        ApiStandIn.loopFor(1500);
        V3AnswerActivity answer = Robolectric.buildActivity(V3AnswerActivity.class, ApiStandIn.started(details, V3AnswerActivity.class)).setup().get();
        ApiStandIn.loopFor(1500);
        answer.mRecyclerView.scrollToPosition(0);
        ApiStandIn.loopFor(550);
        View question = answer.mRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        ((RecyclerView) question.findViewById(R.id.rv_sub_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        ApiStandIn.loopFor(200);
        assertEquals(View.VISIBLE, question.findViewById(R.id.ll_video).getVisibility());
        question.findViewById(R.id.rl_video).performClick();
        Intent toVideo = shadowOf(answer).getNextStartedActivity();
        // The URL handed on is the one stored for the question's video.
        assertEquals("http://127.0.0.1/files/video_question_9.mp4", toVideo.getStringExtra("video_url"));

        ActivityController<V3AnswerVideoActivity> controller = Robolectric.buildActivity(V3AnswerVideoActivity.class, toVideo).setup();
        V3AnswerVideoActivity video = controller.get();
        TextView state = (TextView) video.mSuperPlayerView.getChildAt(0);
        // Title and state are joined by a newline in the player view's first child.
        assertEquals("视频解析\nplaying", state.getText().toString());
        // Pausing the activity pauses the player; resuming starts it again.
        controller.pause();
        assertEquals("视频解析\npaused", state.getText().toString());
        controller.resume();
        video.mSuperPlayerView.performClick();
        // One tap on the player hides the toolbar for full screen; a second tap shows it again.
        assertEquals(View.GONE, video.mToolbar.getVisibility());
        video.mSuperPlayerView.performClick();
        assertEquals(View.VISIBLE, video.mToolbar.getVisibility());
        video.findViewById(R.id.mIvBack).performClick();
        assertTrue(video.isFinishing());
    }
}
