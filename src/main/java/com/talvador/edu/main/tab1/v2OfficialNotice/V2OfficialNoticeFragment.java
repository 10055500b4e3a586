/*
 * Shows one category's notices as a paged list with pull-to-refresh and load-more. The host
 * activity sets the category id; then loadFirstPage or a refresh sends page 1 through requestList
 * to the presenter, and load-more asks for the next page while pages remain. Results come back in
 * onInformationLoaded, which replaces the list on page 1 and appends otherwise. Failures come back
 * in showError, which rolls back the page counter. Tapping an item's layout opens its detail
 * screen.
 */
package com.talvador.edu.main.tab1.v2OfficialNotice;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import androidx.annotation.NonNull;

import com.talvador.edu.R;
import com.talvador.edu.base.BaseFragment;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.InformationEntity;
import com.talvador.edu.main.tab1.adapter.InformationAdapter;
import com.talvador.edu.main.tab1.information.details.InformationDetailsActivity;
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

/**
 * <p>描述：通知的子页面</p>
 */
public class V2OfficialNoticeFragment extends BaseFragment<OfficialNoticeContract.OfficialNoticeView,
        OfficialNoticeContract.OfficialNoticePresenter> implements OfficialNoticeContract.OfficialNoticeView {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    private InformationAdapter adapter;

    /**
     * The page being shown or requested, starting at 1; totalPages is updated from each non-empty
     * response.
     */
    private int currentPage = 1;

    private int totalPages = 1;

    /**
     * Set by loadFirstPage and never cleared in this class, so that call requests page 1 at most
     * once per fragment.
     */
    private boolean loading=false;

    /**
     * Empty until setCategoryId is called; a request made before that sends an empty category.
     */
    private String categoryId="";

    private void requestList(){
        // Skipped while no presenter exists; the page number goes out as a string, with an empty
        // title and order type.
        if (presenter!=null){
            presenter.loadInformation(categoryId,"","",currentPage+"");
        }
    }
    @Override
    public OfficialNoticeContract.OfficialNoticePresenter createPresenter() {
        return new V2OfficialNoticePresenter(activity);
    }

    @Override
    public OfficialNoticeContract.OfficialNoticeView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_white;
    }

    @Override
    public void initData() {
        // Uses adapter, which initView creates, so initView must have run first.
        refreshLayout.setRefreshHeader(new MyRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(activity));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage=1;
                requestList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With totalPages 3 and currentPage 3, no request is made and the footer shows no
                // more data; on page 2 it moves to 3 and requests it.
                if (currentPage>=totalPages){
                    refreshlayout.finishLoadMoreWithNoMoreData();
                }else {
                    currentPage++;
                    requestList();
                }
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<InformationEntity.DatalistBean> data = adapter.getData();
                if (view.getId() == R.id.mLayout) {
                    // Fast repeat taps are dropped; the item's id goes to the detail screen as the
                    // extra "id".
                    if (!ClickUtils.isFastClick()) {
                        startActivity(new Intent(activity, InformationDetailsActivity.class)
                                .putExtra("id",data.get(position).getId()));
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new InformationAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);
    }

    public void setCategoryId( String categoryId){
        this.categoryId = categoryId;
    }


    @Override
    public void showError(int type) {
        // A failed later page undoes the increment from load-more: failing on page 3 returns the
        // counter to 2, so the next load-more asks for 3 again.
        if (currentPage > 1) {
            currentPage--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        adapter.setList(null);
        // Type 1 shows the error view; any other type shows the empty view.
        if (type == 1) {
            adapter.setEmptyView(errorView);
        } else {
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        return bindToLifecycle();
    }


    @Override
    public void onInformationLoaded(InformationEntity data) {
        List<InformationEntity.DatalistBean> datalist = data.getDatalist();
        if (datalist == null || datalist.size() <= 0) {
            // An empty later page just ends the load-more, without changing currentPage or
            // totalPages.
            if (currentPage > 1) {
                refreshLayout.finishLoadMore();
                return;
            }
            refreshLayout.finishRefresh();
            adapter.setList(null);
            adapter.setEmptyView(emptyView);
            return;
        }
        // Tp from the page info limits further load-more requests.
        totalPages = data.getPage().getTp();
        if (currentPage == 1) {
            adapter.setList(datalist);
            refreshLayout.finishRefresh();
        } else {
            adapter.addData(datalist);
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onListLoaded(BaseListEntity entity) {

    }

    public void loadFirstPage(){
        if (loading){
            return;
        }
        currentPage=1;
        requestList();
        loading = true;
    }
}
