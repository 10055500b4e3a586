/*
 * Robolectric tests of the message screen and its likes and comments lists. Each test starts
 * ApiStandIn, makes a new logged-in user, seeds the Store tables for that user, builds an activity
 * and waits for its requests before reading views or adapter data. Several tests load a first page
 * of 20, change the store so the second page is empty or fails, call autoLoadMore and check that
 * the 20 rows shown stay. row lays out a list to reach a bound row, userWith21Comments seeds
 * exactly one page plus one, and unreadable plants a row that makes lookups fail.
 */
package com.talvador.edu.main.tab5.message;

import static com.talvador.edu.ApiStandIn.toast;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.R;
import com.talvador.edu.entity.MessageCommentEntity;
import com.talvador.edu.main.tab5.message.collect.MessageCollectActivity;
import com.talvador.edu.main.tab5.message.comment.MessageCommentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    /**
     * These lists have no header, so position is the data position; laying out 3000 pixels tall
     * binds the first rows so findViewHolderForAdapterPosition can return them.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void countsLikesAndCommentsWithAReply() throws Exception {
        Store store = ApiStandIn.start().store;
        // newUser leaves this user logged in, so no logInAs is needed before the screens below
        // load its data.
        String userId = ApiStandIn.newUser().get("id").getAsString();
        JsonObject circle = store.find("circles", "id", "2").deepCopy();
        // The id is removed so the copy goes in as its own row rather than carrying circle 2's id.
        circle.remove("id");
        circle.addProperty("user_id", userId);
        circle.addProperty("title", "我的备考计划");
        String circleId = store.insert("circles", circle).get("id").getAsString();
        // An unread like by user 2 on the user's circle; owner_id is what ties it to the new user.
        JsonObject like = new JsonObject();
        like.addProperty("circle_id", circleId);
        like.addProperty("user_id", "2");
        like.addProperty("owner_id", userId);
        like.addProperty("create_time", "2026-12-15 21:31:00");
        like.addProperty("is_read", "0");
        store.insert("circle_likes", like);
        // A top-level comment, with empty reply_id and comment_id, addressed to the user. insert
        // sets its id on this same object, and the reply checked at the end must point at that id.
        JsonObject comment = new JsonObject();
        comment.addProperty("circle_id", circleId);
        comment.addProperty("user_id", "2");
        comment.addProperty("contents", "一起加油！");
        comment.addProperty("type", "0");
        comment.addProperty("reply_id", "");
        comment.addProperty("comment_id", "");
        comment.addProperty("to_user_id", userId);
        comment.addProperty("status", "1");
        comment.addProperty("create_time", "2026-12-15 21:30:00");
        comment.addProperty("is_read", "0");
        store.insert("circle_comments", comment);
        // One unopened system message under the 9-prefixed app_user_id gives the system count of 1
        // asserted below.
        JsonObject system = new JsonObject();
        system.addProperty("app_user_id", "9" + userId);
        system.addProperty("type", "1");
        system.addProperty("is_open", "0");
        store.insert("messages", system);
        String liker = store.find("users", "id", "2").get("nickname").getAsString();

        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ApiStandIn.loopFor(1500);
        // No order messages are seeded, so the order count view stays hidden.
        assertEquals("1", screen.mTvSystemNum.getText().toString());
        assertEquals(View.GONE, screen.mTvOrderNum.getVisibility());
        // Both summary lines are built from the nickname of user 2, who liked and commented.
        assertEquals(liker + " 赞了你的圈子", screen.mTvZan.getText().toString());
        assertEquals(liker + "：一起加油！", screen.mTvComment.getText().toString());

        screen.mLayZan.performClick();
        // ApiStandIn.started hands back the intent the screen started for that class, so the list
        // is built as the tap would open it.
        MessageCollectActivity likes = Robolectric.buildActivity(MessageCollectActivity.class, ApiStandIn.started(screen, MessageCollectActivity.class)).setup().get();
        ApiStandIn.loopFor(1500);
        assertEquals(liker, ((TextView) row(likes.mRecyclerView, 0).findViewById(R.id.mTvNickname)).getText().toString());
        assertEquals("我的备考计划", ((TextView) row(likes.mRecyclerView, 0).findViewById(R.id.mTvTitle)).getText().toString());

        // The pause keeps this tap from falling within the short window in which the screen
        // ignores a repeated click.
        Thread.sleep(600);
        screen.mLayComment.performClick();
        MessageCommentActivity comments = Robolectric.buildActivity(MessageCommentActivity.class, ApiStandIn.started(screen, MessageCommentActivity.class)).setup().get();
        ApiStandIn.loopFor(1500);
        assertEquals("一起加油！", ((TextView) row(comments.mRecyclerView, 0).findViewById(R.id.mTvContents)).getText().toString());

        // a reply to the comment: refused while empty, then kept as an answer to it
        row(comments.mRecyclerView, 0).findViewById(R.id.mTvReply).performClick();
        // Tapping reply on a row opens the bottom input bar.
        assertEquals(View.VISIBLE, comments.mLayBottom.getVisibility());
        // Submitting with empty text only shows a toast and sends nothing.
        comments.mTvSubmit.performClick();
        assertEquals("请输入回复内容", toast());
        comments.mEtContents.setText("谢谢！");
        comments.mTvSubmit.performClick();
        ApiStandIn.loopFor(1500);
        assertEquals("回复成功", toast());
        assertEquals(View.GONE, comments.mLayBottom.getVisibility());
        // The reply is looked up by reply_id, the id of the comment it answers; its to_user_id is
        // 2, the commenter, not the current user.
        List<JsonObject> replies = store.where("circle_comments", "reply_id", comment.get("id").getAsString());
        assertEquals(1, replies.size());
        assertEquals("谢谢！", replies.get(0).get("contents").getAsString());
        assertEquals("2", replies.get(0).get("to_user_id").getAsString());
    }

    /** A second page of likes that comes back empty (a like was taken back meanwhile) keeps the likes shown. */
    @Test
    public void anEmptySecondPageKeepsTheLikes() throws Exception {
        Store store = ApiStandIn.start().store;
        String userId = ApiStandIn.newUser().get("id").getAsString();
        JsonObject circle = store.find("circles", "id", "2").deepCopy();
        circle.remove("id");
        circle.addProperty("user_id", userId);
        String circleId = store.insert("circles", circle).get("id").getAsString();
        // i runs from 10 to 30, giving 21 likes with distinct create times: one page of 20 and one
        // of 1.
        for (int i = 10; i <= 30; i++) {
            JsonObject like = new JsonObject();
            like.addProperty("circle_id", circleId);
            like.addProperty("user_id", "2");
            like.addProperty("owner_id", userId);
            like.addProperty("create_time", "2026-12-" + i + " 21:31:00");
            store.insert("circle_likes", like);
        }
        MessageCollectActivity likes = Robolectric.buildActivity(MessageCollectActivity.class).setup().get();
        ApiStandIn.loopFor(1500);
        // Deleting any one of the 21 likes leaves 20, all on page one, so the load-more reply is
        // empty.
        store.delete("circle_likes", store.where("circle_likes", "owner_id", userId).get(0).get("id").getAsString());
        likes.refreshLayout.autoLoadMore();
        ApiStandIn.settle();
        // The empty page must leave the 20 rows in place rather than clear them.
        assertEquals(20, ((BaseQuickAdapter) likes.mRecyclerView.getAdapter()).getData().size());
    }

    /** A fresh logged-in user (its row) with 21 comments from user 2, one page of 20 and one of 1. */
    private static JsonObject userWith21Comments(Store store) throws Exception {
        JsonObject user = ApiStandIn.newUser();
        // i runs from 10 to 30, giving 21 comments whose contents end in the same number and whose
        // create times rise with it.
        for (int i = 10; i <= 30; i++) {
            JsonObject comment = new JsonObject();
            comment.addProperty("circle_id", "2");
            comment.addProperty("user_id", "2");
            comment.addProperty("contents", "评论" + i);
            comment.addProperty("type", "0");
            comment.addProperty("to_user_id", user.get("id").getAsString());
            comment.addProperty("status", "1");
            comment.addProperty("create_time", "2026-12-" + i + " 21:30:00");
            store.insert("circle_comments", comment);
        }
        return user;
    }

    /** A row whose key holds no text: the stand-in fails every request that looks the table up by that key (code 500) until it is deleted. */
    private static JsonObject unreadable(Store store, String table, String key) {
        JsonObject row = new JsonObject();
        // The key is filled with a JSON object instead of text; insert returns the stored row,
        // whose id the caller deletes later.
        row.add(key, new JsonObject());
        return store.insert(table, row);
    }

    @Test
    public void theCommentsLoadTheirSecondPage() throws Exception {
        userWith21Comments(ApiStandIn.start().store);
        MessageCommentActivity comments = Robolectric.buildActivity(MessageCommentActivity.class).setup().get();
        ApiStandIn.loopFor(1500);
        assertEquals(20, ApiStandIn.rows(comments.mRecyclerView));
        comments.refreshLayout.autoLoadMore();
        ApiStandIn.settle();
        assertEquals(21, ApiStandIn.rows(comments.mRecyclerView));
        // Index 20, the last row, holds the oldest comment, number 10: the list is newest first,
        // so page two holds only that one.
        assertEquals("评论10", ((MessageCommentEntity) ((BaseQuickAdapter) comments.mRecyclerView.getAdapter()).getData().get(20)).getContents());
    }

    /** A second page of comments that comes back empty (a comment was taken down meanwhile) keeps the comments shown. */
    @Test
    public void anEmptySecondPageKeepsTheComments() throws Exception {
        Store store = ApiStandIn.start().store;
        String userId = userWith21Comments(store).get("id").getAsString();
        MessageCommentActivity comments = Robolectric.buildActivity(MessageCommentActivity.class).setup().get();
        ApiStandIn.loopFor(1500);
        // With one of 21 comments gone, page two comes back empty.
        store.delete("circle_comments", store.where("circle_comments", "to_user_id", userId).get(0).get("id").getAsString());
        comments.refreshLayout.autoLoadMore();
        ApiStandIn.settle();
        assertEquals(20, ApiStandIn.rows(comments.mRecyclerView));
    }

    /** A second page of comments that fails keeps the comments, and the next load-more asks for it again. */
    @Test
    public void aFailedSecondPageKeepsTheCommentsAndIsAskedAgain() throws Exception {
        Store store = ApiStandIn.start().store;
        userWith21Comments(store);
        MessageCommentActivity comments = Robolectric.buildActivity(MessageCommentActivity.class).setup().get();
        ApiStandIn.loopFor(1500);
        // The failing row is planted only after page one has loaded, so only the load-more request
        // fails.
        JsonObject unreadable = unreadable(store, "circle_comments", "to_user_id");
        comments.refreshLayout.autoLoadMore();
        ApiStandIn.settle();
        // Deleting it after the failed load lets the retry succeed; the final 21 shows the failed
        // page was not counted as loaded and page two was asked for again.
        store.delete("circle_comments", unreadable.get("id").getAsString());
        assertEquals(20, ApiStandIn.rows(comments.mRecyclerView));
        comments.refreshLayout.autoLoadMore();
        ApiStandIn.settle();
        assertEquals(21, ApiStandIn.rows(comments.mRecyclerView));
    }
}
