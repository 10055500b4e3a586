/*
 * Lets the user pick an identity, a grade, an exam type, a source and, for one grade, an
 * enrollment year, then posts these choices to the server. initWidgets reads prefilled values from
 * the Intent extras. initData builds the fixed identity list and loads the other lists from the
 * server, marking any entry whose name equals a prefilled value. Each list's click listener keeps
 * one entry selected and copies its name into a selected* field, and updateYearSection and
 * updateIdentityHints redraw the year block and the heading texts from those fields. The toolbar
 * back button and the back key both go through checkSelectionsAndSubmit; submitUserInfo re-reads
 * the choices from the adapters, checks them, and closes the screen once the request ends, whether
 * it succeeds or fails.
 */
package com.talvador.edu.main.tab1.V2UpUser;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.talvador.edu.App;
import com.talvador.edu.MainActivity;
import com.talvador.edu.R;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.base.ProgressObserver;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.V3UpUserNewEntity;
import com.talvador.edu.main.tab1.adapter.UpUserAdapter;
import com.talvador.edu.main.tab1.adapter.UpUserIdentityAdapter;
import com.talvador.edu.main.tab1.adapter.CategorySelectAdapter;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.utils.CustomToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.contrarywind.listener.OnItemSelectedListener;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

/**
 * 选择用户身份
 **/
