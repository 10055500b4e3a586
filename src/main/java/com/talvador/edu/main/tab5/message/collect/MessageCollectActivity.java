/*
 * Screen that lists received praise one page at a time. initData requests page 1 through
 * MessageCollectPresenter. Replies come back to showPraiseList, which replaces the rows for page 1
 * and appends them for later pages, or to showError. The page and totalPages fields carry the
 * paging state between the pull-to-refresh and load-more listeners and those callbacks. Refresh
 * resets page to 1, load more advances it until it reaches totalPages, and a failed later page
 * steps it back.
 */
package com.talvador.edu.main.tab5.message.collect;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.MessageCollectEntity;
import com.talvador.edu.main.tab1.v2Circle.details.V2CircleDetailsActivity;
import com.talvador.edu.main.tab5.adapter.MessageCollectAdapter;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.ObservableTransformer;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class MessageCollectActivity extends BaseActivity<MessageCollectContract.View2, MessageCollectContract.Presenter>
        implements MessageCollectContract.View2 {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * One-based number of the page last requested. Refresh resets it to 1, load more increments
     * it, and a failed later page decrements it.
     */
    private int page = 1;
    /**
     * Page count from the last non-empty reply (getTp). It starts at 1, so load more requests
     * nothing until a reply raises it.
     */
    private int totalPages = 1;
    private int loadOffset = 0;

    /**
     * Created with no rows in initWidgets. The listeners and view callbacks below dereference it,
     * so it must exist before they run.
     */
    private MessageCollectAdapter adapter;

    @Override
    public MessageCollectContract.Presenter createPresenter() {
        return new MessageCollectPresenter(context);
    }

    @Override
    public MessageCollectContract.View2 createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void showError(int errorType) {
        //1:请求失败；2:空数据
        // A failed later page keeps the rows and steps the page back so it can be asked again.
        if(page>1){
            page--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        // On page 1 the rows are cleared and the empty view is chosen by type: errorView for a
        // failed request (1), emptyView for anything else.
        refreshLayout.finishRefresh();
        adapter.setList(null);
        if(errorType==1){
            adapter.setEmptyView(errorView);
        }else{
            adapter.setEmptyView(emptyView);
        }

    }

    @Override
    public <T> ObservableTransformer<T, T> composeTransformer() {
        // Ties each request to this activity's lifecycle through RxLifecycle's bindToLifecycle.
        return bindToLifecycle();
    }

    @Override
    public void initData() {
        requestPage();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar)
                .statusBarDarkFont(false, 0.2f)
                .navigationBarColor(R.color.white).init();

        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("收到的赞");
    }

    private void requestPage(){

        // The page number is sent as a string; for example, page 3 becomes "3".
        presenter.loadPraiseList(page+"");

    }

    @Override
    public void showPraiseList(BaseListEntity data){

        List<MessageCollectEntity> list = data.getData().getDatalist();

        // An empty or null first page clears the list; a later one keeps the loaded rows. totalPages
        // is left unchanged.
        if(list==null || list.size()<=0){
            if(page>1){
                refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            refreshLayout.finishRefresh();
            adapter.setList(null);
            adapter.setEmptyView(emptyView);
            return;
        }

        // Example: if getTp() returns 3, load more fetches pages 2 and 3. A further pull at page 3
        // ends with no more data and sends no request.
        totalPages = data.getData().getPage().getTp();

        // Page 1, such as after a pull-to-refresh, replaces all rows; later pages are appended
        // after the existing ones.
        if(page==1){
            adapter.setList(list);
            refreshLayout.finishRefresh();
        }else{
            adapter.addData(list);
            refreshLayout.finishLoadMore();
        }

    }

    @Override
    public void initView() {

        //下拉刷新控制
        refreshLayout.setRefreshHeader(new MyRefreshHeader(context));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(context));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Refresh always restarts from page 1. totalPages is updated again when that reply
                // arrives.
                page = 1;
                requestPage();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // When page has reached totalPages, paging stops without a request. Otherwise page
                // is advanced before the request is sent, and showError steps it back if that
                // request fails.
                if(page>=totalPages){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else {
                    page++;
                    requestPage();

                }

            }
        });
        // Only taps on the mLayCommunity child are handled; other child ids fall through the
        // switch.
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<MessageCollectEntity> list = adapter.getData();

                switch (view.getId()){
                    case R.id.mLayCommunity:
                        // When ClickUtils.isFastClick() reports true, the tap is dropped before
                        // any screen is opened.
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        // Opens circle details with the tapped row's circle_id as the "id" extra,
                        // using request code 1026.
                        Intent intent = new Intent(context, V2CircleDetailsActivity.class);
                        intent.putExtra("id", list.get(position).getCircle_id());
                        startActivityForResult(intent, 1026);
                        break;
                }
            }
        });
    }

    /**
     * Sets up the list before any data arrives. Change animations are turned off so updated rows
     * redraw in place without a cross-fade. An empty adapter is then attached with a vertical
     * LinearLayoutManager.
     */
    @Override
    public void initWidgets() {

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        adapter = new MessageCollectAdapter(null);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);

    }
}
