/*
 * Reaches the older major search the way the major test does. SelectMajorActivity is started with
 * label and category extras, its major fragment's search bar is clicked, and the search screen is
 * built from the intent that click recorded. The test checks that the cancel button acts as a
 * next-step button in this mode and that an empty search shows a toast. It then checks that a
 * search lists the matching discipline and major group, and that the next step is refused until a
 * major is picked and afterwards starts EditPointActivity.
 */
package com.talvador.edu.main.tab3.searchMajor;

import static com.talvador.edu.ApiStandIn.item;
import static com.talvador.edu.ApiStandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.talvador.edu.ApiStandIn;
import com.talvador.edu.R;
import com.talvador.edu.main.tab3.test.EditPointActivity;
import com.talvador.edu.main.tab3.test.SelectMajorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The older major search, as the major test's major picker opens it to choose a major. */
@RunWith(RobolectricTestRunner.class)
public class SearchMajorActivityTest {

    @Test
    public void searchPicksAMajorForTheTest() throws Exception {
        ApiStandIn.start();
        ApiStandIn.logInAs("1001");
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), SelectMajorActivity.class)
                .putExtra("label", "2").putExtra("category", "1");
        SelectMajorActivity select = Robolectric.buildActivity(SelectMajorActivity.class, pick).setup().get();
        select.majorFragment.getView().findViewById(R.id.mLaySearch).performClick();
        Intent intent = shadowOf(select).getNextStartedActivity();
        SearchMajorActivity search = Robolectric.buildActivity(SearchMajorActivity.class, intent).setup().get();
        // Opened from the picker, the cancel button reads 下一步 and works as the next step.
        assertEquals("下一步", search.mTvCancel.getText().toString());

        // The search runs through the keyboard's search action, first with an empty box, which
        // only shows a toast.
        search.mEtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ApiStandIn.loopFor(300);
        assertTrue(ShadowToast.showedCustomToast("搜索贴子或用户", R.id.tv_toast));
        search.mEtSearch.setText("会计");
        search.mEtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ApiStandIn.loopFor(1500);
        assertEquals("管理学", text(item(search.mRootRecyclerView, 0), R.id.mTvName));
        View group = item(search.mSubRecyclerView, 0);
        assertEquals("工商管理类", text(group, R.id.mTvMajor_name));
        // With no major picked yet, the next step only shows a toast.
        search.mTvCancel.performClick();
        ApiStandIn.loopFor(300);
        assertTrue(ShadowToast.showedCustomToast("请先选择专业", R.id.tv_toast));
        // Picks the first major in the first group's inner list; its id, 5, is passed on as the
        // major extra.
        item(group.findViewById(R.id.mRecyclerView), 0).findViewById(R.id.mTvText).performClick();
        search.mTvCancel.performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(EditPointActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("major"));
    }
}