public class V3UpUserNewActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.rv_identity)
    public RecyclerView rv_identity;
    @BindView(R.id.rv_grade)
    public RecyclerView rv_grade;
    @BindView(R.id.rv_examination)
    public RecyclerView rv_examination;
    @BindView(R.id.rv_source)
    public RecyclerView rv_source;
    @BindView(R.id.tv_text_grade)
    public TextView tv_text_grade;
    @BindView(R.id.tv_text_year)
    public TextView tv_text_year;
    @BindView(R.id.tv_examination_text)
    public TextView tv_examination_text;
    @BindView(R.id.ll_year)
    public LinearLayout ll_year;
    @BindView(R.id.ll_wheelView)
    public LinearLayout ll_wheelView;
    @BindView(R.id.tv_year_select)
    public TextView tv_year_select;
    @BindView(R.id.tv_year_change)
    public TextView tv_year_change;
    @BindView(R.id.wheelView)
    public WheelView wheelView;

    private UpUserIdentityAdapter identityAdapter;
    private UpUserAdapter gradeAdapter;
    private UpUserAdapter examinationAdapter;
    private CategorySelectAdapter sourceAdapter;

    /**
     * initWidgets overwrites these defaults with getStringExtra results, which are null when an
     * extra is absent. TextUtils.isEmpty and TextUtils.equals accept null, so every check below
     * treats null like an empty string.
     */
    private String selectedIdentity = "";//身份
    private String selectedExamination = "";//考试类型（examination）
    private String selectedGrade = "";//选择考生类型
    private String selectedSource = "";//了解来源
    private String selectedEnrollment = "";//入学年份

    /**
     * loadCategoryLists appends to these lists without clearing them, whereas populateYears clears
     * yearItems before refilling it.
     */
    private List<CategoryEntity> gradeItems = new ArrayList<>();
    private List<String> yearItems = new ArrayList<>();
    private List<CategoryEntity> examinationItems = new ArrayList<>();
    private List<CategoryEntity> sourceItems = new ArrayList<>();

    /**
     * The year currently under the wheel. populateYears sets it to the first year and the wheel
     * listener updates it; it becomes selectedEnrollment only when the user confirms in onClick.
     */
    private String highlightedYear = "";

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .init();

        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        // Back does not simply finish. It goes through checkSelectionsAndSubmit, so the screen
        // closes only after a submit request ends.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkSelectionsAndSubmit();
            }
        });

        mTvTitle.setText("身份选择");
    }

    @Override
    public void initView() {
        // identityAdapter is created in initWidgets, so initWidgets must have run before this
        // method.
        identityAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemChildClick(@androidx.annotation.NonNull BaseQuickAdapter adapter, @androidx.annotation.NonNull View view, int position) {
                List<CategoryEntity> mItems = adapter.getData();
                if (view.getId() == R.id.iv_bg) {
                    // Tapping the entry that is already selected returns early and skips the
                    // redraw. Otherwise every entry is cleared and then one is set, so each tap
                    // leaves exactly one entry selected.
                    if (mItems.get(position).isSelect()) return;
                    for (int i = 0; i < mItems.size(); i++) {
                        mItems.get(i).setSelect(false);
                    }
                    mItems.get(position).setSelect(true);
                    identityAdapter.notifyDataSetChanged();
                    selectedIdentity = mItems.get(position).getCategory_name();
                    // The heading texts depend on the identity, so they are redrawn on every
                    // change.
                    updateIdentityHints();
                }
            }
        });

        // Grades use three columns, exams two, and sources one horizontal row. All three adapters
        // start with no data and are filled through setList once the server list arrives.
        rv_grade.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        gradeAdapter = new UpUserAdapter(null);
        rv_grade.setAdapter(gradeAdapter);

        rv_examination.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        examinationAdapter = new UpUserAdapter(null);
        rv_examination.setAdapter(examinationAdapter);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_source.setLayoutManager(mLayoutManager);
        sourceAdapter = new CategorySelectAdapter(null);
        rv_source.setAdapter(sourceAdapter);
    }

    @Override
    public void initWidgets() {
        selectedIdentity = getIntent().getStringExtra("identity");
        selectedGrade = getIntent().getStringExtra("grade");
        selectedExamination = getIntent().getStringExtra("examination");
        selectedSource = getIntent().getStringExtra("source");
        selectedEnrollment = getIntent().getStringExtra("enrollment");
        // Depends only on the field, so it can run before the identity list exists.
        updateIdentityHints();

        rv_identity.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        identityAdapter = new UpUserIdentityAdapter(null);
        rv_identity.setAdapter(identityAdapter);
    }

    @Override
    public void initData() {
        // Fixed identity entries. An identity extra that matches none of these names leaves every
        // entry unselected.
        List<CategoryEntity> mItems = new ArrayList<>();
        mItems.add(new CategoryEntity("学生", R.mipmap.icon_v3_up_user_xuesheng, R.mipmap.icon_v3_up_user_xuesheng_select));
        mItems.add(new CategoryEntity("家长", R.mipmap.icon_v3_up_user_jiazhang, R.mipmap.icon_v3_up_user_jiazhang_select));
        mItems.add(new CategoryEntity("老师", R.mipmap.icon_v3_up_user_laoshi, R.mipmap.icon_v3_up_user_laoshi_select));
        if (!TextUtils.isEmpty(selectedIdentity)) {
            for (int i = 0; i < mItems.size(); i++) {
                if (TextUtils.equals(selectedIdentity, mItems.get(i).getCategory_name())) {
                    mItems.get(i).setSelect(true);
                }
            }
        }
        identityAdapter.setList(mItems);

        gradeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemChildClick(@androidx.annotation.NonNull BaseQuickAdapter adapter, @androidx.annotation.NonNull View view, int position) {
                List<CategoryEntity> mItems = adapter.getData();
                if (view.getId() == R.id.tv_category_name) {
                    if (mItems.get(position).isSelect()) return;
                    for (int i = 0; i < mItems.size(); i++) {
                        mItems.get(i).setSelect(false);
                    }
                    mItems.get(position).setSelect(true);
                    gradeAdapter.notifyDataSetChanged();
                    selectedGrade = mItems.get(position).getCategory_name();
                    // With false, choosing the grade 普通三校生 while a year is already stored shows
                    // that year in summary form instead of the wheel. Choosing any other grade
                    // hides the year block but keeps selectedEnrollment; submitUserInfo clears it
                    // for other grades.
                    updateYearSection(false);
                }
            }
        });

        examinationAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemChildClick(@androidx.annotation.NonNull BaseQuickAdapter adapter, @androidx.annotation.NonNull View view, int position) {
                List<CategoryEntity> mItems = adapter.getData();
                if (view.getId() == R.id.tv_category_name) {
                    if (mItems.get(position).isSelect()) return;
                    for (int i = 0; i < mItems.size(); i++) {
                        mItems.get(i).setSelect(false);
                    }
                    mItems.get(position).setSelect(true);
                    // Like the grade listener, this one writes selectedExamination.
                    // submitUserInfo also reads the choice back from the adapter.
                    examinationAdapter.notifyDataSetChanged();
                    selectedExamination = mItems.get(position).getCategory_name();
                }
            }
        });

        sourceAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemChildClick(@androidx.annotation.NonNull BaseQuickAdapter adapter, @androidx.annotation.NonNull View view, int position) {
                List<CategoryEntity> mItems = adapter.getData();
                if (view.getId() == R.id.ll_layout) {
                    if (mItems.get(position).isSelect()) return;
                    for (int i = 0; i < mItems.size(); i++) {
                        mItems.get(i).setSelect(false);
                    }
                    mItems.get(position).setSelect(true);
                    // selectedSource is likewise written here and is also read from the adapter at
                    // submit time.
                    sourceAdapter.notifyDataSetChanged();
                    selectedSource = mItems.get(position).getCategory_name();
                }
            }
        });

        wheelView.setCyclic(false);
        wheelView.setAlphaGradient(false);
        wheelView.setTextSize(15);
        wheelView.setLineSpacingMultiplier(2.2f);
        wheelView.setItemsVisibleCount(5);
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The index refers to yearItems because refreshYearWheel builds the wheel adapter
                // from that same list.
                highlightedYear = yearItems.get(index);
            }
        });
        // Stops the scrolling parent from taking over drags that start on the wheel, so the wheel
        // can scroll. The handler returns false, so the wheel still handles the event itself.
        wheelView.setOnTouchListener((v, event) -> disallowParentIntercept(v, event));

        loadCategoryLists();
        // Runs before the server replies, so a prefilled grade of 普通三校生 shows the year block
        // straight away, with an empty wheel until the years arrive.
        updateYearSection(false);
    }

    private void loadCategoryLists() {
        List<NameValuePair> apilist = new ArrayList<>();
        apilist.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        // The user id goes both into the URL parameters and as a separate argument to the request.
        Observable<String> observable = ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.banner_get_identity_list_v2, apilist), App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new ProgressObserver<>(context, new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                // toString on a Gson element keeps the quotes of a JSON string, so only a numeric
                // code 0 gives "0" here. A code of "0" sent as a string would not match.
                if (new JsonParser().parse(object).getAsJsonObject().get("code").toString().equals("0")) {
                    // In the data object, getList holds grades, getList1 exam types, getList2
                    // enrollment years and getList3 sources.
                    V3UpUserNewEntity mEntity = new Gson().fromJson(new JsonParser().parse(object).getAsJsonObject().get("data").toString(), V3UpUserNewEntity.class);
                    if (mEntity != null) {
                        if (!mEntity.getList().isEmpty()) {
                            for (int i = 0; i < mEntity.getList().size(); i++) {
                                // Grade and exam entries pass an empty second argument, while
                                // source entries pass the item's picture URL.
                                gradeItems.add(new CategoryEntity(mEntity.getList().get(i).getTitle(), ""));
                            }
                            // Marks every grade whose name equals the prefilled one, and does the
                            // same for the two lists below. The adapter is filled only after the
                            // marking.
                            if (!TextUtils.isEmpty(selectedGrade)) {
                                for (int i = 0; i < gradeItems.size(); i++) {
                                    if (TextUtils.equals(selectedGrade, gradeItems.get(i).getCategory_name())) {
                                        gradeItems.get(i).setSelect(true);
                                    }
                                }
                            }
                            gradeAdapter.setList(gradeItems);
                        }

                        if (!mEntity.getList1().isEmpty()) {
                            for (int i = 0; i < mEntity.getList1().size(); i++) {
                                examinationItems.add(new CategoryEntity(mEntity.getList1().get(i).getTitle(), ""));
                            }
                            if (!TextUtils.isEmpty(selectedExamination)) {
                                for (int i = 0; i < examinationItems.size(); i++) {
                                    if (TextUtils.equals(selectedExamination, examinationItems.get(i).getCategory_name())) {
                                        examinationItems.get(i).setSelect(true);
                                    }
                                }
                            }
                            examinationAdapter.setList(examinationItems);
                        }

                        if (!mEntity.getList3().isEmpty()) {
                            for (int i = 0; i < mEntity.getList3().size(); i++) {
                                sourceItems.add(new CategoryEntity(mEntity.getList3().get(i).getTitle(), mEntity.getList3().get(i).getPic_url()));
                            }
                            if (!TextUtils.isEmpty(selectedSource)) {
                                for (int i = 0; i < sourceItems.size(); i++) {
                                    if (TextUtils.equals(selectedSource, sourceItems.get(i).getCategory_name())) {
                                        sourceItems.get(i).setSelect(true);
                                    }
                                }
                            }
                            sourceAdapter.setList(sourceItems);
                        }

                        if (!mEntity.getList2().isEmpty()) {
                            // With an empty year list the wheel gets no adapter and
                            // highlightedYear stays empty.
                            populateYears(mEntity);
                        }
                    }
                }
            }

            // A failed load shows the error and closes the screen, as a failed submit does.
            @Override
            public void onError(Throwable e) {
                finish();
                CustomToastUtils.showShortToast(e.getMessage());
            }
        }, true, true, "正在加载..."));
    }

    private void populateYears(V3UpUserNewEntity mEntity) {
        // Cleared first so that a repeated call replaces the years instead of appending to them.
        yearItems.clear();
        for (int i = 0; i < mEntity.getList2().size(); i++) {
            if (i == 0) {
                // The first title is highlighted up front, so confirming without moving the wheel
                // uses the first year.
                highlightedYear = mEntity.getList2().get(i).getTitle();
            }
            yearItems.add(mEntity.getList2().get(i).getTitle());
        }
        // The adapter is installed by a task posted to the wheel, which runs on the main thread
        // after 100 ms.
        wheelView.postDelayed(this::refreshYearWheel, 100);
    }

    private void refreshYearWheel() {
        // A new adapter is built over yearItems on each call.
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(yearItems);
        wheelView.setAdapter(adapter);
        wheelView.invalidate();
        wheelView.requestLayout();
    }

    /**
     * forceEdit makes the wheel show even when a year is stored. For grade 普通三校生 with a stored
     * year and false, the stored year shows with the button text 更换. With true, or with no stored
     * year, the wheel shows with the button text 确定. For any other grade the whole year block is
     * hidden.
     */
    private void updateYearSection(boolean forceEdit) {
        if (TextUtils.equals(selectedGrade, "普通三校生")) {
            ll_year.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(selectedEnrollment) && !forceEdit) {
                ll_wheelView.setVisibility(View.GONE);
                tv_year_select.setVisibility(View.VISIBLE);
                tv_year_select.setText(selectedEnrollment);
                tv_year_change.setText("更换");
            } else {
                ll_wheelView.setVisibility(View.VISIBLE);
                tv_year_select.setVisibility(View.GONE);
                tv_year_change.setText("确定");
            }
        } else {
            ll_year.setVisibility(View.GONE);
        }
    }

    private void updateIdentityHints() {
        // Teacher and parent each get their own texts. Student, empty and null identities all get
        // the last set.
        if (TextUtils.equals(selectedIdentity, "老师")) {
            tv_text_grade.setText("您关注的考生");
            tv_text_year.setText("您关注的");
            tv_examination_text.setText("您关注的");
        } else if (TextUtils.equals(selectedIdentity, "家长")) {
            tv_text_grade.setText("选择您孩子的考生");
            tv_text_year.setText("您关注的");
            tv_examination_text.setText("您关注的");
        } else {
            tv_text_grade.setText("选择您的考生");
            tv_text_year.setText("您的");
            tv_examination_text.setText("您感兴趣的");
        }
    }

    private static boolean disallowParentIntercept(View v, MotionEvent event) {
        // Returning false leaves the event to the wheel's own touch handling; the request only
        // keeps the parent from intercepting it.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }

    @Override
    public void onClick(View view) {
        // This button toggles. With no year stored it confirms highlightedYear and shows it in
        // summary form. With a year stored it clears the year and reopens the wheel through
        // updateYearSection(true).
        if (view.getId() == R.id.tv_year_change) {
            if (TextUtils.isEmpty(selectedEnrollment)) {
                // If no years were loaded, highlightedYear is empty, so selectedEnrollment stays
                // empty and the next tap takes this branch again.
                selectedEnrollment = highlightedYear;
                tv_year_select.setText(selectedEnrollment);
                ll_wheelView.setVisibility(View.GONE);
                tv_year_select.setVisibility(View.VISIBLE);
                tv_year_change.setText("更换");
            } else {
                selectedEnrollment = "";
                updateYearSection(true);
            }
        } else if (view.getId() == R.id.tv_submit) {
            submitUserInfo();
        }
    }

    private void checkSelectionsAndSubmit() {
        // Checks the fields rather than the adapters, and does not check the enrollment year;
        // submitUserInfo checks that.
        if (TextUtils.isEmpty(selectedIdentity) || TextUtils.isEmpty(selectedGrade) || TextUtils.isEmpty(selectedExamination) || TextUtils.isEmpty(selectedSource)) {
            CustomToastUtils.showLongToast("请根据个人情况进行身份选择哦~");
        } else {
            submitUserInfo();
        }
    }

    private void submitUserInfo() {
        // Reads the choice back from the adapter; if several entries were marked, the last one
        // wins. If none is marked the field keeps its earlier value, for example a prefilled name
        // that matched no entry.
        for (int i = 0; i < identityAdapter.getData().size(); i++) {
            if (identityAdapter.getData().get(i).isSelect()) {
                selectedIdentity = identityAdapter.getData().get(i).getCategory_name();
            }
        }
        if (TextUtils.isEmpty(selectedIdentity)) {
            CustomToastUtils.showShortToast("请选择身份");
            return;
        }
        for (int i = 0; i < gradeAdapter.getData().size(); i++) {
            if (gradeAdapter.getData().get(i).isSelect()) {
                selectedGrade = gradeAdapter.getData().get(i).getCategory_name();
            }
        }
        if (TextUtils.isEmpty(selectedGrade)) {
            CustomToastUtils.showShortToast("请选择考生类型");
            return;
        }
        // A year is required only for grade 普通三校生. For any other grade, an empty enrollment is
        // sent even if one was chosen earlier.
        if (TextUtils.equals(selectedGrade, "普通三校生")) {
            if (TextUtils.isEmpty(selectedEnrollment)) {
                CustomToastUtils.showShortToast("请选择入学年份");
                return;
            }
        } else {
            selectedEnrollment = "";
        }
        for (int i = 0; i < examinationAdapter.getData().size(); i++) {
            if (examinationAdapter.getData().get(i).isSelect()) {
                selectedExamination = examinationAdapter.getData().get(i).getCategory_name();
            }
        }
        if (TextUtils.isEmpty(selectedExamination)) {
            CustomToastUtils.showShortToast("请选择感兴趣的考试");
            return;
        }
        for (int i = 0; i < sourceAdapter.getData().size(); i++) {
            if (sourceAdapter.getData().get(i).isSelect()) {
                selectedSource = sourceAdapter.getData().get(i).getCategory_name();
            }
        }
        if (TextUtils.isEmpty(selectedSource)) {
            CustomToastUtils.showShortToast("请选择了解三校升APP的来源");
            return;
        }

        // These values go both into apilist and, in the same order, as direct arguments to
        // submitStudentInfo, so the two lists must change together. "label" is always sent empty.
        List<NameValuePair> apilist = new ArrayList<>();
        apilist.add(new BasicNameValuePair("identity", selectedIdentity));
        apilist.add(new BasicNameValuePair("grade", selectedGrade));
        apilist.add(new BasicNameValuePair("enrollment", selectedEnrollment));
        apilist.add(new BasicNameValuePair("examination", selectedExamination));
        apilist.add(new BasicNameValuePair("label", ""));
        apilist.add(new BasicNameValuePair("source", selectedSource));
        // Here the user id comes from AppPreferences, while the list load used App.getAppUserId.
        apilist.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        Observable<String> observable = ApiClient.getService().submitStudentInfo(ApiClient.resolveUrl(ApiClient.Endpoint.user_update_data_v2, apilist), selectedIdentity, selectedGrade, selectedEnrollment, selectedExamination, "", selectedSource, AppPreferences.requireInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new ProgressObserver<>(context, new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                JsonParser parser = new JsonParser();
                // Uses the same toString comparison on the code as the list load, so only a
                // numeric 0 counts as success.
                if (TextUtils.equals(parser.parse(object).getAsJsonObject().get("code").toString(), "0")) {
                    CustomToastUtils.showShortToast("更新成功");
                    // MainActivity.instance is a static reference; the home tab is refreshed only
                    // when it is non-null.
                    MainActivity mainActivity = MainActivity.instance;
                    if (mainActivity != null) {
                        mainActivity.refreshHomeFragment();
                    }
                    finish();
                } else {
                    // A rejected submit also closes the screen and then shows the server's
                    // message, read with getAsString so it has no quotes.
                    finish();
                    CustomToastUtils.showShortToast(parser.parse(object).getAsJsonObject().get("message").getAsString());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network or parse error also closes the screen and shows the exception's
                // message.
                finish();
                CustomToastUtils.showShortToast(e.getMessage());
            }
        }, false, true, "正在加载..."));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_v3_up_user_new;
    }

    /**
     * This screen uses no presenter or view, so both factory methods return null.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed and routed to checkSelectionsAndSubmit, so this key alone never
            // closes the screen. All other keys get the default handling.
            case KeyEvent.KEYCODE_BACK:
                checkSelectionsAndSubmit();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
