/*
 * Shows four message entries with counts or text from a summary that the presenter loads on every
 * onResume. The reply stores the system and order page paths and fills the badges and the like and
 * comment text. Taps go through onClick, which drops fast repeats: the system and order entries
 * open their stored path in MyWebViewActivity through openPage, and the other two open their
 * activities. showCount hides a badge at zero or below and caps its text at 99+.
 */
package com.talvador.edu.main.tab5.message;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.talvador.edu.R;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.entity.MessageEntity;
import com.talvador.edu.main.tab5.message.collect.MessageCollectActivity;
import com.talvador.edu.main.tab5.message.comment.MessageCommentActivity;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.web.MyWebViewActivity;

import io.reactivex.ObservableTransformer;

/**
 * 消息：系统消息、订单消息、收到的赞、收到的评论和回复，每项显示未读数量。
 * System and order messages open their web pages (system_url, order_url, relative to the site's
 * /m/ path); likes and comments open their lists. The counts are read again whenever the screen
 * comes back.
 */
public class MessageActivity extends BaseActivity<MessageContract.View, MessageContract.Presenter>
        implements MessageContract.View, View.OnClickListener {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mLaySystem)
    public View mLaySystem;
    @BindView(R.id.mTvSystemNum)
    public TextView mTvSystemNum;
    @BindView(R.id.mLayOrder)
    public View mLayOrder;
    @BindView(R.id.mTvOrderNum)
    public TextView mTvOrderNum;
    @BindView(R.id.mLayZan)
    public View mLayZan;
    @BindView(R.id.mTvZan)
    public TextView mTvZan;
    @BindView(R.id.mLayComment)
    public View mLayComment;
    @BindView(R.id.mTvComment)
    public TextView mTvComment;

    /**
     * Stay empty until a summary arrives, which makes openPage ignore those taps.
     */
    private String systemUrl = "", orderUrl = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_message;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("消息");
    }

    @Override
    public MessageContract.Presenter createPresenter() {
        return new MessagePresenter(context);
    }

    @Override
    public MessageContract.View createView() {
        return this;
    }

    @Override
    public void initWidgets() {
        mLaySystem.setOnClickListener(this);
        mLayOrder.setOnClickListener(this);
        mLayZan.setOnClickListener(this);
        mLayComment.setOnClickListener(this);
        // Both badges start hidden; the like and comment text is left as the layout has it until
        // the reply.
        showCount(mTvSystemNum, 0);
        showCount(mTvOrderNum, 0);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so counts that change in the opened pages show up on
        // coming back.
        presenter.user_get_message_center();
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtils counts as too fast are dropped, so one tap opens one page.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.mLaySystem:
                openPage(systemUrl);
                break;
            case R.id.mLayOrder:
                openPage(orderUrl);
                break;
            case R.id.mLayZan:
                navigateTo(MessageCollectActivity.class);
                break;
            case R.id.mLayComment:
                navigateTo(MessageCommentActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * The summary has not arrived yet, or names no page: nothing opens.
     */
    private void openPage(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // A path beginning with "http" is used as it is; any other path such as msg/list becomes
        // siteUrl + "/m/msg/list".
        String url = path.startsWith("http") ? path : ApiClient.siteUrl + "/m/" + path;
        startActivity(new Intent(context, MyWebViewActivity.class).putExtra("url", url));
    }

    private void showCount(TextView view, int count) {
        // A count of 0 or below hides the badge; 5 shows "5" and 150 shows "99+".
        view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        view.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    @Override
    public void user_get_message_center(MessageEntity result) {
        // A null summary leaves the badges, the text and the stored paths as they were.
        if (result == null) {
            return;
        }
        // A null path is fine here, because TextUtils.isEmpty in openPage treats null as empty.
        systemUrl = result.getSystem_url();
        orderUrl = result.getOrder_url();
        showCount(mTvSystemNum, result.getSystem_count());
        showCount(mTvOrderNum, result.getOrder_count());
        // The like and reply lines are shown exactly as the summary gives them, with no count
        // formatting.
        mTvZan.setText(result.getLike_str());
        mTvComment.setText(result.getReply_str());
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * The summary keeps what it showed when it cannot be read.
     */
    @Override
    public void showError(int type) {
    }
}
