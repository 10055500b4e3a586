/*
 * Shows the user's collected papers as a paged list inside a pull-to-refresh layout, and lets the
 * user delete a row or open its details. pageNo holds the page being shown or requested, and
 * totalPage comes from the last non-empty reply. A refresh, a load-more or a detail-screen result
 * each call loadData, and the presenter answers through onCollectListLoaded, showError or
 * onDeleteSuccess. initData attaches a listener to the adapter that initView creates, so initView
 * has to run first. Opening a row starts WrongDetailsActivity with is_collect "1", and a result
 * code of 0x402 reloads the list from page 1.
 */
package com.talvador.edu.main.tab5.wrongQuestion;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseFragment;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.WrongQuestionEntity;
import com.talvador.edu.main.tab5.adapter.WrongCollectAdapter;
import com.talvador.edu.main.tab5.wrongQuestion.details.WrongDetailsActivity;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.ObservableTransformer;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class WrongCollectFragment extends BaseFragment<WrongQuestionContract.View2, WrongQuestionContract.Presenter> implements WrongQuestionContract.View2 {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * 1-based page number, raised before a load-more request and lowered again when that page
     * fails or comes back empty, so it always names the last page actually shown.
     */
    private int pageNo = 1;
    /**
     * Page count taken from the reply's getTp. Its starting value of 1 means that a load-more
     * before any reply arrives ends at once with no more data.
     */
    private int totalPage = 1;
    /**
     * Row index of the last delete click. onDeleteSuccess removes this row, so it must be set
     * before deleteCollect is requested.
     */
    private int position = 0;

    /**
     * Created in initView; every list change and the empty or error view go through it.
     */
    private WrongCollectAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public WrongQuestionContract.Presenter createPresenter() {
        return new WrongQuestionPresenter(activity);
    }

    @Override
    public WrongQuestionContract.View2 createView() {
        return this;
    }

    /**
     * An errorType of 1 shows errorView, and any other value shows emptyView.
     */
    @Override
    public void showError(int errorType) {
        // A failed load-more undoes its page increment, so the next pull asks for the same page
        // again. For example, with pageNo at 3 a failure sets it back to 2, and the next load-more
        // requests 3 again. finishLoadMore(false) ends the footer as a failure.
        if (pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        // A failure on page 1 clears the rows, so the empty or error view replaces stale data.
        refreshLayout.finishRefresh();
        adapter.setList(null);
        if (errorType == 1) adapter.setEmptyView(errorView);
        else adapter.setEmptyView(emptyView);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code, so any child result of 0x402
        // reloads page 1 and replaces the list.
        if (resultCode == 0x402) {
            pageNo = 1;
            loadData();
        }
    }

    @Override
    public void initData() {

        refreshLayout.setRefreshHeader(new MyRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(activity));
        // A refresh resets to page 1, which makes onCollectListLoaded replace the rows instead of
        // appending them.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With totalPage 3, pageNo 3 ends with no more data, while pageNo 2 moves to 3 and
                // requests that page.
                if (pageNo >= totalPage) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNo++;
                    loadData();
                }
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // position indexes this list as the adapter currently holds it.
                List<WrongQuestionEntity> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.mTvDelete:
                        // Qualified because the listener parameter shadows the field.
                        // onDeleteSuccess later removes this index.
                        WrongCollectFragment.this.position = position;
                        presenter.deleteCollect(data.get(position).getId());
                        break;
                    case R.id.mLayout:
                        // Taps that ClickUtils.isFastClick flags are ignored, so one tap opens at
                        // most one detail screen.
                        if (!ClickUtils.isFastClick()) {
                            startActivityForResult(new Intent(activity, WrongDetailsActivity.class)
                                    .putExtra("id", data.get(position).getId())
                                    .putExtra("is_collect", "1"), 0x402);
                        }
                        break;
                }
            }
        });

        // First load, always for page 1, since pageNo starts at 1.
        loadData();
    }

    @Override
    public void initView() {
        // Starts with no data; rows arrive through onCollectListLoaded.
        adapter = new WrongCollectAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Left empty because this screen only requests the collect list.
     */
    @Override
    public void onMistakeListLoaded(BaseListEntity baseListEntity) {

    }

    @Override
    public void onCollectListLoaded(BaseListEntity baseListEntity) {
        List<WrongQuestionEntity> list = baseListEntity.getData().getDatalist();

        // totalPage is updated only from a non-empty reply. An empty or null list shows emptyView on
        // page 1 and ends load-more on a later page.
        if (list != null && list.size() > 0) {
            // Page 1 replaces the rows and later pages append to them, so a refresh never doubles
            // the list.
            totalPage = baseListEntity.getData().getPage().getTp();
            if (pageNo == 1) {
                adapter.setList(list);
                refreshLayout.finishRefresh();
            } else {
                adapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            // An empty later page rolls pageNo back, so the next load-more asks for that page
            // again.
            pageNo--;
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
            adapter.setList(null);
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onDeleteSuccess() {
        // When removing the stored row leaves the adapter with zero rows, the list is reset and
        // the empty view is shown. For example, deleting the only row goes from 1 to 0 rows.
        adapter.removeAt(position);
        if (adapter.getData().size() <= 0) {
            adapter.setList(null);
            adapter.setEmptyView(emptyView);
        }
    }

    private void loadData() {
        // Sends the page number as a decimal string, for example 2 becomes "2".
        presenter.loadCollectList(pageNo+"");
    }
}
