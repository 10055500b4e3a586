/*
 * Shows one assist category for a school as a paged list under a header image. The activity calls
 * setQueryParams, initView builds the adapter with its header, and initData wires pull-to-refresh
 * and load-more, which both move the page counter, then sends the first request. Responses come
 * back to showAssistList, which replaces or appends items and ends the refresh or load, or to
 * showError. Both step page back after a failed or empty later page, so the next pull asks for
 * that page again. totalPages comes from the last non-empty response and caps load-more.
 */
package com.talvador.edu.main.tab3.school.assist;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseFragment;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.AssistEntity;
import com.talvador.edu.main.tab3.adapter.AssistAdapter;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.JumpUtils;
import com.talvador.edu.utils.ScreenUtils;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.ObservableTransformer;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/**
 * Shows one category's assist items. setQueryParams must be called before initData, which
 * sends the first request.
 */
public class AssistFragment extends BaseFragment<AssistContract.View2, AssistContract.Presenter> implements AssistContract.View2 {
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    private AssistAdapter adapter;
    /**
     * Header image; set in initView and shown only when the response has a vip picture.
     */
    private ImageView headImage;


    /**
     * Page being requested, starting at 1; it is raised before a load-more request and lowered
     * again if that page fails or comes back empty.
     */
    private int page = 1;
    /**
     * Page count from the latest non-empty response, via getTp(); it stays 1 until then, so a
     * load-more before any data ends with no more data.
     */
    private int totalPages = 1;
    private int selectedIndex = 0;

    private String categoryId = "";
    private String schoolId = "";

    private void requestAssistList() {
        // The page number is sent as a decimal string; page 3 becomes "3".
        presenter.loadAssistList(categoryId, schoolId, "" + page);
    }

    @Override
    public AssistContract.View2 createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }


    @Override
    public void showCategories(BaseListEntity bean) {

    }

    @Override
    public void showAssistList(AssistEntity bean) {
        if (bean != null) {
            // TextUtils.isEmpty treats null and "" alike, so a missing picture hides the header.
            if (TextUtils.isEmpty(bean.getVip_pic())) {
                headImage.setVisibility(View.GONE);
            } else {
                headImage.setVisibility(View.VISIBLE);
                // The image is centre-cropped, then given corners of 5 dp converted to pixels; the
                // default banner covers both loading and failure.
                ImageLoader.with(getContext()).load(bean.getVip_pic())
                        .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dpToPx(5.0F)))
                        .error(R.mipmap.icon_default_banner)
                        .placeholder(R.mipmap.icon_default_banner)
                        .into(headImage);
            }

            List<AssistEntity.DatalistBean> list = bean.getDatalist();
            // An empty result for page 1 clears the whole list and shows the empty view; an empty
            // later page only ends the load-more and keeps the loaded items.
            if (list == null || list.size() <= 0) {
                if (page > 1) {
                    // Undoing the increment from onLoadMore lets the next pull request the same
                    // page again.
                    page--;
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishRefresh();
                    adapter.setList(null);
                    adapter.setEmptyView(emptyView);
                }
            } else {
                // Updated on every non-empty page, so the cap follows the latest count from the
                // response.
                totalPages = bean.getPage().getTp();
                if (page == 1) {
                    // Page 1 replaces the list, which also covers pull-to-refresh; later pages
                    // append.
                    adapter.setList(list);
                    refreshLayout.finishRefresh();
                } else {
                    adapter.addData(list);
                    refreshLayout.finishLoadMore();
                }
            }
        }
    }

    @Override
    public AssistContract.Presenter createPresenter() {
        return new AssistPresenter(activity);
    }

    public void setQueryParams(String category_id, String school_id) {
        this.categoryId = category_id;
        this.schoolId = school_id;
    }


    @Override
    public void initView() {
        // Inflated with no parent because the adapter attaches it as a header.
        View headView = LayoutInflater.from(activity).inflate(R.layout.headview_tab3_assist, null);
        headImage = headView.findViewById(R.id.mIvPic);

        // Starts with no items; data arrives through setList or addData.
        adapter = new AssistAdapter(null);
        adapter.addHeaderView(headView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);
    }


    @Override
    public void initData() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(activity));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always restarts at page 1, so the response replaces the list instead of
                // appending to it.
                page = 1;
                requestAssistList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with tp = 3, pages 2 and 3 are requested, and the next pull calls
                // finishLoadMoreWithNoMoreData() on the layout instead of sending a request.
                if (page >= totalPages) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    page++;
                    requestAssistList();
                }
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Reads the clicked item's type, url and url1 and hands them to JumpUtils.
                List<AssistEntity.DatalistBean> list = adapter.getData();

                String type = list.get(position).getType();
                String url = list.get(position).getUrl();
                String url1 = list.get(position).getUrl1();

                // Only clicks on mLayout navigate; other child ids do nothing.
                switch (view.getId()) {
                    case R.id.mLayout:
                        JumpUtils.jumpByType(activity, type, url, url1);
                        break;
                }
            }
        });


        // The first request uses page 1 and the ids given to setQueryParams.
        requestAssistList();
    }


    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        return bindToLifecycle();
    }

    /**
     * For page 1 the current list is cleared. Type 1 shows the error view, and any other type
     * shows the empty view. A failed later page only ends the load-more and keeps the list.
     */
    @Override
    public void showError(int type) {
        if (page > 1) {
            // Rolls back the load-more increment and passes false so the layout marks the load as
            // failed.
            page--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        adapter.setList(null);
        if (type == 1) {
            adapter.setEmptyView(errorView);
        } else {
            adapter.setEmptyView(emptyView);
        }
    }

}
