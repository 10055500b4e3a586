/*
 * Shows the categories of one list (collected questions for type "1", wrong answers for "2",
 * submitted papers for "3") so the user can reorder them by drag and show or hide each, then saves
 * the result. initData reads the type and asks the presenter to load with status "0". The
 * presenter calls back one of the show methods, which fill the adapter. The back key and the
 * toolbar close icon both go through submitSelections, which writes every item's status and
 * position into a JSON array and posts it to the endpoint matching the type. The screen closes
 * with result 1026 only when the server answers code "0".
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.collect;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.base.ProgressObserver;
import com.talvador.edu.entity.V3ErrorCategoryEntity;
import com.talvador.edu.main.tab2.V2Two.V3DoExercise.collect.SelectTypeContract.SelectTypePresenter;
import com.talvador.edu.main.tab2.V2Two.V3DoExercise.collect.SelectTypeContract.SelectTypeView;
import com.talvador.edu.main.tab2.adapter.ErrorCategoryAdapter;
import com.talvador.edu.utils.CustomToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V3CollectSelectTypeActivity extends BaseActivity<SelectTypeView, SelectTypePresenter> implements SelectTypeView, View.OnClickListener {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    private ErrorCategoryAdapter adapter;
    /**
     * Holds the intent extra "type", which picks both the list to load and the endpoint to save
     * to; it is null when the extra is absent, which TextUtils.equals treats as no match.
     */
    private String selectType = "";


    @Override
    public void initData() {
        selectType = getIntent().getStringExtra("type");

        // With a type other than "1", "2" or "3" nothing loads, the list stays empty and closing
        // just finishes.
        if (TextUtils.equals(selectType, "1")) {//收藏
            presenter.loadCollectCategories("0");
        } else if (TextUtils.equals(selectType, "2")) {//错题
            presenter.loadWrongCategories("0");
        } else if (TextUtils.equals(selectType, "3")) {//提交
            presenter.loadSubmitCategories("0");
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.white).init();/*状态栏深色字体*/
        mToolbar.setNavigationIcon(R.mipmap.icon_v3_close_select_type);
        // The close icon saves instead of finishing directly, so the screen stays open until the
        // update succeeds.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                submitOnBack();
            }
        });
    }

    @Override
    public void initView() {
        // adapter must already have been created by initWidgets here, otherwise this dereferences
        // null.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The listener's own adapter parameter shadows the field, so the data list is
                // fetched through getAdapter.
                List<V3ErrorCategoryEntity> mData = getAdapter(V3CollectSelectTypeActivity.this).getData();
                switch (view.getId()) {

                    case R.id.iv_show:
                        // Hiding needs at least one other shown item. Example: three items, two
                        // shown; hiding one counts 2 and succeeds, then hiding the last counts 1
                        // and is refused with a toast. The count includes the tapped item itself.
                        if (TextUtils.equals(mData.get(position).getStatus(), "1")) {//status 1 表示显示 2表示隐藏
                            int count = 0;
                            for (int i = 0; i < mData.size(); i++) {
                                if (TextUtils.equals(mData.get(i).getStatus(), "1")) {
                                    count++;
                                }
                            }
                            if (count <= 1) {
                                CustomToastUtils.showShortToast("不能隐藏全部科目哦～");
                                return;
                            }
                            // Only the status in memory changes here; it reaches the server when
                            // submitSelections runs.
                            mData.get(position).setStatus("2");
                        } else {
                            mData.get(position).setStatus("1");
                        }
                        // Redraws just the toggled row so its new status is drawn.
                        getAdapter(V3CollectSelectTypeActivity.this).notifyItemChanged(position);

                        break;
                    default:
                        break;
                }
            }
        });

    }

    @Override
    public void initWidgets() { /*初始化部件*/
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no data; setCategories fills it once a load succeeds.
        adapter = new ErrorCategoryAdapter(null);

        mRecyclerView.setAdapter(adapter);
        /*设置拖拽*/
        ErrorCategoryAdapter.DataMoveListener dataMoveListener = new ErrorCategoryAdapter.DataMoveListener(adapter);
        // ItemDragCallback is an inner class of ErrorCategoryAdapter, hence the adapter.new form;
        // attaching it through ItemTouchHelper enables drag reordering of the list.
        ErrorCategoryAdapter.ItemDragCallback callback = adapter.new ItemDragCallback(dataMoveListener);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
    }


    @Override
    public SelectTypePresenter createPresenter() {
        // The presenter gets this activity's context, which the model passes on to each request.
        return new CollectSelectTypePresenter(context);
    }

    @Override
    public SelectTypeView createView() {
        return this;
    }

    @Override
    public void showError(int state) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_v3_collect_select_type;
    }


    @Override
    public void showSubmitCategories(BaseListEntity listEntity) {
        // null means the presenter already handled the failure, so the current list is left
        // untouched.
        if (listEntity == null) {
            return;
        }
        List<V3ErrorCategoryEntity> data = listEntity.getData().getDatalist();
        // An empty or missing list shows a no-data toast and keeps whatever the adapter already
        // holds.
        if (data != null && data.size() > 0) {
            setCategories(data);
        } else {
            CustomToastUtils.showShortToast("暂无数据");
        }
    }
    @Override
    public void showWrongCategories(BaseListEntity listEntity) {
        // Same handling as showSubmitCategories, for the wrong-answer list.
        if (listEntity == null) {
            return;
        }
        List<V3ErrorCategoryEntity> data = listEntity.getData().getDatalist();
        if (data != null && data.size() > 0) {
            setCategories(data);
        } else {
            CustomToastUtils.showShortToast("暂无数据");
        }
    }

    @Override
    public void showCollectCategories(BaseListEntity listEntity) {
        // Same handling again, for the collected list.
        if (listEntity == null) {
            return;
        }
        List<V3ErrorCategoryEntity> data = listEntity.getData().getDatalist();
        if (data != null && data.size() > 0) {
            setCategories(data);
        } else {
            CustomToastUtils.showShortToast("暂无数据");
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> provideTransformer() {
        // The model applies this transformer to each load, binding the request to this activity's
        // lifecycle.
        return bindToLifecycle();
    }

    private void setCategories(List<V3ErrorCategoryEntity> data) {
        adapter.setList(data);
    }



    @Override
    public void onClick(View v) {
    }


    /**
     * Static access to the adapter field, used by the item click listener, where the name adapter
     * is shadowed.
     */
    public static ErrorCategoryAdapter getAdapter(V3CollectSelectTypeActivity activity) {
        return activity.adapter;
    }

    /**
     * Lets a caller holding the activity run the same save as the back key.
     */
    public static void handleCloseClick(V3CollectSelectTypeActivity activity) {
        activity.submitSelections();
    }

    private void submitOnBack() {
        submitSelections();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /*退出*/
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            submitOnBack();
            // Returning true consumes the back press so the system does not finish the activity;
            // submitSelections decides when it closes.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /*提交选择*/
    private void submitSelections() {
        // With nothing loaded there is nothing to save, so the screen simply finishes.
        if (adapter.getData().isEmpty()) {
            finish();
        } else {
            JSONArray array = new JSONArray();
            for (int i = 0; i < adapter.getData().size(); i++) {
                // One object per item, in the adapter's current data order.
                JSONObject object = new JSONObject();
                // A JSONException only drops the item being built; the loop goes on with the rest.
                try {
                    object.put("id", adapter.getData().get(i).getId());
                    object.put("user_id", adapter.getData().get(i).getUser_id());
                    object.put("user_id", adapter.getData().get(i).getUser_id());
                    object.put("category_one_id", adapter.getData().get(i).getCategory_one_id());
                    object.put("category_two_id", adapter.getData().get(i).getCategory_two_id());
                    object.put("category_three_id", adapter.getData().get(i).getCategory_three_id());
                    object.put("status", adapter.getData().get(i).getStatus());
                    // sorts is the item's index as a string: the item at the top is sent with "0",
                    // the next with "1", and so on.
                    object.put("sorts", "" + i);
                    object.put("category_name", adapter.getData().get(i).getCategory_name());
                    object.put("category_name1", adapter.getData().get(i).getCategory_name1());
                    array.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            final String json = array.toString();
            Log.e("json", "= " + json);

            // The type that chose the load also chooses the update endpoint.
            if (TextUtils.equals(selectType, "1")) {//收藏

                submitCollectUpdate(json);

            } else if (TextUtils.equals(selectType, "2")) {//错题

                submitWrongUpdate(json);

            } else if (TextUtils.equals(selectType, "3")) {//提交

                submitPaperUpdate(json);

            }
        }
    }

    /**
     * Posts the JSON to the collected-category update endpoint; the same JSON and user id go both
     * into the resolved URL parameters and as submitJson arguments.
     */
    private void submitCollectUpdate(String json) {
        List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
        requestParams.add(new BasicNameValuePair("json", json));
        requestParams.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));

        ApiClient
                .getService()
                .submitJson(ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_question_collect_update, requestParams), json, App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, new BaseObserver<String>() {
                    @Override
                    public void onNext(String response) {
                        // The reply is parsed with Gson's JsonParser and must be a JSON object
                        // with a code field.
                        JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
                        // getAsString() reads the code whether it is sent as a number or a
                        // string.
                        if (TextUtils.equals(jsonObject.get("code").getAsString(), "0")) {//请求数据成功

                            CustomToastUtils.showShortToast("更新成功");

                            Intent intent = new Intent();
                            // The caller receives result code 1026 and an empty intent only on
                            // this success path.
                            V3CollectSelectTypeActivity.this.setResult(1026, intent);
                            V3CollectSelectTypeActivity.this.finish();
                        } else {
                            // On failure the activity stays open, so pressing back again retries
                            // the save.
                            CustomToastUtils.showShortToast("更新失败");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure shows the same toast as a non-zero code and leaves the
                        // screen open.
                        CustomToastUtils.showShortToast("更新失败");
                    }
                }, false, true, "正在加载..."));
    }


    /**
     * Identical to submitCollectUpdate except that it posts to the wrong-answer update endpoint.
     */
    private void submitWrongUpdate(String json) {
        List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
        requestParams.add(new BasicNameValuePair("json", json));
        requestParams.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));

        ApiClient
                .getService()
                .submitJson(ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_paper_wrong_update, requestParams), json, App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, new BaseObserver<String>() {
                    @Override
                    public void onNext(String response) {
                        JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
                        // Same success check and result as the collect update.
                        if (TextUtils.equals(jsonObject.get("code").getAsString(), "0")) {//请求数据成功

                            CustomToastUtils.showShortToast("更新成功");

                            Intent intent = new Intent();
                            V3CollectSelectTypeActivity.this.setResult(1026, intent);
                            V3CollectSelectTypeActivity.this.finish();
                        } else {
                            CustomToastUtils.showShortToast("更新失败");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        CustomToastUtils.showShortToast("更新失败");
                    }
                }, false, true, "正在加载..."));
    }

    /**
     * Identical again, posting to the submitted-paper update endpoint.
     */
    private void submitPaperUpdate(String json) {
        List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
        requestParams.add(new BasicNameValuePair("json", json));
        requestParams.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));

        ApiClient
                .getService()
                .submitJson(ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_paper_submit_update, requestParams), json, App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, new BaseObserver<String>() {
                    @Override
                    public void onNext(String response) {
                        JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
                        if (TextUtils.equals(jsonObject.get("code").getAsString(), "0")) {//请求数据成功

                            CustomToastUtils.showShortToast("更新成功");

                            Intent intent = new Intent();
                            V3CollectSelectTypeActivity.this.setResult(1026, intent);
                            V3CollectSelectTypeActivity.this.finish();
                        } else {
                            CustomToastUtils.showShortToast("更新失败");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        CustomToastUtils.showShortToast("更新失败");
                    }
                }, false, true, "正在加载..."));
    }


}
