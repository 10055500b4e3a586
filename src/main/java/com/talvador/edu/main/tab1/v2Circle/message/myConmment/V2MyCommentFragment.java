/*
 * Shows the user's own comments in a paged, pull-to-refresh list and lets the user like a comment,
 * reply to it through a bottom input bar, or open its circle. The refresh and load-more listeners
 * set page and call requestComments. The presenter answers through showComments or showError, and
 * those callbacks finish the refresh layout and fill the adapter. page and totalPage track paging
 * across calls, while the reply fields and likePosition record which row a later send or like
 * result belongs to.
 */
package com.talvador.edu.main.tab1.v2Circle.message.myConmment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseFragment;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.V2MyCommentEntity;
import com.talvador.edu.main.tab1.adapter.MyCommentAdapter;
import com.talvador.edu.main.tab1.v2Circle.details.V2CircleDetailsActivity;
import com.talvador.edu.main.tab1.v2Circle.message.myConmment.CommentContract.CommentPresenter;
import com.talvador.edu.main.tab1.v2Circle.message.myConmment.CommentContract.CommentView;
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

public class V2MyCommentFragment extends BaseFragment<CommentView, CommentPresenter> implements CommentView {

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.mLayBottom)
    public LinearLayout mLayBottom;
    @BindView(R.id.mEtContents)
    public EditText mEtContents;
    @BindView(R.id.mTvSend)
    public TextView mTvSend;
    private MyCommentAdapter adapter;
    /**
     * page is 1-based and holds the page currently requested or last shown; totalPage comes from
     * the server's tp value and stays 1 until a non-empty page arrives.
     */
    private int page = 1;
    private int totalPage = 1;
    /**
     * These are set when a row's comment button is tapped and read when Send is pressed; before
     * any tap they are empty strings.
     */
    private String replyId = "", commentId = "";
    private String toUserId = "";
    private String replyType = "";
    private String circleId = "";
    /**
     * This is the index of the last tapped row. onLikeResult updates the row at likePosition, the
     * row whose like was tapped.
     */
    private int position = 0;
    private int likePosition = 0;
    /**
     * This is only ever set to true in this class, so reload requests the first page at most once.
     */
    private boolean loading = false;

    @Override
    public CommentPresenter createPresenter() {
        return new CommentPresenterImpl(activity);
    }

    @Override
    public CommentView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab1_v2_my_comment;
    }

    @Override
    public void initView() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter starts with no data; the first showComments fills it.
        adapter = new MyCommentAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(activity));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestComments();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3, load-more on page 3 stops with no more data, while on page 2
                // it moves to page 3 and requests it.
                if (page >= totalPage) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    page++;
                    requestComments();
                }
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                List<V2MyCommentEntity> data = baseQuickAdapter.getData();
                V2MyCommentFragment.this.position = position;
                switch (view.getId()) {
                    case R.id.ll_zan:
                        // likePosition remembers the row, so onLikeResult, which arrives later,
                        // updates the same row.
                        likePosition = position;
                        presenter.like(data.get(position).getId());
                        break;
                    case R.id.ll_common:
                        // Open the reply bar for this comment
                        circleId = data.get(position).getCircle_id();
                        // The tapped comment's id serves as both the reply id and the comment id,
                        // and replyType is fixed at "1".
                        replyId = data.get(position).getId();
                        commentId = data.get(position).getId();
                        toUserId = data.get(position).getUser_id();
                        replyType = "1";
                        mEtContents.setHint("\u56de\u590d " + data.get(position).getNickname());
                        mLayBottom.setVisibility(View.VISIBLE);
                        // Focus and the soft keyboard are forced so the user can type as soon as
                        // the bar appears.
                        mEtContents.setFocusable(true);
                        mEtContents.setFocusableInTouchMode(true);
                        mEtContents.requestFocus();
                        InputMethodManager inputManager = (InputMethodManager) mEtContents.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(mEtContents, 0);
                        break;
                    case R.id.ll_layout:
                        startActivityForResult(new Intent(activity, V2CircleDetailsActivity.class)
                                .putExtra("id", data.get(position).getCircle_id()), 1026);
                        break;
                }
            }
        });

        mTvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String contents = mEtContents.getText().toString().trim();
                // The text is trimmed first, so input made only of spaces counts as empty and
                // shows a toast instead of sending.
                if (TextUtils.isEmpty(contents)) {
                    CustomToastUtils.showShortToast("\u8bf7\u8f93\u5165\u56de\u590d\u5185\u5bb9");
                } else {
                    presenter.reply(circleId, replyId, toUserId, contents, replyType, commentId);
                }
            }
        });
    }

    private void requestComments() {
        presenter.loadComments("" + page);
    }

    @Override
    public void showComments(BaseListEntity listEntity) {
        // A non-empty page sets totalPage and either replaces the list (page 1) or appends to it.
        // An empty page 1 clears the list and shows the empty view, and an empty later page ends
        // load-more.
        List<V2MyCommentEntity> datalist = listEntity.getData().getDatalist();
        if (datalist != null && datalist.size() > 0) {
            totalPage = listEntity.getData().getPage().getTp();
            if (page == 1) {
                adapter.setList(datalist);
                refreshLayout.finishRefresh();
            } else {
                adapter.addData(datalist);
                refreshLayout.finishLoadMore();
            }
        } else if (page == 1) {
            refreshLayout.finishRefresh();
            adapter.setList(null);
            adapter.setEmptyView(emptyView);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showError(int type) {
        // A failed load-more steps page back and keeps the list: after page 3 fails, page is 2,
        // and the next load-more asks for page 3 again.
        if (page > 1) {
            page--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        adapter.setList(null);
        // Type 1 (network error) shows the error view; any other type shows the empty view.
        if (type == 1) {
            adapter.setEmptyView(errorView);
        } else {
            adapter.setEmptyView(emptyView);
        }
    }

    // Loads the first page only once
    public void reload() {
        // Pull-to-refresh still reloads; the loading flag guards only this entry point.
        if (loading) {
            return;
        }
        page = 1;
        requestComments();
        loading = true;
    }

    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        // The presenter applies this transformer to each request it starts.
        return bindToLifecycle();
    }

    @Override
    public void onReplySuccess() {
        CustomToastUtils.showShortToast("\u56de\u590d\u6210\u529f");

        hideReplyBar();
    }

    @Override
    public void onLikeResult(NumEntity entity) {
        if (entity != null) {
            // The item object is changed in place and the whole list is redrawn; a null entity
            // leaves the row as it was.
            V2MyCommentEntity item = adapter.getItem(likePosition);
            item.setIs_like(entity.getIs_like());
            item.setLike_num(entity.getLike_num());
            adapter.notifyDataSetChanged();
        }
    }

    private void hideReplyBar() {
        hideKeyboard();
        mLayBottom.setVisibility(View.GONE);
    }
}
