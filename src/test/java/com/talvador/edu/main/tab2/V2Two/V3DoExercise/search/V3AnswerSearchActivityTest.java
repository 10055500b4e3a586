/*
 * Searches the questions with a keyword, opens the single hit in the answer screen in search mode
 * and answers it, then searches a word that matches nothing. A second test fills the store with 21
 * matching questions, deletes one before the second page is asked, and checks that the empty page
 * leaves the shown results in place. Result counts leave out the hint header at position 0.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.search;

import static com.talvador.edu.ApiStandIn.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.R;
import com.talvador.edu.main.tab2.V2Two.V3DoExercise.answer.V3AnswerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/** Searching questions by a keyword and answering one that was found. */
@RunWith(RobolectricTestRunner.class)
public class V3AnswerSearchActivityTest {

    @Test
    public void aFoundQuestionOpensToBeAnsweredAndAnUnknownWordFindsNothing() throws Exception {
        ApiStandIn.logInAs("1001");
        V3AnswerSearchActivity search = Robolectric.buildActivity(V3AnswerSearchActivity.class).setup().get();
        ApiStandIn.loopFor(500);
        search.findViewById(R.id.tv_search).performClick();
        // An empty keyword is refused by a toast before any search is made.
        assertEquals("请输入题目关键词搜索", toast());

        search.mEtSearch.setText("论语");
        search.findViewById(R.id.tv_search).performClick();
        ApiStandIn.loopFor(1500);
        // One question matches "论语".
        assertEquals(1, search.mRecyclerView.getAdapter().getItemCount() - 1);   // after the hint header
        // Position 1 is the first result, after the hint header.
        View found = search.mRecyclerView.findViewHolderForAdapterPosition(1).itemView;
        ApiStandIn.loopFor(550);
        found.findViewById(R.id.ll_layout).performClick();
        Intent toAnswer = shadowOf(search).getNextStartedActivity();
        assertTrue(toAnswer.getBooleanExtra("is_search", false));
        // The answer screen is opened for question 7, the one found, with the search flag set.
        assertEquals("7", toAnswer.getStringExtra("id"));

        V3AnswerActivity answer = Robolectric.buildActivity(V3AnswerActivity.class, toAnswer).setup().get();
        ApiStandIn.loopFor(1500);
        View question = answer.mRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        // Opened from a search, the answer screen holds only that question, so its total reads
        // "/1".
        assertEquals("/1", ((TextView) question.findViewById(R.id.tv_total_num)).getText().toString());
        ApiStandIn.loopFor(550);
        ((RecyclerView) question.findViewById(R.id.rv_sub_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        ApiStandIn.loopFor(200);
        // Tapping option A answers the question, after which the right answer and the analysis
        // block are shown.
        assertEquals("A", ((TextView) question.findViewById(R.id.mTvRight_answer)).getText().toString());
        assertEquals(View.VISIBLE, question.findViewById(R.id.ll_answer).getVisibility());

        // Tapping the search bar again before the next keyword is entered.
        search.findViewById(R.id.mLaySearch).performClick();
        search.mEtSearch.setText("微积分");
        search.findViewById(R.id.tv_search).performClick();
        ApiStandIn.loopFor(1500);
        // No result leaves just the header, whose hint names the missing word.
        assertEquals(0, search.mRecyclerView.getAdapter().getItemCount() - 1);
        TextView hint = search.findViewById(R.id.tv_hint);
        assertEquals("没有找到“微积分”相关的题目", hint.getText().toString());
    }

    @Test
    public void aNextPageFoundEmptyKeepsTheResultsShown() throws Exception {
        Store store = ApiStandIn.start().store;
        JsonObject last = null;
        for (int i = 1; i <= 21; i++) {
            JsonObject question = new JsonObject();
            // Paper id "0" with the keyword in the stem makes each row a search hit.
            question.addProperty("paper_id", "0");
            question.addProperty("stem", "<p>翻页题" + i + "</p>");
            last = store.insert("questions", question);
        }
        ApiStandIn.logInAs("1001");
        V3AnswerSearchActivity search = Robolectric.buildActivity(V3AnswerSearchActivity.class).setup().get();
        ApiStandIn.loopFor(500);
        search.mEtSearch.setText("翻页题");
        search.findViewById(R.id.tv_search).performClick();
        ApiStandIn.loopFor(1500);
        // The first page shows 20 of the 21 matches, which leaves one for a second page.
        assertEquals(20, search.mRecyclerView.getAdapter().getItemCount() - 1);
        // With the 21st row gone, the second page comes back empty.
        store.delete("questions", last.get("id").getAsString());   // gone before the second page is asked
        search.refreshLayout.autoLoadMore();
        ApiStandIn.settle();
        // An empty next page appends nothing, so the 20 earlier rows stay.
        assertEquals(20, search.mRecyclerView.getAdapter().getItemCount() - 1);
    }
}
