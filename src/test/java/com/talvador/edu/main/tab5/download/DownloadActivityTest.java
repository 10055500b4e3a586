package com.talvador.edu.main.tab5.download;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.talvador.edu.ApiStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My downloads (nothing in the app starts it; it loads nothing): opens with its title and an empty list. */
@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {

    @Test
    public void opensWithItsTitle() throws Exception {
        ApiStandIn.start();
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DownloadActivity.class)).setup().get();
        ApiStandIn.loopFor(300);
        assertEquals("我的下载", activity.mTvTitle.getText().toString());
        assertEquals(0, activity.mRecyclerView.getAdapter().getItemCount());
    }
}
