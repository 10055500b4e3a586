/*
 * Shows one type of mistake record as a paged list in a pull-to-refresh layout. The owning
 * activity sets type before the first load. pageNo and totalPage drive paging in the same way as
 * the collect screen: a refresh reloads page 1, load-more asks for the next page until totalPage
 * is reached, and the presenter answers through onMistakeListLoaded or showError. Tapping a row
 * opens WrongDetailsActivity with is_collect "0", and a result code of 0x402 reloads page 1.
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
import com.talvador.edu.main.tab5.adapter.WrongQuestionAdapter;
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

public class WrongQuestionFragment extends BaseFragment<WrongQuestionContract.View2, WrongQuestionContract.Presenter> implements WrongQuestionContract.View2{


    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * 1-based page number, raised before a load-more request and lowered again when that page
     * fails or comes back empty.
     */
    private int pageNo = 1;
    /**
     * Page count from the last non-empty reply. Until the first reply, a load-more ends at once.
     */
    private int totalPage = 1;
    private int position = 0;
    /**
     * Empty until setType is called, and sent as the type parameter of every request.
     */
    private String type = "";

    private WrongQuestionAdapter adapter;

    /**
     * Android recreates fragments through a public no-argument constructor, and setType has to be
     * called again on any new instance.
     */
    public WrongQuestionFragment() {
    }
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
     * Must come before initData runs, because the first loadData already sends type.
     */
    public void setType(String type){
        this.type = type;
    }

    @Override
    public void showError(int errorType) {
        // A failed load-more rolls back its increment, so a failure while loading page 2 returns
        // pageNo to 1 and the next pull asks for 2 again.
        if (pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        // A failure on page 1 clears the rows, and errorType 1 shows errorView while any other
        // value shows emptyView.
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
        // Only the result code is tested, so any child result of 0x402 reloads page 1.
        if (resultCode == 0x402) {
            pageNo = 1;
            loadData();
        }
    }

    @Override
    public void initData() {

        refreshLayout.setRefreshHeader(new MyRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(activity));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the next reply replace the rows instead of appending
                // them.
                pageNo = 1;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With totalPage 2, a load-more at pageNo 2 ends with no more data, while at
                // pageNo 1 it requests page 2.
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
                List<WrongQuestionEntity> data = adapter.getData();
                // Only taps on mLayout are handled; other child views do nothing here.
                switch (view.getId()){
                    case R.id.mLayout:
                        if (!ClickUtils.isFastClick()) {
                            // is_collect "0" opens the details screen for a mistake record; the
                            // request code is 0x402.
                            startActivityForResult(new Intent(activity, WrongDetailsActivity.class)
                                    .putExtra("id", data.get(position).getId())
                                    .putExtra("is_collect", "0"), 0x402);
                        }
                        break;
                }
            }
        });

        // First request, for page 1 of the current type.
        loadData();
    }

    @Override
    public void initView() {
        adapter = new WrongQuestionAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onMistakeListLoaded(BaseListEntity baseListEntity) {
        List<WrongQuestionEntity> list = baseListEntity.getData().getDatalist();

        // totalPage changes only on a non-empty reply. Page 1 replaces the rows and later pages
        // append to them.
        if (list != null && list.size() > 0) {
            totalPage = baseListEntity.getData().getPage().getTp();
            if (pageNo == 1) {
                adapter.setList(list);
                refreshLayout.finishRefresh();
            } else {
                adapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            // An empty later page rolls pageNo back and ends the footer, so the rows already shown
            // stay.
            pageNo--;
            refreshLayout.finishLoadMore();
        } else {
            // An empty first page clears the list and shows emptyView.
            refreshLayout.finishRefresh();
            adapter.setList(null);
            adapter.setEmptyView(emptyView);
        }
    }

    /**
     * Left empty because this screen never requests the collect list or a delete.
     */
    @Override
    public void onCollectListLoaded(BaseListEntity baseListEntity) {

    }

    @Override
    public void onDeleteSuccess() {

    }

    private void loadData() {
        // Sends type together with the page number as a string, for example type "2" and page "3".
        presenter.loadMistakeList(type, pageNo+"");
    }
}
