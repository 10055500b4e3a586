/*
 * Checks the wrong-question screens: WrongQuestionActivity with its exam and practice fragments,
 * WrongDetailsActivity's manage mode and delete, and the paging of the practice and collect lists.
 * userWithWrongQuestions makes a user with one practice attempt holding two wrong questions, so
 * the practice list shows one group of 2. practiceOf21Groups adds 20 more attempts to reach 21
 * groups, two pages of 20. The collect-list test hosts WrongCollectFragment in a plain
 * FragmentActivity and reuses the folder helpers from V2TopicCollectActivityTest.
 */
package com.talvador.edu.main.tab5.wrongQuestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.entity.WrongDetailsEntity;
import com.talvador.edu.main.tab5.wrongQuestion.V2TopicCollect.V2TopicCollectActivityTest;
import com.talvador.edu.main.tab5.wrongQuestion.details.WrongDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Wrong questions: older screens that nothing in the app starts; Android starts them by their intents. */
@RunWith(RobolectricTestRunner.class)
public class WrongQuestionActivityTest {

    /** A new user of the stand-in with one practice attempt that got questions 5 and 6 wrong. */
    static JsonObject userWithWrongQuestions(Store store) throws Exception {
        JsonObject user;
        synchronized (store) {
            user = store.find("users", "app_user_id", "1001").deepCopy();
            user.addProperty("app_user_id", "wrong" + System.nanoTime());
            store.insert("users", user);
            JsonObject attempt = store.find("user_papers", "id", "1").deepCopy();
            attempt.addProperty("user_id", user.get("id").getAsString());
            store.insert("user_papers", attempt);
            for (String question : new String[]{"5", "6"}) {
                JsonObject wrong = store.find("wrong_questions", "id", "1").deepCopy();
                wrong.addProperty("user_id", user.get("id").getAsString());
                wrong.addProperty("user_paper_id", attempt.get("id").getAsString());
                wrong.addProperty("question_id", question);
                store.insert("wrong_questions", wrong);
            }
        }
        ApiStandIn.logInAs(user.get("app_user_id").getAsString());
        return user;
    }

    /**
     * Measures and lays out the list so view holders exist, and returns it so the call can be
     * chained.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);
        return list;
    }

    @Test
    public void listsWrongQuestionsByTypeAndDeletesTheSelectedOne() throws Exception {
        Store store = ApiStandIn.start().store;
        String userId = userWithWrongQuestions(store).get("id").getAsString();
        WrongQuestionActivity wrong = Robolectric.buildActivity(WrongQuestionActivity.class).setup().get();
        ApiStandIn.loopFor(1500);
        // The first WrongQuestionFragment found is taken as the exam list and the second as the
        // practice list; fragments of other types are skipped.
        WrongQuestionFragment exam = null, practice = null;
        for (Fragment fragment : wrong.getSupportFragmentManager().getFragments()) {
            if (!(fragment instanceof WrongQuestionFragment)) continue;
            if (exam == null) exam = (WrongQuestionFragment) fragment; else practice = (WrongQuestionFragment) fragment;
        }
        // The exam list holds one item, the empty view, so subtracting 1 leaves no exam rows.
        assertEquals(0, exam.mRecyclerView.getAdapter().getItemCount() - 1); // only the empty view
        TextView group = laidOut(practice.mRecyclerView).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mTvCount);
        assertEquals("2", group.getText().toString());

        practice.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mLayout).performClick();
        Intent intent = shadowOf(wrong).getNextStartedActivity();
        // The practice list opens details with is_collect "0", so the id is read as a practice
        // attempt.
        assertEquals("0", intent.getStringExtra("is_collect"));
        WrongDetailsActivity details = Robolectric.buildActivity(WrongDetailsActivity.class, intent).setup().get();
        ApiStandIn.loopFor(1500);
        assertEquals(2, details.mRecyclerView.getAdapter().getItemCount());

        // Manage mode must be on before delete; with nothing selected, delete only shows a toast.
        details.mTvManage.performClick();
        details.mTvDelete.performClick();
        ApiStandIn.loopFor(300);
        assertTrue(ShadowToast.showedCustomToast("请先选择题目再进行操作", R.id.tv_toast));

        laidOut(details.mRecyclerView).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mIvSelect).performClick();
        details.mTvDelete.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The delete goes through only after the confirm dialog's mTvConfirm is clicked.
        confirm.findViewById(R.id.mTvConfirm).performClick();
        ApiStandIn.loopFor(1500);
        assertEquals(1, details.mRecyclerView.getAdapter().getItemCount());
        // The store drops one of the two rows, matching the single row left in the list.
        assertEquals(1, store.where("wrong_questions", "user_id", userId).size());
    }

    /** The practice list of a new user whose wrong questions come from 21 attempts: two pages of groups. */
    private static WrongQuestionFragment practiceOf21Groups(Store store) throws Exception {
        // The 20 extra rows each get their own user_paper_id, so with the helper's attempt there
        // are 21 groups: a first page of 20 and one on page two.
        String userId = userWithWrongQuestions(store).get("id").getAsString();
        synchronized (store) {
            for (int i = 0; i < 20; i++) {
                JsonObject wrong = store.find("wrong_questions", "id", "1").deepCopy();
                wrong.addProperty("user_id", userId);
                wrong.addProperty("user_paper_id", "more" + userId + "_" + i);
                store.insert("wrong_questions", wrong);
            }
        }
        WrongQuestionActivity wrong = Robolectric.buildActivity(WrongQuestionActivity.class).setup().get();
        ApiStandIn.loopFor(1500);
        // Index 1 is the practice fragment, the second WrongQuestionFragment.
        return ApiStandIn.fragment(wrong, WrongQuestionFragment.class, 1);
    }

