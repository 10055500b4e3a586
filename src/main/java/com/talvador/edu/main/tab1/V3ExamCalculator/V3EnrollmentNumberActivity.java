/*
 * Lets the user store two registration numbers on their profile, one per tab: a 6-character number
 * on tab 0 and a 14-character number on tab 1. initData fetches the user record, and restoreInputs
 * then restores both values; a non-empty stored value locks its input and marks that tab saved.
 * tabIndex and the two per-tab saved flags drive refreshButtons, which makes the submit button
 * either a confirm button or a contact action. Accepting the confirm dialog copies the input into
 * ratifyCard or gaokaoRegNo and sends the whole profile through submitUpdate; if that succeeds,
 * the input is locked again.
 */
package com.talvador.edu.main.tab1.V3ExamCalculator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.base.ProgressObserver;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.UserEntity;
import com.talvador.edu.main.tab1.adapter.CategoryEnrollmentTabAdapter;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.utils.WeChatUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.talvador.edu.main.tab2.dialog.V3SelectDialog;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class V3EnrollmentNumberActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;

    @BindView(R.id.rv_tab)
    public RecyclerView rv_tab;
    @BindView(R.id.et_number_baoming)
    public EditText et_number_baoming;
    @BindView(R.id.et_number_gaokao)
    public EditText et_number_gaokao;
    @BindView(R.id.tv_reset)
    public TextView tv_reset;
    @BindView(R.id.tv_submit)
    public TextView tv_submit;

    /**
     * The two tab entries built in initWidgets. Their position in this list defines tabIndex: 0
     * for the first entry and 1 for the second.
     */
    private List<CategoryEntity> categories = new ArrayList<>();
    /**
     * Created in initWidgets. initView registers a listener on it, so initWidgets has to run first
     * or that call throws a NullPointerException.
     */
    private CategoryEnrollmentTabAdapter adapter;
    /**
     * Profile from the last successful load. It stays null if the load fails or parses to nothing,
     * and submitUpdate refuses to send while it is null.
     */
    private UserEntity user;
    private int tabIndex = 0;       // 当前选中分类
    private int baomingSaved = 0;   // 报名流水号是否已保存，0=否,1=是
    private int gaokaoSaved = 0;    // 高考报名号是否已保存，0=否,1=是
    /**
     * Values sent as ratify_card and gaokao_reg_no. They start empty, are filled from the loaded
     * profile, and change locally only when the confirm dialog is accepted.
     */
    private String ratifyCard = "";
    private String gaokaoRegNo = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_v3_enrollment_number;
    }

    @Override
    public BaseView createView() {
        // No separate view or presenter is used; this activity makes its requests directly.
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        // The user record is fetched as soon as data setup starts. Until the response arrives,
        // user stays null and both inputs keep their layout state.
        loadUserData();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar below the status bar and uses dark status-bar text.
        immersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.white).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("报名号码留存");
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void initView() {
        // Only taps on a child view with ID tv_title switch tabs. The tapped row index i becomes
        // tabIndex.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int i) {
                List<CategoryEntity> data = (List<CategoryEntity>) adapter.getData();

                switch (view.getId()) {
                    case R.id.tv_title:
                        // Clears every selection before marking row i, so exactly one category is
                        // selected. For example, tapping row 1 leaves row 0 unselected and sets
                        // tabIndex to 1.
                        for (int j = 0; j < data.size(); j++) {
                            data.get(j).setSelect(false);
                        }
                        data.get(i).setSelect(true);
                        tabIndex = i;
                        // Qualified with the activity so the field is used rather than the
                        // listener parameter that shadows it.
                        V3EnrollmentNumberActivity.this.adapter.notifyDataSetChanged();

                        // Shows the matching input and recomputes the buttons from the new tab's
                        // saved flag.
                        refreshInputVisibility();
                        break;
                }
            }
        });

        /**
         * 报名流水号输入监听
         */
        et_number_baoming.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Colours the button only while tab 0 is shown, so typing in the hidden field
                // cannot change it. Exactly 6 characters turns it red and any other length turns
                // it grey. The colour is only a cue, since onClick checks the length again.
                if (tabIndex == 0) {
                    if (s.length() == 6) {
                        tv_submit.setBackgroundResource(R.drawable.button_red_bg20);
                    } else {
                        tv_submit.setBackgroundResource(R.drawable.button_ccc_bg20);
                    }
                }
            }
        });

        /**
         * 高考报名号输入监听
         */
        et_number_gaokao.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Same rule for tab 1 with a required length of 14. For example, 13 characters
                // keeps the button grey and the 14th turns it red.
                if (tabIndex == 1) {
                    if (s.length() == 14) {
                        tv_submit.setBackgroundResource(R.drawable.button_red_bg20);
                    } else {
                        tv_submit.setBackgroundResource(R.drawable.button_ccc_bg20);
                    }
                }
            }
        });

    }

    @Override
    public void initWidgets() {
        categories.add(new CategoryEntity("报名流水号", "1"));
        categories.add(new CategoryEntity("高考报名号", "2"));
        // Tab 0 starts selected, which matches the initial tabIndex of 0.
        categories.get(0).setSelect(true);

        // Two spans place the two categories side by side in one row.
        rv_tab.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Starts with no data; setList below supplies the categories.
        adapter = new CategoryEnrollmentTabAdapter(null);
        rv_tab.setAdapter(adapter);
        adapter.setList(categories);
    }

    /**
     * 根据tabIndex刷新输入框状态
     */
    private void refreshInputVisibility() {
        // A tabIndex other than 0 or 1 leaves visibility untouched but still refreshes the
        // buttons.
        if (tabIndex == 0) {
            et_number_baoming.setVisibility(View.VISIBLE);
            et_number_gaokao.setVisibility(View.GONE);
        } else if (tabIndex == 1) {
            et_number_baoming.setVisibility(View.GONE);
            et_number_gaokao.setVisibility(View.VISIBLE);
        }
        refreshButtons();
    }

    /**
     * 根据当前tab和保存状态刷新按钮
     */
    private void refreshButtons() {
        // Reads only tabIndex and the saved flags, never the input text. An unsaved tab therefore
        // always ends up grey here, even if its text already has the right length, until the next
        // text change or the reset handler checks the length again.
        if (tabIndex == 0) {
            // 报名流水号tab
            if (baomingSaved == 1) {
                // 已保存：显示重置按钮，提交按钮变为咨询老师
                tv_reset.setVisibility(View.VISIBLE);
                tv_submit.setText("咨询老师");
                tv_submit.setBackgroundResource(R.drawable.button_red_bg20);
            } else {
                // 未保存：隐藏重置按钮，提交按钮恢复为灰色确认
                tv_reset.setVisibility(View.GONE);
                tv_submit.setText("确认");
                tv_submit.setBackgroundResource(R.drawable.button_ccc_bg20);
            }
        } else if (tabIndex == 1) {
            // 高考报名号tab
            if (gaokaoSaved == 1) {
                tv_reset.setVisibility(View.VISIBLE);
                tv_submit.setText("咨询老师");
                tv_submit.setBackgroundResource(R.drawable.button_red_bg20);
            } else {
                tv_reset.setVisibility(View.GONE);
                tv_submit.setText("确认");
                tv_submit.setBackgroundResource(R.drawable.button_ccc_bg20);
            }
        }
    }

    /**
     * 请求并恢复输入
     */
    private void loadUserData() {
        // The same user ID goes into the query parameters used to resolve the URL and is also
        // passed to requestForUser as a separate argument.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));

        String url = ApiClient.resolveUrl(ApiClient.Endpoint.user_get_data, params);
        // Network work runs on the IO scheduler and the result is delivered on the main thread,
        // which restoreInputs needs because it changes views.
        ApiClient.getService().requestForUser(url, App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, new BaseObserver<String>() {
                    @Override
                    public void onNext(String object) {
                        // Only a response whose parsed code is "0" is used. Any other code leaves
                        // the fields and inputs as they were.
                        if (TextUtils.equals(parseCode(object), "0")) {
                            // Lenient parsing accepts slightly malformed JSON. A payload that
                            // still fails to parse is logged and ignored, leaving user unchanged.
                            Gson gson = new GsonBuilder()
                                    .setLenient()
                                    .create();

                            try {
                                user = gson.fromJson(parseData(object), UserEntity.class);
                                if (user != null) {
                                    // Copies the stored numbers before restoreInputs, which
                                    // decides each lock state from these two fields.
                                    ratifyCard = user.getRatify_card();
                                    gaokaoRegNo = user.getGaokao_reg_no();
                                    restoreInputs();
                                }
                            } catch (JsonSyntaxException e) {
                                Log.e("JSON_PARSE", "Failed to parse JSON", e);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                }, true, true, "正在加载..."));
    }

    // 恢复流水号和报名号数据
    private void restoreInputs() {
        // 恢复报名流水号
        if (!TextUtils.isEmpty(ratifyCard)) {
            et_number_baoming.setText(ratifyCard);
            et_number_baoming.setEnabled(false);
            baomingSaved = 1;
        } else {
            et_number_baoming.setText("");
            et_number_baoming.setEnabled(true);
            baomingSaved = 0;
        }

        // 恢复高考报名号
        if (!TextUtils.isEmpty(gaokaoRegNo)) {
            et_number_gaokao.setText(gaokaoRegNo);
            et_number_gaokao.setEnabled(false);
            gaokaoSaved = 1;
        } else {
            et_number_gaokao.setText("");
            et_number_gaokao.setEnabled(true);
            gaokaoSaved = 0;
        }

        // Buttons reflect the flags just set, for whichever tab is currently shown.
        refreshButtons();
    }

    @Override
    public void onClick(View view) {
        // Reset unlocks the current tab's input without clearing its text or the stored value. The
        // server copy stays as it was until a new confirm succeeds.
        if (view.getId() == R.id.tv_reset) {
            // 重新修改
            if (tabIndex == 0) {
                et_number_baoming.setEnabled(true);
                baomingSaved = 0;
                refreshButtons();
                // 检查输入框是否满足条件决定确认按钮颜色
                if (et_number_baoming.getText().length() == 6) {
                    tv_submit.setBackgroundResource(R.drawable.button_red_bg20);
                } else {
                    tv_submit.setBackgroundResource(R.drawable.button_ccc_bg20);
                }
            } else if (tabIndex == 1) {
                et_number_gaokao.setEnabled(true);
                gaokaoSaved = 0;
                refreshButtons();
                // 检查输入框是否满足条件决定确认按钮颜色
                if (et_number_gaokao.getText().length() == 14) {
                    tv_submit.setBackgroundResource(R.drawable.button_red_bg20);
                } else {
                    tv_submit.setBackgroundResource(R.drawable.button_ccc_bg20);
                }
            }
        } else if (view.getId() == R.id.tv_submit) {
            // On an unsaved tab, submit validates the input and asks for confirmation. On a saved
            // tab, it offers the contact dialog instead.
            if (tabIndex == 0) {
                if (baomingSaved == 0) {
                    // 确认保存報名流水号
                    String baomingNumber = et_number_baoming.getText().toString();
                    // Only the length is checked. For example, "12345" fails with 5 characters,
                    // while any 6 characters pass on to the dialog.
                    if (TextUtils.isEmpty(baomingNumber) || baomingNumber.length() != 6) {
                        CustomToastUtils.showShortToast("请填写正确报名流水号6位数字");
                        return;
                    }

                    // ratifyCard changes only once the dialog is confirmed. Cancelling keeps the
                    // previous value.
                    showConfirmDialog(context, "【报名流水号】\n确认修改完成？");
                } else if (baomingSaved == 1) {
                    // 已保存状态，点击咨询老师
                    showWeChatDialog(context);
                }
            } else if (tabIndex == 1) {
                if (gaokaoSaved == 0) {
                    // 确认保存高考报名号
                    String gaokaoNumber = et_number_gaokao.getText().toString();
                    // Same check with 14 characters. An empty field fails the isEmpty test before
                    // the length is read.
                    if (TextUtils.isEmpty(gaokaoNumber) || gaokaoNumber.length() != 14) {
                        CustomToastUtils.showShortToast("请填写高考报名号14位数字");
                        return;
                    }

                    // As on tab 0, gaokaoRegNo is updated only on confirmation.
                    showConfirmDialog(context, "【高考报名号】\n确认修改完成？");
                } else if (gaokaoSaved == 1) {
                    // 已保存状态，点击咨询老师
                    showWeChatDialog(context);
                }
            }
        }
    }

    // 确认提示弹窗
    private void showConfirmDialog(Context context, String content) {
        // Type "2" is treated as acceptance. Any other value does nothing here, so ratifyCard and
        // gaokaoRegNo keep their previous values.
        final V3SelectDialog confirmDialog = new V3SelectDialog(context, "温馨提示", content, "取消", "确定");
        confirmDialog.setClickListener(new V3SelectDialog.ClickListener() {
            @Override
            public void onClick(String type) {
                if (TextUtils.equals(type, "2")) {
                    if (tabIndex == 0) {
                        // The text is read again when the dialog is accepted, so the value sent is
                        // whatever the input holds at that moment.
                        ratifyCard = et_number_baoming.getText().toString();
                    } else if (tabIndex == 1) {
                        gaokaoRegNo = et_number_gaokao.getText().toString();
                    }
                    // Both numbers are always sent together, so confirming one tab also resends
                    // the other tab's current value.
                    submitUpdate();
                }
            }
        });
        confirmDialog.show();
    }

    // 跳转微信弹窗
    private void showWeChatDialog(Context context) {
        // Only an accepted dialog opens the contact page through WeChatUtils; cancelling does
        // nothing.
        final V3SelectDialog confirmDialog = new V3SelectDialog(context, "温馨提示", "即将离开知学APP\n跳转到【官方老师】微信", "取消", "确定");
        confirmDialog.setClickListener(new V3SelectDialog.ClickListener() {
            @Override
            public void onClick(String type) {
                if (TextUtils.equals(type, "2")) {
                    WeChatUtils.openWeChatCustomerService(V3EnrollmentNumberActivity.this.context,
                            "https://work.weixin.qq.com/ca/CONTACT_ID_PLACEHOLDER");
                }
            }
        });
        confirmDialog.show();
    }

    /**
     * 修改提交
     */
    private void submitUpdate() {
        // Needs user to be non-null, and it is set only by a successful loadUserData. The list
        // repeats the seven values passed to updateUserInfo, in the same order.
        if (user == null) {
            CustomToastUtils.showShortToast("用户信息加载失败，请稍后重试");
            return;
        }
        List<NameValuePair> params = new ArrayList<>();
        // The profile fields other than the two numbers come from the loaded user, so the update
        // resends them unchanged alongside the new values.
        params.add(new BasicNameValuePair("portrait", user.getPortrait()));
        params.add(new BasicNameValuePair("nickname", user.getNickname()));
        params.add(new BasicNameValuePair("sex", user.getSex()));
        params.add(new BasicNameValuePair("email", user.getEmail()));
        params.add(new BasicNameValuePair("ratify_card", ratifyCard));
        params.add(new BasicNameValuePair("gaokao_reg_no", gaokaoRegNo));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));

        String url = ApiClient.resolveUrl(ApiClient.Endpoint.user_update_data, params);
        ApiClient.getService().updateUserInfo(
                        url,
                        user.getPortrait(),
                        user.getNickname(),
                        user.getSex(),
                        user.getEmail(),
                        ratifyCard,
                        gaokaoRegNo,
                        App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, new BaseObserver<String>() {
                    @Override
                    public void onNext(String object) {
                        // Success marks the tab that is shown when the response arrives as saved
                        // and locks its input. Any code other than "0" leaves the saved flag and
                        // the input state as they were.
                        if (TextUtils.equals(parseCode(object), "0")) {
                            // 提交成功后更新状态为已保存
                            if (tabIndex == 0) {
                                baomingSaved = 1;
                                et_number_baoming.setEnabled(false);
                                refreshButtons();
                            } else if (tabIndex == 1) {
                                gaokaoSaved = 1;
                                et_number_gaokao.setEnabled(false);
                                refreshButtons();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                }, false, true, "正在加载..."));
    }
}
