/*
 * Lets the user search information items by keyword within one category, shown as a paged
 * pull-to-refresh list. The category id comes from the launching intent, and initData starts the
 * first load with an empty keyword. A search action stores the trimmed keyword and triggers a
 * refresh. Requests go through the presenter, which calls back showInformationList or showError;
 * those use page and totalPages to replace or append items. Item taps open the details screen.
 */
package com.talvador.edu.main.tab1.information;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.talvador.edu.entity.InformationEntity;
import com.talvador.edu.main.tab1.adapter.InformationAdapter;
import com.talvador.edu.main.tab1.information.details.InformationDetailsActivity;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.ObservableTransformer;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class SearchInformationActivity extends BaseActivity<InformationContract.View2, InformationContract.Presenter> implements InformationContract.View2, View.OnClickListener {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mEtSearch)
    public EditText mEtSearch;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    private InformationAdapter listAdapter;

    private String keyword = "";

    private String categoryId = "";

    /**
     * Current page, starting at 1; load-more raises it before the request, and showError lowers it
     * again on failure.
     */
    private int page = 1;

    /**
     * Page count from the last non-empty response; load-more stops once page reaches it.
     */
    private int totalPages = 1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_search_information;
    }

    @Override
    public InformationContract.Presenter createPresenter() {
        return new InformationPresenter(context);
    }

    @Override
    public InformationContract.View2 createView() {
        return this;
    }

    /**
     * Only the cancel view closes the screen; other clicks are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mTvCancel) {
            finish();
        }
    }

    private void fetchList() {
        // The keyword is sent as the title and order_type is always "1"; for example, keyword
        // "abc" on page 2 sends title "abc" and page_no "2".
        this.presenter.loadInformationList(categoryId, keyword, "1", page + "");
    }

    @Override
    public void initData() {
        // getStringExtra gives null when the intent has no "category_id" extra, and that null is
        // passed on to the request.
        categoryId = getIntent().getStringExtra("category_id");
        // The first load runs before any search, while the keyword is still empty.
        fetchList();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Uses the toolbar as the title bar, enables keyboard handling, and sets dark status bar
        // text and a white navigation bar.
        immersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .init();
    }

    /**
     * Relies on initWidgets having created listAdapter already.
     */
    @Override
    public void initView() {

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyword is trimmed, so input of only spaces counts as empty and shows
                    // the toast.
                    keyword = mEtSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        hideKeyboard();
                        // autoRefresh runs the refresh listener, which resets page to 1 and
                        // reloads with the new keyword.
                        refreshLayout.autoRefresh();
                    } else {
                        CustomToastUtils.showShortToast("请输入内容进行搜索");
                    }
                }
                // Returning false leaves the editor action unconsumed, so the default handling
                // still runs.
                return false;
            }
        });

        refreshLayout.setRefreshHeader(new MyRefreshHeader(context));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(context));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                fetchList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPages 2, load-more from page 1 requests page 2, and the next
                // load-more ends with no more data and sends no request.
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
                    startActivity(new Intent(context, InformationDetailsActivity.class)
                            .putExtra("id", data.get(position).getId()));
                }
            }
        });

    }


    /**
     * Turns off the change cross-fade and attaches an empty adapter, which showInformationList
     * fills later.
     */
    @Override
    public void initWidgets() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        listAdapter = new InformationAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(listAdapter);
    }

    @Override
    public void showCategories(BaseListEntity data) {

    }

    @Override
    public void showHomeInfo(BaseListEntity data) {

    }

    @Override
    public void showInformationList(InformationEntity data) {

        List<InformationEntity.DatalistBean> list = data.getDatalist();
        if (list != null && list.size() > 0) {
            // totalPages changes only on non-empty responses, so an empty result keeps the last
            // count.
            totalPages = data.getPage().getTp();

            // A first page replaces the items without scrolling; later pages append and close the
            // footer.
            if (page == 1) {
                listAdapter.setList(list);
                refreshLayout.finishRefresh();
            } else {
                listAdapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        } else if (page > 1) {
            // An empty later page keeps the items already loaded.
            refreshLayout.finishLoadMore();
        } else {
            // An empty first page clears the whole list.
            refreshLayout.finishRefresh();
            listAdapter.setList(null);
            listAdapter.setEmptyView(emptyView);
        }

    }

    /**
     * An error on the first page shows the empty view, whatever the statusCode.
     */
    @Override
    public void showError(int statusCode) {
        // A later-page failure undoes the increment, so the next load-more retries the same page;
        // the items already shown stay.
        if (page > 1) {
            page--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        listAdapter.setList(null);
        listAdapter.setEmptyView(emptyView);

    }

    /**
     * The presenter applies this transformer to each request, tying it to this activity's
     * lifecycle through the base class's bindToLifecycle.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

}
