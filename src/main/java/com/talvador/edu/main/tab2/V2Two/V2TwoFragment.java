/*
 * Hosts a two-page tab screen: the first page is an exercise page, either the V3 or the V2 variant
 * depending on useV3, and the second is a course page. The pages sit in a ViewPager tied to a
 * TabLayout whose tabs use custom title views. initView builds the page list and the tabs.
 * refreshData, showCourseTab and updateStatistics are how callers push state into the pages
 * afterwards; their null checks skip any page initView has not created yet. In V3 mode, a
 * top-level category id and label are kept in AppPreferences and in selectedClassifyId, fetched
 * from the server when missing, and forwarded to the V3 page through setCategoryId. Header clicks
 * open a WeChat confirmation, a category selector or a "more" popup that shows the cached study
 * statistics.
 */
package com.talvador.edu.main.tab2.V2Two;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseFragment;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.base.ProgressObserver;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.TeacherDataEntity;
import com.talvador.edu.main.tab2.V2Two.V2Course.V2CourseFragment;
import com.talvador.edu.main.tab2.V2Two.V2DoExercise.V2DoExerciseFragment;
import com.talvador.edu.main.tab2.V2Two.V3DoExercise.V3DoExerciseFragment;
import com.talvador.edu.main.tab2.V2Two.V3DoExercise.record.V3AnswerRecordActivity;
import com.talvador.edu.main.tab2.adapter.CategoryClassifyAdapter;
import com.talvador.edu.main.tab5.dialog.GoWechatDialog;
import com.talvador.edu.main.tab5.signIn.V3SignInActivity;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.utils.JumpUtils;
import com.talvador.edu.utils.WeChatUtils;
import com.talvador.edu.widget.popupWindow.ClassifyPopup;

