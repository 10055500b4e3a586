/*
 * Exercises the second tab of MainActivity: its default exam category, the level, subject and
 * paper lists inside its pager, the statistics menu, the nested course page, the outline reader
 * and the category picker popup. Each test except one starts from openExerciseTab, which logs in
 * user 1001, resets the saved category, builds MainActivity, taps the tab and waits out the
 * delayed first load before returning the V2TwoFragment it finds. item scrolls a list so the
 * wanted row has a view holder before reading it. The remaining test builds the outline reader
 * straight from an Intent whose position is past the end.
 */
package com.talvador.edu.main.tab2.V2Two;

import static com.talvador.edu.ApiStandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.MainActivity;
import com.talvador.edu.R;
import com.talvador.edu.main.tab2.V2Two.V2Course.V2CourseFragment;
import com.talvador.edu.main.tab2.V2Two.V2Course.V2CourseListFragment;
import com.talvador.edu.main.tab2.V2Two.V3DoExercise.details.V3DoExerciseDetailsActivity;
import com.talvador.edu.main.tab2.V2Two.V3DoExercise.examDetails.V3ExamDetailsActivity;
import com.talvador.edu.main.tab4.list.CourseListActivity;
import com.talvador.edu.main.tab4.list.CourseListFragment;
import com.talvador.edu.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The exercise tab of MainActivity (study statistics, subjects and papers, courses). */
@RunWith(RobolectricTestRunner.class)
public class V2TwoFragmentTest {

