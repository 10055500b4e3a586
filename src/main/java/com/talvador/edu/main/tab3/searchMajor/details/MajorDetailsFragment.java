/*
 * Shows one of a major's detail pages: a web header loaded from a URL chosen by the page type,
 * above a pull-to-refresh list of schools that each open a detail screen when tapped. initView
 * builds the web header and the list adapter, and initData, which uses both, adds the listeners
 * and sends the first request through the presenter. The answer lands in showMajorDetails, which
 * fills the list, ends the refresh and loads the URL for this type; the WebViewClient then
 * switches between the web header and the error view. Page type "1" also pushes the collect state
 * up to MajorDetailsActivity.
 */
package com.talvador.edu.main.tab3.searchMajor.details;

import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseFragment;
import com.talvador.edu.entity.MajorDetailsEntity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.main.tab3.adapter.MajorDetailsAdapter;
import com.talvador.edu.main.tab3.school.details.SchoolDetailsActivity;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class MajorDetailsFragment extends BaseFragment<MajorDetailsContract.MajorDetailsView, MajorDetailsContract.MajorDetailsPresenter> implements MajorDetailsContract.MajorDetailsView {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    private WebView webView;
    private MajorDetailsAdapter schoolAdapter;
    private MajorDetailsEntity majorDetails;
    /**
     * Set by setMajorParams to a value from "1" to "4"; with an unset or unknown value no URL is
     * loaded, although the school list still fills.
     */
    private String tabType = "";
    private long lastClickTime = 0;
    private static final int TIMEOUT_MS = 1000;
    private boolean loaded = false; // 标记页面是否已经加载过
    /**
     * Raised by a main-frame load error and read by the next onPageFinished, so a failed load is
     * not reported as a success.
     */
    private boolean error = false;


    /**
     * Must run after initView, because it uses the schoolAdapter and webView created there.
     */
    @Override
    public void initData() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(activity));
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reloadMajorDetails();
            }
        });

        // ClickUtils drops fast repeated taps so that one tap opens one school screen; the school
        // id goes in the "id" extra.
        schoolAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<MajorDetailsEntity.SchoolListBean> mList = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        startActivity(new Intent(activity, SchoolDetailsActivity.class).putExtra("id", mList.get(position).getId()));
                        break;
                }
            }
        });

        webView.setWebViewClient(webViewClient);
        // The first load starts as soon as the listeners are in place; later loads come only from
        // pull-to-refresh.
        reloadMajorDetails();
    }

    /**
     * Every request uses the majorId set before the fragment was attached, so the empty default
     * sends an empty id.
     */
    private void reloadMajorDetails() {
        presenter.loadMajorDetails(majorId);
    }

    @Override
    public void initView() {
        // The web view sits inside a list header rather than in the fragment layout, so it scrolls
        // together with the school list.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.headview_tab3_major_details, null);
        webView = headerView.findViewById(R.id.mWebView);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);    //支持使用js
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowContentAccess(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webSettings.setSupportZoom(true); //开启放大缩小功能
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放。
        // The single-column layout, wide viewport and overview mode fit the page to the screen
        // width; zoom stays possible, but without on-screen controls.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setGeolocationEnabled(true);//开启地理定位
        webSettings.setDomStorageEnabled(true);
        webView.requestFocus(); //获取焦点

        // Build.VERSION_CODES.LOLLIPOP以上版本网页为Https，页面需要加载HTTP混合内容时允许加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an HTTPS page pull in HTTP images, but not HTTP scripts.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Images load automatically only from KitKat on; older versions leave automatic image
        // loading off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        webView.setVerticalScrollBarEnabled(false);

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        schoolAdapter = new MajorDetailsAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(schoolAdapter);
        schoolAdapter.addHeaderView(headerView);
    }

    @Override
    public void showMajorDetails(MajorDetailsEntity data) {
        if (data != null) {
            // The school list and the end of the refresh happen for every page type; only the
            // choice of URL depends on tabType.
            schoolAdapter.setList(data.getSchool_list());
            refreshLayout.finishRefresh();

            // All pages load the same details but show a different field, and only page "1"
            // forwards is_collect, so the toolbar is updated once per load instead of four times.
            if (tabType.equals("1")) {
                webView.loadUrl(data.getData().getMajor_introduce());
                // 更新Activity中的收藏状态
                if (MajorDetailsActivity.currentInstance != null) {
                    MajorDetailsActivity.currentInstance.updateCollectViews(data.getData().getIs_collect());
                }
            } else if (tabType.equals("2")) {
                webView.loadUrl(data.getData().getMajor_job_orientation());
            } else if (tabType.equals("3")) {
                webView.loadUrl(data.getData().getMajor_occupation());
            } else if (tabType.equals("4")) {
                webView.loadUrl(data.getData().getMajor_certification());
            }

        }
    }

    //WebViewClient主要帮助WebView处理各种通知、请求事件的
    public WebViewClient webViewClient = new WebViewClient() {
        // onPageFinished also fires after a failed load; when error is set it leaves the error
        // view showing and only resets the flag for the next load.
        @Override
        public void onPageFinished(WebView view, String url) {
            // 页面加载成功
            if (!error) {
                loaded = true;
                errorView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                cancelDialog();
            }
            error = false;


        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Failures of images or other subresources are ignored, so a missing asset does not
            // hide a page that otherwise loaded.
            if (!request.isForMainFrame()) {
                return;
            }
            // 页面加载失败
            MajorDetailsFragment.this.error = true;
            loaded = false;
            errorView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            cancelDialog();
        }

        // 适配API < 23
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // 页面加载失败
            MajorDetailsFragment.this.error = true;
            // This older callback has no request to check, so any error it reports switches to the
            // error view.
            loaded = false;
            errorView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            cancelDialog();
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public MajorDetailsContract.MajorDetailsPresenter createPresenter() {
        return new MajorDetailsPresenterImpl(activity);
    }

    @Override
    public MajorDetailsContract.MajorDetailsView createView() {
        return this;
    }

    @Override
    public void showError(int type) {

    }

    private String majorId = "";

    /**
     * Must be called before the fragment's initData runs, because the first request is sent from
     * there.
     */
    public void setMajorParams(String majorId, String tabType) {
        this.majorId = majorId;
        this.tabType = tabType;
    }

    @Override
    public <T> ObservableTransformer<T, T> lifecycleTransformer() {
        return bindToLifecycle();
    }

    @Override
    public void showCollectStatus(NumEntity data) {

    }
}
