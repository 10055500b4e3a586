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
import com.talvador.edu.main.tab5.adapter.WrongQuestionAdapter;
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
 * Paged list of wrong questions for one type, which is set through setType. Rows open
 * WrongDetailsActivity.
 */
public class WrongQuestionFragment extends BaseFragment<WrongQuestionContract.View2, WrongQuestionContract.Presenter> implements WrongQuestionContract.View2{


    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    private int pageNo = 1;
    private int totalPage = 1;
    private int position = 0;
    /**
     * Stays empty until setType is called. loadData sends it exactly as given.
     */
    private String type = "";

    private WrongQuestionAdapter adapter;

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
     * Call this before the first load. A later change takes effect only at the next request.
     */
    public void setType(String type){
        this.type = type;
    }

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
        // The list reloads only when the details screen returns 0x402. Any other result code keeps
        // the current list.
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
                // pageNo is reset before loadData so that a refresh fetches page 1.
                pageNo = 1;
                loadData();
            }
        });
        refreshLayout.V(new OnLoadMoreListener() {
            @Override
            public void r(RefreshLayout refreshlayout) {
                // Stops at the last page. With totalPage 2, the first pull-up loads page 2 and
                // later pulls request nothing.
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
                switch (view.getId()){
                    case R.id.mLayout:
                        // Fast repeat taps are dropped, so only one details screen opens.
                        if (!ClickUtils.isFastClick()) {
                            startActivityForResult(new Intent(activity, WrongDetailsActivity.class)
                                    .putExtra("id", data.get(position).getId())
                                    .putExtra("is_collect", "0"), 0x402);
                        }
                        break;
                }
            }
        });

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

        // totalPage changes only on a non-empty reply, so an empty page keeps the previous count.
        if (list != null && list.size() > 0) {
            totalPage = baseListEntity.getData().getPage().getTp();
            // A pageNo of 1 is the first load or a refresh. Higher pages come from load-more.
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
    public void onCollectListLoaded(BaseListEntity baseListEntity) {

    }

    @Override
    public void onDeleteSuccess() {

    }

    private void loadData() {
        // pageNo is sent as a decimal string, so page 3 goes out as "3".
        presenter.loadMistakeList(type, pageNo+"");
    }
}
