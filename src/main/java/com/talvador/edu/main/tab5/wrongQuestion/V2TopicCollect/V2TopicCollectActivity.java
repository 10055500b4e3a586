/*
 * Shows the user's collected questions as a paged list with pull-to-refresh and load-more.
 * Refresh, load-more and a reload after the detail screen set page and then call loadData, which
 * asks the presenter for that page. The presenter answers through onCollectListLoaded, showError
 * or onDeleteSuccess. page decides whether results replace or extend the adapter's list, totalPage
 * stops load-more, and selectedPosition names the row to drop after a delete. Tapping a row either
 * deletes it or opens its detail screen.
 */
package com.talvador.edu.main.tab5.wrongQuestion.V2TopicCollect;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.WrongQuestionEntity;
import com.talvador.edu.main.tab5.adapter.WrongCollectAdapter;
import com.talvador.edu.main.tab5.wrongQuestion.WrongQuestionContract;
import com.talvador.edu.main.tab5.wrongQuestion.WrongQuestionPresenter;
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

/**
 * @des 题目收藏列表
 */
public class V2TopicCollectActivity extends BaseActivity<WrongQuestionContract.View2, WrongQuestionContract.Presenter> implements WrongQuestionContract.View2 {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    /**
     * Created empty in initWidgets; initView attaches the row click listener to it, so initWidgets
     * must have run before initView.
     */
    private WrongCollectAdapter adapter;
    /**
     * page and totalPage both start at 1, so load-more stops until a non-empty response sets
     * totalPage. selectedPosition holds the last row whose delete was tapped, for onDeleteSuccess.
     */
    private int page = 1,totalPage = 1,selectedPosition = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_white_title_list;
    }

    @Override
    public WrongQuestionContract.Presenter createPresenter() {
        return new WrongQuestionPresenter(context);
    }

    @Override
    public WrongQuestionContract.View2 createView() {
        return this;
    }

    /**
     * Returns the activity's lifecycle transformer; the presenter passes it into every model
     * request it makes for this screen.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void initData() {
        loadData();
    }

    private void loadData(){
        // page is the page asked for; in onCollectListLoaded it also decides whether results
        // replace or extend the list.
        presenter.loadCollectList(page+"");
    }


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, .2f)
                .navigationBarColor(R.color.white)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("题目收藏");
    }

    @Override
    public void initView() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(context));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(context));
        // Pull-to-refresh always restarts at page 1, so onCollectListLoaded replaces the list
        // instead of appending to it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                loadData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3, load-more at page 2 asks for page 3; at page 3 it
                // only closes the footer as having no more data and sends no request.
                if (page >= totalPage) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    page++;
                    loadData();
                }
            }
        });

        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter1, @NonNull View view, int position) {
                // position indexes the adapter's current data, so it picks the tapped row's
                // entity.
                List<WrongQuestionEntity> data = adapter1.getData();
                switch (view.getId()) {
                    case R.id.mTvDelete:
                        // Recorded before the request so that onDeleteSuccess knows which row to
                        // remove once the server confirms.
                        selectedPosition = position;
                        presenter.deleteCollect(data.get(position).getId());
                        break;
                    case R.id.mLayout:
                        // Ignores taps that ClickUtils judges too close together, so the detail
                        // screen is not opened twice.
                        if(ClickUtils.isFastClick()) return;
                        // Opens the details screen with the item id and is_collect set to "1"; its
                        // result comes back to onActivityResult.
                        startActivityForResult(new Intent(context, WrongDetailsActivity.class)
                                .putExtra("id",data.get(position).getId())
                                .putExtra("is_collect","1"),1026);
                        break;
                }
            }
        });
    }

    @Override
    public void initWidgets() {
        adapter = new WrongCollectAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * type 1 comes from the presenter for an exception other than a JSON parse error and picks
     * errorView; any other type, such as 2 for a bad code or malformed JSON, picks emptyView.
     */
    @Override
    public void showError(int type) {
        // A failed load-more steps page back so the next attempt asks for the same page again:
        // failing on page 3 leaves page at 2, and the next load-more requests 3. The rows already
        // shown are kept.
        if (page > 1) {
            page--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        // A failed first page clears the list so that the chosen empty or error view is shown.
        refreshLayout.finishRefresh();
        adapter.setList(null);
        if (type == 1) {
            adapter.setEmptyView(errorView);
        } else {
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Compares resultCode, not requestCode, with 1026; any such result reloads from page 1.
        if(resultCode==1026){
            page = 1;
            loadData();
        }
    }

    @Override
    public void onCollectListLoaded(BaseListEntity entity) {
        List<WrongQuestionEntity> datalist = entity.getData().getDatalist();
        if(datalist!=null&&datalist.size()>0){
            // totalPage is updated only from non-empty pages, so an empty page keeps the last
            // known count.
            totalPage = entity.getData().getPage().getTp();
            // Page 1 replaces the list, as after a refresh or a reload; later pages are appended.
            if(page==1){
                adapter.setList(datalist);
                refreshLayout.finishRefresh();
            }else{
                adapter.addData(datalist);
                refreshLayout.finishLoadMore();
            }
        }else{
            // An empty result on page 1 clears the list and shows emptyView; a later page ends load-more.
            if(page==1){
                refreshLayout.finishRefresh();
                adapter.setList(null);
                adapter.setEmptyView(emptyView);
            }else{
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void onDeleteSuccess() {
        // Removes only the row recorded when delete was tapped, without reloading the list.
        adapter.removeAt(selectedPosition);
        // Once the last row is gone, the list is reset and emptyView shown, the same as for an
        // empty first page.
        if(adapter.getData().size()<=0){
            adapter.setList(null);
            adapter.setEmptyView(emptyView);
        }
    }

    /**
     * Required by View2; this screen only requests the collect list.
     */
    @Override
    public void onMistakeListLoaded(BaseListEntity entity) {
    }
}