    /** Coming back from a group's details after the second page was loaded reloads from page 1: no group is listed twice. */
    @Test
    public void aReloadAfterLoadingMoreListsEachGroupOnce() throws Exception {
        WrongQuestionFragment practice = practiceOf21Groups(ApiStandIn.start().store);
        practice.refreshLayout.autoLoadMore();
        ApiStandIn.settle();
        assertEquals(21, ApiStandIn.rows(practice.mRecyclerView));
        // 0x402 is 1026, the code a details screen returns; passing it as both request and result
        // code makes the fragment reload from page 1, so the 21 rows shrink back to 20.
        practice.onActivityResult(0x402, 0x402, null);
        ApiStandIn.loopFor(1500);
        assertEquals(20, ApiStandIn.rows(practice.mRecyclerView));
    }

    /** A second page that comes back empty (its group was removed meanwhile) keeps the groups shown. */
    @Test
    public void anEmptySecondPageKeepsTheGroups() throws Exception {
        Store store = ApiStandIn.start().store;
        WrongQuestionFragment practice = practiceOf21Groups(store);
        synchronized (store) {
            // The user's row id is looked up from the logged-in app_user_id, since the store's
            // rows are keyed by that id.
            String userId = store.loggedIn(App.getAppUserId()).get("id").getAsString();
            // Removing the group with suffix "_19" leaves 20 groups, so page two comes back empty
            // while page one's 20 stay.
            store.delete("wrong_questions", store.find("wrong_questions", "user_paper_id", "more" + userId + "_19").get("id").getAsString());
        }
        practice.refreshLayout.autoLoadMore();
        ApiStandIn.settle();
        assertEquals(20, ApiStandIn.rows(practice.mRecyclerView));
    }

    /**
     * The id extra is the user_paper_id of the user's first wrong question, the same attempt the
     * practice list opens. isCollect may be null, which puts no flag value into the intent.
     */
    private static WrongDetailsActivity details(Store store, String userId, String isCollect) throws Exception {
        Intent intent = new Intent(App.getAppContext(), WrongDetailsActivity.class).putExtra("is_collect", isCollect)
                .putExtra("id", store.find("wrong_questions", "user_id", userId).get("user_paper_id").getAsString());
        WrongDetailsActivity details = Robolectric.buildActivity(WrongDetailsActivity.class, intent).setup().get();
        ApiStandIn.loopFor(1500);
        return details;
    }

    /** Details opened without is_collect show and delete mistake records, as with "0". */
    @Test
    public void detailsWithoutTheCollectFlagDeleteAMistake() throws Exception {
        Store store = ApiStandIn.start().store;
        String userId = userWithWrongQuestions(store).get("id").getAsString();
        // A null flag must act like "0": the row deleted below is a mistake record.
        WrongDetailsActivity details = details(store, userId, null);
        details.mTvManage.performClick();
        laidOut(details.mRecyclerView).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mIvSelect).performClick();
        details.mTvDelete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvConfirm).performClick();
        ApiStandIn.loopFor(1500);
        assertEquals(1, store.where("wrong_questions", "user_id", userId).size());
    }

    /** After select-all and leaving manage mode, one tap on select-all in manage mode again ticks every question. */
    @Test
    public void selectAllAfterLeavingManageModeTicksEveryQuestion() throws Exception {
        Store store = ApiStandIn.start().store;
        // Select all, finish, then manage and select all again: one tap must tick every question,
        // even though the earlier select-all was left behind when manage mode ended.
        WrongDetailsActivity details = details(store, userWithWrongQuestions(store).get("id").getAsString(), "0");
        details.mTvManage.performClick();
        details.findViewById(R.id.mLaySelect).performClick();
        details.findViewById(R.id.mTvFinish).performClick();
        details.mTvManage.performClick();
        details.findViewById(R.id.mLaySelect).performClick();
        for (Object question : ((BaseQuickAdapter) details.mRecyclerView.getAdapter()).getData()) {
            assertTrue(((WrongDetailsEntity) question).isSelect());
        }
    }

    /** The collect list: loading more adds the second page (the 21st folder) after the first page of 20, each folder once. */
    @Test
    public void theCollectListLoadsItsSecondPage() throws Exception {
        V2TopicCollectActivityTest.userWith21Folders(ApiStandIn.start().store);
        // A plain FragmentActivity hosts the fragment so it can be tested without
        // WrongQuestionActivity.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WrongCollectFragment collect = new WrongCollectFragment();
        // commitNow adds the fragment at once, so its views and first request exist before the
        // looper runs.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, collect).commitNow();
        ApiStandIn.loopFor(1500);
        assertEquals(20, ApiStandIn.rows(collect.mRecyclerView));
        collect.refreshLayout.autoLoadMore();
        ApiStandIn.settle();
        assertEquals(21, ApiStandIn.rows(collect.mRecyclerView));
        // The 21st folder sits at index 20, after the first page, and each folder is listed once.
        assertEquals("folder 21", V2TopicCollectActivityTest.titles(collect.mRecyclerView).get(20));
    }
}
