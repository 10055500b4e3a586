/*
 * Shows information search results in a paged list with pull-to-refresh and load-more. search
 * stores the keyword and asks InformationPresenter for page 1. The presenter answers through
 * showInformationList or showError. Page 1 replaces the list and later pages are appended. The
 * total page count from the last non-empty answer decides when load-more stops. The adapter is
 * created in initView, and initData and every result callback use it, so initView must run before
 * them.
 */
package com.talvador.edu.main.tab1.search;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseFragment;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.InformationEntity;
import com.talvador.edu.main.tab1.adapter.InformationAdapter;
import com.talvador.edu.main.tab1.information.InformationContract;
import com.talvador.edu.main.tab1.information.InformationPresenter;
import com.talvador.edu.main.tab1.information.details.InformationDetailsActivity;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class SearchInformationFragment extends BaseFragment<InformationContract.View2, InformationContract.Presenter> implements InformationContract.View2 {
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * The 1-based page most recently requested. It is stepped back by one when a later page fails
     * or comes back empty, so the next load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * Starts at 1, so load-more reports no more data until a non-empty result has set the real
     * count.
     */
    private int totalPage = 1;
    private InformationAdapter adapter;
    /**
     * Empty until search is called. Refresh and load-more resend whatever keyword is stored here.
     */
    private String keyword = "";

    @Override
    public InformationContract.Presenter createPresenter() {
        return new InformationPresenter(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    /**
     * Resetting page to 1 makes the answer replace the current list instead of being appended to
     * it.
     */
    public void search(String keyword){
        this.keyword = keyword;
        this.page = 1;
        requestData();
    }

    private void requestData() {
        // Only the keyword and page change between calls. The category id and order type stay
        // fixed for this tab, and page is sent as a string.
        presenter.loadInformationList("", keyword, "2", "" + page);
    }


    @Override
    public void showHomeInfo(BaseListEntity entity) {

    }

    /**
     * The type is ignored here. A failed later page keeps the rows already shown and marks
     * load-more as failed. For example, if page 3 fails, page drops to 2, and the next load-more
     * requests page 3 again. A failed first page clears the list and shows the empty view.
     */
    @Override
    public void showError(int type) {
        if (page > 1) {
            page--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        adapter.setList(null);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void showCategories(BaseListEntity entity) {

    }

    @Override
    public void showInformationList(InformationEntity entity) {
        List<InformationEntity.DatalistBean> dataList = entity.getDatalist();
        // An empty or missing list is handled like an error: a later page rolls page back, and the
        // first page shows the empty view.
        if (dataList == null || dataList.size() <= 0) {
            if (page > 1) {
                page--;
                refreshLayout.finishLoadMore();
                return;
            }
            refreshLayout.finishRefresh();
            adapter.setList(null);
            adapter.setEmptyView(emptyView);
        } else {
            // Taken only from a non-empty answer, so an empty page never lowers the count.
            totalPage = entity.getPage().getTp();
            if (page == 1) {
                adapter.setList(dataList);
                refreshLayout.finishRefresh();
            } else {
                adapter.addData(dataList);
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public void initData() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(activity));
        // Pull-to-refresh always restarts from page 1 with the stored keyword.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            requestData();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // With totalPage 3, a load-more while on page 3 ends with no more data, while on page
            // 2 it requests page 3.
            if (page >= totalPage) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                page++;
                requestData();
            }
        });
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<InformationEntity.DatalistBean> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        // Taps that ClickUtils.isFastClick reports as too quick are dropped, so
                        // one tap opens one details screen.
                        if (ClickUtils.isFastClick()) return;
                        // The tapped item's id is passed to the details screen as the "id" extra.
                        startActivity(new Intent(activity, InformationDetailsActivity.class).putExtra("id", data.get(position).getId()));
                        break;
                }
            }
        });
    }

    @Override
    public void initView() {
        // The header is inflated without a parent and added above the result rows once the adapter
        // is set up. Change animations are turned off so rows are redrawn in place when their data
        // changes.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.head_shop_list, null);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter starts with no data. The first successful answer fills it through setList.
        adapter = new InformationAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);
        adapter.addHeaderView(headerView);
    }

    @Override
    public InformationContract.View2 createView() {
        return this;
    }
}
