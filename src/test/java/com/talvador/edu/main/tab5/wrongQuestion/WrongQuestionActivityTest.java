package com.talvador.edu.main.tab5.wrongQuestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.R;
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
        WrongQuestionFragment exam = null, practice = null;
        for (Fragment fragment : wrong.getSupportFragmentManager().getFragments()) {
            if (!(fragment instanceof WrongQuestionFragment)) continue;
            if (exam == null) exam = (WrongQuestionFragment) fragment; else practice = (WrongQuestionFragment) fragment;
        }
        assertEquals(0, exam.mRecyclerView.getAdapter().getItemCount() - 1); // only the empty view
        TextView group = laidOut(practice.mRecyclerView).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mTvCount);
        assertEquals("2", group.getText().toString());

        practice.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mLayout).performClick();
        Intent intent = shadowOf(wrong).getNextStartedActivity();
        assertEquals("0", intent.getStringExtra("is_collect"));
        WrongDetailsActivity details = Robolectric.buildActivity(WrongDetailsActivity.class, intent).setup().get();
        ApiStandIn.loopFor(1500);
        assertEquals(2, details.mRecyclerView.getAdapter().getItemCount());

        details.mTvManage.performClick();
        details.mTvDelete.performClick();
        ApiStandIn.loopFor(300);
        assertTrue(ShadowToast.showedCustomToast("请先选择题目再进行操作", R.id.tv_toast));

        laidOut(details.mRecyclerView).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mIvSelect).performClick();
        details.mTvDelete.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.mTvConfirm).performClick();
        ApiStandIn.loopFor(1500);
        assertEquals(1, details.mRecyclerView.getAdapter().getItemCount());
        assertEquals(1, store.where("wrong_questions", "user_id", userId).size());
    }
}
