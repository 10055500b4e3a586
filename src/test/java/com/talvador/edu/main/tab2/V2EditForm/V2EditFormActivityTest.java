/*
 * Drives the study form activity as logged-in user 1002 through both of its tabs, then reads back
 * what the store kept for that user. The test first checks the validation toasts in their order,
 * fills the first form's text fields, picks each choice through pick and submits. It then compares
 * the newest row from latestForm field by field. After the success dialog closes the form, a fresh
 * activity is built, switched to the second tab, and the second form goes through the same steps.
 * pick and latestForm share no state; latestForm treats the last matching row as the newest.
 */
package com.talvador.edu.main.tab2.V2EditForm;

import static com.talvador.edu.ApiStandIn.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The study form (opened from the course page), its choices picked in popups, checked and submitted. */
@RunWith(RobolectricTestRunner.class)
public class V2EditFormActivityTest {

    @Test
    public void bothFormsAreCheckedAndKeptByTheServer() throws Exception {
        // The login comes before the activity is built, and latestForm later looks rows up by the
        // same app_user_id 1002.
        ApiStandIn.logInAs("1002");
        V2EditFormActivity form = Robolectric.buildActivity(V2EditFormActivity.class).setup().get();
        ApiStandIn.loopFor(1500);
        // The first form's views are reached through its fragment; Optional.get throws
        // NoSuchElementException if no V2EditFormOneFragment is attached.
        View one = form.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof V2EditFormOneFragment).findFirst().get().getView();
        // An empty submit is expected to stop at the surname check. Once the three text fields
        // hold values, the next expected message is about the study direction, so the checks run
        // in this order.
        one.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写您的姓氏", toast());
        ((EditText) one.findViewById(R.id.et_name)).setText("赵");
        ((EditText) one.findViewById(R.id.et_phone)).setText("13900001111");
        ((EditText) one.findViewById(R.id.et_contents)).setText("学考 B 等");
        one.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择升学方向", toast());
        // Entry 1 of the study-direction popup is expected to be 春季高考, which the label shows and
        // which is later stored as school_direction.
        pick(one, R.id.ll_study_type, 1);
        assertEquals("春季高考", ((TextView) one.findViewById(R.id.tv_study_type)).getText().toString());
        // Entry 0 here becomes 一对一 in supplementary_courses_type, entry 0 of the exam list becomes
        // 语数英 and entry 2 of the time list becomes 暑假.
        pick(one, R.id.ll_buke, 0);
        pick(one, R.id.ll_exim, 0);
        pick(one, R.id.ll_time, 2);
        // The sex is set by tapping the row directly, with no popup, and is stored as 女.
        one.findViewById(R.id.ll_girl).performClick();
        ApiStandIn.loopFor(100);   // ButterKnife takes the next click once the looper has run
        one.findViewById(R.id.tv_submit).performClick();
        ApiStandIn.loopFor(1500);
        JsonObject kept = latestForm();
        // type "1" marks a row from the first form; the second form's row carries "2".
        assertEquals("1", kept.get("type").getAsString());
        assertEquals("赵", kept.get("name").getAsString());
        assertEquals("女", kept.get("sex").getAsString());
        assertEquals("春季高考", kept.get("school_direction").getAsString());
        assertEquals("一对一", kept.get("supplementary_courses_type").getAsString());
        assertEquals("语数英", kept.get("examination_type").getAsString());
        assertEquals("暑假", kept.get("supplementary_courses_time").getAsString());
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();   // the success dialog closes the form
        assertTrue(form.isFinishing());

        // the second form, on the second tab; its contents take several choices (the first is chosen already)
        form = Robolectric.buildActivity(V2EditFormActivity.class).setup().get();
        ApiStandIn.loopFor(1500);
        // The tab row's second item switches to the second form; its holder must already be laid
        // out, else findViewHolderForAdapterPosition returns null and this throws.
        form.rv_tab.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_title).performClick();
        ApiStandIn.loopFor(300);
        View two = form.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof V2EditFormTwoFragment).findFirst().get().getView();
        ((EditText) two.findViewById(R.id.et_name)).setText("钱");
        ((EditText) two.findViewById(R.id.et_phone)).setText("wx-qian");
        ((EditText) two.findViewById(R.id.et_contents)).setText("会计");
        pick(two, R.id.ll_examinee_type, 0);
        pick(two, R.id.ll_mubiao, 0);
        // Passing two entries taps both in one popup before confirming, so entries 0, 1 and 2 give
        // the three subjects stored below.
        pick(two, R.id.ll_buxi_contents, 1, 2);
        pick(two, R.id.ll_buke_contents, 1);
        ApiStandIn.loopFor(100);
        two.findViewById(R.id.tv_submit).performClick();
        ApiStandIn.loopFor(1500);
        kept = latestForm();
        assertEquals("2", kept.get("type").getAsString());
        assertEquals("钱", kept.get("name").getAsString());
        // On the second form, the text of et_contents ends up in speciality.
        assertEquals("会计", kept.get("speciality").getAsString());
        assertEquals("应届专科生", kept.get("school_direction").getAsString());
        assertEquals("公办本科", kept.get("supplementary_courses_type").getAsString());
        assertEquals("大学语文 英语 高等数学", kept.get("examination_type").getAsString());
        assertEquals("冲刺高分", kept.get("supplementary_courses_time").getAsString());
    }

    /** Opens a choice's popup, taps the given entries and confirms. */
    private static void pick(View page, int selector, int... entries) throws Exception {
        // Waiting first lets any earlier click or popup settle so that this tap is received.
        ApiStandIn.loopFor(100);
        page.findViewById(selector).performClick();
        ApiStandIn.loopFor(200);
        // The popup is taken as the application's most recently shown PopupWindow, so the tap
        // above must have opened a new one.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView options = popup.findViewById(R.id.rv_type);
        for (int entry : entries) {
            // The tap goes to the row's rl_layout rather than the item view; an entry without a
            // laid-out holder makes this throw NullPointerException.
            options.findViewHolderForAdapterPosition(entry).itemView.findViewById(R.id.rl_layout).performClick();
            ApiStandIn.loopFor(100);
        }
        // Confirming is the last step; the caller's next assertion or submit relies on it having
        // happened.
        popup.findViewById(R.id.tv_submit).performClick();
    }

    private static JsonObject latestForm() throws Exception {
        // Forms kept for user 1002 are filtered by app_user_id and the last one is returned; an
        // empty list makes get(-1) throw IndexOutOfBoundsException.
        List<JsonObject> forms = ApiStandIn.start().store.where("study_forms", "app_user_id", "1002");
        return forms.get(forms.size() - 1);
    }
}
