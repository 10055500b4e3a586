/*
 * Runs papers through the answer screen, starting each the way its details screen does and
 * following the screens the flow opens: answer card, report and the rating view for short answers.
 * startPaper opens V3DoExerciseDetailsActivity for a paper id, chooses practice or exam mode,
 * confirms and returns the Intent meant for the answer screen. start builds any activity from an
 * Intent and waits, row reaches a question's row view, and choose taps one option after a pause.
 * The tests check stored user_papers rows for status and score, resuming after leaving, the text
 * size setting and the per-question rating cap.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.R;
import com.talvador.edu.entity.V3AnswerEntity;
import com.talvador.edu.main.tab2.adapter.AnswerAdapter;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.main.tab2.V2Two.V3DoExercise.card.V3AnswerCardActivity;
import com.talvador.edu.main.tab2.V2Two.V3DoExercise.details.V3DoExerciseDetailsActivity;
import com.talvador.edu.main.tab2.V2Two.V3DoExercise.report.V3DoExerciseReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A V3 paper from its details, answered, handed in through the answer card, scored, reported and rated. */
@RunWith(RobolectricTestRunner.class)
public class V3AnswerActivityTest {

    @Test
    public void practiceAllKindsSubmitReportAndRateTheShortAnswer() throws Exception {
        ApiStandIn.logInAs("1001");
        V3AnswerActivity answer = start(startPaper("2", false), V3AnswerActivity.class);
        // The suffix /4 shows that paper 2 has four questions: single, multiple, judge and short
        // answer, answered below in that order.
        assertEquals("/4", ((TextView) row(answer, 0).findViewById(R.id.tv_total_num)).getText().toString());
        choose(answer, 0, 1);                                        // single: B (right, 4)
        // Each question is scrolled into view before it is used, so that row finds a holder
        // instead of throwing NullPointerException.
        answer.mRecyclerView.scrollToPosition(1);
        choose(answer, 1, 0); choose(answer, 1, 1); choose(answer, 1, 3);   // multi: A,B,D (right, 4)
        // A multiple-choice answer is confirmed with the row's own tv_submit after its three
        // options are tapped.
        row(answer, 1).findViewById(R.id.tv_submit).performClick();
        answer.mRecyclerView.scrollToPosition(2);
        choose(answer, 2, 1);                                        // judge: B (wrong)
        answer.mRecyclerView.scrollToPosition(3);
        ApiStandIn.loopFor(200);
        ((EditText) row(answer, 3).findViewById(R.id.et_contents)).setText("父爱");   // short answer
        // The short answer is confirmed the same way, after which the row shows the typed text as
        // the user's answer.
        row(answer, 3).findViewById(R.id.tv_submit).performClick();
        assertEquals("父爱", ((TextView) row(answer, 3).findViewById(R.id.tv_my_answer)).getText().toString());

        ApiStandIn.loopFor(550);
        // In practice mode the card opens as a popup; its tv_button hands in, and mTvConfirm
        // confirms in the dialog that follows.
        answer.iv_card.performClick();
        ApiStandIn.loopFor(800);
        PopupWindow card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        card.getContentView().findViewById(R.id.tv_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvConfirm).performClick();
        ApiStandIn.loopFor(1500);
        // Handing in finishes the answer screen and starts the report, whose id extra names the
        // stored user_papers row.
        assertTrue(answer.isFinishing());

        Intent toReport = shadowOf(answer).getNextStartedActivity();
        String userPaperId = toReport.getStringExtra("id");
        JsonObject kept = ApiStandIn.start().store.require("user_papers", userPaperId);
        // Status is "2" after hand-in, while a later test sees "1" for a paper left unfinished.
        // The score is 8 because the two right choice questions give 4 each, and the wrong judge
        // and the unrated short answer add nothing.
        assertEquals("2", kept.get("status").getAsString());
        assertEquals("8", kept.get("score").getAsString());
        V3DoExerciseReportActivity report = start(toReport, V3DoExerciseReportActivity.class);
        assertEquals("8", report.tv_grade.getText().toString());
        // The four questions split into 3 right and 1 wrong, the judge being the wrong one; no
        // short-answer points have been rated yet.
        assertEquals("3", report.tv_dui_count.getText().toString());
        assertEquals("1", report.tv_cuo_count.getText().toString());
        assertEquals("0", report.tv_yi_tian_score_count.getText().toString());

        // the short answer is scored by the user on the rating screen
        report.tv_tiankong_button.performClick();
        // The rating view is another V3AnswerActivity that holds only the short answer, hence /1.
        V3AnswerActivity rating = start(shadowOf(report).getNextStartedActivity(), V3AnswerActivity.class);
        assertEquals("/1", ((TextView) row(rating, 0).findViewById(R.id.tv_total_num)).getText().toString());
        ((EditText) row(rating, 0).findViewById(R.id.et_pingfen)).setText("15");   // capped at the full mark
        // After the cap the field reads 10, so this short answer is worth 10.
        assertEquals("10", ((EditText) row(rating, 0).findViewById(R.id.et_pingfen)).getText().toString());
        ((EditText) row(rating, 0).findViewById(R.id.et_pingfen)).setText("6");
        row(rating, 0).findViewById(R.id.tv_submit_pingfen).performClick();
        // The confirm dialog is tapped only when the latest dialog is showing and has a tv_confirm
        // view.
        if (ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null) {
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();   // asked only the first time
        }
        rating.iv_back.performClick();
        ApiStandIn.loopFor(1500);
        assertTrue(rating.isFinishing());
        // The stored score is the earlier 8 plus the 6 rated for the short answer, 14, and it is
        // kept once the rating view is left.
        assertEquals("14", ApiStandIn.start().store.require("user_papers", userPaperId).get("score").getAsString());
    }

