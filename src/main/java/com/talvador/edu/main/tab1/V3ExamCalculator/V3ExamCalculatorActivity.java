/*
 * Screen that lets a user pick a grade for each of three subjects, send them to the server and see
 * the total score it returns. initData starts loadExamInfo, which fills the shared categoryList
 * with grade options and loads a guide image. When the server reports an earlier result, it also
 * restores those grades and that score. Tapping a subject row sets selection flags on categoryList
 * and opens showPickerPopup, whose confirm button writes the chosen grade back. The int field
 * state (0 incomplete, 1 complete and not submitted, 2 result shown) is set by the network
 * callbacks, the popup and reset, and updateButtons draws it; the bottom button prompts, submits
 * or opens the contact dialog depending on state.
 */
package com.talvador.edu.main.tab1.V3ExamCalculator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.base.ProgressObserver;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.XueyeExamEntity;
import com.talvador.edu.entity.XueyeExamResultEntity;
import com.talvador.edu.main.tab1.adapter.ExamCalculatorTypeAdapter;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.utils.WeChatUtils;

import com.talvador.edu.main.tab2.dialog.V3SelectDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class V3ExamCalculatorActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;//标题
    @BindView(R.id.tv_yuwen)
    public TextView tv_yuwen;
    @BindView(R.id.tv_shuxue)
    public TextView tv_shuxue;
    @BindView(R.id.tv_yingyu)
    public TextView tv_yingyu;
    @BindView(R.id.tv_bottom_hint)
    public TextView tv_bottom_hint;
    @BindView(R.id.tv_reset)
    public TextView tv_reset;
    @BindView(R.id.tv_submit)
    public TextView tv_submit;
    @BindView(R.id.ll_result)
    public LinearLayout ll_result;
    @BindView(R.id.tv_result)
    public TextView tv_result;
    @BindView(R.id.iv_content)
    public ImageView iv_content;
    /**
     * Grade names chosen for each subject; the empty string means not yet chosen, and the state
     * checks and submit prompts test for it with TextUtils.isEmpty.
     */
    private String chineseGrade = "";//语文等级
    private String mathGrade = "";//数学等级
    private String englishGrade = "";//英语等级
    /**
     * Grade options shown in every picker popup; the same entries serve all three subjects, so
     * each row tap resets their select flags before the popup opens.
     */
    private List<CategoryEntity> categoryList = new ArrayList<>();
    /**
     * Changing state does not redraw anything by itself; callers follow it with updateButtons or
     * refreshState.
     */
    private int state = 0;//0未选择完；1已选择完，未提交；2已有计算结果

    /**
     * 更新按钮状态
     */
    private void updateButtons() {
        // The grey background marks the button as not ready, but its click handler still runs and
        // prompts for the missing subject.
        if (state == 0) {//未选择完
            tv_submit.setText("立即提交");
            tv_submit.setBackgroundResource(R.drawable.button_ccc_bg20);
            tv_bottom_hint.setVisibility(View.GONE);
            tv_reset.setVisibility(View.GONE);
            ll_result.setVisibility(View.GONE);
        } else if (state == 1) {//已选择完，未提交
            tv_submit.setText("立即提交");
            tv_submit.setBackgroundResource(R.drawable.button_red_bg20);
            tv_bottom_hint.setVisibility(View.GONE);
            tv_reset.setVisibility(View.GONE);
            ll_result.setVisibility(View.GONE);
        } else if (state == 2) {//已有计算结果
            tv_submit.setText("咨询老师");
            tv_submit.setBackgroundResource(R.drawable.button_red_bg20);
            tv_bottom_hint.setVisibility(View.GONE);
            tv_reset.setVisibility(View.VISIBLE);
            ll_result.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载学业考信息和等级列表
     */
    private void loadExamInfo() {
        // app_user_id is both added to the URL query and passed as a separate argument to
        // requestForUser.
        List<NameValuePair> parameter = new ArrayList<>();
        parameter.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        ApiClient.getService().requestForUser(
                        ApiClient.resolveUrl(ApiClient.Endpoint.user_xueye_exam_info, parameter),
                        App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, new BaseObserver<String>() {
                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onNext(String s) {
                        // Only a response whose parsed code is "0" is used; any other code leaves
                        // the screen in its initial state with no message.
                        if (TextUtils.equals(parseCode(s), "0")) {
                            Gson gson = new GsonBuilder().setLenient().create();
                            try {
                                // Lenient Gson accepts slightly malformed JSON; a syntax failure
                                // is caught below and only logged, leaving the screen unchanged.
                                XueyeExamEntity entity = gson.fromJson(parseData(s), XueyeExamEntity.class);
                                if (entity != null) {
                                    //加载说明图片
                                    ImageLoader.with(getBaseContextOf(V3ExamCalculatorActivity.this)).
                                            load(entity.getGuide_image()).
                                            placeholder(R.mipmap.icon_v3_exam_calculator_contents).
                                            error(R.mipmap.icon_v3_exam_calculator_contents).
                                            into(iv_content);
                                    //设置状态和上次的等级及分数
                                    if (TextUtils.equals(entity.getIs_first(), "2")) {
                                        // A prior result exists, so state 2 locks the subject rows
                                        // and shows the saved score; an is_first value other than
                                        // "1" or "2" leaves state as it was.
                                        state = 2;
                                        // Without last, state is still 2 but the grade fields and
                                        // labels stay empty.
                                        if (entity.getLast() != null) {
                                            tv_result.setText(entity.getLast().getTotal_score());
                                            chineseGrade = entity.getLast().getChinese_grade();
                                            mathGrade = entity.getLast().getMath_grade();
                                            englishGrade = entity.getLast().getEnglish_grade();
                                            tv_yuwen.setText(getChineseGrade(V3ExamCalculatorActivity.this));
                                            tv_shuxue.setText(getMathGrade(V3ExamCalculatorActivity.this));
                                            tv_yingyu.setText(getEnglishGrade((V3ExamCalculatorActivity.this)));
                                        }
                                    } else if (TextUtils.equals(entity.getIs_first(), "1")) {
                                        state = 0;
                                    }
                                    //加载等级列表
                                    if (entity.getGrades() != null && !entity.getGrades().isEmpty()) {
                                        // Each server grade becomes a CategoryEntity of name and
                                        // score, appended to categoryList, which starts empty and
                                        // is not cleared here.
                                        for (int i = 0; i < entity.getGrades().size(); i++) {
                                            categoryList.add(new CategoryEntity(
                                                    entity.getGrades().get(i).getGrade(),
                                                    entity.getGrades().get(i).getScore()));
                                            // A blank entry is inserted right after "B-", so
                                            // grades A, B+, B-, C become five entries with the
                                            // fourth blank. Choosing the blank and confirming
                                            // gives an empty grade and the "请先选择" toast.
                                            if (TextUtils.equals(entity.getGrades().get(i).getGrade(), "B-")) {
                                                categoryList.add(new CategoryEntity("", ""));
                                            }
                                        }
                                    }
                                    // Redraws the buttons for the state just set, also when
                                    // is_first matched neither value.
                                    refreshState(V3ExamCalculatorActivity.this);
                                }
                            } catch (JsonSyntaxException e) {
                                // 明确记录解析失败
                                android.util.Log.e("JSON_PARSE", "Failed to parse JSON", e);
                            }
                        }
                    }
                }, true, true, "正在加载..."));
    }

    /**
     * Holds only the most recently shown popup; the close and confirm handlers dismiss it through
     * getPopupWindow.
     */
    private PopupWindow popupWindow;

    /**
     * 显示选择level选择框
     */
    @SuppressLint("WrongConstant")
    private void showPickerPopup(String type, List<CategoryEntity> categoryList) {
        // type selects the subject: "1" Chinese, "2" math, "3" English. It sets the title here and
        // decides which field the confirm button writes.
        View view = LayoutInflater.from(this).
                inflate(R.layout.popupwindow_v3_exam_calculator, null);
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout popupwindow = view.findViewById(R.id.popupwindow);
        // An empty click listener on the popup root takes taps on its background so they do
        // nothing.
        popupwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        //顶部title
        TextView tv_title = view.findViewById(R.id.tv_title);
        switch (type) {
            case "1":
                tv_title.setText("请选择你的语文等级");
                break;
            case "2":
                tv_title.setText("请选择你的数学等级");
                break;
            case "3":
                tv_title.setText("请选择你的英语等级");
                break;
        }
        RecyclerView rv_type = view.findViewById(R.id.rv_type);
        ExamCalculatorTypeAdapter typeAdapter = new ExamCalculatorTypeAdapter(null);
        // Six grade cells per row in a vertical staggered grid.
        rv_type.setLayoutManager(new StaggeredGridLayoutManager(6, StaggeredGridLayoutManager.VERTICAL));
        rv_type.setAdapter(typeAdapter);
        // Entries keep the select flags set by the row tap, so the stored or first grade already
        // shows as chosen.
        typeAdapter.setList(categoryList);
        typeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemChildClick(@androidx.annotation.NonNull BaseQuickAdapter adapter, @androidx.annotation.NonNull View view, int position) {
                // Clearing every flag and then setting only the tapped one keeps at most one entry
                // selected, which the confirm loop relies on.
                List<CategoryEntity> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.rly_layout:
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).setSelect(false);
                        }
                        (data.get(position)).setSelect(true);
                        typeAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPopupWindow(V3ExamCalculatorActivity.this).dismiss();
            }
        });
        // This tv_submit is the popup's own confirm button, looked up in the inflated view, not
        // the activity's bottom button.
        view.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String grade = "";
                // The last selected entry's name wins; with single selection that is the one
                // chosen entry.
                for (int i = 0; i < typeAdapter.getData().size(); i++) {
                    if (typeAdapter.getData().get(i).isSelect()) {
                        grade = typeAdapter.getData().get(i).getCategory_name();
                    }
                }
                // Empty when nothing is selected or when the blank spacer entry is selected.
                if (TextUtils.isEmpty(grade)) {
                    CustomToastUtils.showShortToast("请先选择");
                    return;
                }
                switch (type) {
                    case "1":
                        chineseGrade = grade;
                        tv_yuwen.setText(grade);
                        break;
                    case "2":
                        mathGrade = grade;
                        tv_shuxue.setText(grade);
                        break;
                    case "3":
                        englishGrade = grade;
                        tv_yingyu.setText(grade);
                        break;
                }
                // state becomes 0 if any subject is still empty and 1 once all three are filled.
                // For example, choosing math after Chinese leaves English empty, giving 0. The
                // popup only opens outside state 2, so these checks cover every case here.
                if (TextUtils.isEmpty(getChineseGrade(V3ExamCalculatorActivity.this)) ||
                        TextUtils.isEmpty(getMathGrade(V3ExamCalculatorActivity.this)) ||
                        TextUtils.isEmpty(getEnglishGrade(V3ExamCalculatorActivity.this))){
                    state = 0;
                }
                if (!TextUtils.isEmpty(getChineseGrade(V3ExamCalculatorActivity.this)) &&
                        !TextUtils.isEmpty(getMathGrade(V3ExamCalculatorActivity.this)) &&
                        !TextUtils.isEmpty(getEnglishGrade(V3ExamCalculatorActivity.this))) {
                    state = 1;
                }
                refreshState(V3ExamCalculatorActivity.this);
                getPopupWindow(V3ExamCalculatorActivity.this).dismiss();
            }
        });
        // Dims the activity to half opacity while the popup is up; the dismiss listener restores
        // alpha 1.0 and clears the dim flag on the same lp object.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //调整屏幕透明度
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        //设置透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //可获取焦点
        popupWindow.setFocusable(true);
        //外部区域不可触摸
        popupWindow.setOutsideTouchable(false);
        //在底部显示
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        //动画
        popupWindow.setAnimationStyle(R.style.picker_view_slide_anim);
        // Every dismissal goes through this listener, so the window is undimmed whichever button
        // closed the popup.
        popupWindow.setOnDismissListener(
                new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        lp.alpha = 1.0f;
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        getWindow().setAttributes(lp);
                    }
                });
        popupWindow.update();
    }

    /**
     * Static accessors let the anonymous listeners and callbacks read and write the activity's
     * private state through an explicit activity reference; both Context getters return the same
     * context field, and each setter returns the value it wrote.
     */
    public static Context getDialogContextOf(V3ExamCalculatorActivity activity) {
        return activity.context;
    }

    public static Context getBaseContextOf(V3ExamCalculatorActivity activity) {
        return activity.context;
    }

    public static int setState(V3ExamCalculatorActivity activity, int state) {
        activity.state = state;
        return state;
    }

    public static String getChineseGrade(V3ExamCalculatorActivity activity) {
        return activity.chineseGrade;
    }

    public static String setChineseGrade(V3ExamCalculatorActivity activity, String chineseGrade) {
        activity.chineseGrade = chineseGrade;
        return chineseGrade;
    }

    public static String getMathGrade(V3ExamCalculatorActivity activity) {
        return activity.mathGrade;
    }

    public static String setMathGrade(V3ExamCalculatorActivity activity, String mathGrade) {
        activity.mathGrade = mathGrade;
        return mathGrade;
    }

    public static String getEnglishGrade(V3ExamCalculatorActivity activity) {
        return activity.englishGrade;
    }

    public static String setEnglishGrade(V3ExamCalculatorActivity activity, String englishGrade) {
        activity.englishGrade = englishGrade;
        return englishGrade;
    }

    public static List getCategoryList(V3ExamCalculatorActivity activity) {
        return activity.categoryList;
    }

    /**
     * Redraws the buttons from the current state; the callbacks and popup use it.
     */
    public static void refreshState(V3ExamCalculatorActivity activity) {
        activity.updateButtons();
    }

    public static PopupWindow getPopupWindow(V3ExamCalculatorActivity activity) {
        return activity.popupWindow;
    }

    /**
     * 显示联系老师提示弹窗
     */
    private void showContactDialog(Context context) {
        // Two-button dialog whose listener reports the pressed button as a string; only type "2"
        // opens customer service through WeChatUtils.
        V3SelectDialog confirmDialog = new V3SelectDialog(context,
                "温馨提示", "即将离开优学通APP\n跳转到【官方老师】微信",
                "取消", "确定");
        confirmDialog.setClickListener(new V3SelectDialog.ClickListener() {
            @Override
            public void onClick(String type) {
                if (TextUtils.equals(type, "2")) {
                    WeChatUtils.openWeChatCustomerService(V3ExamCalculatorActivity.getDialogContextOf(V3ExamCalculatorActivity.this), "https://work.weixin.qq.com/ca/CONTACT_ID_PLACEHOLDER");
                }
            }
        });
        confirmDialog.show();
    }

    /**
     * 提交等级计算
     */
    private void submitCalculation() {
        // The three grades and the user id go both into the URL query and as separate arguments to
        // submitGrades. Submission runs only from state 1, so all three grades are non-empty.
        List<NameValuePair> parameter = new ArrayList<>();
        parameter.add(new BasicNameValuePair("chinese_grade", chineseGrade));
        parameter.add(new BasicNameValuePair("math_grade", mathGrade));
        parameter.add(new BasicNameValuePair("english_grade", englishGrade));
        parameter.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        ApiClient.getService().submitGrades(
                        ApiClient.resolveUrl(ApiClient.Endpoint.user_xueye_exam_calc, parameter),
                        chineseGrade, mathGrade, englishGrade, App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, new BaseObserver<String>() {
                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onNext(String s) {
                        // On code "0" with a parsed result, state moves to 2 and the returned
                        // total score is shown; other codes and parse failures leave state 1, so
                        // the user can submit again.
                        if (TextUtils.equals(parseCode(s), "0")) {
                            Gson gson = new GsonBuilder().setLenient().create();
                            try {
                                XueyeExamResultEntity xueyeExamResultEntity = gson.fromJson(
                                        parseData(s), XueyeExamResultEntity.class);
                                //分数结果加载
                                if (xueyeExamResultEntity != null) {
                                    state = 2;
                                    tv_result.setText(xueyeExamResultEntity.getTotal_score());
                                    refreshState(V3ExamCalculatorActivity.this);
                                }
                            } catch (JsonSyntaxException e) {
                                // 明确记录解析失败
                                android.util.Log.e("JSON_PARSE", "Failed to parse JSON", e);
                            }
                        }
                    }
                }, false, true, "正在加载..."));
    }

    @Override
    public void onClick(View view) {
        // Each subject row ignores rapid repeat taps and stays locked in state 2 until reset is
        // used.
        if (view.getId() == R.id.ll_yuwen) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            if (state == 2) {
                return;
            }
            // Marks the entry whose name matches the stored grade; if no name matches, none is
            // selected.
            if (!TextUtils.isEmpty(chineseGrade)) {
                for (CategoryEntity item : categoryList) {
                    if (TextUtils.equals(item.getCategory_name(), chineseGrade)) {
                        item.setSelect(true);
                    } else {
                        item.setSelect(false);
                    }
                }
            } else {
                // With no grade yet, the first option is preselected so the popup opens with a
                // choice made; an empty list leaves nothing selected.
                for (CategoryEntity item : categoryList) {
                    item.setSelect(false);
                }
                if (!categoryList.isEmpty()) {
                    categoryList.get(0).setSelect(true);
                }
            }
            showPickerPopup("1", categoryList);
        } else if (view.getId() == R.id.ll_shuxue) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            if (state == 2) {
                return;
            }
            if (!TextUtils.isEmpty(mathGrade)) {
                for (CategoryEntity item : categoryList) {
                    if (TextUtils.equals(item.getCategory_name(), mathGrade)) {
                        item.setSelect(true);
                    } else {
                        item.setSelect(false);
                    }
                }
            } else {
                for (CategoryEntity item : categoryList) {
                    item.setSelect(false);
                }
                if (!categoryList.isEmpty()) {
                    categoryList.get(0).setSelect(true);
                }
            }
            showPickerPopup("2", categoryList);
        } else if (view.getId() == R.id.ll_yingyu) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            if (state == 2) {
                return;
            }
            if (!TextUtils.isEmpty(englishGrade)) {
                for (CategoryEntity item : categoryList) {
                    if (TextUtils.equals(item.getCategory_name(), englishGrade)) {
                        item.setSelect(true);
                    } else {
                        item.setSelect(false);
                    }
                }
            } else {
                for (CategoryEntity item : categoryList) {
                    item.setSelect(false);
                }
                if (!categoryList.isEmpty()) {
                    categoryList.get(0).setSelect(true);
                }
            }
            showPickerPopup("3", categoryList);
        } else if (view.getId() == R.id.tv_reset) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            // Reset empties the grades, shows "--" on each label and returns to state 0; tv_result
            // keeps its text, but updateButtons hides ll_result.
            chineseGrade = "";
            mathGrade = "";
            englishGrade = "";
            tv_yuwen.setText("--");
            tv_shuxue.setText("--");
            tv_yingyu.setText("--");
            state = 0;
            updateButtons();
        } else if (view.getId() == R.id.tv_submit) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            // State 0 prompts for the first missing subject, in the order Chinese, math, English.
            if (state == 0) {//未选择完
                if (TextUtils.isEmpty(chineseGrade)) {
                    CustomToastUtils.showShortToast("请选择你的语文等级");
                } else if (TextUtils.isEmpty(mathGrade)) {
                    CustomToastUtils.showShortToast("请选择你的数学等级");
                } else if (TextUtils.isEmpty(englishGrade)) {
                    CustomToastUtils.showShortToast("请选择你的英语等级");
                }
            } else if (state == 1) {//已选择完
                // Server call; state only changes when the response arrives.
                submitCalculation();
            } else if (state == 2) {//已有计算结果
                showContactDialog(context);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_v3_exam_calculator;
    }

    /**
     * Returns no presenter or view; this screen calls the API directly.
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
    public void initView() {
    }

    /**
     * Only starts the info load; the picker has no options until the response fills categoryList.
     */
    @Override
    public void initData() {
        loadExamInfo();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Uses the toolbar as the title bar, with dark status bar icons and a white navigation
        // bar.
        immersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.white).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("学业考折合分计算器");
    }

    @Override
    public void initWidgets() {
        // Width is the screen width minus 30dp, so a 1080px screen at density 3 gives 1080 - 90 =
        // 990px; the height follows the loaded image.
        ViewGroup.LayoutParams layoutParams = iv_content.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(30.0F);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        iv_content.setLayoutParams(layoutParams);
    }
}
