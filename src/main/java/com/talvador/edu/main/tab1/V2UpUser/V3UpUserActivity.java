/*
 * Lets the user pick an identity, an examination, a grade and a source, then sends the four
 * choices to the server. initWidgets reads any earlier choices from the intent extras and builds
 * the four lists. initData fills the fixed identity list and then fetches the other three lists,
 * marking the items whose names match the extras. Tap handlers leave exactly one selected item in
 * the tapped list. The submit button and the back key both lead to submitSelection, and finish is
 * called here only from its callbacks and from a failed load.
 */
package com.talvador.edu.main.tab1.V2UpUser;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.base.ProgressObserver;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.V3UpUserEntity;
import com.talvador.edu.main.tab1.adapter.UpUserAdapter;
import com.talvador.edu.main.tab1.adapter.UpUserIdentityAdapter;
import com.talvador.edu.main.tab1.adapter.CategorySelectAdapter;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.utils.CustomToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class V3UpUserActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;

    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;

    @BindView(R.id.rv_identity)
    public RecyclerView rv_identity;

    @BindView(R.id.rv_examination)
    public RecyclerView rv_examination;

    @BindView(R.id.rv_grade)
    public RecyclerView rv_grade;

    @BindView(R.id.rv_source)
    public RecyclerView rv_source;

    @BindView(R.id.tv_examination_text)
    public TextView tv_examination_text;

    @BindView(R.id.tv_text_grade)
    public TextView tv_text_grade;

    /**
     * One adapter per group, created in initWidgets; every other method here reads them, so they
     * are null until initWidgets has run.
     */
    private UpUserIdentityAdapter identityAdapter;
    private UpUserAdapter examinationAdapter;
    private UpUserAdapter gradeAdapter;
    private CategorySelectAdapter sourceAdapter;

    /**
     * Current choices, seeded from the intent extras in initWidgets; getStringExtra gives null for
     * an absent extra, which TextUtils.isEmpty and TextUtils.equals both accept. identity changes
     * on each identity tap, while the other three are written back only when the user submits.
     */
    private String identity = "";
    private String examination = "";
    private String grade = "";
    private String source = "";

    /**
     * Lists for the three server-loaded groups; loadIdentityOptions appends to them without
     * clearing first and passes them to the adapters. It is called once, from initData.
     */
    private List<CategoryEntity> examinationCategories = new ArrayList<>();
    private List<CategoryEntity> gradeCategories = new ArrayList<>();
    private List<CategoryEntity> sourceCategories = new ArrayList<>();

    /**
     * Chooses the labels above the examination and grade lists by comparing identity with the
     * names given to the second and third identity options in initData. Any other value, including
     * null or the first option, takes the else branch. Runs once after the extras are read and
     * again on each identity change.
     */
    private void updateHintText() {
        if (TextUtils.equals(identity, "老师")) {
            tv_examination_text.setText("您关注的");
            tv_text_grade.setText("您关注的");
        } else if (TextUtils.equals(identity, "家长")) {
            tv_examination_text.setText("您关注的");
            tv_text_grade.setText("您孩子目前的");
        } else {
            tv_examination_text.setText("您感兴趣的");
            tv_text_grade.setText("您目前的");
        }
    }

    // Loads the examination, grade and source options and preselects the ones passed in
    private void loadIdentityOptions() {
        // The user id goes both into the query built by resolveUrl and, as a separate argument, to
        // requestForUser.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        String url = ApiClient.resolveUrl(ApiClient.Endpoint.banner_get_identity_list, params);
        // The request runs on the io scheduler and the result comes back on the main thread,
        // because onNext and onError touch adapters and views.
        ApiClient.getService()
                .requestForUser(url, App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, new BaseObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        JsonObject resultJson = new JsonParser().parse(s).getAsJsonObject();
                        // toString returns the element's JSON text, so this branch runs for a
                        // numeric 0; any other code leaves all three lists empty, with no message,
                        // and the screen stays open.
                        if (resultJson.get("code").toString().equals("0")) {
                            // data is parsed again from the raw string; its list, list1 and list2
                            // feed examination, grade and source, in that order.
                            V3UpUserEntity upUserEntity = new Gson().fromJson(new JsonParser().parse(s).getAsJsonObject().get("data").toString(), V3UpUserEntity.class);
                            if (upUserEntity != null) {
                                // An empty group skips both the fill and setList. Its field can
                                // still pass the submit check through the value taken from the
                                // intent, because readSelected keeps the current value when
                                // nothing is selected.
                                if (!upUserEntity.getList().isEmpty()) {
                                    for (int i = 0; i < upUserEntity.getList().size(); i++) {
                                        examinationCategories.add(new CategoryEntity(upUserEntity.getList().get(i).getTitle(), ""));
                                    }
                                    // Preselection is by exact name and marks every match. A
                                    // passed name that is not in the list marks nothing, and that
                                    // name is then sent unchanged unless the user taps another
                                    // item.
                                    if (!TextUtils.isEmpty(examination)) {
                                        for (int i = 0; i < examinationCategories.size(); i++) {
                                            if (TextUtils.equals(examination, examinationCategories.get(i).getCategory_name())) {
                                                examinationCategories.get(i).setSelect(true);
                                            }
                                        }
                                    }
                                    examinationAdapter.setList(examinationCategories);
                                }
                                if (!upUserEntity.getList1().isEmpty()) {
                                    for (int i = 0; i < upUserEntity.getList1().size(); i++) {
                                        gradeCategories.add(new CategoryEntity(upUserEntity.getList1().get(i).getTitle(), ""));
                                    }
                                    if (!TextUtils.isEmpty(grade)) {
                                        for (int i = 0; i < gradeCategories.size(); i++) {
                                            if (TextUtils.equals(grade, gradeCategories.get(i).getCategory_name())) {
                                                gradeCategories.get(i).setSelect(true);
                                            }
                                        }
                                    }
                                    gradeAdapter.setList(gradeCategories);
                                }
                                if (!upUserEntity.getList2().isEmpty()) {
                                    for (int i = 0; i < upUserEntity.getList2().size(); i++) {
                                        // Only source items carry a picture URL; examination and
                                        // grade items get an empty one.
                                        sourceCategories.add(new CategoryEntity(upUserEntity.getList2().get(i).getTitle(), upUserEntity.getList2().get(i).getPic_url()));
                                    }
                                    if (!TextUtils.isEmpty(source)) {
                                        for (int i = 0; i < sourceCategories.size(); i++) {
                                            if (TextUtils.equals(source, sourceCategories.get(i).getCategory_name())) {
                                                sourceCategories.get(i).setSelect(true);
                                            }
                                        }
                                    }
                                    sourceAdapter.setList(sourceCategories);
                                }
                            }
                        }
                    }

                    // A failed load shows the error and closes the screen, as a failed submit
                    // does.
                    @Override
                    public void onError(Throwable e) {
                        finish();
                        CustomToastUtils.showShortToast(e.getMessage());
                    }
                }, true, true, "正在加载..."));
    }

    /**
     * Inside this method, examination, grade and source are first read back from the lists; a
     * group with no selected item keeps its earlier value. Identity also follows identity
     * taps. Any empty field shows the toast and keeps the screen open.
     */
    private void checkAndSubmit() {
        examination = readSelected(examinationAdapter.getData(), examination);
        grade = readSelected(gradeAdapter.getData(), grade);
        source = readSelected(sourceAdapter.getData(), source);
        // A missing choice here gets one general toast, unlike the per-field toasts in
        // submitSelection.
        if (TextUtils.isEmpty(identity) || TextUtils.isEmpty(grade) || TextUtils.isEmpty(examination) || TextUtils.isEmpty(source)) {
            CustomToastUtils.showLongToast("请根据个人情况进行身份选择哦~");
            return;
        }
        // submitSelection reads every list again, identity included, before sending.
        submitSelection();
    }

    /**
     * Returns the name of the last selected item, or current when none is selected. Example: items
     * A (unselected) and B (selected) with current "X" give "B"; all unselected, or an empty list,
     * give "X".
     */
    private String readSelected(List<CategoryEntity> data, String current) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect()) {
                current = data.get(i).getCategory_name();
            }
        }
        return current;
    }

    private void submitSelection() {
        // Groups are read and checked in the order identity, examination, grade, source. The first
        // empty one stops with its own toast, so later fields are not read back on that attempt.
        for (int i = 0; i < identityAdapter.getData().size(); i++) {
            if (identityAdapter.getData().get(i).isSelect()) {
                identity = identityAdapter.getData().get(i).getCategory_name();
            }
        }
        if (TextUtils.isEmpty(identity)) {
            CustomToastUtils.showShortToast("请选择身份");
            return;
        }
        for (int i = 0; i < examinationAdapter.getData().size(); i++) {
            if (examinationAdapter.getData().get(i).isSelect()) {
                examination = examinationAdapter.getData().get(i).getCategory_name();
            }
        }
        if (TextUtils.isEmpty(examination)) {
            CustomToastUtils.showShortToast("请选择感兴趣的考试");
            return;
        }
        for (int i = 0; i < gradeAdapter.getData().size(); i++) {
            if (gradeAdapter.getData().get(i).isSelect()) {
                grade = gradeAdapter.getData().get(i).getCategory_name();
            }
        }
        if (TextUtils.isEmpty(grade)) {
            CustomToastUtils.showShortToast("请选择年级");
            return;
        }
        for (int i = 0; i < sourceAdapter.getData().size(); i++) {
            if (sourceAdapter.getData().get(i).isSelect()) {
                source = sourceAdapter.getData().get(i).getCategory_name();
            }
        }
        if (TextUtils.isEmpty(source)) {
            CustomToastUtils.showShortToast("请选择了解三校升APP的来源");
            return;
        }

        // enrollment and label are always sent empty. The same values are passed again, in this
        // order, as arguments to submitStudentInfo, so keep the two in step.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("identity", identity));
        params.add(new BasicNameValuePair("grade", grade));
        params.add(new BasicNameValuePair("enrollment", ""));
        params.add(new BasicNameValuePair("examination", examination));
        params.add(new BasicNameValuePair("label", ""));
        params.add(new BasicNameValuePair("source", source));
        // The user id here comes from AppPreferences, while loadIdentityOptions takes it from
        // App.getAppUserId().
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        String apiUrl = ApiClient.resolveUrl(ApiClient.Endpoint.user_update_data_v2, params);
        ApiClient.getService()
                .submitStudentInfo(apiUrl, identity, grade, "", examination, "", source, AppPreferences.requireInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, new BaseObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        JsonParser parser = new JsonParser();
                        // Both outcomes close the screen. Success shows a fixed toast; any other
                        // code shows the response's message field, read with getAsString, so that
                        // field must be a JSON string.
                        if (TextUtils.equals(parser.parse(s).getAsJsonObject().get("code").toString(), "0")) {
                            CustomToastUtils.showShortToast("更新成功");
                            finish();
                        } else {
                            finish();
                            CustomToastUtils.showShortToast(parser.parse(s).getAsJsonObject().get("message").getAsString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request also closes the screen and shows the exception's
                        // message.
                        finish();
                        CustomToastUtils.showShortToast(e.getMessage());
                    }
                }, false, true, "正在加载..."));
    }

    @Override
    public void onClick(View v) {
        // The submit button calls submitSelection directly, so it skips checkAndSubmit's general
        // check and shows the per-field toasts instead.
        if (v.getId() == R.id.tv_submit) {
            submitSelection();
        }
    }

    // Back only leaves after all four choices have been made
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            checkAndSubmit();
            // Consuming the key stops the default close, so the screen only closes from the submit
            // callbacks or a failed load.
            return true;
        }
        // Keys other than back keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initData() {
        // The identity options are built in code, not loaded, and each has a normal and a selected
        // icon.
        List<CategoryEntity> categoryEntities = new ArrayList<>();
        categoryEntities.add(new CategoryEntity("学生", R.mipmap.icon_v3_up_user_xuesheng, R.mipmap.icon_v3_up_user_xuesheng_select));
        categoryEntities.add(new CategoryEntity("家长", R.mipmap.icon_v3_up_user_jiazhang, R.mipmap.icon_v3_up_user_jiazhang_select));
        categoryEntities.add(new CategoryEntity("老师", R.mipmap.icon_v3_up_user_laoshi, R.mipmap.icon_v3_up_user_laoshi_select));

        // Marks the option whose name equals the identity extra; without the extra, nothing starts
        // selected.
        if (!TextUtils.isEmpty(identity)) {
            for (int i = 0; i < categoryEntities.size(); i++) {
                if (TextUtils.equals(identity, categoryEntities.get(i).getCategory_name())) {
                    categoryEntities.get(i).setSelect(true);
                }
            }
        }
        identityAdapter.setList(categoryEntities);
        // Loading starts after identityAdapter has its data, and it needs the adapters created in
        // initWidgets.
        loadIdentityOptions();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Sets up the immersion bar: the toolbar is placed under the status bar, status-bar text
        // is dark and the navigation bar is white; init applies these settings.
        immersionBar
                .titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .init();
        mTvTitle.setText("身份选择");
    }

    @Override
    public void initView() {
        // All four handlers follow one pattern. Tapping the selected item does nothing; otherwise
        // every item is cleared and the tapped one is marked, so a tap never empties a group. Each
        // handler reacts only to its own child view id.
        identityAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemChildClick(@androidx.annotation.NonNull BaseQuickAdapter adapter, @androidx.annotation.NonNull View view, int position) {
                List<CategoryEntity> categoryEntities = adapter.getData();
                if (view.getId() == R.id.iv_bg) {
                    if (categoryEntities.get(position).isSelect()) {
                        return;
                    }
                    for (int i = 0; i < categoryEntities.size(); i++) {
                        categoryEntities.get(i).setSelect(false);
                    }
                    categoryEntities.get(position).setSelect(true);
                    // The whole list is redrawn because two items change at once, the old
                    // selection and the new one.
                    identityAdapter.notifyDataSetChanged();
                    // Only the identity handler writes its field and refreshes the labels right
                    // away; the other three groups are read back at submit.
                    identity = categoryEntities.get(position).getCategory_name();
                    updateHintText();
                }
            }
        });
        examinationAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemChildClick(@androidx.annotation.NonNull BaseQuickAdapter adapter, @androidx.annotation.NonNull View view, int position) {
                List<CategoryEntity> categoryEntities = adapter.getData();
                if (view.getId() == R.id.tv_category_name) {
                    if (categoryEntities.get(position).isSelect()) {
                        return;
                    }
                    for (int i = 0; i < categoryEntities.size(); i++) {
                        categoryEntities.get(i).setSelect(false);
                    }
                    categoryEntities.get(position).setSelect(true);
                    examinationAdapter.notifyDataSetChanged();
                }
            }
        });
        gradeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemChildClick(@androidx.annotation.NonNull BaseQuickAdapter adapter, @androidx.annotation.NonNull View view, int position) {
                List<CategoryEntity> categoryEntities = adapter.getData();
                if (view.getId() == R.id.tv_category_name) {
                    if (categoryEntities.get(position).isSelect()) {
                        return;
                    }
                    for (int i = 0; i < categoryEntities.size(); i++) {
                        categoryEntities.get(i).setSelect(false);
                    }
                    categoryEntities.get(position).setSelect(true);
                    gradeAdapter.notifyDataSetChanged();
                }
            }
        });
        sourceAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemChildClick(@androidx.annotation.NonNull BaseQuickAdapter adapter, @androidx.annotation.NonNull View view, int position) {
                List<CategoryEntity> categoryEntities = adapter.getData();
                // Source items react to taps on their whole layout, while examination and grade
                // items react to the name text view.
                if (view.getId() == R.id.ll_layout) {
                    if (categoryEntities.get(position).isSelect()) {
                        return;
                    }
                    for (int i = 0; i < categoryEntities.size(); i++) {
                        categoryEntities.get(i).setSelect(false);
                    }
                    categoryEntities.get(position).setSelect(true);
                    sourceAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void initWidgets() {
        // Extras are read before the adapters exist and before initData, which uses identity to
        // preselect an option.
        identity = getIntent().getStringExtra("identity");
        grade = getIntent().getStringExtra("grade");
        examination = getIntent().getStringExtra("examination");
        source = getIntent().getStringExtra("source");
        updateHintText();

        // Identity and grade use three-column grids, examination uses two columns and source uses
        // one horizontal row.
        rv_identity.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // Adapters start with no list; their data comes from initData and loadIdentityOptions.
        identityAdapter = new UpUserIdentityAdapter(null);
        rv_identity.setAdapter(identityAdapter);

        rv_examination.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        examinationAdapter = new UpUserAdapter(null);
        rv_examination.setAdapter(examinationAdapter);

        rv_grade.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        gradeAdapter = new UpUserAdapter(null);
        rv_grade.setAdapter(gradeAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_source.setLayoutManager(linearLayoutManager);
        sourceAdapter = new CategorySelectAdapter(null);
        rv_source.setAdapter(sourceAdapter);
    }

    /**
     * No view contract or presenter is used; requests go straight through ApiClient.
     */
    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_v3_up_user;
    }
}
