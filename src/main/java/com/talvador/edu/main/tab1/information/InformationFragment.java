/*
 * Shows a paged, pull-to-refresh list of information items, optionally with a horizontal row of
 * sub-category tabs. The host passes the type and the categories in through setType and
 * setCategories. initView builds the list adapter, and initData then wires refresh, load-more and
 * item clicks; it builds the tabs and starts the first load only when the type is "1". Every load
 * goes through fetchList to the presenter, which calls back showInformationList or showError.
 * Those callbacks use the shared page and totalPages counters to replace or append items and to
 * roll back a failed page.
 */
package com.talvador.edu.main.tab1.information;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.talvador.edu.entity.V2InformationCategoryEntity;
import com.talvador.edu.main.tab1.adapter.InformationAdapter;
import com.talvador.edu.main.tab1.adapter.InformationCategoryAdapter;
import com.talvador.edu.main.tab1.information.details.InformationDetailsActivity;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class InformationFragment extends BaseFragment<InformationContract.View2, InformationContract.Presenter> implements InformationContract.View2 {

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.rv_tab)
    public RecyclerView rv_tab;

    private InformationCategoryAdapter tabAdapter;

    private InformationAdapter listAdapter;

    /**
     * Current page, starting at 1. Load-more raises it before the request, and it is lowered again
     * when that page fails or comes back empty.
     */
    private int page = 1;

    /**
     * Page count reported by the last non-empty response; load-more stops once page reaches it.
     */
    private int totalPages = 1;

    public TitleView titleView;

    private String keyword = "";

    private String categoryId = "";

    /**
     * Id of the selected sub-category tab; when it is set, it replaces categoryId in list
     * requests.
     */
    private String selectedId = "";

    private List<V2InformationCategoryEntity.SubListBean> secondListBeans = new ArrayList<>();

    private String type = "";

    private boolean tabsInitialized = false;

    /**
     * Selects the first sub-category if there is one and builds the tab row and its click
     * handling; otherwise it hides the row. In both cases it then starts the first list load. Any
     * later call returns at once without fetching.
     */
    public void initTabs() {
        // The tabs are set up only once
        if (tabsInitialized) {
            return;
        }
        tabsInitialized = true;
        if (secondListBeans != null && secondListBeans.size() > 0) {
            // The first tab starts selected, so the first request uses its id instead of
            // categoryId.
            selectedId = secondListBeans.get(0).getId();
            secondListBeans.get(0).setSelect(true);
            tabAdapter = new InformationCategoryAdapter(null);
            // The row is attached only when its view is bound; the adapter is filled either way.
            if (rv_tab != null) {
                rv_tab.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                rv_tab.setLayoutManager(linearLayoutManager);
                rv_tab.setAdapter(tabAdapter);
            }

            tabAdapter.setList(secondListBeans);
            tabAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    List<V2InformationCategoryEntity.SubListBean> data = (List<V2InformationCategoryEntity.SubListBean>) adapter.getData();
                    if (view.getId() == R.id.tv_title) {
                        // Tapping the tab that is already selected does nothing, so the same list
                        // is not reloaded.
                        if (data.get(position).isSelect()) {
                            return;
                        }
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).setSelect(false);
                        }
                        data.get(position).setSelect(true);
                        tabAdapter.notifyDataSetChanged();
                        selectedId = data.get(position).getId();
                        // autoRefresh runs the refresh listener, which resets page to 1 and
                        // fetches with the new selectedId.
                        refreshLayout.autoRefresh();
                    }
                }
            });
        } else {
            if (rv_tab != null) {
                rv_tab.setVisibility(View.GONE);
            }
        }
        // With no tabs, selectedId stays empty, so this request uses categoryId.
        fetchList();
    }

    /**
     * Must be called before initData for the tabs to appear, because initTabs reads the list only
     * on its first run.
     */
    public void setCategories(String categoryId, List<V2InformationCategoryEntity.SubListBean> secondListBeans) {
        this.categoryId = categoryId;
        this.secondListBeans = secondListBeans;
    }

    /**
     * Only the value "1" makes initData build the tabs and start the first load.
     */
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_information;
    }

    @Override
    public InformationContract.Presenter createPresenter() {
        return new InformationPresenter(activity);
    }

    @Override
    public InformationContract.View2 createView() {
        return this;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host as TitleView only when it implements that interface; onDetach clears it,
        // so later responses skip the title.
        if (context instanceof TitleView)
            titleView = (TitleView) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        titleView = null;
    }

    private void fetchList() {
        // No request is sent while the presenter is absent.
        if (presenter != null) {
            // The selected tab takes precedence over the category
            if (TextUtils.isEmpty(selectedId)) {
                // The title is always empty and order_type is always "1"; page is sent as text, so
                // page 2 sends "2".
                presenter.loadInformationList(categoryId, "", "1", page + "");
            } else {
                presenter.loadInformationList(selectedId, "", "1", page + "");
            }
        }
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public void initData() {

        // Expects initView to have created listAdapter already.
        refreshLayout.setRefreshHeader(new MyRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(activity));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts from the first page, which showInformationList treats
                // as a full replacement.
                page = 1;
                fetchList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPages 3, load-more from page 2 requests page 3; the next
                // load-more then ends with no more data and sends no request.
                if (page >= totalPages) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    page++;
                    fetchList();
                }
            }
        });

        listAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                List<InformationEntity.DatalistBean> data = (List<InformationEntity.DatalistBean>) adapter.getData();
                if (view.getId() == R.id.mLayout) {
                    // Returns early whenever ClickUtils.isFastClick() reports a fast click, so
                    // that tap opens no details screen.
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    // The item's id reaches the details screen as the "id" extra.
                    startActivity(new Intent(activity, InformationDetailsActivity.class)
                            .putExtra("id", data.get(position).getId()));
                }
            }
        });

        // For any other type no load starts here; the list fills only on a refresh or on a later
        // initTabs call.
        if (TextUtils.equals(type, "1")) {
            initTabs();
        }

    }

    /**
     * Turns off the change cross-fade on item updates and attaches an empty adapter, which
     * showInformationList fills later.
     */
    @Override
    public void initView() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        listAdapter = new InformationAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(listAdapter);
    }

    /**
     * This screen does not use category or home-info results.
     */
    @Override
    public void showCategories(BaseListEntity data) {

    }

    @Override
    public void showHomeInfo(BaseListEntity data) {

    }

    @Override
    public void showInformationList(InformationEntity data) {
        // The response's category name becomes the host's title on every successful response,
        // including later pages.
        if (titleView != null) {
            titleView.setTitle(data.getCategory_name());
        }

        List<InformationEntity.DatalistBean> list = data.getDatalist();
        if (list != null && list.size() > 0) {
            // totalPages is updated only from non-empty responses, so an empty page keeps the
            // previous count.
            totalPages = data.getPage().getTp();
            if (page == 1) {
                // A first page scrolls back to the top and replaces the items; later pages append
                // and close the footer.
                mRecyclerView.smoothScrollToPosition(0);
                listAdapter.setList(list);
                refreshLayout.finishRefresh();
            } else {
                listAdapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        } else {
            // An empty result on a later page keeps the list and ends load-more; on the first
            // page it clears the whole list.
            if (page > 1) {
                // Undoing the increment leaves page on the last page that returned items.
                page--;
                refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            refreshLayout.finishRefresh();
            listAdapter.setList(null);
            listAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * statusCode 1 means a list failure other than a JSON parse error and shows errorView. Codes 2
     * and 3 show emptyView. The list is cleared, except on a later page, which only ends load-more.
     */
    @Override
    public void showError(int statusCode) {
        // A later-page failure undoes the load-more increment, so the next load-more asks for the
        // same page again; the items already shown stay.
        if (page > 1) {
            page--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        if (titleView != null) {
            // A fixed fallback title is shown when the first page fails.
            titleView.setTitle("热门资讯");
        }
        refreshLayout.finishRefresh();
        listAdapter.setList(null);
        if (statusCode == 1) {
            listAdapter.setEmptyView(errorView);
        } else {
            listAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * The presenter applies this transformer to each request, tying it to this fragment's
     * lifecycle through the base class's bindToLifecycle.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }
}