import com.talvador.edu.main.tab2.dialog.V3SelectDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import org.jetbrains.annotations.Nullable;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class V2TwoFragment extends BaseFragment {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.tv_classify)
    public TextView tv_classify;
    /**
     * Visibility is set by the page-change listener: shown only while the course page (position 1)
     * is selected.
     */
    @BindView(R.id.ll_go_wechat)
    public LinearLayout ll_go_wechat;
    /**
     * Shown only in V3 mode, and only on the exercise page; initView and onPageSelected both
     * toggle it.
     */
    @BindView(R.id.ll_classify)
    public LinearLayout ll_classify;

    /**
     * Loaded once in initView and replayed on a tab's title each time that tab becomes selected.
     */
    private Animation tabTextAnimation;
    /**
     * Its length sets the pager's page count, the offscreen limit and the number of tabs setupTabs
     * styles, so it must match the size of fragments.
     */
    private String[] tabTitles;
    /**
     * Indexed by pager position: 0 is the exercise page and 1 is the course page. showCourseTab
     * depends on this order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Points to the holder of the tab most recently styled, whether in setupTabs or in a select or
     * unselect callback.
     */
    private TabTitleHolder currentTabHolder;

    private V2DoExerciseFragment doExerciseFragment;
    private V3DoExerciseFragment v3DoExerciseFragment;
    private V2CourseFragment courseFragment;
    /**
     * Becomes true only if the V3 page already had a presenter when refreshData applied the stored
     * category. Until then, each refreshData call tries applyClassify again.
     */
    private boolean classifyRequested = false;
    /**
     * Filled from the teacher-data response and used as the dialog title in showCategoryDialog.
     */
    private String categoryName = "";
    /**
     * Filled from the teacher-data response and passed to WeChatUtils.launchMiniProgram when the
     * dialog is submitted.
     */
    private String contents = "";
    /**
     * The four statistics are stored as display strings and start at "0". updateStatistics sets
     * them in V3 mode, and showMorePopup reads them when it builds the popup.
     */
    private String todayStudy="0";
    private String totalStudy="0";
    private String studyCount="0";
    private String todayStudyCount="0";
    /**
     * Stays empty until loadCategories receives a non-empty list. onViewClicked uses this
     * emptiness to choose between fetching and showing the selector.
     */
    private List<CategoryEntity> categories=new ArrayList<>();
    /**
     * Read from preferences when the fragment object is constructed. An empty value means no
     * category has been chosen, which makes refreshData fetch categories and pick a default.
     */
    private String selectedClassifyId = AppPreferences.requireInstance().getAnswerOneCategory();
    /**
     * Fixed to true here. It selects the exercise page class, whether the category bar is shown,
     * and whether statistics are cached or forwarded.
     */
    private boolean useV3 = true;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab2_v2_two;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        super.initImmersionBar();
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
        immersionBar.statusBarView(mToolbar).statusBarDarkFont(true, 0.2f).fullScreen(false).init();
    }

    @Override
    public void initView() {
        tabTextAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_tab_text);
        tabTitles = new String[]{
                getString(R.string.exercise_tab1),
                getString(R.string.exercise_tab2)
        };
        // fragments is a field and initView can run again, so clearing prevents duplicate pages.
        // The page instances themselves are kept in fields and reused; after recreation the pager
        // reuses the pages the child manager restored under their tags, so the fields take those.
        fragments.clear();
        // FragmentPagerAdapter tags each page it adds as "android:switcher:<pager id>:<position>",
        // so these lookups find pages the child manager kept across recreation. On a fresh start
        // both are null.
        Fragment restored0 = getChildFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":0");
        Fragment restored1 = getChildFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":1");
        if (useV3) {
            if (v3DoExerciseFragment == null) {
                // instanceof is false for null and for the other exercise variant, so in either
                // case a new V3 page is created instead of casting.
                v3DoExerciseFragment = restored0 instanceof V3DoExerciseFragment ? (V3DoExerciseFragment) restored0 : new V3DoExerciseFragment();
            }
            fragments.add(v3DoExerciseFragment);
            ll_classify.setVisibility(View.VISIBLE);
        } else {
            if (doExerciseFragment == null) {
                // Same rule for the V2 variant: a restored page is reused only if it has the
                // matching class.
                doExerciseFragment = restored0 instanceof V2DoExerciseFragment ? (V2DoExerciseFragment) restored0 : new V2DoExerciseFragment();
            }
            fragments.add(doExerciseFragment);
            ll_classify.setVisibility(View.GONE);
        }

        if (courseFragment == null) {
            // Position 1 always holds the course page, whichever exercise variant is in use.
            courseFragment = restored1 instanceof V2CourseFragment ? (V2CourseFragment) restored1 : new V2CourseFragment();
        }
        fragments.add(courseFragment);
        // The limit equals the page count (2), so the pager keeps both pages alive when the user
        // switches between them.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        // The adapter reads fragments and tabTitles on demand, so both must be filled before it is
        // attached.
        viewPager.setAdapter(new ContentPagerAdapter(getChildFragmentManager()));
        // setupWithViewPager rebuilds the tabs from the adapter, so setupTabs has to run after it
        // to add the custom views and listeners.
        tabLayout.setupWithViewPager(viewPager);
        setupTabs();
    }

    @Override
    public void initData() {

    }

    /** Refreshes the exercise and course pages. */
    public void refreshData() {
        if (useV3) {
            if (TextUtils.isEmpty(selectedClassifyId) && tv_classify != null) {
                loadCategories(tv_classify);
            } else if (tv_classify != null){
                tv_classify.setText(AppPreferences.requireInstance().getAnswerOneCategoryText());
                if (!classifyRequested) {
                    // The flag is computed with the same condition applyClassify checks, so it is
                    // true exactly when the id will actually be delivered.
                    classifyRequested = v3DoExerciseFragment != null && v3DoExerciseFragment.getPresenter() != null;
                    applyClassify(selectedClassifyId);
                }
            }
        } else if (doExerciseFragment != null) {
            doExerciseFragment.loadData();
        }
        if (courseFragment != null) {
            courseFragment.loadData();
        }
    }

    /** Switch to course tab */
    public void showCourseTab() {
        if (viewPager != null) {
            viewPager.setCurrentItem(1);
        }
        if (courseFragment != null) {
            courseFragment.selectTabByCategory();
        }
    }

    /** Stores the study statistics, or passes them to the V2 exercise page. */
    public void updateStatistics(String today_study, String total_study, String study_count, String today_study_count) {
        // In V3 mode the values are only cached. They become visible the next time showMorePopup
        // builds its popup.
        if (useV3) {
            todayStudy=today_study;
            totalStudy=total_study;
            studyCount=study_count;
            todayStudyCount=today_study_count;
        } else if (doExerciseFragment != null) {
            doExerciseFragment.showStudyStats(today_study, total_study, study_count, today_study_count);
        }
    }

    /**
     * Gives every tab the v2_tab_layout custom view and its title. Tab 0 starts in the selected
     * style (22sp, bold, black); the other tabs keep the layout's default style until a first
     * unselect applies the 18sp, regular, 30%-translucent style. It then adds listeners that
     * restyle tabs on selection and toggle the header bars on page change.
     */
    private void setupTabs() {
        currentTabHolder = null;
        for (int i = 0; i < tabTitles.length; i++) {
            // The tab must exist at every index below tabTitles.length; setupWithViewPager has
            // just created one tab per adapter page.
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            tabAt.setCustomView(R.layout.v2_tab_layout);
            TabTitleHolder holder = new TabTitleHolder(tabAt.getCustomView());
            currentTabHolder = holder;
            holder.titleView.setText(tabTitles[i]);
            if (i == 0) {
                holder.titleView.setTextSize(22);
                holder.titleView.getPaint().setFakeBoldText(true);
                holder.titleView.setTextColor(ContextCompat.getColor(activity, R.color.black));
                // Puts the pager on page 0 so the page shown matches the tab styled as selected.
                viewPager.setCurrentItem(0);
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {}

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Wraps the custom view that setupTabs installed. The holder is only a view
                // lookup, so creating a new one each time is enough.
                currentTabHolder = new TabTitleHolder(tab.getCustomView());
                currentTabHolder.titleView.setTextSize(22);
                currentTabHolder.titleView.startAnimation(tabTextAnimation);
                currentTabHolder.titleView.getPaint().setFakeBoldText(true);
                currentTabHolder.titleView.setTextColor(ContextCompat.getColor(activity, R.color.black));
                // Moves the pager when the user taps a tab, keeping page and tab in step.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                currentTabHolder = new TabTitleHolder(tab.getCustomView());
                currentTabHolder.titleView.setTextSize(18);
                currentTabHolder.titleView.getPaint().setFakeBoldText(false);
                currentTabHolder.titleView.setTextColor(ContextCompat.getColor(activity, R.color.translucent_30_color));
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The category bar applies only to the V3 exercise page, so in V2 mode it stays as
                // initView left it (GONE).
                if (useV3) {
                    ll_classify.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                }
                // The WeChat shortcut belongs to the course page.
                ll_go_wechat.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Saves the id and label so that later refreshData calls, and the next construction of this
     * fragment, start from this choice. It then passes the id to the V3 page.
     */
    private void saveClassify(String classify_one_id, String classify_one_text) {
        AppPreferences.requireInstance().setAnswerOneCategory(classify_one_id);
        AppPreferences.requireInstance().setAnswerOneCategoryText(classify_one_text);
        applyClassify(classify_one_id);
    }

    /**
     * Does nothing while the V3 page or its presenter is missing. refreshData covers that case
     * through classifyRequested.
     */
    private void applyClassify(String one_id) {
        if (v3DoExerciseFragment != null && v3DoExerciseFragment.getPresenter() != null) {
            v3DoExerciseFragment.setCategoryId(one_id);
        }
    }

    @SuppressLint({"WrongConstant", "UseCompatLoadingForDrawables"})
    private void showClassifyMenu(Context context, Activity activity){
        View contentView = LayoutInflater.from(activity).inflate(
                R.layout.popupwindow_v3_classify, null);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout mLLContent = contentView
                .findViewById(R.id.popupwindow);
        // The empty listener makes the container clickable, so taps on its empty areas are
        // consumed by it.
        mLLContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        RecyclerView rv_list = contentView.findViewById(R.id.rv_list);
        CategoryClassifyAdapter classifyAdapter = new CategoryClassifyAdapter(null);
        rv_list.setLayoutManager(new LinearLayoutManager(this.activity));
        rv_list.setAdapter(classifyAdapter);
        List<CategoryEntity> categories = new ArrayList<>();
        categories.add(new CategoryEntity("学业考",""));
        categories.add(new CategoryEntity("小六门", ""));
        categories.add(new CategoryEntity("入学测试",""));
        categories.add(new CategoryEntity("职业适应性测试", ""));
        categories.add(new CategoryEntity("统一文化测试", ""));
        categories.add(new CategoryEntity("专升本考试", ""));
        // The adapter's selected flag drives which row is shown as chosen; index 0 starts
        // selected.
        categories.get(0).setSelect(true);
        classifyAdapter.setList(categories);
        classifyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CategoryEntity> datalist = adapter.getData();
                switch (view.getId()) {
                    case R.id.ll_layout:
                        // Clears every flag before setting the tapped one, so exactly one row is
                        // marked at a time.
                        for (int i = 0; i < datalist.size(); i++) {
                            datalist.get(i).setSelect(false);
                        }
                        datalist.get(position).setSelect(true);
                        classifyAdapter.notifyDataSetChanged();
                        popupWindow.dismiss();
                        break;
                }
            }
        });
        // A one-element array lets the dismiss listener below reach the same attributes object.
        // Alpha 0.6 with FLAG_DIM_BEHIND dims the activity, and onDismiss restores alpha 1 and
        // clears the flag.
        final WindowManager.LayoutParams[] params = {activity.getWindow().getAttributes()};
        params[0].alpha = 0.6f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(params[0]);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Anchored to the decor view with Gravity.BOTTOM and zero offsets, so the popup sits at
        // the bottom edge of the window.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM,0,0);
        popupWindow.setAnimationStyle(R.style.picker_view_slide_anim);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params[0].alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(params[0]);
            }
        });
        popupWindow.update();
    }

    /**
     * Requests the user's top-level category list. The work runs on an io thread, results are
     * delivered on the main thread, and ProgressObserver shows a loading message. The view is used
     * later as the selector's anchor.
     */
    private void loadCategories(View view){
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_paper_category_one_list, params), App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(activity, new BaseObserver<String>() {
                    @Override
                    public void onNext(String object) {
                        // parseObject turns the raw JSON string into a list envelope typed by the
                        // TypeToken; the list itself sits in data.datalist.
                        BaseListEntity<CategoryEntity> categoryEntity = (BaseListEntity<CategoryEntity>) parseObject(object, new TypeToken<BaseListEntity<CategoryEntity>>() {}.getType());
                        List<CategoryEntity> data = categoryEntity.getData().getDatalist();
                        if (data != null && data.size() > 0) {
                            categories = data;
                            // When no category has been chosen, a default is picked without
                            // asking: the second entry if there are at least two, otherwise the
                            // first. For example, a response [A, B, C] selects B, and [A] selects
                            // A. The choice is shown, saved and sent to the V3 page.
                            if (TextUtils.isEmpty(selectedClassifyId)) {
                                String classify_text = "";
                                if (data.size()>1) {
                                    selectedClassifyId = categories.get(1).getId();
                                    classify_text = categories.get(1).getCategory_name();
                                }else {
                                    selectedClassifyId = categories.get(0).getId();
                                    classify_text = categories.get(0).getCategory_name();
                                }
                                tv_classify.setText(classify_text);
                                saveClassify(selectedClassifyId, classify_text);
                            } else {
                                // When a choice already exists, the fetched list is shown for the
                                // user to change it, with the current id passed in so the popup
                                // can mark it.
                                showCategorySelector(view, activity, getActivity(), categories);
                            }
                        } else {
                            // An empty or null list leaves categories unchanged and only shows a
                            // toast.
                            CustomToastUtils.showShortToast("暂无数据");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure, categories stays as it was, so the next tap on the label
                        // fetches again.
                        CustomToastUtils.showShortToast("获取数据失败");
                    }
                }, false, true, "正在加载..."));
    }

    /**
     * Opens ClassifyPopup anchored on the given view, with the current id. On a pick, the choice
     * is saved and sent to the V3 page, and the field and label are updated.
     */
    private void showCategorySelector(View view, Context context, Activity activity, List<CategoryEntity> categories) {
        new ClassifyPopup(view, context, activity, categories, selectedClassifyId)
                .setListener(new ClassifyPopup.OnClassifySelectListener() {
                    @Override
                    public void onClassifySelected(String one_id, String text) {
                        saveClassify(one_id, text);
                        selectedClassifyId = one_id;
                        tv_classify.setText(text);
                    }
                });
    }

    /**
     * Requests teacher data for the given type and user id. On success it stores the category name
     * and the mini-program contents, then shows the dialog; otherwise it shows the response
     * message or the error text.
     */
    private void loadTeacherData(String type){
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        ApiClient.getService().requestByType(ApiClient.resolveUrl(ApiClient.Endpoint.banner_get_teacher_data, params), type, AppPreferences.requireInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(activity, new BaseObserver<String>() {
                    @Override
                    public void onNext(String object) {
                        JsonParser parser = new JsonParser();  //创建json解析器
                        JsonObject json = parser.parse(object).getAsJsonObject();
                        // toString gives the element's JSON text, so a numeric code 0 yields "0"
                        // and matches. A string code would keep its quotes in this text.
                        String code = json.get("code").toString();
                        if (code.equals("0")) {
                            Gson gson = new Gson();
                            // The data object is converted back to JSON text so Gson can map it
                            // onto TeacherDataEntity.
                            TeacherDataEntity teacherDataEntity = gson.fromJson(new JsonParser().parse(object).getAsJsonObject().get("data").toString(), TeacherDataEntity.class);
                            categoryName = teacherDataEntity.getCategory_name();
                            contents = teacherDataEntity.getContents();
                            showCategoryDialog();
                        }else {
                            CustomToastUtils.showShortToast(parser.parse(object).getAsJsonObject().get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        CustomToastUtils.showShortToast(throwable.getMessage());
                    }
                }, false, true, "正在加载..."));
    }

    /**
     * Uses the categoryName and contents fields, so it must run after loadTeacherData has filled
     * them. Submitting opens the WeChat mini program with contents.
     */
    private void showCategoryDialog(){
        GoWechatDialog goWechatDialog = new GoWechatDialog(activity, categoryName);
        goWechatDialog.setListener(new GoWechatDialog.GoWechatSubmitListener() {
            @Override
            public void onSubmit(String title) {
                WeChatUtils.launchMiniProgram(activity, contents);
            }
        });
        goWechatDialog.show();
    }

    @SuppressLint({"WrongConstant", "UseCompatLoadingForDrawables"})
    private void showMorePopup(Context context, Activity activity){
        View contentView = LayoutInflater.from(activity).inflate(
                R.layout.popupwindow_v3_more, null);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout mLLContent = contentView
                .findViewById(R.id.popupwindow);
        mLLContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        TextView tv_total_study = contentView.findViewById(R.id.tv_total_study);
        TextView tv_today_study = contentView.findViewById(R.id.tv_today_study);
        TextView tv_today_study_count = contentView.findViewById(R.id.tv_today_study_count);
        TextView tv_study_count = contentView.findViewById(R.id.tv_study_count);
        Typeface typeface = ResourcesCompat.getFont(context, R.font.ding_pro_semi_bold);
        tv_total_study.setTypeface(typeface);
        tv_today_study.setTypeface(typeface);
        tv_today_study_count.setTypeface(typeface);
        tv_study_count.setTypeface(typeface);
        // Shows the values last stored by updateStatistics, or "0" if none have arrived yet.
        tv_today_study.setText(todayStudy);
        tv_total_study.setText(totalStudy);
        tv_study_count.setText(studyCount);
        tv_today_study_count.setText(todayStudyCount);
        View ll_cuoti = contentView.findViewById(R.id.ll_cuoti);
        View ll_test_record = contentView.findViewById(R.id.ll_test_record);
        View ll_exercise_collect = contentView.findViewById(R.id.ll_exercise_collect);
        View ll_vip = contentView.findViewById(R.id.ll_vip);
        View ll_card = contentView.findViewById(R.id.ll_card);
        ll_cuoti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.isLoggedIn()) {
                    // The same JumpUtils.openAnswerCollect entry serves this row and the
                    // collection row below; only the type argument differs ("2" here, "1" there).
                    JumpUtils.openAnswerCollect(V2TwoFragment.this.activity, "2");
                    popupWindow.dismiss();
                } else {
                    JumpUtils.jumpToLogin(V2TwoFragment.this.activity);
                }
            }
        });
        ll_test_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.isLoggedIn()) {
                    navigateTo(V3AnswerRecordActivity.class);
                    popupWindow.dismiss();
                } else {
                    JumpUtils.jumpToLogin(V2TwoFragment.this.activity);
                }
            }
        });
        ll_exercise_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.isLoggedIn()) {
                    JumpUtils.openAnswerCollect(V2TwoFragment.this.activity, "1");
                    popupWindow.dismiss();
                } else {
                    JumpUtils.jumpToLogin(V2TwoFragment.this.activity);
                }
            }
        });
        ll_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.isLoggedIn()) {
                    // The arguments are passed to JumpUtils.jumpByType as given; this method does
                    // not interpret them.
                    JumpUtils.jumpByType(V2TwoFragment.this.activity, "888", "", "");
                    popupWindow.dismiss();
                } else {
                    JumpUtils.jumpToLogin(V2TwoFragment.this.activity);
                }
            }
        });
        ll_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.isLoggedIn()) {
                    navigateTo(V3SignInActivity.class);
                    popupWindow.dismiss();
                } else {
                    JumpUtils.jumpToLogin(V2TwoFragment.this.activity);
                }
            }
        });

        final WindowManager.LayoutParams[] params = {activity.getWindow().getAttributes()};
        params[0].alpha = 0.6f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(params[0]);
        // Detaching from the decor, turning off clipping and adding the stable full-screen layout
        // flags together let the popup start at the very top of the screen, under the status bar.
        popupWindow.setAttachedInDecor(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        popupWindow.setClippingEnabled(false);
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.TOP,0,0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params[0].alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(params[0]);
            }
        });
    }

    @OnClick({R.id.ll_go_wechat, R.id.tv_classify, R.id.iv_more})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_go_wechat) {
            if (!ClickUtils.isFastClick()) {
                showWechatDialog(activity);
            }
        }else if (view.getId() == R.id.tv_classify) {
            if (categories.size() <= 0) {
                // After the fetch, loadCategories shows the selector if a category is already
                // chosen, or picks and saves a default if none is.
                loadCategories(view);
            }else {
                showCategorySelector(view, activity, getActivity(), categories);
            }
        }else if (view.getId() == R.id.iv_more) {
            showMorePopup(activity, getActivity());
        }
    }

    private void showWechatDialog(Context context) {
        // Asks for confirmation before leaving the app for a WeChat chat; the last two arguments
        // are the two button labels.
        V3SelectDialog confirmDialog = new V3SelectDialog(context, "温馨提示", "即将离开示例学堂APP\n跳转到【官方老师】微信", "取消", "确定");
        confirmDialog.setClickListener(new V3SelectDialog.ClickListener() {
            @Override
            public void onClick(String type) {
                // Only the "2" result opens the customer-service chat; any other result leaves the
                // app as it is.
                if (TextUtils.equals(type, "2")) {
                    WeChatUtils.openWeChatCustomerService(activity, "https://work.weixin.qq.com/ca/YOUR_CONTACT_ID");
                }
            }
        });
        confirmDialog.show();
    }

    /**
     * Wraps a tab's custom view to reach its title TextView. The view must come from v2_tab_layout
     * so that mTabTitle exists.
     */
    public class TabTitleHolder {
        public TextView titleView;

        public TabTitleHolder(View itemView) {
            this.titleView = itemView.findViewById(R.id.mTabTitle);
        }
    }

    /**
     * Serves pages from the fragments list and takes its count from tabTitles, so the two must
     * have the same length. FragmentPagerAdapter tags each page by position, which is what
     * initView's restore lookup relies on.
     */
    public class ContentPagerAdapter extends FragmentPagerAdapter {

        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when its manager has no page under that
            // position's tag yet, so after recreation the restored page is used instead.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }
}
