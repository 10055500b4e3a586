/*
 * Shows one comment with its replies and lets the user like them or post a reply. The comment
 * named by the intent's reply_id is loaded page by page through the presenter. showReplies fills
 * the header from page 1 and fills or appends the list, while showError rolls back a failed page.
 * Fields track the current page, the reply target and whether a like came from the header or a
 * row. showLikeCount and onSubmitSuccess read that state when results return. initWidgets must
 * build the adapter and header before initView attaches listeners to them.
 */
package com.talvador.edu.main.tab1.circle.details.reply;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import androidx.annotation.NonNull;

import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.ReplyEntity;
import com.talvador.edu.main.tab1.adapter.ReplyAdapter;
import com.talvador.edu.main.user.LoginActivity;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.widget.CircleImageView;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.ObservableTransformer;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 圈子回复
 */

public class ReplyActivity extends BaseActivity<ReplyContract.ReplyView, ReplyContract.ReplyPresenter> implements View.OnClickListener, ReplyContract.ReplyView {
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.mEtContents)
    public TextView mEtContents;//回复框
    @BindView(R.id.mTvSubmit)
    public TextView mTvSubmit; //提交回复
    private ReplyAdapter adapter;
    private CircleImageView headImage;
    private TextView nicknameView;
    private TextView zanCountView;
    private TextView contentsView;
    private TextView timeView;
    private ImageView zanIconView;
    private ImageView vipIconView;
    /**
     * page is the page last requested, starting at 1; totalPages comes from the server and limits
     * load-more.
     */
    private int page = 1;
    private int totalPages = 1;
    /**
     * Row index of the last child click, read back by showLikeCount to update that row.
     */
    private int clickedPosition = 0;
    private String circleId = "";
    private String commentId = "";
    /**
     * Empty replyToCommentId and replyToUserId mean a reply to the main comment; a row's reply
     * button fills them in and sets replyType to "2".
     */
    private String replyToCommentId = "";
    private String replyToUserId = "";
    private String replyType = "1";
    /**
     * Sent as comment_id with every reply; it starts as the intent's reply_id and is reset to
     * commentId after each submit.
     */
    private String parentCommentId = "";
    /**
     * Set true by the header like button and false by a row like, so showLikeCount knows which
     * view the result belongs to.
     */
    private boolean headerLiking = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_reply;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void showReplies(ReplyEntity data) {
        if (data != null) {
            // The header is filled only when page 1 arrives; later pages just extend the list.
            if (page == 1) {
                ImageLoader.with(context).load(data.getPortrait()).error(R.mipmap.icon_head).into(headImage);
                nicknameView.setText(data.getNickname() + "");
                contentsView.setText(data.getContents());
                timeView.setText(data.getUpdate_time());
                zanCountView.setText(data.getLike_num());
                zanIconView.setImageResource(TextUtils.equals("1", data.getIs_like()) ? R.mipmap.icon_zan_small : R.mipmap.icon_un_zan_small);
                zanCountView.setTextColor(TextUtils.equals("1", data.getIs_like()) ? getResources().getColor(R.color.text_bg) : getResources().getColor(R.color.c_666));
                vipIconView.setVisibility(TextUtils.equals(data.getIs_vip(), "1") ? View.VISIBLE : View.GONE);
            }
            if (data.getComment_list() != null && data.getComment_list().size() > 0) {
                // totalPages is updated only from a non-empty page, so an empty response keeps the
                // previous limit.
                totalPages = data.getPage().getTp();
                if (page == 1) {
                    adapter.setList(data.getComment_list());
                    refreshLayout.finishRefresh();
                } else {
                    adapter.addData(data.getComment_list());
                    refreshLayout.finishLoadMore();
                }
            } else if (page == 1) {
                adapter.setList(null);
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void showLikeCount(NumEntity entity) {
        if (entity != null) {
            //头部点赞
            if (headerLiking) {
                zanCountView.setText(entity.getLike_num());
                zanIconView.setImageResource(TextUtils.equals("1", entity.getIs_like()) ? R.mipmap.icon_zan_small : R.mipmap.icon_un_zan_small);
                zanCountView.setTextColor(TextUtils.equals("1", entity.getIs_like()) ? getResources().getColor(R.color.text_bg) : getResources().getColor(R.color.c_666));
            } else { //列表点赞
                // Relies on clickedPosition still pointing at the row that was tapped;
                // notifyDataSetChanged then redraws it with the new count.
                ReplyEntity.CommentListBean bean = adapter.getItem(clickedPosition);
                bean.setIs_like(entity.getIs_like());
                bean.setLike_num(entity.getLike_num());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onSubmitSuccess() {
        //还原默认状态
        replyToUserId = "";
        replyToCommentId = "";
        parentCommentId = commentId;
        mEtContents.setText("");
        mEtContents.setHint("请输入您回复内容...");
        replyType = "1";
        hideKeyboard();
        // Reloads from page 1 so the new reply is shown.
        page = 1;
        fetchReplies();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key returns the launching intent with result code 1026, the same as the
            // toolbar's back arrow.
            setResult(1026, getIntent());
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showError(int type) {
        // A failed load-more undoes the page++ from onLoadMore so the next attempt asks for the
        // same page; for example, a failing page 3 sets page back to 2.
        if (page > 1) {
            page--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        // A failed first page clears the list; the type argument is not used.
        refreshLayout.finishRefresh();
        adapter.setList(null);
    }

    @Override
    public ReplyContract.ReplyPresenter createPresenter() {
        return new ReplyPresenterImpl(context);
    }

    @Override
    public ReplyContract.ReplyView createView() {
        return this;
    }

    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        // Ties requests to this activity's lifecycle through the base class's bindToLifecycle.
        return bindToLifecycle();
    }

    @Override
    public void initData() {
        mTvTitle.setText(getIntent().getStringExtra("title"));
        circleId = getIntent().getStringExtra("id");
        // commentId and parentCommentId both start from the intent's reply_id; commentId
        // identifies the comment whose replies are loaded and liked from the header.
        commentId = getIntent().getStringExtra("reply_id");
        parentCommentId = getIntent().getStringExtra("reply_id");
        fetchReplies();
    }

    private void fetchReplies() {
        // The page number is sent as a string, built from the current page field.
        presenter.loadReplies(commentId, page + "");
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar).keyboardEnable(true).
                statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = getIntent();
                setResult(1026, mIntent);
                finish();
            }
        });
    }

    @Override
    public void initView() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(context));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(context));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                fetchReplies();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Stops when the last page is reached: with totalPages 3, page 3 ends paging while
                // page 2 moves on to page 3.
                if (page >= totalPages) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    page++;
                    fetchReplies();
                }
            }
        });

        // adapter is created in initWidgets, which must run before this listener is attached.
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<ReplyEntity.CommentListBean> data = adapter.getData();
                clickedPosition = position;
                switch (view.getId()) {
                    case R.id.mLayZan:
                        if (App.isLoggedIn()) {
                            // Marks the pending like as a row like before the request, so
                            // showLikeCount updates the row at clickedPosition.
                            headerLiking = false;
                            presenter.likeComment(data.get(position).getId());
                        } else {
                            CustomToastUtils.showShortToast("请先登录");
                            navigateTo(LoginActivity.class);
                        }
                        break;
                    case R.id.mTvReply:  //回复
                        // Points the next submit at this row: its id becomes reply_id, its author
                        // becomes to_user_id and the type becomes "2", until onSubmitSuccess
                        // resets them.
                        replyToCommentId = data.get(position).getId();
                        replyToUserId = data.get(position).getUser_id();
                        replyType = "2";
                        mEtContents.setHint("回复" + data.get(position).getNickname());
                        // The field is made focusable and focused before showSoftInput, which
                        // needs a focused view to open the keyboard.
                        mEtContents.setFocusable(true);
                        mEtContents.setFocusableInTouchMode(true);
                        mEtContents.requestFocus();
                        InputMethodManager imm = (InputMethodManager) mEtContents.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(mEtContents, 0);
                        break;
                }
            }
        });

        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = mEtContents.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    CustomToastUtils.showShortToast("内容不能为空");
                    return;
                }
                if (App.isLoggedIn()) {
                    // For the main comment this sends reply_id = commentId, an empty to_user_id
                    // and type "1". After tapping a row's reply it sends that row's id, its user
                    // id and type "2". comment_id is always parentCommentId.
                    presenter.submitReply(
                            circleId,
                            TextUtils.isEmpty(replyToCommentId) ? commentId
                                    : replyToCommentId,
                            replyToUserId,
                            content,
                            replyType,
                            parentCommentId);
                } else {
                    CustomToastUtils.showShortToast("请先登录");
                    navigateTo(LoginActivity.class);
                }
            }
        });
    }

    @Override
    public void initWidgets() {
        View headView = LayoutInflater.from(context).inflate(R.layout.head_tab1_reply, null);
        headImage = headView.findViewById(R.id.mIvHead);
        nicknameView = headView.findViewById(R.id.mTvNickname);
        zanCountView = headView.findViewById(R.id.mTvZan);
        contentsView = headView.findViewById(R.id.mTvContents);
        timeView = headView.findViewById(R.id.mTvTime);
        zanIconView = headView.findViewById(R.id.mIvZan);
        vipIconView = headView.findViewById(R.id.mIvVip);
        headView.findViewById(R.id.mLayZan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {  //评论点赞
                // Flags the result as a header like; the header's like targets commentId itself.
                headerLiking = true;
                presenter.likeComment(commentId);
            }
        });
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new ReplyAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        // The header sits above the reply rows and holds the views that showReplies fills on page
        // 1.
        adapter.addHeaderView(headView);
    }

}
