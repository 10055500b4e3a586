/*
 * Shows the received comments and replies in a paged list and lets the user answer one from a
 * bottom input panel. Pull-to-refresh and load-more change pageNo and call loadPage, which asks
 * the presenter for that page. The presenter answers through showCommentList or showError, and
 * both read pageNo to decide whether to replace or append rows and which refresh state to finish.
 * Tapping reply on a row stores that row's ids in fields that the submit button later passes to
 * presenter.sendReply. showReplySuccess then closes the panel.
 */
package com.talvador.edu.main.tab5.message.comment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.MessageCommentEntity;
import com.talvador.edu.main.tab1.v2Circle.details.V2CircleDetailsActivity;
import com.talvador.edu.main.tab5.adapter.MessageCommentAdapter;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.ObservableTransformer;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/**
 * @描述 收到的评论和回复
 */
public class MessageCommentActivity extends BaseActivity<MessageCommentContract.CommentView, MessageCommentContract.CommentPresenter> implements MessageCommentContract.CommentView {


    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mViewTranslucent)
    public View mViewTranslucent;
    @BindView(R.id.mLayBottom)
    public LinearLayout mLayBottom;
    @BindView(R.id.mEtContents)
    public EditText mEtContents;
    @BindView(R.id.mTvSubmit)
    public TextView mTvSubmit;
    private MessageCommentAdapter adapter;
    /**
     * pageNo is the page last requested, or being requested. pageCount stays 1 until a non-empty
     * page reports the total, so load-more before any data ends at once.
     */
    private int pageNo = 1;
    private int pageCount = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_message_comment;
    }

    @Override
    public void initWidgets() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter starts with no data; showCommentList fills it.
        adapter = new MessageCommentAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar).keyboardEnable(true).navigationBarColor(R.color.white).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("收到的评论和回复");
    }

    @Override
    public void initView() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(context));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(context));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes showCommentList replace the rows instead of appending.
                pageNo = 1;
                loadPage();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, with pageNo 3 and pageCount 3 the footer shows no more data and no
                // request is sent.
                if (pageNo >= pageCount) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    // pageNo is raised before the request; showError lowers it again if that page
                    // fails.
                    pageNo++;
                    loadPage();
                }
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<MessageCommentEntity> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.mTvReply:
                        //回复
                        circleId = data.get(position).getCircle_id();
                        replyId = data.get(position).getComment_id();
                        commentId = data.get(position).getComment_id();
                        toUserId = data.get(position).getUser_id();
                        type = "1";
                        mEtContents.setHint("回复 " + data.get(position).getNickname());
                        mLayBottom.setVisibility(View.VISIBLE);
                        mViewTranslucent.setVisibility(View.VISIBLE);
                        // The field must be focusable and focused before showSoftInput, because
                        // the keyboard opens for the focused view.
                        mEtContents.setFocusable(true);
                        mEtContents.setFocusableInTouchMode(true);
                        mEtContents.requestFocus();
                        InputMethodManager inputManager = (InputMethodManager) mEtContents.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(mEtContents, 0);
                        break;
                    case R.id.mLayCommunity:
                        //社区内容
                        startActivityForResult(new Intent(context, V2CircleDetailsActivity.class).putExtra("id", data.get(position).getCircle_id()), 1026);
                        break;
                }
            }
        });
        mViewTranslucent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the dimmed overlay closes the reply panel and keyboard.
                hideReplyPanel();
            }
        });
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is checked, so whitespace-only input is rejected with a toast
                // and nothing is sent.
                String contents = mEtContents.getText().toString().trim();
                if (TextUtils.isEmpty(contents)) {
                    CustomToastUtils.showShortToast("请输入回复内容");
                    return;
                }
                presenter.sendReply(circleId, replyId, toUserId, contents, type, commentId);
            }
        });
    }

    /**
     * Hides the keyboard first, then the overlay and the bottom panel. The typed text is not
     * cleared.
     */
    private void hideReplyPanel() {
        hideKeyboard();
        mViewTranslucent.setVisibility(View.GONE);
        mLayBottom.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // The first load uses the initial pageNo of 1.
        loadPage();
    }

    private void loadPage() {
        presenter.loadComments(pageNo + "");
    }

    @Override
    public MessageCommentContract.CommentPresenter createPresenter() {
        return new MessageCommentPresenter(context);
    }

    @Override
    public MessageCommentContract.CommentView createView() {
        return this;
    }

    @Override
    public void showCommentList(BaseListEntity data) {
        List<MessageCommentEntity> datalist = data.getData().getDatalist();
        // Page 1 replaces the list and later pages append to it. An empty or null first page clears
        // the list and shows the empty view; a later one keeps the loaded rows and ends load-more.
        if (datalist != null && datalist.size() > 0) {
            // pageCount changes only when a page has rows; it comes from the response's page info.
            pageCount = data.getData().getPage().getTp();
            if (pageNo == 1) {
                adapter.setList(datalist);
                refreshLayout.finishRefresh();
            } else {
                adapter.addData(datalist);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishRefresh();
            adapter.setList(null);
            adapter.setEmptyView(emptyView);
        }
    }

    /**
     * On the first page, type 1 shows the error view and any other value shows the empty view. The
     * presenter passes 1 for request failures and 2 for a non-zero code or unparseable JSON.
     */
    @Override
    public void showError(int type) {
        // A failed later page keeps the rows and steps the page back so it can be asked again.
        if (pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        adapter.setList(null);
        if (type == 1) {
            adapter.setEmptyView(errorView);
        } else {
            adapter.setEmptyView(emptyView);
        }
    }

    /**
     * Target of the current reply. All start empty and are filled by a reply tap on a row.
     */
    private String replyId = "", commentId = "", toUserId = "", type = "", circleId = "";


    @Override
    public void showReplySuccess() {
        CustomToastUtils.showShortToast("回复成功");
        // After success the panel closes, but the list is not reloaded and the input text is kept.
        hideReplyPanel();
    }

    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        // Binds each request observable to this activity's lifecycle through bindToLifecycle, and
        // the presenter passes it on to the model.
        return bindToLifecycle();
    }
}
