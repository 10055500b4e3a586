/*
 * Opens DownloadListActivity directly and checks its two category tabs and the look action that
 * starts PdfViewActivity. It also checks the download action, which copies the file url and opens
 * it after a confirm dialog, the login prompt for a logged-out user, and that each tab keeps its
 * category after the activity is recreated. open builds and loads the screen. pages gathers the
 * DownloadListFragment pages in fragment manager order, which the tests take as tab order.
 */
package com.talvador.edu.main.tab4.download;

import static com.talvador.edu.ApiStandIn.item;
import static com.talvador.edu.ApiStandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvador.edu.ApiStandIn;
import com.talvador.edu.R;
import com.talvador.edu.main.tab1.pdf.PdfViewActivity;
import com.talvador.edu.main.user.LoginActivity;
import com.talvador.edu.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Coursewares by category (nothing in the app starts the list): look at one, download one, login needed. */
@RunWith(RobolectricTestRunner.class)
public class DownloadListActivityTest {

    @Test
    public void coursewaresOpenAndDownload() throws Exception {
        ApiStandIn.start();
        ApiStandIn.logInAs("1001");
        DownloadListActivity activity = open();
        assertEquals(2, activity.tabLayout.getTabCount());
        RecyclerView first = pages(activity).get(0).mRecyclerView;
        // The first category holds two coursewares; the second, checked below and after rotation,
        // holds one.
        assertEquals(2, first.getAdapter().getItemCount());
        assertEquals("英语词汇精讲班讲义（上）", text(item(first, 0), R.id.mTvTitle));
        assertEquals("2023年专升本英语真题", text(item(pages(activity).get(1).mRecyclerView, 0), R.id.mTvTitle));

        item(first, 0).findViewById(R.id.mTvLook).performClick();
        Intent look = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfViewActivity.class.getName(), look.getComponent().getClassName());
        // The pdf url travels as the url extra and ends with the first courseware's file.
        assertTrue(look.getStringExtra("url").endsWith("/files/courseware_1.pdf"));

        ApiStandIn.loopFor(600);
        item(first, 1).findViewById(R.id.mTvDownload).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Download first copies the file url to the clipboard, then asks for confirmation in a
        // dialog.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/files/courseware_2.pdf"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Intent download = shadowOf(activity).getNextStartedActivity();
        // Confirming hands the url to a viewer as an ACTION_VIEW intent with the url as its data.
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString().endsWith("/files/courseware_2.pdf"));
    }

    @Test
    public void loggedOutLookAsksForLogin() throws Exception {
        ApiStandIn.start();
        AppPreferences.requireInstance().setAppUserId("");
        DownloadListActivity activity = open();
        item(pages(activity).get(0).mRecyclerView, 0).findViewById(R.id.mTvLook).performClick();
        ApiStandIn.loopFor(300);
        assertTrue(ShadowToast.showedCustomToast("请先登录", R.id.tv_toast));
        // Besides the toast, the look click starts LoginActivity instead of PdfViewActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rotatedListKeepsEachTabsCategory() throws Exception {
        ApiStandIn.start();
        ActivityController<DownloadListActivity> rotated = Robolectric.buildActivity(DownloadListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DownloadListActivity.class)).setup();
        ApiStandIn.loopFor(1500);
        // recreate destroys and rebuilds the activity and its fragments; the wait after it lets
        // the rebuilt pages load again.
        DownloadListActivity activity = rotated.recreate().get();
        ApiStandIn.loopFor(1500);
        // One item on the second page shows it still lists the second category, not the first one
        // with two.
        assertEquals(1, pages(activity).get(1).mRecyclerView.getAdapter().getItemCount());
    }

    private static DownloadListActivity open() throws InterruptedException {
        DownloadListActivity activity = Robolectric.buildActivity(DownloadListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DownloadListActivity.class)).setup().get();
        ApiStandIn.loopFor(1500);
        return activity;
    }

    /**
     * Keeps only DownloadListFragment instances, skipping any other fragment the manager holds.
     */
    private static List<DownloadListFragment> pages(DownloadListActivity activity) {
        List<DownloadListFragment> pages = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DownloadListFragment) {
                pages.add((DownloadListFragment) f);
            }
        }
        return pages;
    }
}
