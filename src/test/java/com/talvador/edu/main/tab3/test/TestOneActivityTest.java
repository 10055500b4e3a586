/*
 * Walks the major test end to end and checks its result screen. The first test goes through each
 * step with ApiStandIn.open, which builds the next activity from the one before it. It picks a
 * major, enters three subject scores whose sum is shown out of 300, and sets a recommended school
 * as the target in the store. The second test starts at the fourth step with extras and enters a
 * single average out of 100 that no school is near; it expects the cover instead of a list. The
 * third test makes the server unreachable while the major picker loads and expects the picker's
 * error view.
 */
package com.talvador.edu.main.tab3.test;

import static com.talvador.edu.ApiStandIn.item;
import static com.talvador.edu.ApiStandIn.open;
import static com.talvador.edu.ApiStandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.R;
import com.talvador.edu.main.tab3.test.result.TestResultActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** The major test (nothing in the app starts its first step): steps, a major, the points, the result. */
@RunWith(RobolectricTestRunner.class)
public class TestOneActivityTest {

    @Test
    public void threeSubjectsGiveSchoolsWithinReachAndOneBecomesTheTarget() throws Exception {
        Store store = ApiStandIn.start().store;
        ApiStandIn.logInAs("1002");
        TestOneActivity one = Robolectric.buildActivity(TestOneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TestOneActivity.class)).setup().get();
        // mLay2 picks the second option on the first step before moving on.
        one.mLay2.performClick();
        one.findViewById(R.id.mTvNext).performClick();
        TestTwoActivity two = open(one, TestTwoActivity.class);
        two.mTvText2.performClick();
        two.findViewById(R.id.mTvNext).performClick();
        TestThreeActivity three = open(two, TestThreeActivity.class);
        three.findViewById(R.id.mTvNext).performClick();
        SelectMajorActivity select = open(three, SelectMajorActivity.class);
        // Confirming before any major is picked only shows a toast.
        select.mTvConfirm.performClick();
        ApiStandIn.loopFor(300);
        assertTrue(ShadowToast.showedCustomToast("请先选择专业", R.id.tv_toast));
        // Advances the main looper's clock by 800 ms, running the tasks due in that span, before
        // the usual wait for replies.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        ApiStandIn.loopFor(1500);
        RecyclerView groups = select.majorFragment.mSubRecyclerView;
        assertEquals("计算机类", text(item(groups, 0), R.id.mTvMajor_name));
        // Picks the second major of the first group, 计算机类; its id, 2, is what EditPointActivity
        // receives as the major extra.
        item(item(groups, 0).findViewById(R.id.mRecyclerView), 1).findViewById(R.id.mTvText).performClick();
        select.mTvConfirm.performClick();

        EditPointActivity points = open(select, EditPointActivity.class);
        assertEquals("2", points.getIntent().getStringExtra("major"));
        // Only the language score is filled in, so the next step stops at the missing math score.
        points.mEtLanguage.setText("60");
        points.findViewById(R.id.mTvNext).performClick();
        ApiStandIn.loopFor(300);
        assertTrue(ShadowToast.showedCustomToast("请输入数学分数", R.id.tv_toast));
        points.mEtMathematics.setText("60");
        points.mEtEnglish.setText("60");
        points.findViewById(R.id.mTvNext).performClick();
        TestResultActivity result = open(points, TestResultActivity.class);
        // The shown point is the sum of the three scores, 60 + 60 + 60 = 180, out of a full mark
        // of 300.
        assertEquals("180", result.mTvPoint.getText().toString());
        assertEquals("满分300分", result.mTvFull_mark.getText().toString());
        assertEquals("小升推荐院校", result.mTvText.getText().toString());
        // Reaching the result finishes the first step, the major picker and the score screen.
        assertTrue(one.isFinishing() && select.isFinishing() && points.isFinishing());
        assertEquals("蜀南科技学院", text(item(result.mRecyclerView, 0), R.id.mTvSchool_name));

        // Selecting the first recommended school and then setting it stores it as user 1002's
        // target and finishes the result screen.
        item(result.mRecyclerView, 0).findViewById(R.id.mLayout).performClick();
        result.mTvSetSchool.performClick();
        ApiStandIn.loopFor(1000);
        assertEquals("3", store.find("school_targets", "app_user_id", "1002").get("school_id").getAsString());
        assertTrue(result.isFinishing());
    }

    @Test
    public void anAverageOutOfAHundredWithNoSchoolNearShowsTheCover() throws Exception {
        ApiStandIn.start();
        ApiStandIn.logInAs("1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestFourActivity.class)
                .putExtra("label", "1").putExtra("category", "1").putExtra("major", "6");
        TestFourActivity four = Robolectric.buildActivity(TestFourActivity.class, intent).setup().get();
        four.findViewById(R.id.mTvNext).performClick();
        EditPointTwoActivity point = open(four, EditPointTwoActivity.class);
        point.findViewById(R.id.mTvNext).performClick();
        ApiStandIn.loopFor(300);
        assertTrue(ShadowToast.showedCustomToast("请输入模拟自测平均分", R.id.tv_toast));
        point.mEtPoint.setText("30");
        point.findViewById(R.id.mTvNext).performClick();
        TestResultActivity result = open(point, TestResultActivity.class);
        // The single average of 30 is shown as it is, out of 100. With no school near it, the
        // cover replaces the list and the button text changes.
        assertEquals("30", result.mTvPoint.getText().toString());
        assertEquals("满分100分", result.mTvFull_mark.getText().toString());
        assertEquals(View.VISIBLE, result.mIvCover.getVisibility());
        assertEquals(View.GONE, result.mRecyclerView.getVisibility());
        assertEquals("为自己定下目标", result.mTvSetSchool.getText().toString());
    }

    @Test
    public void aCategoryRequestThatCannotReachTheServerShowsTheErrorView() throws Exception {
        ApiStandIn.start();
        ApiStandIn.logInAs("1002");
        // Every request made inside unreachable fails, so the major groups cannot load.
        ApiStandIn.unreachable(() -> {
            SelectMajorActivity select = Robolectric.buildActivity(SelectMajorActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), SelectMajorActivity.class)
                            .putExtra("label", "2").putExtra("category", "1")).setup().get();
            ApiStandIn.loopFor(2000);
            BaseQuickAdapter<?, ?> groups = (BaseQuickAdapter<?, ?>) select.majorFragment.mSubRecyclerView.getAdapter();
            // The failed load leaves the group adapter with an empty view whose first child is the
            // fragment's errorView.
            assertTrue(groups.hasEmptyView());
            assertEquals(select.majorFragment.errorView, groups.getEmptyLayout().getChildAt(0));
        });
    }
}
