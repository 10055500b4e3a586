/*
 * Shows the user's collected questions or wrong-answer papers in a math-formula WebView, and lets
 * them filter, open, practise and remove entries. A host calls setupList to set the page URL,
 * category and type options, then loadFirstPage to load the page once. loadWebPage builds the URL
 * from the shared filter fields categoryTwoId, categoryThreeId and timeId. The page calls back
 * through JsBridge to open V3AnswerActivity or to confirm a delete. A successful delete, a
 * matching activity result or a filter choice in the popup each reload the page with the current
 * filters.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.collect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseFragment;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.base.ProgressObserver;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.V3ErrorCategoryEntity;
import com.talvador.edu.main.tab2.V2Two.V3DoExercise.answer.V3AnswerActivity;
import com.talvador.edu.main.tab2.adapter.CollectScreenAdapter;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.web.mathWeb.ScrollMathFormulaWebView;
import com.talvador.edu.web.mathWeb.ScrollMathFormulaController;

import java.util.ArrayList;
import java.util.List;

import com.talvador.edu.widget.ConfirmDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class V3AnswerCollectFragment extends BaseFragment {
    private static String TAG = V3AnswerCollectFragment.class.getSimpleName();
    @BindView(R.id.mWebView)
    public ScrollMathFormulaWebView mWebView;
    @BindView(R.id.ll_screen)
    public LinearLayout ll_screen;
    @BindView(R.id.tv_type)
    public TextView tv_type;
    @BindView(R.id.tv_time)
    public TextView tv_time;
    @BindView(R.id.v_window)
    public View v_window;
    private PopupWindow popupWindow;
    /**
     * Type filter options, built once in setupList from the sub-category list; index 0 is "全部"
     * with an empty id.
     */
    private List<CategoryEntity> typeCategories = new ArrayList<>();
    /**
     * Time filter options, filled on the first tap of the time filter; ids "0" to "3" are sent as
     * the time query parameter.
     */
    private List<CategoryEntity> timeCategories = new ArrayList<>();
    /**
     * Lets setupList build the type list only on its first call, so later calls keep the user's
     * selection.
     */
    private boolean initialized = false;
    private String categoryThreeId = "";
    /**
     * Starts at "0", the id of the "全部" time option, so the first load sends time=0.
     */
    private String timeId = "0";
    private String collectType = "";
    private String categoryTwoId = "";
    private String baseUrl = "";
    /**
     * Set by loadFirstPage so that repeat calls do not reload; refreshPage ignores it.
     */
    private boolean loaded = false;

    private ScrollMathFormulaController webController;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_v3_error_web;
    }

    @Override
    public void initView() {
        tv_type.setText("全部");
        tv_time.setText("全部");

        mWebView.setVerticalScrollBarEnabled(false); // 去掉垂直滚动条

        // loadWebPage does nothing while this controller is null, so no page can load before
        // initView.
        webController = new ScrollMathFormulaController(mWebView);

        JsBridge jsBridge = new JsBridge();
        // Exposes JsBridge to page scripts as "android", so the page calls, for example,
        // android.androidDetailErrorQuestion(id).
        mWebView.addJavascriptInterface(jsBridge, "android");
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void initData() {
    }

    /**
     * Loads only on the first call; setupList should run first, or baseUrl is still empty.
     */
    public void loadFirstPage() {
        if (loaded) {
            return;
        }
        loaded = true;
        loadWebPage();
    }

    /**
     * Called from page JavaScript on a WebView background thread, which is why the delete methods
     * switch to the UI thread before showing a dialog.
     */
    public class JsBridge {
        //收藏题目详情
        @JavascriptInterface
        public void androidDetailErrorQuestion(String id) {
            // Per the comments here, error_type "2" marks a question and "1" a paper; practice "1"
            // opens a detail and "2" starts practice.
            openAnswerActivity(id, "2", "2", "0","1");
        }


        //取消收藏
        @JavascriptInterface
        public void androiddeleteErrorQuestion(String id) {
            ((Activity) activity).runOnUiThread(() -> {
                ConfirmDialog confirmDialog = new ConfirmDialog(activity, "温馨提示", "移除后，该题目将不再出现在收藏夹中，是否确认移除？", "取消", "删除");
                confirmDialog.setConfirmListener(type -> {
                    // Only type "2" sends the delete request; type "1" does nothing.
                    if (TextUtils.equals(type, "1")) {

                    } else if (TextUtils.equals(type, "2")) {
                        requestDeleteCollect(id);
                    }
                });
                confirmDialog.show();
            });
        }

        //试卷详情
        @JavascriptInterface
        public void androidDetailErrorPaper(String id) {
            openAnswerActivity(id, "2", "1", "0","1");
        }

        //移出错题本
        @JavascriptInterface
        public void androiddeleteErrorPaper(String id) {
            ((Activity) activity).runOnUiThread(() -> {
                ConfirmDialog confirmDialog = new ConfirmDialog(activity, "温馨提示", "移除后，该题目将不再出现在错题本中，是否确认移除？", "取消", "删除");
                confirmDialog.setConfirmListener(type -> {
                    if (TextUtils.equals(type, "1")) {

                    } else if (TextUtils.equals(type, "2")) {
                        requestDeleteWrongPaper(id);
                    }
                });
                confirmDialog.show();
            });
        }

        //试卷练习
        @JavascriptInterface
        public void androidPracticeErrorPaper() {
            // Passes an empty id; the intent still carries the current category and time filters.
            openAnswerActivity("", "2", "1", "0","2");
        }

        //题目练习
        @JavascriptInterface
        public void androidPracticeErrorQuestion() {
            openAnswerActivity("", "2", "2", "0","2");
        }
    }


    /**
     * Packs the bridge arguments and the current filter fields into an intent and starts
     * V3AnswerActivity through resultLauncher, so its result can trigger a reload.
     */
    public void openAnswerActivity(String id, String type, String error_type, String direction,String practice) {
        Intent intent = new Intent(activity, V3AnswerActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("error_type", error_type);
        intent.putExtra("category_two_id", categoryTwoId);
        intent.putExtra("category_three_id", categoryThreeId);
        intent.putExtra("time_id", timeId);
        intent.putExtra("direction", direction);
        intent.putExtra("time_id", timeId);
        intent.putExtra("practice", practice);
        resultLauncher.launch(intent);
    }

    /**
     * The base URL is updated on every call: type "1" selects the question collect list and any
     * other value the paper wrong list. The type options are built only on the first call; if
     * mList is empty they stay empty and the type popup lists nothing.
     */
    public void setupList(String type, List<V3ErrorCategoryEntity.SubListBean> mList, String category_two_id) {
        categoryTwoId = category_two_id;
        collectType = type;
        baseUrl = TextUtils.equals(type, "1")
                ? ApiClient.siteUrl + "/m/index/question_collect_list"
                : ApiClient.siteUrl + "/m/index/paper_wrong_list";

        if (initialized) {
            return;
        }
        initialized = true;
        typeCategories.clear();
        if (!mList.isEmpty()) {
            // The leading "全部" entry has an empty id, so choosing it sends an empty
            // category_three_id.
            typeCategories.add(new CategoryEntity("全部", ""));
            for (int i = 0; i < mList.size(); i++) {
                typeCategories.add(new CategoryEntity(mList.get(i).getCategory_name(), mList.get(i).getId()));
            }
            // Pre-selects "全部" to match the text set in initView.
            typeCategories.get(0).setSelect(true);
        }
    }

    /**
     * Unlike loadFirstPage, reloads every time with the current filters.
     */
    public void refreshPage() {
        loadWebPage();
    }

    @OnClick({R.id.ll_type, R.id.ll_time})
    public void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.ll_type) {
            showScreenPopup(ll_screen, 0, typeCategories);
        } else if (id == R.id.ll_time) {
            // The time options are built on the first tap only, so later taps keep the earlier
            // selection.
            if (timeCategories.isEmpty()) {
                showTimeScreen();
            } else {
                showScreenPopup(ll_screen, 1, timeCategories);
            }
        }
    }

    private void showTimeScreen() {
        timeCategories.clear();
        timeCategories.add(new CategoryEntity("全部", "0"));
        timeCategories.add(new CategoryEntity("今天", "1"));
        timeCategories.add(new CategoryEntity("近一周", "2"));
        timeCategories.add(new CategoryEntity("近一月", "3"));
        timeCategories.get(0).setSelect(true);
        showScreenPopup(ll_screen, 1, timeCategories);
    }

    // 取消收藏题目网络请求
    private void requestDeleteCollect(String question_collect_id) {
        // The id and user id go into the resolved URL's parameters and are also passed as separate
        // call arguments.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", question_collect_id));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        ApiClient.getService()
                .requestById(ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_question_collect_delete, params), question_collect_id, App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(activity, new BaseObserver<String>() {
                    @Override
                    public void onNext(String object) {
                        // Success is code "0": the page reloads so the removed item disappears;
                        // any other code toasts the server's message.
                        JsonObject jsonObject = new JsonParser().parse(object).getAsJsonObject();
                        // getAsString() reads the code whether it is sent as a number or a
                        // string, and gives the message without JSON quotes.
                        if (TextUtils.equals(jsonObject.get("code").getAsString(), "0")) {
                            loadWebPage();
                        } else {
                            CustomToastUtils.showShortToast(jsonObject.get("message").getAsString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }, false, true, "正在加载..."));
    }

    /**
     * Same request flow as requestDeleteCollect, but against the paper-wrong delete endpoint, with
     * code and message read through parseCode and parseMessage.
     */
    private void requestDeleteWrongPaper(String paper_wrong_id) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", paper_wrong_id));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        ApiClient.getService()
                .requestById(ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_paper_wrong_delete, params), paper_wrong_id, App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(activity, new BaseObserver<String>() {
                    @Override
                    public void onNext(String object) {
                        if (TextUtils.equals(parseCode(object), "0")) {
                            loadWebPage();
                        } else {
                            CustomToastUtils.showShortToast(parseMessage(object));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }, false, true, "正在加载..."));
    }

    /**
     * Registered in a field initializer because registerForActivityResult must run before the
     * fragment is created. Reloads only when the activity returns result code 1026 with data
     * holding a non-empty error_type; any other result leaves the page as it is.
     */
    public ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getData() != null && result.getResultCode() == 1026) {
                if (!TextUtils.isEmpty(result.getData().getStringExtra("error_type"))) {
                    loadWebPage();
                }
            }
        }
    });

    // 加载webview网页
    private void loadWebPage() {
        // With type "1", categoryTwoId "5", both filters on "全部" and user id "u1", the URL is
        // siteUrl +
        // "/m/index/question_collect_list?category_two_id=5&category_three_id=&time=0&app_user_id=u1".
        // Values are appended without URL encoding.
        String url = baseUrl + "?category_two_id=" + categoryTwoId + "&category_three_id=" + categoryThreeId + "&time=" + timeId + "&app_user_id=" + App.getAppUserId();
        Log.e(TAG, "load_url = " + url);
        // Skips the load before initView has created the controller, or after the views are
        // unbound.
        if (mWebView != null && webController != null) {
            webController.loadUrl(url);
        }
    }

    /**
     * Builds a new popup on each call, listing screenList below view; screenType 0 edits the type
     * filter and 1 the time filter. The adapter is given the same list object, so selection flags
     * set here carry into the next popup.
     */
    private void showScreenPopup(View view, int screenType, List<CategoryEntity> screenList) {
        // 获取 popupwindow 需要显示的 view 的位置
        view.getLocationOnScreen(new int[2]);
        View attachView = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_v3_collect_screen, null);
        attachView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The last argument makes the popup focusable, so a tap outside it dismisses it.
        popupWindow = new PopupWindow(attachView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAsDropDown(view);

        LinearLayout popupwindow = attachView.findViewById(R.id.popupwindow);
        // The empty listener makes the root clickable, so taps on it are consumed.
        popupwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        RecyclerView rv_screen = attachView.findViewById(R.id.rv_screen);
        CollectScreenAdapter mAdapter = new CollectScreenAdapter(null);
        rv_screen.setLayoutManager(new LinearLayoutManager(activity));
        rv_screen.setAdapter(mAdapter);
        mAdapter.setList(screenList);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            @SuppressLint({"NotifyDataSetChanged"})
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View v, int position) {
                List<CategoryEntity> data = adapter.getData();
                if (v.getId() == R.id.ll_layout) {
                    // Clears every flag and then sets only the tapped one, so exactly one option
                    // is selected.
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setSelect(false);
                    }
                    data.get(position).setSelect(true);
                    mAdapter.notifyDataSetChanged();

                    if (screenType == 0) {
                        categoryThreeId = data.get(position).getId();
                        tv_type.setText(data.get(position).getCategory_name());
                    } else if (screenType == 1) {
                        timeId = data.get(position).getId();
                        tv_time.setText(data.get(position).getCategory_name());
                    }
                    // Reloads with the new filter, then dismisses; the dismiss listener hides
                    // v_window again.
                    loadWebPage();
                    popupWindow.dismiss();
                }
            }
        });

        // The background drawable lets the popup close on touches outside it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                v_window.setVisibility(View.GONE);
            }
        });

        // v_window stays visible while the popup is open and is hidden in onDismiss.
        v_window.setVisibility(View.VISIBLE);
        popupWindow.update();
    }
}
