/*
 * Last of the three identity screens, where the user picks how they heard of the app from a
 * two-column single-select list. The choice is sent, together with the identity, grade,
 * examination and label received through the Intent, to the update endpoint. The network call runs
 * on an IO thread and reports back on the main thread. On success it finishes this screen and the
 * first two steps through their static instance fields; otherwise it shows the server's message or
 * the error.
 */
package com.talvador.edu.main.tab1.V2UpUser;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParser;
import com.talvador.edu.R;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.base.ProgressObserver;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.main.tab1.adapter.CategoryTitleAdapter;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.utils.CustomToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import androidx.annotation.NonNull;

public class V2UpUserThreeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;


    @BindView(R.id.rv_source)
    public RecyclerView rv_source;


    /**
     * Created empty in initWidgets and filled in initData, so both must run before initView's
     * listener or a submit touches it.
     */
    private CategoryTitleAdapter sourceAdapter;
    /**
     * Filled from Intent extras in initData; only source changes here, read from the list on
     * submit.
     */
    private String identity = "", grade = "", examination = "", label = "", source = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_v2_up_user_three;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_submit: {
                // Uses the selected item's name. The click handler keeps at most one selected, and
                // with none selected source keeps its incoming value.
                for (int i = 0; i < sourceAdapter.getData().size(); i++) {
                    if (sourceAdapter.getData().get(i).isSelect()) {
                        source = sourceAdapter.getData().get(i).getCategory_name();
                    }
                }
                if (TextUtils.isEmpty(source)) {
                    CustomToastUtils.showShortToast("请选择了解学途APP的来源");
                    return;
                }

                submitUserData();
                break;
            }
        }
    }

    private void submitUserData() {
        // The same seven values go both into this name/value list for ApiClient.resolveUrl and as
        // separate arguments to submitStudentInfo; enrollment is always sent empty.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("identity", identity));
        params.add(new BasicNameValuePair("grade", grade));
        params.add(new BasicNameValuePair("enrollment", ""));
        params.add(new BasicNameValuePair("examination", examination));
        params.add(new BasicNameValuePair("label", label));
        params.add(new BasicNameValuePair("source", source));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        // The call subscribes and unsubscribes on the IO scheduler and delivers on the main
        // thread, so the toasts and finish calls below run on the UI thread.
        ApiClient.getService()
                .submitStudentInfo(
                        ApiClient.resolveUrl(ApiClient.Endpoint.user_update_data_v2, params),
                        identity, grade, "", examination, label, source, AppPreferences.requireInstance().getAppUserId()
                ).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, new BaseObserver<String>() {
                    @Override
                    public void onNext(String response) {
                        JsonParser parser = new JsonParser();
                        // toString keeps JSON quoting, so only a bare number 0 in code counts as
                        // success. A string "0" or any other value takes the else branch, which
                        // shows the message field as text.
                        if (parser.parse(response).getAsJsonObject().get("code").toString().equals("0")) {
                            CustomToastUtils.showShortToast("更新成功");
                            finishAllActivities();
                        } else {
                            CustomToastUtils.showShortToast(parser.parse(response).getAsJsonObject().get("message").getAsString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request surfaces only as a toast of the exception message, and
                        // all screens stay open.
                        CustomToastUtils.showShortToast(e.getMessage());
                    }
                }, false, true, "正在加载..."));
    }

    private void finishAllActivities() {
        // Each earlier step clears its instance in onDestroy, so the null checks skip a screen
        // that is already gone; this screen closes itself last.
        BaseActivity identityActivity = V2UpUserOneActivity.instance;
        if (identityActivity != null) {
            identityActivity.finish();
        }
        BaseActivity v2UpUserTwoActivity = V2UpUserTwoActivity.instance;
        if (v2UpUserTwoActivity != null) {
            v2UpUserTwoActivity.finish();
        }
        finish();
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
        identity = getIntent().getStringExtra("identity");
        grade = getIntent().getStringExtra("grade");
        examination = getIntent().getStringExtra("examination");
        label = getIntent().getStringExtra("label");
        source = getIntent().getStringExtra("source");


        List<CategoryEntity> sourceList = new ArrayList<>();

        sourceList.add(new CategoryEntity("小红书", ""));
        sourceList.add(new CategoryEntity("抖音", ""));
        sourceList.add(new CategoryEntity("微信公众号", ""));
        sourceList.add(new CategoryEntity("B站", ""));
        sourceList.add(new CategoryEntity("淘宝书籍", ""));
        sourceList.add(new CategoryEntity("同学介绍", ""));
        sourceList.add(new CategoryEntity("老师介绍", ""));
        sourceList.add(new CategoryEntity("其他途径", ""));


        // With no incoming source the first option is preselected. Otherwise only an exact name
        // match is selected, so an unknown value leaves nothing selected.
        if (TextUtils.isEmpty(source)) {
            sourceList.get(0).setSelect(true);
        } else {
            for (int i = 0; i < sourceList.size(); i++) {
                if (TextUtils.equals(source, sourceList.get(i).getCategory_name())) {
                    sourceList.get(i).setSelect(true);
                }
            }
        }


        sourceAdapter.setList(sourceList);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.white).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("身份选择（3/3）");


    }

    @Override
    public void initView() {
        // Single-select: tapping the selected item is ignored. Otherwise all flags are cleared,
        // the tapped one is set and the list is redrawn.
        sourceAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CategoryEntity> entityList = adapter.getData();
                switch (view.getId()) {
                    case R.id.tv_title:
                        if (entityList.get(position).isSelect()) {
                            return;
                        }
                        for (int i = 0; i < entityList.size(); i++) {
                            entityList.get(i).setSelect(false);
                        }
                        entityList.get(position).setSelect(true);
                        sourceAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    @Override
    public void initWidgets() {

        // Two vertical columns; the adapter starts with null data until initData calls setList.
        rv_source.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        sourceAdapter = new CategoryTitleAdapter(null);
        rv_source.setAdapter(sourceAdapter);
    }
}