    @Test
    public void examModeOpensTheCardAfterTheLastQuestionAndTheCardHandsIn() throws Exception {
        ApiStandIn.logInAs("1001");
        // Paper 5 in exam mode (mBtnZhenTi): answering its last question starts
        // V3AnswerCardActivity as its own screen, not the popup used in practice mode.
        V3AnswerActivity answer = start(startPaper("5", true), V3AnswerActivity.class);
        choose(answer, 0, 0);                   // single: A (right, 3)
        answer.mRecyclerView.scrollToPosition(1);
        choose(answer, 1, 0);                   // judge: A (wrong); the last one opens the card
        ApiStandIn.loopFor(800);
        Intent toCard = shadowOf(answer).getNextStartedActivity();
        assertEquals(V3AnswerCardActivity.class.getName(), toCard.getComponent().getClassName());
        V3AnswerCardActivity card = start(toCard, V3AnswerCardActivity.class);
        assertEquals("2023年成人高考高起本《英语》真题", card.tv_title.getText().toString());
        ApiStandIn.loopFor(550);
        card.findViewById(R.id.tv_submit).performClick();
        ApiStandIn.loopFor(1500);
        assertTrue(card.isFinishing());
        String userPaperId = shadowOf(card).getNextStartedActivity().getStringExtra("id");
        JsonObject kept = ApiStandIn.start().store.require("user_papers", userPaperId);
        // Score 3 is the right single choice, while the wrong judge adds nothing; this exam-mode
        // hand-in is stored with type "1".
        assertEquals("3", kept.get("score").getAsString());
        assertEquals("1", kept.get("type").getAsString());
    }

    @Test
    public void leavingKeepsTheAnswersAndTheNextVisitContinuesWhereTheUserStopped() throws Exception {
        ApiStandIn.logInAs("1002");
        Intent toAnswer = startPaper("3", false);
        V3AnswerActivity answer = start(toAnswer, V3AnswerActivity.class);
        answer.mRecyclerView.scrollToPosition(2);
        choose(answer, 2, 0);                   // judge: A
        // Backing out asks first; confirming keeps the answers without handing in, so the row's
        // status is "1".
        answer.iv_back.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        ApiStandIn.loopFor(1500);
        assertTrue(answer.isFinishing());
        JsonObject kept = ApiStandIn.start().store.require("user_papers", toAnswer.getStringExtra("id"));
        assertEquals("1", kept.get("status").getAsString());

        // The same Intent reopens the same user_papers row through its id extra. The list is
        // expected to start at question 2, the last one answered, with the saved A shown.
        V3AnswerActivity again = start(toAnswer, V3AnswerActivity.class);
        RecyclerView.LayoutManager rows = again.mRecyclerView.getLayoutManager();
        assertEquals(2, ((androidx.recyclerview.widget.LinearLayoutManager) rows).findFirstVisibleItemPosition());
        assertEquals("A", ((TextView) row(again, 2).findViewById(R.id.mTvSelect_answer)).getText().toString());
    }

