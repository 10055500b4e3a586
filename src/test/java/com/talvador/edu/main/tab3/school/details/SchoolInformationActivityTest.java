/*
 * Starts the news list for school id 1 and checks its title and its two news items, newest first.
 * It then clicks the second item and checks that InformationDetailsActivity is started with that
 * item's id.
 */
package com.talvador.edu.main.tab3.school.details;

import static com.talvador.edu.ApiStandIn.item;
import static com.talvador.edu.ApiStandIn.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talvador.edu.ApiStandIn;
import com.talvador.edu.R;
import com.talvador.edu.main.tab1.information.details.InformationDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A school's news, as the home page's target-school block opens it. */
@RunWith(RobolectricTestRunner.class)
public class SchoolInformationActivityTest {

    @Test
    public void listsTheSchoolsNewsNewestFirstAndOpensOne() throws Exception {
        ApiStandIn.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolInformationActivity.class).putExtra("id", "1");
        SchoolInformationActivity activity = Robolectric.buildActivity(SchoolInformationActivity.class, intent).setup().get();
        ApiStandIn.loopFor(1500);
        // The title comes from the activity itself, and the two items are the store's news for
        // school 1.
        assertEquals("院校动态", activity.mTvTitle.getText().toString());
        assertEquals(2, activity.mRecyclerView.getAdapter().getItemCount());
        assertEquals("岭南信息职业技术学院2024年自主招生简章发布", text(item(activity.mRecyclerView, 0), R.id.mTvTitle));
        // Position 1 holds the older item, so its id, 102, is what the started intent must carry.
        item(activity.mRecyclerView, 1).findViewById(R.id.mLayout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InformationDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("id"));
    }
}
