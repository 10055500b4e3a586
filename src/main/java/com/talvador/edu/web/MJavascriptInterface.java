/*
 * Lets JavaScript in a WebView call into the app through methods annotated with
 * @JavascriptInterface. Page scripts can go back, copy text, start purchase or order steps, and
 * open native screens chosen by a string type code. WebView calls these methods on a background
 * thread rather than the UI thread, so work that touches the WebView is posted with runOnUiThread.
 * Purchase and order calls work through the static instance fields of MyWebViewActivity and
 * BookOrderActivity, and do nothing when those screens are not open.
 */
package com.talvador.edu.web;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.talvador.edu.App;
import com.talvador.edu.main.tab1.book.details.BookDetailsActivity;
import com.talvador.edu.main.tab1.book.list.BookListActivity;
import com.talvador.edu.main.tab1.circle.CircleActivity;
import com.talvador.edu.main.tab1.information.InformationActivity;
import com.talvador.edu.main.tab1.information.details.InformationDetailsActivity;
import com.talvador.edu.main.tab1.live.LiveActivity;
import com.talvador.edu.main.tab2.list.DoExerciseListActivity;
import com.talvador.edu.main.tab4.buKe.BuKeActivity;
import com.talvador.edu.main.tab4.details.CourseDetailsActivity;
import com.talvador.edu.main.tab4.list.CourseListActivity;
import com.talvador.edu.main.tab5.bookOrder.BookOrderActivity;
import com.talvador.edu.main.user.LoginActivity;
import com.talvador.edu.utils.CustomToastUtils;

public class MJavascriptInterface {

    /**
     * The host activity, used to start other screens, get system services and post work to the UI
     * thread.
     */
    private Activity mContext;
    private WebView webView;
    private View view;
    /**
     * A flag read and written only through its accessors.
     */
    private boolean isRefresh;

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public MJavascriptInterface(Activity mContext) {
        this.mContext = mContext;
    }


    @JavascriptInterface
    public void AppGoBack() {
    }

    /**
     * Runs on the UI thread because WebView navigation must happen there.
     */
    @JavascriptInterface
    public void AppGoBackSystem() {
        //返回上一个h5页面(注：只能在UI线程中执行)
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When the WebView is null or has no history left, the host activity is finished,
                // so a back request from the first page closes the screen.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();//返回上个页面
                } else {
                    mContext.finish();
                }
            }
        });
    }

    @JavascriptInterface
    public void AppCopy(String appMessage) {
        // The text is stored as a plain-text clip under a fixed label, replacing the current
        // primary clip, and a toast confirms the copy.
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", appMessage);
        cm.setPrimaryClip(clipData);
        CustomToastUtils.showShortToast("已复制到剪切板");
    }

    /**
     * The value argument is ignored. The call only forwards the request to the open web activity.
     */
    @JavascriptInterface
    public void AppVipBuy(String value) {
        if (MyWebViewActivity.instance == null)
            return;
        MyWebViewActivity.instance.onVipBuyRequested();
    }

    @JavascriptInterface
    public void androidAppPay(String value, String title, String price) {
        if (MyWebViewActivity.instance == null)
            return;
        // The price string is parsed with Double.valueOf, so "19.90" becomes 19.9. A non-numeric
        // string throws NumberFormatException, and a null string throws NullPointerException.
        MyWebViewActivity.instance.setOrderInfo(value, title, Double.valueOf(price));

    }
    @JavascriptInterface
    public void androidAppOrder() {
        if (MyWebViewActivity.instance == null)
            return;

        // The web activity is finished first, and then the order screen refreshes its fragments if
        // it is open.
        MyWebViewActivity.instance.finish();

        if (BookOrderActivity.instance!=null)
            BookOrderActivity.instance.refreshFragments();

    }

    /**
     * Picks the target screen by comparing the type code as a string. Codes not listed here, such
     * as "12", do nothing, and a null type throws NullPointerException. The second value is used
     * only for code "8".
     */
    @JavascriptInterface
    public void AppMessage(String appMessageType, String appMessageValue, String appMessageValue2) {


        if (appMessageType.equals("1")) {//1外链
            // For example, type "1" with a URL value opens that URL in a new MyWebViewActivity.
            mContext.startActivity(new Intent(mContext, MyWebViewActivity.class).putExtra("url", appMessageValue));
        } else if (appMessageType.equals("2")) {//2第三级分类跳转(图书)
            mContext.startActivity(new Intent(mContext, BookListActivity.class).putExtra("three_id", appMessageValue));
        } else if (appMessageType.equals("3")) {//3图书详情
            mContext.startActivity(new Intent(mContext, BookDetailsActivity.class).putExtra("id", appMessageValue));
        } else if (appMessageType.equals("4")) {//4 刷题跳转
            // The title extras for this screen and the course list are fixed strings, not taken
            // from the page.
            mContext.startActivity(new Intent(mContext, DoExerciseListActivity.class).putExtra("title", "刷题列表").putExtra("id", appMessageValue));
        } else if (appMessageType.equals("5")) {//5 朋友圈
            mContext.startActivity(new Intent(mContext, CircleActivity.class));
        } else if (appMessageType.equals("6")) {//6课程列表
            mContext.startActivity(new Intent(mContext, CourseListActivity.class).putExtra("title", "课程列表").putExtra("one_id", appMessageValue));
        } else if (appMessageType.equals("7")) {//7 课程详情
            mContext.startActivity(new Intent(mContext, CourseDetailsActivity.class).putExtra("id", appMessageValue));
        } else if (appMessageType.equals("8")) {//8资讯列表
            mContext.startActivity(new Intent(mContext, InformationActivity.class).putExtra("id", appMessageValue).putExtra("two_id", appMessageValue2));
        } else if (appMessageType.equals("9")) {//9资讯详情
            mContext.startActivity(new Intent(mContext, InformationDetailsActivity.class).putExtra("id", appMessageValue));
        } else if (appMessageType.equals("10")) {//10 直播
            mContext.startActivity(new Intent(mContext, LiveActivity.class));
        } else if (appMessageType.equals("11")) {//11 需登录的外链
            // Codes "11" and "15" need a logged-in user. Otherwise a toast is shown and
            // LoginActivity opens without keeping the requested target.
            if (App.isLoggedIn()) {
                mContext.startActivity(new Intent(mContext, MyWebViewActivity.class).putExtra("url", appMessageValue));
            } else {
                CustomToastUtils.showShortToast("请先登录");
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
            }
        } else if (appMessageType.equals("15")) {//15 补课
            if (App.isLoggedIn()) {
                mContext.startActivity(new Intent(mContext, BuKeActivity.class));
            } else {
                CustomToastUtils.showShortToast("请先登录");
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
            }
        }
    }
}
