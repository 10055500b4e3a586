/*
 * Opens the report screen for question 10 of paper 3, tries a submit with no type, then picks a
 * type, writes a text and submits. The store's error-correction rows for the question are counted
 * before and after, so the check holds whatever rows were already there.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.errorCorrection;

import static com.talvador.edu.ApiStandIn.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Reporting a fault in a question (the answer screen's feedback link opens this screen). */
@RunWith(RobolectricTestRunner.class)
public class V3ErrorCorrectionActivityTest {

    @Test
    public void aReportNeedsATypeAndIsKeptWithItsText() throws Exception {
        ApiStandIn.logInAs("1001");
        V3ErrorCorrectionActivity screen = Robolectric.buildActivity(V3ErrorCorrectionActivity.class,
                new Intent().putExtra("paper_id", "3").putExtra("question_id", "10")).setup().get();
        ApiStandIn.loopFor(1500);
        // Counted first so that the single added row can be told apart from earlier reports.
        List<JsonObject> before = ApiStandIn.start().store.where("error_corrections", "question_id", "10");

        View submit = screen.findViewById(R.id.tv_submit);
        submit.performClick();
        // A submit without a chosen type is refused by a toast, and the screen stays open.
        assertEquals("请选择问题类型", toast());

        RecyclerView types = screen.findViewById(R.id.mRecyclerView);
        // The type tile at position 1 is the one stored as "答案有误,".
        types.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_category_name).performClick();
        ((android.widget.EditText) screen.findViewById(R.id.et_contents)).setText("C 也是无理数吗？");
        submit.performClick();
        ApiStandIn.loopFor(1500);
        assertTrue(screen.isFinishing());
        List<JsonObject> after = ApiStandIn.start().store.where("error_corrections", "question_id", "10");
        assertEquals(before.size() + 1, after.size());
        // The last row of the query is taken as the newest one.
        JsonObject kept = after.get(after.size() - 1);
        // The chosen type is stored with a trailing comma after its name.
        assertEquals("答案有误,", kept.get("type").getAsString());
        assertEquals("C 也是无理数吗？", kept.get("contents").getAsString());
        assertEquals("1", kept.get("user_id").getAsString());
    }
}
