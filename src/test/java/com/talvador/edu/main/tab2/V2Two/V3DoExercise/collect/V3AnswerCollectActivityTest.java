/*
 * Covers the two lists shown by V3AnswerCollectActivity, collected questions (type "1") and the
 * wrong book (type "2"). Each list is a web page inside a pager fragment that calls back into the
 * app through JsBridge. collect opens one question in search mode and taps its collect icon, which
 * toggles the collect row; collectOf finds that row for user_id "2" in the store; loaded returns
 * the URL the fragment's web view last loaded. The tests check URLs and page content per category
 * and subject filter, practising and reviewing through the answer screen, confirmed removals, a
 * bridge call from another thread and a recreated activity.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.collect;

import static com.talvador.edu.ApiStandIn.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.R;
import com.talvador.edu.main.tab2.V2Two.V3DoExercise.answer.V3AnswerActivity;
import com.talvador.edu.main.tab2.V2Two.V3DoExercise.details.V3DoExerciseDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Collected questions and the wrong book, listed by category and subject, practised, reviewed and removed. */
@RunWith(RobolectricTestRunner.class)
public class V3AnswerCollectActivityTest {

    @Test
    public void collectedQuestionsAreListedPractisedBySubjectAndRemoved() throws Exception {
        ApiStandIn.logInAs("1002");
        collect("9");      // 高起专 · 数学
        collect("1");      // 高起专 · 升学测评
        collect("14");     // 高起本 · 英语
        // Only the latest toast is compared; the earlier collects are checked through the store
        // further down.
        assertEquals("已收藏", toast());
        collect("14");     // a second tap takes it out again
        assertEquals("已取消收藏", toast());
        // After the second tap question 14 has no collect row, and the next tap adds one back.
        assertNull(collectOf("14"));
        collect("14");
        assertNotNull(collectOf("14"));

        V3AnswerCollectActivity list = Robolectric.buildActivity(V3AnswerCollectActivity.class,
                new Intent().putExtra("type", "1")).setup().get();
        ApiStandIn.loopFor(1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));   // the first page loads after half a second
        assertEquals("题目收藏", list.mTvTitle.getText().toString());
        assertEquals(2, list.rv_tab.getAdapter().getItemCount());
        // A fragment pager adapter tags its pages android:switcher:<pager id>:<position>, so this
        // fetches the first category's page.
        V3AnswerCollectFragment page = (V3AnswerCollectFragment) list.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        // The first category loads with category_two_id 3, an empty category_three_id, time 0 and
        // this user's app_user_id 1002.
        assertTrue(loaded(page).contains("question_collect_list?category_two_id=3&category_three_id=&time=0&app_user_id=1002"));
        // the page itself, from the site: this user's collects of that category, with their bridge links
        String html = new String(new URL(loaded(page)).openStream().readAllBytes(), StandardCharsets.UTF_8);
        for (String question : new String[] {"9", "1"}) {
            String id = collectOf(question).get("id").getAsString();
            assertTrue(html.contains("window.android.androidDetailErrorQuestion('" + id + "')"));
            assertTrue(html.contains("window.android.androiddeleteErrorQuestion('" + id + "')"));
        }
        assertFalse(html.contains("('" + collectOf("14").get("id").getAsString() + "')"));   // 高起本
        assertFalse(html.contains("('1')"));   // the seed's collect of another user
        assertTrue(html.contains("window.android.androidPracticeErrorQuestion()"));