    @Test
    public void exerciseTabShowsStatisticsSubjectsPapersAndCourses() throws Exception {
        V2TwoFragment two = openExerciseTab();
        // no saved choice: the second exam category becomes the choice and is kept
        assertEquals("成人高考", two.tv_classify.getText().toString());
        // The default is also written to AppPreferences, so a later start keeps it.
        assertEquals("成人高考", AppPreferences.requireInstance().getAnswerOneCategoryText());
        View exercises = two.getView().findViewById(R.id.viewPager);
        // Three nested lists are read in turn, each at its first row: the level tabs (rv_tab), the
        // subjects (rv_index) and the papers (mRecyclerView).
        assertEquals("高起专", text(item(exercises, R.id.rv_tab, 0), R.id.tv_title));
        assertEquals("语文", text(item(exercises, R.id.rv_index, 0), R.id.tv_title));
        assertEquals("2023年成人高考高起专《语文》真题", text(item(exercises, R.id.mRecyclerView, 0), R.id.tv_title));
        // a paid paper not bought opens its details, where it can be bought
        View paid = item(exercises, R.id.mRecyclerView, 1);
        assertEquals("VIP专享", text(paid, R.id.tv_button));
        paid.findViewById(R.id.tv_button).performClick();
        // getNextStartedActivity returns the Intent without launching it, so the details screen is
        // not built here.
        Intent details = shadowOf(two.getActivity()).getNextStartedActivity();
        assertEquals(V3DoExerciseDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("4", details.getStringExtra("id"));

        // a second subject lists its own paper
        ApiStandIn.loopFor(550);
        // Tapping the second subject replaces the paper list; the following wait lets its single
        // paper arrive before row 0 is read.
        item(exercises, R.id.rv_index, 1).performClick();
        ApiStandIn.loopFor(1500);
        assertEquals("2023年成人高考高起专《数学》模拟卷", text(item(exercises, R.id.mRecyclerView, 0), R.id.tv_title));

        // the study statistics that MainActivity loaded are shown in the tab's menu
        two.getView().findViewById(R.id.iv_more).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The expected figures come from user 1001's row in the store, so these checks hold
        // whatever values that row has.
        JsonObject user = ApiStandIn.start().store.loggedIn("1001");
        assertEquals(user.get("today_study").getAsString(), text(menu, R.id.tv_today_study));
        assertEquals(user.get("total_study").getAsString(), text(menu, R.id.tv_total_study));
        assertEquals(user.get("study_count").getAsString(), text(menu, R.id.tv_study_count));
        assertEquals(user.get("today_study_count").getAsString(), text(menu, R.id.tv_today_study_count));

        // the course page: one tab per course category, each with its courses
        V2CourseFragment coursePage = null;
        // The course page is a child fragment of the tab. If several V2CourseFragment instances
        // are attached, the loop keeps the last one; if none is, coursePage stays null and the
        // next line throws.
        for (Fragment page : two.getChildFragmentManager().getFragments()) {
            if (page instanceof V2CourseFragment) {
                coursePage = (V2CourseFragment) page;
            }
        }
        View courses = coursePage.getView();
        assertEquals("专升本", text(courses, R.id.mTabTitle));
        assertEquals("专升本英语词汇精讲班", text(item(courses, R.id.mRecyclerView, 0), R.id.tv_goods_name));
        // Selecting the second tab brings up its list fragment, which is expected at index 1 of
        // the course page's child fragments.
        coursePage.tabLayout.getTabAt(1).select();
        ApiStandIn.loopFor(500);
        RecyclerView adult = ((V2CourseListFragment) coursePage.getChildFragmentManager().getFragments().get(1)).mRecyclerView;
        // BaseQuickAdapter.getData gives the bound rows, so exactly one course is expected in this
        // category.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) adult.getAdapter()).getData().size());
        assertEquals("成人高考高等数学（一）全程班", text(ApiStandIn.item(adult, 0), R.id.tv_goods_name));

        // 教学视频 opens the course list of its default category
        coursePage.iv_video.performClick();
        CourseListActivity videos = ApiStandIn.open(two.getActivity(), CourseListActivity.class);
        // The started course list is expected to have two category tabs; its first course is read
        // from the CourseListFragment at index 0.
        assertEquals(2, videos.tabLayout.getTabCount());
        assertEquals("三校生语文基础知识精讲", text(ApiStandIn.item(ApiStandIn.fragment(videos, CourseListFragment.class, 0).mRecyclerView, 0), R.id.mTvCourse_name));
    }

    @Test
    public void anOutlineSubjectListsItsExamOutlinesWhichOpenTheirReader() throws Exception {
        V2TwoFragment two = openExerciseTab();
        View exercises = two.getView().findViewById(R.id.viewPager);
        ApiStandIn.loopFor(550);
        item(exercises, R.id.rv_index, 3).performClick();      // 考试大纲: is_examination "1"
        ApiStandIn.loopFor(1500);
        // Row 1 of the outline list is used, so the reader's position extra is 1 and its counter
        // shows 2 of /2: the counter is one-based.
        View outline = item(exercises, R.id.mRecyclerView, 1);
        assertEquals("2024年成人高考高起专《数学》考试大纲", text(outline, R.id.tv_exam_title));
        outline.findViewById(R.id.ll_exam).performClick();
        Intent reader = shadowOf(two.getActivity()).getNextStartedActivity();
        assertEquals(V3ExamDetailsActivity.class.getName(), reader.getComponent().getClassName());
        // The reader gets the subject's category id "7" and the tapped row's position, not an
        // outline id.
        assertEquals("7", reader.getStringExtra("category_id"));
        assertEquals(1, reader.getIntExtra("position", 0));

        // Building the reader from the captured Intent runs it with exactly those extras.
        V3ExamDetailsActivity exam = Robolectric.buildActivity(V3ExamDetailsActivity.class, reader).setup().get();
        ApiStandIn.loopFor(1500);
        assertEquals("考试大纲", exam.mTvTitle.getText().toString());
        assertEquals("2", exam.tv_index_count.getText().toString());
        assertEquals("/2", exam.tv_total_count.getText().toString());
        assertEquals("2024年成人高考高起专《数学》考试大纲", exam.tv_title.getText().toString());
    }

    @Test
    public void anOutlineReaderOpenedPastItsLastOutlineStartsAtTheFirst() throws Exception {
        ApiStandIn.logInAs("1001");
        // Position 2 with only two outlines (positions 0 and 1) is past the end; the reader is
        // expected to fall back to the first, showing 1 of /2.
        V3ExamDetailsActivity exam = Robolectric.buildActivity(V3ExamDetailsActivity.class, new Intent()
                .putExtra("category_name", "考试大纲").putExtra("category_id", "7").putExtra("position", 2)).setup().get();
        ApiStandIn.loopFor(1500);
        assertEquals("1", exam.tv_index_count.getText().toString());
        assertEquals("/2", exam.tv_total_count.getText().toString());
    }

    @Test
    public void theExamCategoryPickerIsLaidOutOverTheStatusBar() throws Exception {
        V2TwoFragment two = openExerciseTab();
        // Tapping the category label opens the picker as a PopupWindow; isLayoutInScreenEnabled
        // means it may extend over the status bar area.
        two.tv_classify.performClick();
        ApiStandIn.loopFor(500);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isLayoutInScreenEnabled());
    }

    /** Starts the app logged in as 1001 with no exam category chosen yet and taps the second tab. */
    private static V2TwoFragment openExerciseTab() throws Exception {
        ApiStandIn.logInAs("1001");
        // Resets the saved category before MainActivity starts, so every test using this helper
        // begins without a saved choice.
        AppPreferences.requireInstance().setAnswerOneCategory("");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ApiStandIn.loopFor(1500);
        // The bottom bar's second item is tapped on its fly_layout view; its holder exists only
        // after the preceding wait has let the bar lay out.
        main.rv_tab.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.fly_layout).performClick();
        ApiStandIn.loopFor(1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));   // the first page loads after half a second
        // The extra loop after advancing the clock lets the delayed load's results reach the
        // views.
        ApiStandIn.loopFor(1500);
        // Returns the first V2TwoFragment attached to MainActivity; if none is attached, the test
        // fails with AssertionError instead of getting null.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof V2TwoFragment) {
                return (V2TwoFragment) fragment;
            }
        }
        throw new AssertionError("no exercise tab");
    }

    private static View item(View parent, int listId, int position) throws InterruptedException {
        RecyclerView list = parent.findViewById(listId);
        // scrollToPosition only requests a layout; the short loop lets it happen so the row's
        // holder exists. A row that still has no holder makes this throw NullPointerException.
        list.scrollToPosition(position);
        ApiStandIn.loopFor(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
