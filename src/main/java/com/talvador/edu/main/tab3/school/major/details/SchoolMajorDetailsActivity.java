/*
 * Shows one school's details for a major. The id from the launching intent goes to the presenter,
 * and its result arrives in showMajorDetails. That method fills the text rows, hides rows whose
 * value is empty or "0", and loads the major's page URL into the WebView. Three inner classes
 * serve that WebView: PageWebViewClient closes the loading dialog when a page finishes or fails,
 * FullscreenChromeClient shows the page's fullscreen view as a landscape overlay, and JsBridge
 * lets page script open an image viewer or other screens. onDestroy releases the WebView and stops
 * the dialog timer before the base class tears down.
 */
package com.talvador.edu.main.tab3.school.major.details;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.entity.SchoolDetailsMajorEntity;
import com.talvador.edu.main.tab1.information.details.InformationDetailsActivity;
import com.talvador.edu.main.tab3.searchMajor.details.MajorDetailsActivity;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.ImageViewerUtils;
import com.talvador.edu.web.WebViewLifecycleUtils;

import io.reactivex.ObservableTransformer;

import java.util.Arrays;
import java.util.List;

/**
 * 学校-专业-详情
 */
public class SchoolMajorDetailsActivity extends BaseActivity<SchoolMajorDetailsContract.SchoolMajorDetailsView, SchoolMajorDetailsContract.SchoolMajorDetailsPresenter> implements SchoolMajorDetailsContract.SchoolMajorDetailsView, View.OnClickListener {
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mTvMajor_name)
    public TextView mTvMajor_name;
    @BindView(R.id.mTvSchool_length)
    public TextView mTvSchool_length;
    @BindView(R.id.mTvTuition)
    public TextView mTvTuition;
    @BindView(R.id.mTvNum)
    public TextView mTvNum;
    @BindView(R.id.mTvSubject)
    public TextView mTvSubject;
    @BindView(R.id.tv_school_penetrate)
    public TextView tv_school_penetrate;
    @BindView(R.id.tv_xuefei)
    public TextView tv_xuefei;
    @BindView(R.id.tv_kemu)
    public TextView tv_kemu;
    @BindView(R.id.v_xuezhi)
    public View v_xuezhi;
    @BindView(R.id.ll_xuezhi)
    public LinearLayout ll_xuezhi;
    @BindView(R.id.v_renshu)
    public View v_renshu;
    @BindView(R.id.ll_renshu)
    public LinearLayout ll_renshu;
    @BindView(R.id.v_kemu)
    public View v_kemu;
    @BindView(R.id.ll_kemu)
    public LinearLayout ll_kemu;
    @BindView(R.id.v_guantong)
    public View v_guantong;
    @BindView(R.id.ll_guantong)
    public LinearLayout ll_guantong;
    @BindView(R.id.mWebView)
    public WebView mWebView;

    /**
     * Both start as "" and only showMajorDetails replaces them, so a tap before data arrives
     * passes an empty title and id.
     */
    private String majorId = "", majorName = "";
    private boolean pendingLoad = false, pendingFlag = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab3_school_major_details;
    }

    @Override
    public void onClick(View view) {
        // mLayMajor opens the general major screen, with the loaded name as its title and the
        // loaded major id.
        switch (view.getId()) {
            case R.id.mLayMajor:
                startActivity(new Intent(context, MajorDetailsActivity.class).putExtra("title", majorName).putExtra("id", majorId));
                break;
        }
    }

    /**
     * Left empty: the presenter reports load failures itself with a toast.
     */
    @Override
    public void showError(int state) {

    }

    @Override
    public SchoolMajorDetailsContract.SchoolMajorDetailsView createView() {
        return this;
    }

    @Override
    public SchoolMajorDetailsContract.SchoolMajorDetailsPresenter createPresenter() {
        return new SchoolMajorDetailsPresenterImpl(context);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Hands the base class lifecycle transformer to the presenter, which applies it to the
        // request so the request is bound to this activity's lifecycle.
        return bindToLifecycle();
    }

    @Override
    public void onDestroy() {
        // The WebView is released first. The timer is cancelled so its onFinish cannot call
        // cancelDialog after the activity is gone.
        WebViewLifecycleUtils.onDestroy(mWebView);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        cancelDialog();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pauses the WebView along with the activity; onResume resumes it the same way.
        WebViewLifecycleUtils.onPause(mWebView);
        super.onPause();
    }

    @Override
    public void onResume() {
        WebViewLifecycleUtils.onResume(mWebView);
        super.onResume();
    }

    @Override
    public void initData() {
        // A missing extra gives null, which is passed on to the presenter as it is.
        String id = getIntent().getStringExtra("id");
        presenter.loadMajorDetails(id);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.white).init();
        // The back arrow finishes this activity.
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("专业介绍");
    }

    @Override
    public void initView() {
        // Page-load events go to PageWebViewClient and fullscreen requests go to
        // FullscreenChromeClient, both defined below.
        mWebView.setWebViewClient(new PageWebViewClient());
        mWebView.setWebChromeClient(new FullscreenChromeClient());
    }

    @Override
    public void initWidgets() {
        showLoadingDialog(null, false, "正在加载");
        dismissDialog();

        // JavaScript must be on for the page to call the JsBridge methods.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setAllowContentAccess(true);
        // Transparent, so the layout behind shows through the page.
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        // The wide viewport and overview mode fit the page width to the screen, with single-column
        // layout and zoom allowed.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setGeolocationEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.requestFocus();
        JsBridge javaScriptInterface = new JsBridge(this);
        // Registered as the global "android" object, so page script calls android.androidCutImg
        // and android.androidJumps.
        mWebView.addJavascriptInterface(javaScriptInterface, "android");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up, compatibility mode lets an HTTPS page load some HTTP content.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Images load automatically only from API 19; below that the setting is off.
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mWebView.getSettings().setLoadsImagesAutomatically(false);
        }
    }

    /**
     * Set by showMajorDetails; onDestroy cancels it when present.
     */
    private CountDownTimer countDownTimer;

    @Override
    @SuppressLint("SetTextI18n")
    public void showMajorDetails(SchoolDetailsMajorEntity data) {
        // A null entity leaves the screen as it was.
        if (data != null) {
            majorId = data.getMajor_id();
            majorName = data.getMajor_name();
            // Each optional row and its paired view are shown only when the value is non-empty and
            // not "0". For example, a school length of "4" shows the row, while "" or "0" hides
            // both views.
            if (!TextUtils.isEmpty(data.getSchool_length()) && !TextUtils.equals(data.getSchool_length(), "0")) {
                v_xuezhi.setVisibility(View.VISIBLE);
                ll_xuezhi.setVisibility(View.VISIBLE);
            } else {
                v_xuezhi.setVisibility(View.GONE);
                ll_xuezhi.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getNum()) && !TextUtils.equals(data.getNum(), "0")) {
                v_renshu.setVisibility(View.VISIBLE);
                ll_renshu.setVisibility(View.VISIBLE);
            } else {
                v_renshu.setVisibility(View.GONE);
                ll_renshu.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getSubject()) && !TextUtils.equals(data.getSubject(), "0")) {
                v_kemu.setVisibility(View.VISIBLE);
                ll_kemu.setVisibility(View.VISIBLE);
            } else {
                v_kemu.setVisibility(View.GONE);
                ll_kemu.setVisibility(View.GONE);
            }

            mTvMajor_name.setText(majorName);
            // The unit is appended, so "4" reads "4年".
            mTvSchool_length.setText(data.getSchool_length() + "年");

            if (!TextUtils.isEmpty(data.getTuition())) {
                // Any tuition of zero or below, such as "0" or "0.00", shows as 免学费. A non-numeric
                // string is shown as it is.
                try {
                    if (Float.parseFloat(data.getTuition()) <= 0) {
                        mTvTuition.setText("免学费");
                    } else {
                        mTvTuition.setText(data.getTuition() + "元");
                    }
                } catch (NumberFormatException e) {
                    mTvTuition.setText(data.getTuition());
                }
            } else {
                mTvTuition.setText("");
            }
            mTvSubject.setText(data.getSubject());
            // Page loading starts here, and onPageFinished or onReceivedError then close the
            // dialog.
            mWebView.loadUrl(data.getSchool_major());

            // Educational level "109" changes the tuition and subject labels and shows the count
            // without the 人 suffix. It also shows the penetrate row only when that value is
            // non-empty and not "0". Every other level hides that row.
            if (TextUtils.equals(data.getEducational_level(), "109")) {
                tv_xuefei.setText("中职阶段学费：");
                tv_kemu.setText("有无面测试：");
                mTvNum.setText(data.getNum());
                if (!TextUtils.isEmpty(data.getSchool_penetrate()) && !TextUtils.equals(data.getSchool_penetrate(), "0")) {
                    v_guantong.setVisibility(View.VISIBLE);
                    ll_guantong.setVisibility(View.VISIBLE);
                    tv_school_penetrate.setText(data.getSchool_penetrate());
                } else {
                    v_guantong.setVisibility(View.GONE);
                    ll_guantong.setVisibility(View.GONE);
                }
            } else {
                tv_xuefei.setText("学费：");
                tv_kemu.setText("考试科目：");
                mTvNum.setText(data.getNum() + "人");
                v_guantong.setVisibility(View.GONE);
                ll_guantong.setVisibility(View.GONE);
            }
            // Runs 3000 ms in 1000 ms steps and does nothing on each tick. onFinish closes the
            // dialog three seconds after the data arrives, even if the page is still loading.
            countDownTimer = new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    cancelDialog();
                }
            };
            countDownTimer.start();
        }

    }

    /**
     * Lays the page's fullscreen custom view over the whole window in landscape, and restores the
     * earlier state when the page leaves fullscreen.
     */
    public class FullscreenChromeClient extends WebChromeClient {
        private View customView;
        /**
         * The system UI flags are saved on show and put back on hide.
         */
        private int originalUiVisibility;
        private CustomViewCallback customViewCallback;

        private FullscreenChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {

        }

        @Override
        public void onHideCustomView() {
            ((FrameLayout) getWindow().getDecorView()).removeView(this.customView);
            // Reverses onShowCustomView: it removes the overlay, restores the saved UI flags and
            // requests portrait, then tells the page the view is hidden.
            this.customView = null;
            getWindow().getDecorView().setSystemUiVisibility(this.originalUiVisibility);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            this.customViewCallback.onCustomViewHidden();
            this.customViewCallback = null;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
            // A second show while one is already up hides the current view and does not show the
            // new one.
            if (this.customView != null) {
                onHideCustomView();
                return;
            }
            this.customView = view;
            this.originalUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            // The fullscreen flag hides the status bar while the view is shown.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            this.customViewCallback = customViewCallback;
            ((FrameLayout) getWindow().getDecorView()).addView(this.customView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    public class PageWebViewClient extends WebViewClient {
        private PageWebViewClient() {

        }

        @Override
        public void onPageStarted(final WebView view, final String url, Bitmap bitmap) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            SchoolMajorDetailsActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The WebView takes its content height once loaded.
                    mWebView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            });
            // Closes the loading dialog as soon as a page finishes, without waiting for the timer.
            cancelDialog();

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {
            // A failed load also closes the dialog straight away.
            cancelDialog();
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Any certificate error cancels that load rather than proceeding.
            sslErrorHandler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String urls) {

            String scheme = Uri.parse(urls).getScheme();
            if (scheme != null) {
                scheme.toLowerCase();
            }
            // Returning true stops the WebView from loading the clicked URL. Nothing else handles
            // it, so links tapped inside the page do not navigate.
            return true;
        }

    }

    //js相互调用类
    public class JsBridge {
        /**
         * Only activity is set, and it starts every screen these methods open.
         */
        private Activity activity;
        private WebView webView;
        private View view;
        private boolean refresh;

        public JsBridge(Activity activity) {
            this.activity = activity;
        }

        public boolean isRefresh() {
            return refresh;
        }

        public void setRefresh(boolean refresh) {
            this.refresh = refresh;
        }

        @android.webkit.JavascriptInterface
        public void androidCutImg(String order, String urls) {//图片点击事件
            Log.e("androidCutImg ", order + " ");
            // urls is a ";"-separated list and order is parsed as the index of the tapped image.
            // For example, "a.jpg;b.jpg" with order "1" passes index 1 and the two-item list. A
            // non-numeric order throws NumberFormatException out of the call.
            if (!TextUtils.isEmpty(urls)) {
                List<String> list = Arrays.asList(urls.split(";"));
                ImageViewerUtils.openImageViewer(activity, list, Integer.parseInt(order));
            }
        }

        @android.webkit.JavascriptInterface
        public void androidJumps(String type, String valueStr) {//type 页面类型  valueStr  参数 1 资资讯详情  2--其他第三方
            // Calls that ClickUtils.isFastClick reports as too quick are dropped.
            if (!ClickUtils.isFastClick()) {
                // Type "1" opens the information screen with valueStr as its id, type "2" opens
                // valueStr as a URL, and any other type is ignored.
                if (TextUtils.equals(type, "1")) {//type 1 资资讯详情  2--其他第三方
                    activity.startActivity(new Intent(activity, InformationDetailsActivity.class).putExtra("id", valueStr));
                } else if (TextUtils.equals(type, "2")) {
                    if (!TextUtils.isEmpty(valueStr)) {
                        try {
                            Uri uri = Uri.parse(valueStr);
                            // Builds a browsable VIEW intent with component and selector cleared,
                            // so the system picks the handler, and adds NEW_TASK. A parse or start
                            // failure is caught and printed.
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

}