    @Test
    public void theLargeTextSizeIsChosenAndMarkedInTheSettings() throws Exception {
        ApiStandIn.logInAs("1001");
        V3AnswerActivity answer = start(startPaper("2", false), V3AnswerActivity.class);
        answer.iv_setting.performClick();
        // The popup's tv_big sets the stored text size to 22; reopening the popup shows the
        // current size's label in red.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_big).performClick();
        assertEquals(22f, AppPreferences.requireInstance().getTextSize(), 0f);
        // The first popup is dismissed so that the next getLatestPopupWindow returns the reopened
        // one.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        answer.iv_setting.performClick();
        TextView big = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_big);
        assertEquals(answer.getColor(R.color.red), big.getCurrentTextColor());
    }

    @Test
    public void aRatingRowBoundAgainForAnotherShortAnswerCapsAtThatQuestionsFullMark() throws Exception {
        ApiStandIn.logInAs("1001");
        // A rating view is built straight from its extras (id "1", type "2", is_rating) without
        // going through a report.
        V3AnswerActivity rating = start(new Intent().putExtra("id", "1").putExtra("type", "2").putExtra("is_rating", true), V3AnswerActivity.class);
        AnswerAdapter adapter = (AnswerAdapter) rating.mRecyclerView.getAdapter();
        // A copy of the first question is made through a Gson round trip, so its grade can change
        // to 20 without altering the bound item.
        V3AnswerEntity.DatalistBean worth20 = new Gson().fromJson(new Gson().toJson(adapter.getItem(0)), V3AnswerEntity.DatalistBean.class);
        worth20.setGrade("20");
        adapter.addData(worth20);
        BaseViewHolder holder = (BaseViewHolder) rating.mRecyclerView.findViewHolderForAdapterPosition(0);
        // Binding holder 0 to position 1 reproduces a recycled row. The cap must follow the newly
        // bound question's 20, so 15 stays as typed.
        adapter.bindViewHolder(holder, 1);      // the row is reused for the question worth 20
        EditText score = holder.itemView.findViewById(R.id.et_pingfen);
        score.setText("15");
        assertEquals("15", score.getText().toString());
    }

    /** Opens the paper's details as the exercise list does, starts it in the mode and answers the answer screen's Intent. */
    private static Intent startPaper(String paperId, boolean exam) throws Exception {
        // The details screen gets only the paper id, as it does when opened from the exercise
        // list.
        V3DoExerciseDetailsActivity details = start(new Intent().putExtra("id", paperId), V3DoExerciseDetailsActivity.class);
        (exam ? details.mBtnZhenTi : details.mBtnMoNi).performClick();
        // Each mode asks for confirmation before starting; the Intent returned below is the one
        // the details screen started, not yet launched.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        ApiStandIn.loopFor(1500);
        return shadowOf(details).getNextStartedActivity();
    }

    private static <T extends Activity> T start(Intent intent, Class<T> type) throws Exception {
        // setup() runs create, start and resume, and the wait lets the screen's loads finish
        // before the caller reads it.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ApiStandIn.loopFor(1500);
        return activity;
    }

    private static View row(V3AnswerActivity answer, int position) {
        return answer.mRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps an option of a question, after the screen's guard against fast repeated taps has passed. */
    private static void choose(V3AnswerActivity answer, int question, int option) throws Exception {
        ApiStandIn.loopFor(550);
        // The question's row must be laid out first, which is why callers scroll it into view; the
        // tap goes to the option's ll_layout.
        RecyclerView options = row(answer, question).findViewById(R.id.rv_sub_list);
        options.findViewHolderForAdapterPosition(option).itemView.findViewById(R.id.ll_layout).performClick();
        ApiStandIn.loopFor(100);
    }
}
