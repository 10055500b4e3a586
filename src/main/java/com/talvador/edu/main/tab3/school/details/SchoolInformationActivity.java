/*
 * Shows a school's news as a paged pull-to-refresh list, using the same presenter and View2
 * contract as the detail screen but only its news and error callbacks. initData reads the school
 * id from the intent and requests page 1 at once. Refresh, load-more, showNewsList and showError
 * share page and totalPages, and tapping a row's mLayout opens that item's details. A failed or
 * empty first page clears the list and shows an error or empty view in its place.
 */
package com.talvador.edu.main.tab3.school.details;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.SchoolDetailsEntity;
import com.talvador.edu.entity.SchoolInformationEntity;
import com.talvador.edu.main.tab1.information.details.InformationDetailsActivity;
import com.talvador.edu.main.tab3.adapter.InformationAdapter;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.ObservableTransformer;

import java.util.List;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class SchoolInformationActivity extends BaseActivity<SchoolInformationContract.View2, SchoolInformationContract.Presenter> implements SchoolInformationContract.View2 {
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    private InformationAdapter informationAdapter;
    /**
     * 1-based page last requested; it steps back on a failed or empty later page, so it names the
     * last page that loaded.
     */
    private int page = 1;
    /**
     * Taken from tp of the last non-empty page; load-more stops once page reaches it.
     */
    private int totalPages = 1;
    private int extraCount = 0;
    private String schoolId = "";

    @Override
    public SchoolInformationContract.Presenter createPresenter() {
        return new SchoolInformationPresenter(context);
    }

    @Override
    public SchoolInformationContract.View2 createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("院校动态");
    }

    @Override
    public void initView() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(context));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(context));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                requestPage();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPages 2 and page 2 nothing is requested and the footer shows
                // no more data.
                if (page >= totalPages) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    page++;
                    requestPage();
                }
            }
        });
        informationAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<SchoolInformationEntity> list = adapter.getData();
                if (view.getId() == R.id.mLayout) {
                    startActivity(new Intent(context, InformationDetailsActivity.class)
                            .putExtra("id", list.get(position).getId()));
                }
            }
        });
    }

    @Override
    public void initData() {
        schoolId = getIntent().getStringExtra("id");
        // News is requested straight away, since this screen has no header to fill first.
        requestPage();
    }

    @Override
    public void initWidgets() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        informationAdapter = new InformationAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(informationAdapter);
    }

    private void requestPage() {
        presenter.loadNewsList(schoolId, page + "");
    }

    @Override
    public void showError(int type) {
        // A failed later page returns early, keeping the list and stepping page back so the next
        // load-more asks for the same page.
        if (page > 1) {
            page--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        informationAdapter.setList(null);
        // type 1 shows errorView and any other type shows emptyView; both views come from the base
        // class.
        if(type == 1){
            informationAdapter.setEmptyView(errorView);
        } else {
            informationAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * Left empty: this screen handles only the news and error callbacks of View2.
     */
    @Override
    public void showSchoolDetails(SchoolDetailsEntity data) {

    }

    @Override
    public void showSchoolDetailsV2(SchoolDetailsEntity data) {

    }

    @Override
    public void showCollectStatus(NumEntity data) {

    }

    @Override
    public void showTalkCount(NumEntity data) {

    }

    @Override
    public void showNewsList(BaseListEntity data) {
        List<SchoolInformationEntity> datalist = data.getData().getDatalist();
        if (datalist != null && datalist.size() > 0) {
            totalPages = data.getData().getPage().getTp();
            if (page == 1) {
                informationAdapter.setList(datalist);
                refreshLayout.finishRefresh();
            } else {
                informationAdapter.addData(datalist);
                refreshLayout.finishLoadMore();
            }
        } else if (page > 1) {
            // Stepping back keeps page at the last page that returned items.
            page--;
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // An empty or missing first page clears the list and shows emptyView.
            refreshLayout.finishRefresh();
            informationAdapter.setList(null);
            informationAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> provideTransformer() {
        // Ties presenter streams to this activity's lifecycle through the base class transformer.
        return bindToLifecycle();
    }
}
