/*
 * Tests two screens: V3ExamCalculatorActivity, which turns subject grades into a total score, and
 * V3EnrollmentNumberActivity, which checks and saves two registration numbers. The tests read the
 * screens' views and the server store as user 1001 or 1002. pick opens a subject's grade popup,
 * which it reads from a private field, then chooses a row and confirms. A result or number saved
 * on an earlier visit is cleared first through tv_reset, so the checks always start from empty
 * fields. The last test shows that a cancelled confirmation keeps its number out of the next save.
 */
package com.talvador.edu.main.tab1.V3ExamCalculator;

import static com.talvador.edu.ApiStandIn.loopFor;
import static com.talvador.edu.ApiStandIn.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import stubserver.ApiServer;

/** The exam calculator and the enrolment numbers, both opened from the home page's tool popup. */
@RunWith(RobolectricTestRunner.class)
public class V3ExamCalculatorActivityTest {

    /**
     * Lays out the list at exactly 1080 by 4000 so the row's holder exists, then returns the child
     * with the given id. The holder lookup gives null for a row that is not laid out.
     */
    private static View row(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Runs the looper for 600 ms before each click, so that work started by the earlier clicks has
     * time to run first.
     */
    private static void tap(View view) throws InterruptedException {
        loopFor(600);
        view.performClick();
    }

    /** Opens a subject's grade popup, picks the grade at that place and confirms. */
    private static void pick(V3ExamCalculatorActivity calculator, int subject, int place) throws Exception {
        tap(calculator.findViewById(subject));
        // The popup is read from the private field popupWindow, so renaming that field breaks this
        // helper.
        View popup = ((PopupWindow) ReflectionHelpers.getField(calculator, "popupWindow")).getContentView();
        // Clicking rly_layout selects the grade at that place. tv_submit then confirms the choice
        // into the subject's field.
        row(popup.findViewById(R.id.rv_type), place, R.id.rly_layout).performClick();
        popup.findViewById(R.id.tv_submit).performClick();
    }

    @Test
    public void gradesGiveTheTotalScoreKeptForTheNextVisit() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStandIn.logInAs("1001");
        V3ExamCalculatorActivity calculator = Robolectric.buildActivity(V3ExamCalculatorActivity.class).setup().get();
        loopFor(1500);
        // tv_reset shows only when a result is already kept. Clearing it lets the missing-grade
        // checks run.
        if (calculator.tv_reset.getVisibility() == View.VISIBLE) tap(calculator.tv_reset);   // a result from before
        tap(calculator.tv_submit);
        // The check starts with 语文, the first missing subject.
        assertEquals("请选择你的语文等级", toast());
        pick(calculator, R.id.ll_yuwen, 1);    // A 95
        pick(calculator, R.id.ll_shuxue, 3);   // B+ 85
        tap(calculator.tv_submit);
        // With 语文 and 数学 chosen, 英语 is the one still reported.
        assertEquals("请选择你的英语等级", toast());
        pick(calculator, R.id.ll_yingyu, 0);   // A+ 100
        assertEquals("A", calculator.tv_yuwen.getText().toString());
        assertEquals("B+", calculator.tv_shuxue.getText().toString());
        tap(calculator.tv_submit);
        loopFor(1000);
        // The total is 95 + 85 + 100 = 280, the scores that the comments give for A, B+ and A+.
        assertEquals("280", calculator.tv_result.getText().toString());
        assertEquals(View.VISIBLE, calculator.ll_result.getVisibility());
        List<JsonObject> results = server.store.where("xueye_results", "app_user_id", "1001");
        // The last row for the user is taken as the newest result.
        assertEquals("280", results.get(results.size() - 1).get("total_score").getAsString());

        // A fresh visit shows the kept total and grades, and the submit button turns into 咨询老师.
        V3ExamCalculatorActivity again = Robolectric.buildActivity(V3ExamCalculatorActivity.class).setup().get();
        loopFor(1500);
        assertEquals("280", again.tv_result.getText().toString());
        assertEquals("A+", again.tv_yingyu.getText().toString());
        assertEquals("咨询老师", again.tv_submit.getText().toString());
    }

    @Test
    public void enrolmentNumbersAreCheckedAndSaved() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStandIn.logInAs("1002");
        V3EnrollmentNumberActivity numbers = Robolectric.buildActivity(V3EnrollmentNumberActivity.class).setup().get();
        loopFor(1500);
        if (numbers.tv_reset.getVisibility() == View.VISIBLE) numbers.tv_reset.performClick();   // saved before
        numbers.et_number_baoming.setText("12345");
        numbers.tv_submit.performClick();
        // "12345" has five digits. The 报名流水号 must have six.
        assertEquals("请填写正确报名流水号6位数字", toast());
        numbers.et_number_baoming.setText("246810");
        numbers.tv_submit.performClick();
        // The number is sent only after the confirm dialog's confirm.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        loopFor(1000);
        assertEquals("246810", server.store.loggedIn("1002").get("ratify_card").getAsString());
        // A saved number locks its field.
        assertFalse(numbers.et_number_baoming.isEnabled());
        assertEquals("咨询老师", numbers.tv_submit.getText().toString());

        // Switches to the second tab, the 高考报名号.
        row(numbers.rv_tab, 1, R.id.tv_title).performClick();   // 高考报名号
        if (numbers.tv_reset.getVisibility() == View.VISIBLE) numbers.tv_reset.performClick();
        numbers.et_number_gaokao.setText("2027440101234");
        numbers.tv_submit.performClick();
        // "2027440101234" has 13 digits. The 高考报名号 must have 14.
        assertEquals("请填写高考报名号14位数字", toast());
        numbers.et_number_gaokao.setText("27440101234567");
        numbers.tv_submit.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        loopFor(1000);
        JsonObject user = server.store.loggedIn("1002");
        assertEquals("27440101234567", user.get("gaokao_reg_no").getAsString());
        // Saving the second number leaves the first one as it was.
        assertEquals("246810", user.get("ratify_card").getAsString());
    }

    /** A number whose confirmation was cancelled is not sent along with the other tab's number. */
    @Test
    public void aCancelledNumberIsNotSaved() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStandIn.logInAs("1001");
        V3EnrollmentNumberActivity numbers = Robolectric.buildActivity(V3EnrollmentNumberActivity.class).setup().get();
        loopFor(1500);
        numbers.et_number_baoming.setText("135791");
        numbers.tv_submit.performClick();
        // Cancelling the confirm dialog drops the 报名流水号, so the save below must not send it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        row(numbers.rv_tab, 1, R.id.tv_title).performClick();   // 高考报名号
        numbers.et_number_gaokao.setText("27440101234567");
        numbers.tv_submit.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        loopFor(1000);
        JsonObject user = server.store.loggedIn("1001");
        assertEquals("27440101234567", user.get("gaokao_reg_no").getAsString());
        // ratify_card is expected to still be empty for user 1001.
        assertEquals("", user.get("ratify_card").getAsString());
    }
}
