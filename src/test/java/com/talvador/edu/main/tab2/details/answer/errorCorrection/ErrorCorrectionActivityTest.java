/*
 * Checks the error report from the older answer screen as user 1002. The question is answered
 * through AnswerActivityTest's mock exam helper, and the report link that then appears is followed
 * to ErrorCorrectionActivity. A submit with no type must be refused with a toast. A submit with
 * the first type and some text must thank the user, finish the activity and add exactly one
 * error_corrections row for question 9 that keeps both values.
 */
package com.talvador.edu.main.tab2.details.answer.errorCorrection;

import static com.talvador.edu.ApiStandIn.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.R;
import com.talvador.edu.main.tab2.details.answer.AnswerActivity;
import com.talvador.edu.main.tab2.details.answer.AnswerActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Reporting an answered question's fault from the older answer screen. */
@RunWith(RobolectricTestRunner.class)
public class ErrorCorrectionActivityTest {

    @Test
    public void aReportNeedsATypeAndIsKeptForTheQuestion() throws Exception {
        ApiStandIn.logInAs("1002");
        AnswerActivity answer = AnswerActivityTest.mockExamOfPaper3();
        // Waiting first lets the screen's guard against fast repeated taps pass before the option
        // is tapped.
        ApiStandIn.loopFor(550);
        RecyclerView options = answer.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rvAnswer);
        options.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mLayout).performClick();   // answered: the analysis shows
        ApiStandIn.loopFor(300);
        answer.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mTvErrorCorrection).performClick();
        // The report link starts ErrorCorrectionActivity, and this is the intent it fired, which
        // is used to build that activity.
        Intent toReport = shadowOf(answer).getNextStartedActivity();

        ErrorCorrectionActivity report = Robolectric.buildActivity(ErrorCorrectionActivity.class, toReport).setup().get();
        ApiStandIn.loopFor(1500);
        // Counting the existing rows first makes the check below relative: it expects one row more
        // than before, not a fixed number.
        List<JsonObject> before = ApiStandIn.start().store.where("error_corrections", "question_id", "9");
        report.findViewById(R.id.mTvSubmit).performClick();
        // No type has been picked yet, so the screen refuses the submit with this toast, and the
        // wait after it spaces out the next tap.
        assertEquals("请选择报错类型", toast());
        ApiStandIn.loopFor(550);
        RecyclerView types = report.findViewById(R.id.mRecyclerView);
        types.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mLayout).performClick();
        ((EditText) report.findViewById(R.id.mEtContents)).setText("题干缺少条件");
        report.findViewById(R.id.mTvSubmit).performClick();
        ApiStandIn.loopFor(1500);
        assertEquals("感谢您的反馈", toast());
        assertTrue(report.isFinishing());
        List<JsonObject> after = ApiStandIn.start().store.where("error_corrections", "question_id", "9");
        assertEquals(before.size() + 1, after.size());
        // The type is stored as its label text followed by a comma, as the expected value shows.
        assertEquals("题干有误,", after.get(after.size() - 1).get("type").getAsString());
        assertEquals("题干缺少条件", after.get(after.size() - 1).get("contents").getAsString());
    }
}
