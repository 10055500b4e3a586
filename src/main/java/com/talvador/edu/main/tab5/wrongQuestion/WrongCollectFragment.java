package com.talvador.edu.main.tab5.wrongQuestion;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import c.NonNull;
import c.Nullable;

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

import io.reactivex.h0_2;

import java.util.List;

import s5.RefreshLayout;

import v5.OnLoadMoreListener;
import v5.OnRefreshListener;

import w3.OnItemChildClickListener;

/**
 * Lists the user's collected papers. Each row can be opened in WrongDetailsActivity or removed
 * with its delete button.
 */
public class WrongCollectFragment extends BaseFragment<WrongQuestionContract.View2, WrongQuestionContract.Presenter> implements WrongQuestionContract.View2 {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    private int pageNo = 1;
    private int totalPage = 1;
    /**
     * Row index of the last child click. onDeleteSuccess removes this row, so it must be set
     * before deleteCollect is requested.
     */
    private int position = 0;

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
     * An eventType of 1 shows errorView, and any other value shows emptyView.
     */
    @Override
    public void onLoadError(int eventType) {
        refreshLayout.R();
        adapter.u1(null);
        if (eventType == 1) adapter.g1(errorView);
        else adapter.g1(emptyView);
    }

    @Override
    public <T> h0_2<T, T> bindLifecycle() {
        return this.Q1();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when the result code is 0x402, the same value used as the request
        // code. requestCode itself is not checked.
        if (resultCode == 0x402) {
            loadData();
        }
    }

    @Override
    public void initData() {

        refreshLayout.L(new MyRefreshHeader(activity));
        refreshLayout.e0(new MyRefreshFooter(activity));
        refreshLayout.a0(new OnRefreshListener() {
            @Override
            public void m(RefreshLayout refreshlayout) {
                pageNo = 1;
                loadData();
            }
        });
        refreshLayout.V(new OnLoadMoreListener() {
            @Override
            public void r(RefreshLayout refreshlayout) {
                // No request is made once pageNo has reached totalPage. With totalPage 3 and
                // pageNo 2, a pull-up loads page 3, and the next pull stops here.
                if (pageNo >= totalPage) {
                    refreshlayout.Q();
                } else {
                    pageNo++;
                    loadData();
                }
            }
        });

        adapter.e(new OnItemChildClickListener() {
            @Override
            public void a(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<WrongQuestionEntity> data = adapter.getData();
                // Saved for onDeleteSuccess, which runs later when the server replies.
                WrongCollectFragment.this.position = position;
                switch (view.getId()) {
                    case R.id.mTvDelete:
                        presenter.deleteCollect(data.get(position).getId());
                        break;
                    case R.id.mLayout:
                        // Fast repeat taps are dropped, so only one details screen is started.
                        if (!ClickUtils.isFastClick()) {
                            // is_collect is "1" here and "0" in WrongQuestionFragment.
                            startActivityForResult(new Intent(activity, WrongDetailsActivity.class)
                                    .putExtra("id", data.get(position).getId())
                                    .putExtra("is_collect", "1"), 0x402);
                        }
                        break;
                }
            }
        });

        loadData();
    }

    @Override
    public void initView() {
        // The adapter is created here, so initView has to run before initData registers listeners
        // on it.
        adapter = new WrongCollectAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onMistakeListLoaded(BaseListEntity baseListEntity) {

    }

    @Override
    public void onCollectListLoaded(BaseListEntity baseListEntity) {
        List<WrongQuestionEntity> list = baseListEntity.getData().getDatalist();

        // totalPage is updated only from a non-empty reply. An empty or null list shows emptyView.
        if (list != null && list.size() > 0) {
            totalPage = baseListEntity.getData().getPage().getTp();
            // A pageNo of 1 means the first load or a pull-to-refresh. Any higher page comes from
            // load-more.
            if (pageNo == 1) {
                adapter.u1(list);
                refreshLayout.R();
            } else {
                adapter.w(list);
                refreshLayout.g();
            }
        } else {
            refreshLayout.R();
            adapter.u1(null);
            adapter.g1(emptyView);
        }
    }

    @Override
    public void onDeleteSuccess() {
        adapter.O0(position);
        // Once the last row is gone, the empty view is shown.
        if (adapter.getData().size() <= 0) {
            adapter.u1(null);
            adapter.g1(emptyView);
        }
    }

    private void loadData() {
        presenter.loadCollectList();
    }
}
