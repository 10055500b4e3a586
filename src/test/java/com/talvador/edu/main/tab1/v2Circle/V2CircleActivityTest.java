/*
 * Robolectric tests cover the circle feature against an ApiServer: the list, liking, the details
 * page with comments and votes, posting with a picture, the message tabs and the official
 * account's page. openCircle reaches the list the way a user does, through the home fragment's
 * circle button, and details opens a row's details page. row lays a list out before each read, and
 * rowOf maps a circle id to its adapter position. Rows the tests add to server.store are copies of
 * existing circles, inserted or deleted inside a synchronized block on the store.
 */
package com.talvador.edu.main.tab1.v2Circle;

import static com.talvador.edu.ApiStandIn.loopFor;
import static com.talvador.edu.ApiStandIn.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.MainActivity;
import com.talvador.edu.R;
import com.talvador.edu.entity.V2CircleEntity;
import com.talvador.edu.main.tab1.v2Circle.add.V2CircleAddActivity;
import com.talvador.edu.main.tab1.v2Circle.details.V2CircleDetailsActivity;
import com.talvador.edu.main.tab1.v2Circle.message.V2CircleMessageActivity;
import com.talvador.edu.main.tab1.v2Circle.official.V2CircleOfficialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class V2CircleActivityTest {

    /**
     * A height of 20000 is used so that many rows are laid out and rows far down the list get
     * holders. The measure and layout run again on every call, so a row bound again after a change
     * is read as it now stands.
     */
    private static View row(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position, id)).getText().toString();
    }

    /** The list row (after the header) of the circle with this id. */
    private static int rowOf(V2CircleActivity circle, String id) {
        // The adapter's data leaves out the single header, while adapter positions count it. Data
        // index i therefore sits at position i + 1; for example, the first circle in the data is
        // at position 1.
        List<V2CircleEntity> data = ((BaseQuickAdapter) circle.mRecyclerView.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId().equals(id)) return i + 1;
        }
        // A missing id fails the test with a message naming it, instead of a later null view
        // holder.
        throw new AssertionError("no circle " + id);
    }

    /** Opens the circle the way a user does: the home page's circle button. */
    private static V2CircleActivity openCircle(String appUserId) throws Exception {
        // Logging in comes first, so the main page and the circle page both load as this user.
        ApiStandIn.logInAs(appUserId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        loopFor(1500);
        ((View) ReflectionHelpers.getField(main.getSupportFragmentManager().findFragmentByTag("f0"), "iv_home_circle")).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(V2CircleActivity.class.getName(), started.getComponent().getClassName());
        V2CircleActivity circle = Robolectric.buildActivity(V2CircleActivity.class, started).setup().get();
        loopFor(1500);
        return circle;
    }

    private static V2CircleDetailsActivity details(V2CircleActivity circle, int row) throws Exception {
        row(circle.mRecyclerView, row, R.id.ll_layout).performClick();
        // The details page is built from the intent ApiStandIn.started returns for the circle page
        // and V2CircleDetailsActivity.
        V2CircleDetailsActivity details = Robolectric.buildActivity(V2CircleDetailsActivity.class, ApiStandIn.started(circle, V2CircleDetailsActivity.class)).setup().get();
        loopFor(1500);
        return details;
    }

    @Test
    public void listLikeThenDetailsCommentLikeAndVote() throws Exception {
        ApiServer server = ApiStandIn.start();
        JsonObject vote;
        synchronized (server.store) {   // a vote of the official account that nobody has voted on yet
            // The deep copy gets its own id in the "circles" table and does not share its
            // JsonObject with circle 1. Because it is new, its likes start at "0" and it has no
            // votes.
            vote = server.store.insert("circles", server.store.require("circles", "1").deepCopy());
        }
        V2CircleActivity circle = openCircle("1001");
        int row = rowOf(circle, vote.get("id").getAsString());
        assertEquals("参与投票，看看大家的选择。", text(circle.mRecyclerView, row, R.id.mTvContents));
        assertEquals("0", text(circle.mRecyclerView, row, R.id.mTvCount));
        row(circle.mRecyclerView, row, R.id.mLayZan).performClick();
        loopFor(800);
        // One tap on mLayZan turns the count from "0" to "1", read only after loopFor lets the
        // answer arrive.
        assertEquals("1", text(circle.mRecyclerView, row, R.id.mTvCount));

        V2CircleDetailsActivity details = details(circle, row);
        // The details page shows the same like count the list row had after the like.
        assertEquals("1", details.mTvZan.getText().toString());
        details.findViewById(R.id.mTvEdit).performClick();
        details.mEtContents.setText("I pick the public ones.");
        details.findViewById(R.id.mTvSend).performClick();
        loopFor(1000);
        assertEquals("1", details.mTvComment_num.getText().toString());
        // After sending, the comment count turns "1" and the new comment is read at position 1 of
        // the details list.
        assertEquals("I pick the public ones.", text(details.mRecyclerView, 1, R.id.mTvContents));

        // voteRecycler is a private field, so it is read through ReflectionHelpers. Tapping an
        // option's v_bg only opens a dialog, and the vote is sent when the dialog's tv_confirm is
        // tapped.
        RecyclerView options = ReflectionHelpers.getField(details, "voteRecycler");
        row(options, 1, R.id.v_bg).performClick();   // the second option
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        loopFor(1000);
        // The store's circle_votes row for this circle records vote_id "2" for the second option.
        // The page's voteCount text then starts with "已有1人参与".
        assertEquals("2", server.store.find("circle_votes", "circle_id", vote.get("id").getAsString()).get("vote_id").getAsString());
        assertTrue(((TextView) ReflectionHelpers.getField(details, "voteCount")).getText().toString().startsWith("已有1人参与"));

        ((View) details.mTvZan.getParent()).performClick();   // the bottom bar's like, a second time: taken back
        loopFor(800);
        // The count goes back from "1" to "0".
        assertEquals("0", details.mTvZan.getText().toString());
    }

    @Test
    public void postWithAPictureThenMyMessagesAndTheOfficialPage() throws Exception {
        ApiServer server = ApiStandIn.start();
        V2CircleActivity circle = openCircle("1001");
        circle.findViewById(R.id.iv_add).performClick();
        V2CircleAddActivity add = Robolectric.buildActivity(V2CircleAddActivity.class, ApiStandIn.started(circle, V2CircleAddActivity.class)).setup().get();
        loopFor(600);
        shadowOf(add.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The returned view is not used: the call is only made so that rv_pic is measured and laid
        // out, giving position 0 a view holder.
        row(add.rv_pic, 0, R.id.fiv);
        add.rv_pic.findViewHolderForAdapterPosition(0).itemView.performClick();   // the add tile opens the gallery
        Intent gallery = shadowOf(add).getNextStartedActivity();
        // The picture is a small file in the cache directory. Its LocalMedia carries the path, the
        // real path and the mime type, and it is handed back through receiveResult with
        // PictureSelector.putIntentResult, as a gallery answer would be.
        File picture = new File(add.getCacheDir(), "snap.jpg");
        byte[] jpeg = {(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9};
        Files.write(picture.toPath(), jpeg);
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setRealPath(picture.getPath());
        media.setMimeType("image/jpeg");
        List<LocalMedia> chosen = new ArrayList<>();
        chosen.add(media);
        shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
        // One picture chosen shows "1/9" in tv_pic_num.
        assertEquals("1/9", add.tv_pic_num.getText().toString());
        add.et_title.setText("Day 12 of vocabulary");
        add.findViewById(R.id.tv_submit).performClick();
        loopFor(1500);
        assertEquals("发布成功,请等待后台审核", toast());
        // The new post is found in the store by its contents, and its status must be "3".
        JsonObject post = server.store.find("circles", "contents", "Day 12 of vocabulary");
        assertEquals("3", post.get("status").getAsString());
        String url = post.get("pic_url").getAsString();
        // The stored pic_url is fetched over java.net.URL. The same number of bytes as the written
        // array must come back.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertEquals(jpeg.length, in.readAllBytes().length);   // the stand-in serves the uploaded picture
        }

        circle.findViewById(R.id.iv_hint).performClick();
        V2CircleMessageActivity messages = Robolectric.buildActivity(V2CircleMessageActivity.class, ApiStandIn.started(circle, V2CircleMessageActivity.class)).setup().get();
        loopFor(1500);
        // The "my posts" tab is page 0, and its fragment is found by the "android:switcher:" tag
        // with its private mRecyclerView read by reflection.
        RecyclerView mine = ReflectionHelpers.getField(messages.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0"), "mRecyclerView");
        List<V2CircleEntity> myPosts = ((BaseQuickAdapter) mine.getAdapter()).getData();
        assertTrue(myPosts.stream().anyMatch(c -> "Day 12 of vocabulary".equals(c.getContents())));
        // Tabs 1 and 2 are opened by tapping their rv_tab rows. Each one's fragment is looked up
        // only after that tap and its loopFor, and each must hold at least one item.
        for (int tab = 1; tab <= 2; tab++) {
            row(messages.rv_tab, tab, R.id.rl_layout).performClick();
            loopFor(1000);
            RecyclerView list = ReflectionHelpers.getField(messages.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab), "mRecyclerView");
            assertTrue("tab " + tab, ((BaseQuickAdapter) list.getAdapter()).getData().size() > 0);
        }

        row(circle.mRecyclerView, rowOf(circle, "1"), R.id.mIvHead).performClick();   // the official account's avatar
        V2CircleOfficialActivity official = Robolectric.buildActivity(V2CircleOfficialActivity.class, ApiStandIn.started(circle, V2CircleOfficialActivity.class)).setup().get();
        loopFor(1500);
        List<V2CircleEntity> posts = ((BaseQuickAdapter) official.mRecyclerView.getAdapter()).getData();
        // Every post on the official page must have user_id "100000", and there must be at least
        // four of them.
        assertTrue(posts.size() >= 4 && posts.stream().allMatch(c -> "100000".equals(c.getUser_id())));
    }

    @Test
    public void emptyInputSecondVoteAndUnreviewedPostAreRefused() throws Exception {
        // User 1002 already has a vote on circle 1, so tapping any option there must be refused.
        V2CircleActivity circle = openCircle("1002");   // 1002 has voted on circle 1
        V2CircleDetailsActivity details = details(circle, rowOf(circle, "1"));
        details.findViewById(R.id.mTvEdit).performClick();
        // Input made only of spaces counts as empty and gets the "请输入您的评论" toast.
        details.mEtContents.setText("  ");
        details.findViewById(R.id.mTvSend).performClick();
        assertEquals("请输入您的评论", toast());
        RecyclerView options = ReflectionHelpers.getField(details, "voteRecycler");
        row(options, 0, R.id.v_bg).performClick();
        assertEquals("您已经投过票了不能再次投票", toast());

        circle.findViewById(R.id.iv_add).performClick();
        V2CircleAddActivity add = Robolectric.buildActivity(V2CircleAddActivity.class, ApiStandIn.started(circle, V2CircleAddActivity.class)).setup().get();
        // Submitting the add page with nothing entered gets the "内容不能为空" toast.
        add.findViewById(R.id.tv_submit).performClick();
        assertEquals("内容不能为空", toast());

        ApiStandIn.logInAs("1001");   // circle 7 of 1001 was refused by the review
        // Circle 7 is opened directly by its "id" extra as user 1001. The page shows its
        // refuseContents text, and tapping mTvEdit is refused with a toast.
        V2CircleDetailsActivity refused = Robolectric.buildActivity(V2CircleDetailsActivity.class,
                new Intent(circle, V2CircleDetailsActivity.class).putExtra("id", "7")).setup().get();
        loopFor(1500);
        assertEquals("内容含有联系方式，请修改后重新发布", ((TextView) ReflectionHelpers.getField(refused, "refuseContents")).getText().toString());
        refused.findViewById(R.id.mTvEdit).performClick();
        assertEquals("审核通过后才能操作", toast());
    }

    @Test
    public void likeReplyGoesToTheLikedPostWhenAnotherIsTappedMeanwhile() throws Exception {
        V2CircleActivity circle = openCircle("1001");
        // Both counts are read before any tap, so each row's change can be told apart.
        String liked = text(circle.mRecyclerView, 1, R.id.mTvCount), other = text(circle.mRecyclerView, 2, R.id.mTvCount);
        row(circle.mRecyclerView, 1, R.id.mLayZan).performClick();
        // The second row is tapped before loopFor, so the like's answer arrives after another row
        // has been tapped. Row 1's count must change and row 2's must stay as it was.
        row(circle.mRecyclerView, 2, R.id.ll_layout).performClick();   // opens the other post before the like's answer
        loopFor(800);
        assertNotEquals(liked, text(circle.mRecyclerView, 1, R.id.mTvCount));
        assertEquals(other, text(circle.mRecyclerView, 2, R.id.mTvCount));
    }

    @Test
    public void anEmptyLaterPageKeepsTheRowsShown() throws Exception {
        ApiServer server = ApiStandIn.start();
        List<String> added = new ArrayList<>();
        try {
            synchronized (server.store) {   // two pages of posts
                // 25 copies of circle 3, added to the circles already there, are more than one
                // page of 20.
                for (int i = 0; i < 25; i++) {
                    added.add(server.store.insert("circles", server.store.require("circles", "3").deepCopy()).get("id").getAsString());
                }
            }
            V2CircleActivity circle = openCircle("1001");
            List<V2CircleEntity> rows = ((BaseQuickAdapter) circle.mRecyclerView.getAdapter()).getData();
            // The first page holds 20 rows, which also fixes the page size the later load is
            // compared against.
            assertEquals(20, rows.size());
            synchronized (server.store) {   // deleted meanwhile: page 2 comes back empty
                added.forEach(id -> server.store.delete("circles", id));
            }
            // autoLoadMore asks for page 2 after the copies are gone, so that page comes back
            // empty. The 20 rows already shown must stay.
            circle.refreshLayout.autoLoadMore();
            loopFor(1500);
            assertEquals(20, ((BaseQuickAdapter) circle.mRecyclerView.getAdapter()).getData().size());
        } finally {
            // The finally block deletes the copies again, so they do not stay in server.store when
            // an assertion above fails.
            synchronized (server.store) {
                added.forEach(id -> server.store.delete("circles", id));
            }
        }
    }

    @Test
    public void aSecondVoteOnTheDetailsPageIsRefusedAfterVoting() throws Exception {
        ApiServer server = ApiStandIn.start();
        JsonObject vote;
        synchronized (server.store) {
            vote = server.store.insert("circles", server.store.require("circles", "1").deepCopy());
        }
        ApiStandIn.logInAs("1001");
        // The details page is opened straight from an intent with the copy's id, without going
        // through the list.
        V2CircleDetailsActivity details = Robolectric.buildActivity(V2CircleDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), V2CircleDetailsActivity.class).putExtra("id", vote.get("id").getAsString())).setup().get();
        loopFor(1500);
        RecyclerView options = ReflectionHelpers.getField(details, "voteRecycler");
        row(options, 1, R.id.v_bg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        loopFor(1000);
        // After the confirmed vote on option 2, tapping option 0 gets the "已投过票" refusal without
        // any dialog being shown.
        row(options, 0, R.id.v_bg).performClick();
        assertEquals("您已经投过票了不能再次投票", toast());
    }
}
