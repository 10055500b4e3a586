package com.talvador.edu.main.tab3.school.interview;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.talvador.edu.ApiStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Interview tips (nothing in the app starts it; it loads nothing): opens with its title and an empty list. */
@RunWith(RobolectricTestRunner.class)
public class InterviewActivityTest {

    @Test
    public void opensWithItsTitle() throws Exception {
        ApiStandIn.start();
        InterviewActivity activity = Robolectric.buildActivity(InterviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InterviewActivity.class)).setup().get();
        ApiStandIn.loopFor(300);
        assertEquals("面试技巧", activity.mTvTitle.getText().toString());
        assertEquals(0, activity.mRecyclerView.getAdapter().getItemCount());
    }
}
