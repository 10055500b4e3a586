/*
 * Lists course results for a keyword in a pull-to-refresh list with paging. searchKeywords and the
 * refresh listener reset to page 1, load-more advances the page while it is below the server's
 * total, and every request goes through requestCourses. showGoods replaces the list on page 1,
 * appends on later pages and ends load-more on an empty page. showError rolls back a failed page.
 * Rows open the same book details page as the book list, using the item's id.
 */
package com.talvador.edu.main.tab1.search;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import androidx.annotation.NonNull;

import com.talvador.edu.R;
import com.talvador.edu.base.BaseFragment;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.V2GoodsEntity;
import com.talvador.edu.main.tab1.book.details.BookDetailsActivity;
import com.talvador.edu.main.tab4.adapter.GoodsAdapter;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.ObservableTransformer;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class SearchCourseFragment extends BaseFragment<SearchContract.SearchView, SearchContract.SearchBasePresenter> implements SearchContract.SearchView {

    /**
     * The 1-based page of the last request; showGoods and showError read it to choose between
     * replacing and appending.
     */
    private int currentPage = 1;
    /**
     * The page count from the last non-empty response; load-more stops once currentPage reaches
     * it.
     */
    private int totalPages = 1;
    private int itemCount = 0;
    private String keywords = "";

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    private GoodsAdapter adapter;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }


    @Override
    public SearchContract.SearchBasePresenter createPresenter() {
        return new SearchPresenter(activity);
    }

    @Override
    public SearchContract.SearchView createView() {
        return this;
    }

    @Override
    public void initData() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(activity));

        //下拉刷新 重新刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                requestCourses();
            }
        });
        //上拉加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPages 2, the first pull loads page 2, and the next ends with
                // no more data without a request.
                if (currentPage >= totalPages) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    currentPage++;
                    requestCourses();
                }
            }
        });

        // Needs adapter to exist already, which initView creates; a click on a row's ll_book view
        // opens the details page for that item.
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<?> list = adapter.getData();
                switch (view.getId()) {
                    case R.id.ll_book:
                        //详情
                        if (!ClickUtils.isFastClick()) {
                            startActivity(new Intent(activity, BookDetailsActivity.class).putExtra("id", ((V2GoodsEntity) list.get(position)).getId()));
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void initView() {
        View headerView = LayoutInflater.from(activity).inflate(R.layout.head_shop_list, null);
        // The adapter starts with no data; search results fill it later.
        adapter = new GoodsAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);
        adapter.addHeaderView(headerView);
    }

    /**
     * HomeSearchActivity calls this each time the course page is selected, and it always restarts
     * from page 1.
     */
    public void searchKeywords(String keywords) {
        this.keywords = keywords;
        currentPage = 1;
        requestCourses();
    }

    private void requestCourses() {
        // Unlike the book list, this goes through loadGoods, so its results are handled in
        // showGoods; only the keyword and the page, sent as text, are filled in.
        presenter.loadGoods("", "",
                "", keywords, "" + currentPage);
    }

    @Override
    public void showGoods(BaseListEntity data) {
        // data and its page info are read without null checks, so the response must carry them.
        List<V2GoodsEntity> list = data.getData().getDatalist();
        if (list != null && list.size() > 0) {
            totalPages = data.getData().getPage().getTp();
            if (currentPage == 1) {
                adapter.setList(list);
                refreshLayout.finishRefresh();//取消刷新
            } else {
                adapter.addData(list);
                refreshLayout.finishLoadMore();//取消加载更多
            }
        } else if (currentPage > 1) {
            // An empty later page keeps the loaded items and ends load-more.
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // An empty first page clears the whole list and shows emptyView.
            refreshLayout.finishRefresh();
            adapter.setList(null);
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void showMoreGoods(BaseListEntity data) {

    }

    @Override
    public void showSearchCount(NumEntity data) {

    }

    @Override
    public void showError(int type) {
        if (currentPage > 1) {
            // A failed later page keeps the loaded items and can be requested again.
            currentPage--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        // A failed first page empties the list; error type 1 shows errorView, and any other type
        // shows emptyView.
        refreshLayout.finishRefresh();
        adapter.setList(null);
        if (type == 1) {
            adapter.setEmptyView(errorView);
        } else {
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }
}
