/*
 * A Robolectric test that builds TimeActivity for user 1001 and checks that rv_time has exactly as
 * many items as the server's schedules table. Tapping a row shows its iv_data, and tapping
 * ll_layout finishes the activity.
 */
package com.talvador.edu.main.tab1.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvador.edu.ApiStandIn;
import com.talvador.edu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class TimeActivityTest {

    /** The exam schedule (started by its intent) lists the stand-in's exams; tapping one turns it to its picture, tapping outside closes. */
    @Test
    public void scheduleListsExams() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStandIn.logInAs("1001");
        TimeActivity time = Robolectric.buildActivity(TimeActivity.class).setup().get();
        ApiStandIn.loopFor(1500);
        RecyclerView list = time.findViewById(R.id.rv_time);
        assertEquals(server.store.table("schedules").size(), list.getAdapter().getItemCount());
        // A RecyclerView makes no view holders until it has been measured and laid out. A fixed
        // 1080 by 2000 pass makes findViewHolderForAdapterPosition(0) return a holder instead of
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("2027年专升本统一考试", ((TextView) first.findViewById(R.id.tv_category_name)).getText().toString());
        first.performClick();
        // Laid out again after the click, so the visibility is read from the row as it is bound
        // after the tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_data).getVisibility());

        time.findViewById(R.id.ll_layout).performClick();
        assertTrue(time.isFinishing());
    }
}
