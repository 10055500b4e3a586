/*
 * Drives the picture viewer in two ways under Robolectric. In the first test, tapping the second
 * picture of a circle post starts LookImageActivity with index 1. That test then checks that the
 * pager holds both pictures, opens at the tapped one, tracks paging back and finishes on close. In
 * the second test the viewer is opened directly with two URLs and then recreated. It checks that
 * page 1's restored fragment still shows b.jpg and is the very object in the activity's own
 * fragment list.
 */
package com.talvador.edu.widget.pictureView;

import static com.talvador.edu.ApiStandIn.loopFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvador.edu.ApiStandIn;
import com.talvador.edu.R;
import com.talvador.edu.main.tab1.v2Circle.details.V2CircleDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The picture viewer, opened by tapping a picture of a circle post. */
@RunWith(RobolectricTestRunner.class)
public class LookImageActivityTest {

    @Test
    public void postPicturesOpenAtTheTappedOneAndPageAndClose() throws Exception {
        ApiStandIn.logInAs("1001");
        V2CircleDetailsActivity post = Robolectric.buildActivity(V2CircleDetailsActivity.class,
                new Intent().putExtra("id", "2")).setup().get();   // a post with two pictures
        loopFor(1500);
        // picRecycler is private, so it is read by reflection. It gets exact 1080 by 2000 specs so
        // that its rows are bound and position 1 has a holder to tap.
        RecyclerView pictures = ReflectionHelpers.getField(post, "picRecycler");
        pictures.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        pictures.layout(0, 0, 1080, 2000);
        pictures.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mIvPic).performClick();
        // The tap only records a started activity. The same Intent builds the viewer below, so the
        // viewer gets exactly the extras the post sent.
        Intent intent = shadowOf(post).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra(LookImageActivity.imageIndexExtra, -1));
        LookImageActivity viewer = Robolectric.buildActivity(LookImageActivity.class, intent).setup().get();
        loopFor(500);
        assertEquals(2, viewer.viewPager.getAdapter().getCount());
        assertEquals(1, viewer.viewPager.getCurrentItem());
        // This is the tag FragmentPagerAdapter gives a page's fragment: android:switcher:, then
        // the pager's id, then the item position, here 1.
        LookImageFragment shown = (LookImageFragment) viewer.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1");
        assertTrue(ReflectionHelpers.<String>getField(shown, "imageUrl").endsWith("circle_2_b.jpg"));
        viewer.viewPager.setCurrentItem(0);   // paging back to the first picture
        // The activity's currentPosition must already follow the page change, with no looper run
        // in between.
        assertEquals(0, (int) ReflectionHelpers.<Integer>getField(viewer, "currentPosition"));
        viewer.findViewById(R.id.iv_close).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void aRecreatedViewerStillShowsAndActsOnEachPicture() throws Exception {
        ApiStandIn.logInAs("1001");
        ActivityController<LookImageActivity> controller = Robolectric.buildActivity(LookImageActivity.class, new Intent()
                .putStringArrayListExtra(LookImageActivity.imageUrlsExtra, new ArrayList<>(Arrays.asList("a.jpg", "b.jpg")))).setup();
        // recreate() destroys the activity and builds a new one. The FragmentManager restores the
        // page fragments, so the assertSame below fails if the activity keeps fresh copies instead
        // of the restored ones.
        controller.recreate();   // as on rotation
        LookImageActivity viewer = controller.get();
        LookImageFragment shown = (LookImageFragment) viewer.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1");
        assertEquals("b.jpg", ReflectionHelpers.<String>getField(shown, "imageUrl"));
        assertSame(shown, ReflectionHelpers.<List<?>>getField(viewer, "fragments").get(1));
    }
}
