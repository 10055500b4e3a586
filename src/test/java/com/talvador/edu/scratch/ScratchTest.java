package com.talvador.edu.scratch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvador.edu.ApiStandIn;
import com.talvador.edu.MainActivity;
import com.talvador.edu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {

    static void dump(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = "";
        try { if (view.getId() != View.NO_ID) id = view.getResources().getResourceEntryName(view.getId()); } catch (Exception e) { }
        String extra = "";
        if (view instanceof TextView) extra = " '" + ((TextView) view).getText() + "'";
        if (view instanceof RecyclerView) { RecyclerView rv = (RecyclerView) view; extra = " items=" + (rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount()); }
        if (!id.isEmpty() || !extra.isEmpty()) System.out.println(indent + view.getClass().getSimpleName() + " #" + id + extra);
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + " ");
        }
    }

    @Test
    public void explore() throws Exception {
        ApiStandIn.start();
        ApiStandIn.logInAs("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ApiStandIn.loopFor(1500);
        main.mNoTouchViewPager.setCurrentItem(2, false);
        ApiStandIn.loopFor(2000);
        System.out.println("=== TAB3");
        dump(main.getWindow().getDecorView(), "");
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
    }
}