        // the subject filter: 数学 only
        page.getView().findViewById(R.id.ll_type).performClick();
        ApiStandIn.loopFor(200);
        RecyclerView subjects = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_screen);
        View math = subjects.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("数学", ((TextView) math.findViewById(R.id.tv_category_name)).getText().toString());
        math.findViewById(R.id.ll_layout).performClick();
        assertTrue(loaded(page).contains("category_two_id=3&category_three_id=6&time=0"));

        // the page's "practise" link: the answer screen takes the same filters
        page.new JsBridge().androidPracticeErrorQuestion();
        Intent toPractice = shadowOf(list).getNextStartedActivity();
        V3AnswerActivity practice = Robolectric.buildActivity(V3AnswerActivity.class, toPractice).setup().get();
        ApiStandIn.loopFor(1500);
        View only = practice.mRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        // With the 数学 filter carried over, only collected question 9 is practised: one question,
        // shown under its paper's name.
        assertEquals("/1", ((TextView) only.findViewById(R.id.tv_total_num)).getText().toString());
        assertEquals("2023年成人高考高起专《数学》模拟卷", ((TextView) only.findViewById(R.id.tv_question_type_name)).getText().toString());

        // the page's "remove" link asks first, then the collect is gone and the page reloads
        JsonObject first = collectOf("1");
        // Removing asks through a dialog, and the row disappears only after tv_confirm is tapped.
        page.new JsBridge().androiddeleteErrorQuestion(first.get("id").getAsString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        ApiStandIn.loopFor(1500);
        assertNull(collectOf("1"));
    }

    @Test
    public void aWrongAnswerIsReviewedFromTheWrongBookAndRemoved() throws Exception {
        ApiStandIn.logInAs("1002");
        V3DoExerciseDetailsActivity details = Robolectric.buildActivity(V3DoExerciseDetailsActivity.class,
                new Intent().putExtra("id", "5")).setup().get();
        ApiStandIn.loopFor(1500);
        details.mBtnZhenTi.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        ApiStandIn.loopFor(1500);
        // Paper 5 in exam mode; the answer screen is built from the Intent the details screen
        // started.
        V3AnswerActivity exam = Robolectric.buildActivity(V3AnswerActivity.class, ApiStandIn.started(details, V3AnswerActivity.class)).setup().get();
        ApiStandIn.loopFor(2000);
        ((RecyclerView) exam.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_sub_list))
                .findViewHolderForAdapterPosition(1).itemView.performClick();     // B: wrong
        ApiStandIn.loopFor(550);
        exam.iv_card.performClick();
        ApiStandIn.loopFor(800);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_button).performClick();
        // findViewById returns null when the latest dialog has no mTvConfirm, and hand-in then
        // goes ahead without it.
        View handIn = ShadowDialog.getLatestDialog().findViewById(R.id.mTvConfirm);
        if (handIn != null) {
            handIn.performClick();   // asked unless the screen already stands on the last question
        }
        ApiStandIn.loopFor(1500);
        JsonObject wrong = null;
        // The last wrong_questions row for question 14 with user_id "2" is kept; if there is none,
        // wrong stays null and the next line throws.
        for (JsonObject row : ApiStandIn.start().store.where("wrong_questions", "question_id", "14")) {
            wrong = "2".equals(row.get("user_id").getAsString()) ? row : wrong;
        }
        assertEquals("B", wrong.get("answer").getAsString());

        V3AnswerCollectActivity book = Robolectric.buildActivity(V3AnswerCollectActivity.class,
                new Intent().putExtra("type", "2")).setup().get();
        ApiStandIn.loopFor(1500);
        assertEquals("错题集", book.mTvTitle.getText().toString());
        V3AnswerCollectFragment page = (V3AnswerCollectFragment) book.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        // This opens the answer screen for that one wrong row, showing the stored B and the delete
        // icon.
        page.new JsBridge().androidDetailErrorPaper(wrong.get("id").getAsString());   // the page's link to one wrong question
        V3AnswerActivity review = Robolectric.buildActivity(V3AnswerActivity.class, ApiStandIn.started(book, V3AnswerActivity.class)).setup().get();
        ApiStandIn.loopFor(1500);
        View shown = review.mRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("2023年成人高考高起本《英语》真题", ((TextView) shown.findViewById(R.id.tv_question_type_name)).getText().toString());
        assertEquals("B", ((TextView) shown.findViewById(R.id.mTvSelect_answer)).getText().toString());
        assertEquals(View.VISIBLE, review.iv_del.getVisibility());
        // Deleting removes the store row and one item from the current list in place, giving
        // before − 1.
        int before = review.mRecyclerView.getAdapter().getItemCount();
        ApiStandIn.loopFor(550);
        review.iv_del.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        ApiStandIn.loopFor(1500);
        assertNull(ApiStandIn.start().store.find("wrong_questions", "id", wrong.get("id").getAsString()));
        assertEquals(before - 1, review.mRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void theRemoveLinkCalledFromTheWebViewsThreadAsksFirst() throws Exception {
        ApiStandIn.logInAs("1002");
        if (collectOf("9") == null) {
            collect("9");
        }
        V3AnswerCollectActivity list = Robolectric.buildActivity(V3AnswerCollectActivity.class,
                new Intent().putExtra("type", "1")).setup().get();
        ApiStandIn.loopFor(1500);
        V3AnswerCollectFragment page = (V3AnswerCollectFragment) list.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        // the page's JS bridge runs on the web view's own thread, not the main one
        String id = collectOf("9").get("id").getAsString();
        // The bridge call runs on a plain thread, as a web view's JavaScript bridge does; any
        // exception is caught in thrown instead of reaching the default handler.
        Thread bridge = new Thread(() -> page.new JsBridge().androiddeleteErrorQuestion(id));
        Throwable[] thrown = new Throwable[1];
        bridge.setUncaughtExceptionHandler((thread, e) -> thrown[0] = e);   // not the app's handler, which ends the process
        bridge.start();
        // join waits for the thread to end; the loop afterwards lets the dialog it asked for
        // appear before confirm is tapped.
        bridge.join();
        assertNull(thrown[0]);
        ApiStandIn.loopFor(200);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        ApiStandIn.loopFor(1500);
        assertNull(collectOf("9"));
    }

    @Test
    public void rotatedCollectsStillLoadTheFirstCategory() throws Exception {
        ApiStandIn.logInAs("1001");   // the seed's collect of question 9 (高起专)
        ActivityController<V3AnswerCollectActivity> rotated = Robolectric.buildActivity(V3AnswerCollectActivity.class,
                new Intent().putExtra("type", "1")).setup();
        ApiStandIn.loopFor(1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // recreate() destroys and rebuilds the activity as on rotation; the restored first page
        // must still load the first category's URL.
        V3AnswerCollectActivity list = rotated.recreate().get();
        ApiStandIn.loopFor(1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        V3AnswerCollectFragment page = (V3AnswerCollectFragment) list.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        assertTrue(loaded(page).contains("question_collect_list?category_two_id=3&"));
    }

    /** Opens a question as the search screen does and taps its collect icon. */
    static void collect(String questionId) throws Exception {
        // is_search with type "2" opens the single question by its id; each tap on iv_collect
        // toggles that question's collect.
        V3AnswerActivity answer = Robolectric.buildActivity(V3AnswerActivity.class, new Intent()
                .putExtra("id", questionId).putExtra("type", "2").putExtra("is_search", true)).setup().get();
        ApiStandIn.loopFor(1500);
        answer.iv_collect.performClick();
        ApiStandIn.loopFor(1000);
    }

    static JsonObject collectOf(String questionId) throws Exception {
        // Returns the first collect of the question whose user_id is "2", or null when there is
        // none.
        for (JsonObject row : ApiStandIn.start().store.where("question_collects", "question_id", questionId)) {
            if ("2".equals(row.get("user_id").getAsString())) {
                return row;
            }
        }
        return null;
    }

    private static String loaded(V3AnswerCollectFragment page) {
        // getLastLoadedUrl reads the URL that Robolectric's WebView shadow recorded for the
        // fragment's mWebView.
        return shadowOf(page.mWebView).getLastLoadedUrl();
    }
}
