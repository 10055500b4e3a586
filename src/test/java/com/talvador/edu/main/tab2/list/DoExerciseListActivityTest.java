/*
 * Walks the older practice flow from end to end as user 1001, building each screen from the intent
 * the one before it started. In the list opened with category id 1, the third row's title and
 * count are checked, and the second row's button leads to ReportActivity. Paper 3's details start
 * a mock attempt, and three questions are answered. The card then hands the paper in, and its
 * user_papers row must show status 2 and score 10. The report repeats that score and the counts,
 * and the analysis shows the multi-choice answer. start, option and next use fixed waits so
 * loading and the tap guard finish between steps.
 */
package com.talvador.edu.main.tab2.list;

import static com.talvador.edu.ApiStandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.R;
import com.talvador.edu.main.tab2.details.DoExerciseDetailsActivity;
import com.talvador.edu.main.tab2.details.answer.AnswerActivity;
import com.talvador.edu.main.tab2.details.card.AnswerCardActivity;
import com.talvador.edu.main.tab2.list.analysis.AnalysisActivity;
import com.talvador.edu.main.tab2.list.report.ReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The older paper practice, started by its Intent as a banner link ("刷题列表", the category
 * id) does: the list, a paper's details, answering, the answer card, the report and the analysis.
 */
@RunWith(RobolectricTestRunner.class)
public class DoExerciseListActivityTest {

    @Test
    public void aPaperIsAnsweredHandedInReportedAndAnalysed() throws Exception {
        ApiStandIn.logInAs("1001");
        DoExerciseListActivity list = start(DoExerciseListActivity.class, new Intent().putExtra("title", "刷题列表").putExtra("id", "1"));
        RecyclerView papers = list.findViewById(R.id.mRecyclerView);
        View paper = papers.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("2023年成人高考高起专《数学》模拟卷", text(paper, R.id.mTvTitle));
        // Three questions at 5 points each give the full score of 15 shown here.
        assertEquals("共3题  |  满分15分", text(paper, R.id.mTvCount));
        View handedIn = papers.findViewHolderForAdapterPosition(1).itemView;     // the seeded paper, handed in
        assertEquals("查看报告", text(handedIn, R.id.mTvStart));
        handedIn.findViewById(R.id.mTvStart).performClick();
        // Only the class of the started screen is checked; the report for the handed-in paper is
        // not built here.
        assertEquals(ReportActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // the paper's details (its start button opens them when it is not begun) and a practice attempt
        DoExerciseDetailsActivity details = start(DoExerciseDetailsActivity.class, new Intent().putExtra("id", "3"));
        RecyclerView parts = details.findViewById(R.id.rvPaper);
        assertEquals("共1题", text(parts.findViewHolderForAdapterPosition(0).itemView, R.id.mTvQuestion_grade));
        details.findViewById(R.id.mBtnMoNi).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        ApiStandIn.loopFor(1500);
        // This is the intent the details screen starts after the confirm; its "id" extra is the
        // attempt that is later looked up in the store.
        Intent toAnswer = shadowOf(details).getNextStartedActivity();
        AnswerActivity answer = start(AnswerActivity.class, toAnswer);
        String userPaperId = toAnswer.getStringExtra("id");

        option(answer, 0, 0);                                           // single: A (right, 5)
        assertEquals("您的选择：A", text(row(answer, 0), R.id.mTvSelect_answer));
        next(answer);
        option(answer, 1, 0); option(answer, 1, 1);                     // multi: A,B (wrong)
        // The multi-choice question has its own submit button, while the single and judge
        // questions register their answer on the option tap alone.
        row(answer, 1).findViewById(R.id.mTvSubmit).performClick();
        ApiStandIn.loopFor(500);
        next(answer);
        option(answer, 2, 0);                                           // judge: A (right, 5)
        assertEquals("前往答题卡", answer.mTvNext.getText().toString());
        next(answer);
        Intent toCard = shadowOf(answer).getNextStartedActivity();
        AnswerCardActivity card = start(AnswerCardActivity.class, toCard);
        card.findViewById(R.id.mTvSubmit).performClick();
        // The confirm is on the dialog that the card's hand-in button opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvConfirm).performClick();
        ApiStandIn.loopFor(1500);
        assertTrue(card.isFinishing());
        JsonObject kept = ApiStandIn.start().store.require("user_papers", userPaperId);
        assertEquals("2", kept.get("status").getAsString());
        // The score is 5 for the single question, 0 for the wrong multi-choice and 5 for the judge
        // question, which makes 10 out of 15.
        assertEquals("10", kept.get("score").getAsString());

        // After the hand-in the card itself starts the report, so the report is built from the
        // card's started intent.
        ReportActivity report = start(ReportActivity.class, shadowOf(card).getNextStartedActivity());
        RecyclerView cells = report.findViewById(R.id.mRecyclerView);
        View head = cells.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("10", text(head, R.id.mTvGrade));
        assertEquals("已答3题，答对2题", text(head, R.id.mTvAnswer));
        report.findViewById(R.id.mTvAnalysis).performClick();
        AnalysisActivity analysis = start(AnalysisActivity.class, shadowOf(report).getNextStartedActivity());
        RecyclerView questions = analysis.findViewById(R.id.mRecyclerView);
        // Scrolling and then waiting makes sure the second row is laid out; until then
        // findViewHolderForAdapterPosition can return null for it.
        questions.scrollToPosition(1);
        ApiStandIn.loopFor(200);
        assertEquals("您的选择：A,B", text(questions.findViewHolderForAdapterPosition(1).itemView, R.id.mTvSelect_answer));
    }

    /**
     * setup() takes the activity through create, start and resume, and the 1500 wait that follows
     * lets its first load arrive before any view is read.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ApiStandIn.loopFor(1500);
        return activity;
    }

    /**
     * Returns the answer screen's row for a question; it throws if that row's view holder has not
     * been laid out.
     */
    private static View row(AnswerActivity answer, int position) {
        return answer.mRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps an option once the screen's guard against fast repeated taps has passed. */
    private static void option(AnswerActivity answer, int question, int option) throws Exception {
        ApiStandIn.loopFor(550);
        RecyclerView options = row(answer, question).findViewById(R.id.rvAnswer);
        options.findViewHolderForAdapterPosition(option).itemView.findViewById(R.id.mLayout).performClick();
        // The wait after the tap gives the screen time to show the selection before the next
        // assertion or tap.
        ApiStandIn.loopFor(300);
    }

    private static void next(AnswerActivity answer) throws Exception {
        // The 550 before the tap clears the same tap guard that option waits for.
        ApiStandIn.loopFor(550);
        answer.mTvNext.performClick();
        ApiStandIn.loopFor(200);
    }
}
