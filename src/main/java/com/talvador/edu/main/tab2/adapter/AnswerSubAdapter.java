/*
 * Binds each sub-question of an answer sheet into one list row. A row has a type label, a stem
 * loaded into a formula web view, and either a nested AnswerOptionAdapter of options or a
 * free-text box. It also has a submit button, an optional scoring bar and an answer section with
 * analysis, correct answer and video. convert builds the row and installs listeners that change
 * the bound bean in place: its answered flag, answer, score and each option's checked flag. It
 * then calls bindAnswerSection to redraw the answer section from that bean. The setters store
 * flags that are read only when a row is next bound, and only setDisplayMode refreshes the list.
 * Score submission is handled by ScoreSubmitListener and ScoreConfirmCallback, which reach the
 * activity through getActivity.
 */
package com.talvador.edu.main.tab2.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.entity.V3AnswerEntity;
import com.talvador.edu.main.tab2.V2Two.V3DoExercise.errorCorrection.V3ErrorCorrectionActivity;
import com.talvador.edu.main.tab2.V2Two.V3DoExercise.video.V3AnswerVideoActivity;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.utils.FormulaUtils;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ImageViewerUtils;
import com.talvador.edu.utils.JumpUtils;
import com.talvador.edu.web.mathWeb.MathFormulaController;
import com.talvador.edu.web.mathWeb.MathFormulaWebView;

import io.github.kexanie.library.MathView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 试卷解析子题适配器
 * <p>
 * 渲染题干、选项或简答输入框、答案解析、视频解析与评分栏，支持以下业务场景：
 * 1. 客观题（单选/多选）：列表选中状态更新、答案存储、打分
 * 2. 简答题（文本/图片答案）：输入框作答、图片放大预览、答案回显
 * 3. 通用功能：富文本解析、视频解析、纠错入口
 * </p>
 */
public class AnswerSubAdapter extends BaseQuickAdapter<V3AnswerEntity.DatalistBean.SubListBean, BaseViewHolder> {

    private int pageIndex = 0;
    /**
     * Compared only against "1" and "2". With "1", answers are written to the bean as options are
     * toggled and the answer section stays hidden. With "2", an answer is locked once recorded and
     * the answer section is revealed. The empty default matches neither, so it follows the
     * non-"1", non-"2" branches.
     */
    private String mode = ""; // 模式
    private boolean isShowPingfen = false; // 是否显示评分
    private boolean isShowError = false; // 是否显示错误
    private boolean isShowReport = false; // 是否显示报告
    /**
     * Changed through setDisplayMode, which refreshes every row. convert compares it only with 3.
     */
    private int lookAnswerState = 6; // 显示状态（为3时显示v_empty）
    /**
     * Rebuilt on every convert from night mode and the text-size preference. bindAnswerSection
     * appends it without recomputing it, so it relies on convert having run first.
     */
    private String fontsAndBg = ""; // 字体大小与背景样式（对应WebView渲染参数）
    /**
     * Read by ScoreSubmitListener through getActivity to own its confirmation dialog.
     */
    private Activity activity; // 用于弹出评分确认框

    /**
     * 构造方法：初始化数据与上下文
     *
     * @param data 子题列表（含题干、选项、解析等信息）
     * @param activity 页面上下文（用于弹出评分确认框）
     */
    public AnswerSubAdapter(List<V3AnswerEntity.DatalistBean.SubListBean> data, Activity activity) {
        // Every row inflates the same layout, whatever the question type.
        super(R.layout.item_tab2_v3_new_answer_more, data);
        this.activity = activity;
    }

    /**
     * Static accessor so that ScoreSubmitListener, a separate class in this package, can reach the
     * private activity field.
     */
    public static Activity getActivity(AnswerSubAdapter adapter) {
        return adapter.activity;
    }

    /**
     * 主要业务逻辑：渲染子题基础信息
     * <p>
     * 包括：题干富文本、题型标识、客观题选项列表、简答题编辑框
     * </p>
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void convert(@NotNull BaseViewHolder helper, V3AnswerEntity.DatalistBean.SubListBean item) {
        // BaseViewHolder.setGone removes v_empty from the layout when lookAnswerState is 3 and
        // makes it visible for any other value.
        helper.setGone(R.id.v_empty, lookAnswerState == 3);

        boolean isDarkMode = App.isNightMode();
        float fontSize = AppPreferences.requireInstance().getTextSize();
        // 文字大小映射（对应WebView字体参数）
        int fontsLevel = (fontSize == 15 ? 1 : (fontSize == 22 ? 3 : 2));
        // Text size maps to a level: 15 gives 1, 22 gives 3 and any other size gives 2. For
        // example, size 18 in day mode yields "&bg=1&fonts=2". The string starts with '&' and is
        // concatenated directly onto the stem and analysis URLs.
        fontsAndBg = "&bg=" + (isDarkMode ? "3" : "1") + "&fonts=" + fontsLevel;

        LinearLayout layout = helper.getView(R.id.ll_layout);
        TextView tvType = helper.getView(R.id.tv_type);

        // 题型标题
        String title = "";
        // Falls back to the sub-type name when the type name is empty, so the label may end up
        // empty or null if both are missing.
        if (TextUtils.isEmpty(item.getQuestion_type_name())) {
            title = item.getQuestion_type_sub_name();
        } else {
            title = item.getQuestion_type_name();
        }
        tvType.setText(title);

        TextView mTvEdit_right_answer = helper.getView(R.id.tv_edit_right_answer);

        // 题干
        MathFormulaWebView mWbQuestion_stem = helper.getView(R.id.mWbQuestion_stem);
        mWbQuestion_stem.setVerticalScrollBarEnabled(false);
        // A new controller is wrapped around the recycled web view on every bind. Nothing is kept
        // between binds.
        MathFormulaController mathFormulaController = new MathFormulaController(mWbQuestion_stem);

        // 构建答案解析
        bindAnswerSection(helper, item);
        /*****答案解析构建完成*****/

        // 是否是简答
        LinearLayout ll_short = helper.getView(R.id.ll_short);

        if (isDarkMode) {
            layout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.c_333));
            tvType.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            layout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            tvType.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
        }

        // The preference value is applied in sp here and is reused as a CSS pixel size in the
        // formula HTML.
        tvType.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        mTvEdit_right_answer.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

        // 选项
        RecyclerView recyclerView = helper.getView(R.id.rv_sub_list);
        // 关闭item刷新动画
        androidx.recyclerview.widget.DefaultItemAnimator itemAnimator = (androidx.recyclerview.widget.DefaultItemAnimator) recyclerView.getItemAnimator();
        // Turning off change animations stops the nested option rows from cross-fading when a
        // selection triggers notifyItemChanged or notifyDataSetChanged.
        itemAnimator.setSupportsChangeAnimations(false);

        TextView tv_submit = helper.getView(R.id.tv_submit);

        // Submit-button visibility, checked in order. Type "2" in mode "2" shows the button only
        // until the question is answered, and hides it in other modes. Type "3" in mode "2"
        // behaves the same way but shows the button in other modes. Every other type hides it. For
        // example, type "3" in mode "1" shows the button even after answering.
        if (TextUtils.equals(item.getQuestion_type(), "2")) {// 不定项
            // 模式2下已作答时隐藏按钮，其他模式不显示
            if (TextUtils.equals(mode, "2")) {
                tv_submit.setVisibility(TextUtils.equals(item.getIs_answer(), "1") ? View.GONE : View.VISIBLE);
            } else {
                tv_submit.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals(item.getQuestion_type(), "3")) {// 简答题
            if (TextUtils.equals(mode, "2")) {
                tv_submit.setVisibility(TextUtils.equals(item.getIs_answer(), "1") ? View.GONE : View.VISIBLE);
            } else {
                tv_submit.setVisibility(View.VISIBLE);
            }
        } else {
            tv_submit.setVisibility(View.GONE);
        }
        // Report mode overrides every branch above and always hides the button.
        if (isShowReport) {
            tv_submit.setVisibility(View.GONE);
        }

        // For type "5" the stem view's visibility and content are not set here. For other types an
        // empty or null stem leaves the view visible but does not load it.
        if (!TextUtils.equals(item.getQuestion_type(), "5")) {
            mWbQuestion_stem.setVisibility(View.VISIBLE);
            if (item.getQuestion_stem() != null && !item.getQuestion_stem().isEmpty()) {
                mathFormulaController.loadUrl(item.getQuestion_stem() + fontsAndBg);
            }
        }

        // 评分功能及相关信息
        LinearLayout ll_pingfen = helper.getView(R.id.ll_pingfen);

        // The scoring bar appears only when rating is enabled and the question is type "3"; every
        // other case hides it.
        if (isShowPingfen && TextUtils.equals(item.getQuestion_type(), "3")) {
            ll_pingfen.setVisibility(View.VISIBLE);
            ll_pingfen.setBackgroundColor(isDarkMode ? ContextCompat.getColor(getContext(), R.color.c_333) : ContextCompat.getColor(getContext(), R.color.white));
            ((TextView) helper.getView(R.id.tv_pingfen)).setTextColor(isDarkMode ? ContextCompat.getColor(getContext(), R.color.white) : ContextCompat.getColor(getContext(), R.color.c_333));

            TextView tv_pingfen_total = helper.getView(R.id.tv_pingfen_total);
            tv_pingfen_total.setTextColor(isDarkMode ? ContextCompat.getColor(getContext(), R.color.white) : ContextCompat.getColor(getContext(), R.color.c_333));
            // The grade string is shown as stored, and the clamp watcher below parses this same
            // value as an integer.
            tv_pingfen_total.setText("本题满分" + item.getGrade() + "分");

            ((TextView) helper.getView(R.id.tv_pingfen_contents)).setText("请输入0-" + item.getGrade() + "分为本题打分，提交后不能修改哦");

            EditText et_pingfen = helper.getView(R.id.et_pingfen);
            TextView tv_submit_pingfen = helper.getView(R.id.tv_submit_pingfen);

            // The watcher is kept in the EditText's tag under its own id, so a recycled view
            // carries at most one watcher from this adapter. Removing it before setText stops a
            // watcher tied to a previous item from reacting to the new item's text.
            Object oldPingfenWatcher = et_pingfen.getTag(R.id.et_pingfen);
            if (oldPingfenWatcher instanceof TextWatcher) {
                et_pingfen.removeTextChangedListener((TextWatcher) oldPingfenWatcher);
            }

            // 已有分数：展示+禁用输入
            if (TextUtils.isEmpty(item.getScore())) {
                // An empty score means the item has not been graded yet, so the field is cleared
                // and editable. A stored score is shown read-only with the grey button.
                et_pingfen.setText("");
                et_pingfen.setEnabled(true);
                tv_submit_pingfen.setBackgroundResource(R.drawable.button_red_bg6);
            } else {
                et_pingfen.setEnabled(false);
                et_pingfen.setText(item.getScore());
                tv_submit_pingfen.setBackgroundResource(R.drawable.button_ccc_bg6);
            }

            // 分数输入约束：自动修正超限分数
            TextWatcher pingfenWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                // 输入监听
                @Override
                public void afterTextChanged(Editable s) {
                    // 若输入分数 > 满分，自动设为满分
                    if (s.length() > 0 && Integer.parseInt(s.toString()) > Integer.parseInt(item.getGrade())) {
                        // Calling setText re-enters afterTextChanged. The second pass sees a value
                        // equal to the grade, so it stops. For example, with grade 10, typing "15"
                        // becomes "10" with the cursor moved to the end.
                        et_pingfen.setText(item.getGrade() + "");
                        et_pingfen.setSelection(et_pingfen.getText().toString().length());
                    }
                }
            };
            // Attached after the stored score has been written, so that preset value is never
            // clamped. Only later typing is checked.
            et_pingfen.addTextChangedListener(pingfenWatcher);
            et_pingfen.setTag(R.id.et_pingfen, pingfenWatcher);


            // A new listener is created on each bind and captures this item and these two views,
            // so a recycled row never submits for its previous item.
            tv_submit_pingfen.setOnClickListener(new ScoreSubmitListener(this, item, et_pingfen, tv_submit_pingfen));
        } else {
            ll_pingfen.setVisibility(View.GONE);
        }

        /**** 简答、选择业务处理 ****/
        EditText et_contents = helper.getView(R.id.et_contents);
        // Same tag-keyed watcher swap as the score field. It must run before either branch below
        // calls setText on et_contents.
        Object oldContentsWatcher = et_contents.getTag(R.id.et_contents);
        if (oldContentsWatcher instanceof TextWatcher) {
            et_contents.removeTextChangedListener((TextWatcher) oldContentsWatcher);
        }

        if (TextUtils.equals(item.getQuestion_type(), "3")) { // 简答
            ll_short.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

            et_contents.setBackgroundResource(isDarkMode ? R.drawable.button_c666_bg10 : R.drawable.button_cfb_bg10);
            et_contents.setTextColor(isDarkMode ? ContextCompat.getColor(getContext(), R.color.white) : ContextCompat.getColor(getContext(), R.color.c_333));

            // 模式2下已作答或报告模式时不能再编辑
            if ((TextUtils.equals(mode, "2") && TextUtils.equals(item.getIs_answer(), "1")) || isShowReport) { // 作答过了
                // Both branches restore the stored answer. They differ only in whether the box
                // stays editable, which it does not once mode "2" has recorded an answer or the
                // list is in report mode.
                et_contents.setText(item.getAnswer());
                et_contents.setEnabled(false);
            } else {
                et_contents.setText(item.getAnswer());
                et_contents.setEnabled(true);
            }


            // 监听输入内容的变化
            TextWatcher contentsWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Colours the submit button red while the box has text and grey when it is
                    // empty.
                    if (TextUtils.equals(item.getQuestion_type(), "3")) {
                        if (s.length() > 0) {
                            tv_submit.setBackgroundResource(R.drawable.button_red_bg20);
                        } else {
                            tv_submit.setBackgroundResource(R.drawable.button_ccc_bg20);
                        }
                    }
                }
            };
            // Added after the stored answer is restored, so the button colour follows only later
            // edits, not the initial text.
            et_contents.addTextChangedListener(contentsWatcher);
            et_contents.setTag(R.id.et_contents, contentsWatcher);

        } else { // 选择
            // Any type other than "3" is treated as a choice question and drawn as an option list.
            ll_short.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // 单选还有多选选项
            AnswerOptionAdapter answerAdapter = new AnswerOptionAdapter(null);
            // 关闭item刷新动画
            androidx.recyclerview.widget.DefaultItemAnimator defaultItemAnimator = (androidx.recyclerview.widget.DefaultItemAnimator) recyclerView.getItemAnimator();
            defaultItemAnimator.setSupportsChangeAnimations(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // A new option adapter is installed on every bind. The submit handler later reads it
            // back through recyclerView.getAdapter(), so it must stay the adapter set here.
            recyclerView.setAdapter(answerAdapter);

            // 设置选项的显示模式
            answerAdapter.setDisplayModes(item.getIs_answer(), item.getAnswer_type(), mode);
            // Report and error flags are forwarded only when true. A false value is never pushed
            // to the new adapter.
            if (isShowReport) {
                answerAdapter.setReportMode(isShowReport);
            }

            if (isShowError) {
                answerAdapter.setErrorMode(isShowError);
            }

            // The click handler flips flags on the beans from adapter.getData(), while the submit
            // handler reads them through item.getSolution(). Both therefore rely on these being
            // the same bean objects.
            answerAdapter.setList(item.getSolution());

            // 单选或多选事件处理
            answerAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    List<V3AnswerEntity.DatalistBean.SubListBean.SolutionBean> data = adapter.getData();
                    int viewId = view.getId();

                    // Only taps on an option's ll_layout child are handled. The guards below run
                    // in order: report mode, fast repeat tap, then an answer already locked in
                    // mode "2".
                    if (viewId == R.id.ll_layout) {

                        // 报告模式
                        if (isShowReport) {
                            return;
                        }

                        // 防止快速点击
                        if (ClickUtils.isFastClick()) {
                            return;
                        }

                        // 模式2下已作答时不能再更改答案
                        if ((TextUtils.equals(mode, "2") && TextUtils.equals(item.getIs_answer(), "1"))) {
                            return;
                        }

                        // Multi-choice toggle. Any flag other than "0", null included, becomes
                        // "0", and "0" becomes "1". Only the tapped option row is redrawn.
                        if (TextUtils.equals(item.getQuestion_type(), "2")) { // 多选
                            if (TextUtils.equals(data.get(position).getIs_user_checked(), "0")) {
                                data.get(position).setIs_user_checked("1");
                            } else {
                                data.get(position).setIs_user_checked("0");
                            }

                            answerAdapter.notifyItemChanged(position);

                            String answer = "";
                            // Rebuilds the answer from all checked options in list order. For
                            // example, with options A, B and C where A and C are checked, this
                            // gives "A,C,", which is trimmed to "A,C".
                            for (int i = 0; i < data.size(); i++) {
                                if (TextUtils.equals(data.get(i).getIs_user_checked(), "1")) {
                                    answer += data.get(i).getOptions() + ",";
                                }
                            }

                            if (answer.length() > 0) {

                                // Only mode "1" writes the joined answer to the bean straight
                                // away. In other modes the bean changes on submit, and this step
                                // only recolours the button.
                                if (TextUtils.equals(mode, "1")) {
                                    String result = answer.substring(0, answer.length() - 1);
                                    item.setIs_answer("1");
                                    item.setAnswer(result);
                                }

                                tv_submit.setBackgroundResource(R.drawable.button_red_bg20);
                            } else {
                                // Unchecking the last option in mode "1" marks the question
                                // unanswered again with an empty answer.
                                if (TextUtils.equals(mode, "1")) {
                                    item.setIs_answer("0");
                                    item.setAnswer("");
                                }
                                tv_submit.setBackgroundResource(R.drawable.button_ccc_bg20);
                            }
                        } else { // 单选

                            // 所有状态置为未选中
                            for (int i = 0; i < data.size(); i++) {
                                // Single choice clears every flag before setting the tapped one,
                                // so exactly one option is checked afterwards.
                                data.get(i).setIs_user_checked("0");
                            }

                            // 选中点击项
                            data.get(position).setIs_user_checked("1");

                            // Single choice records the answer and score in every mode, without
                            // using the submit button.
                            item.setIs_answer("1");
                            item.setAnswer(data.get(position).getOptions());
                            // The full grade is awarded only on an exact match with right_answer;
                            // any other pick scores "0". For example, with right answer "B" and
                            // grade "5", tapping B scores "5" and tapping A scores "0".
                            String score = TextUtils.equals(data.get(position).getOptions(), item.getRight_answer()) ? item.getGrade() : "0";
                            item.setScore(score);
                            // Only mode "2" reveals the analysis immediately. Mode "1" keeps it
                            // hidden in bindAnswerSection anyway.
                            if (TextUtils.equals(mode, "2")) {
                                bindAnswerSection(helper, item);
                            }

                            // Display modes are refreshed because is_answer may have just changed.
                            // The whole list is notified because both the old and the new
                            // selection change.
                            answerAdapter.setDisplayModes(item.getIs_answer(), item.getAnswer_type(), mode);
                            answerAdapter.notifyDataSetChanged();

                        }

                    }
                }
            });
        }
        /**** 简答、选择业务处理 ****/


        /**********提交操作************/
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View v) {
                // Repeated quick taps are ignored by the same ClickUtils guard used for option
                // taps.
                if (ClickUtils.isFastClick()) return;

                // The answer is built by question type. Other types are not handled here, and
                // their submit button is hidden at bind time.
                String answer = "";
                if (TextUtils.equals(item.getQuestion_type(), "2")) {
                    for (int i = 0; i < item.getSolution().size(); i++) {
                        if (item.getSolution().get(i).getIs_user_checked().equals("1")) {
                            answer += item.getSolution().get(i).getOptions() + ",";
                        }
                    }

                    // 为空
                    if (TextUtils.isEmpty(answer)) {
                        CustomToastUtils.showShortToast("请先选择答案进行提交");
                        return;
                    }

                    // Drops the trailing comma, so "A,C," becomes "A,C". This matches the format
                    // built by the option-tap handler.
                    answer = answer.substring(0, answer.length() - 1);
                } else if (TextUtils.equals(item.getQuestion_type(), "3")) {
                    // The text is trimmed, so an answer made only of spaces counts as empty and is
                    // rejected.
                    answer = et_contents.getText().toString().trim();

                    if (TextUtils.isEmpty(answer)) {
                        CustomToastUtils.showShortToast("请先输入答案进行提交");
                        return;
                    }
                }

                // 简答
                if (TextUtils.equals(item.getQuestion_type(), "3")) {
                    // Mode "2" locks the box, hides the button and reveals the answer section
                    // straight away.
                    if (TextUtils.equals(mode, "2")) {// 模式2：锁定输入并显示解析
                        item.setIs_answer("1");
                        item.setAnswer(answer);
                        et_contents.setText(item.getAnswer());
                        et_contents.setEnabled(false);
                        tv_submit.setVisibility(View.GONE);
                        bindAnswerSection(helper, item);
                    } else {
                        // Other modes keep the box editable and the button visible, so a later
                        // submit overwrites the stored answer.
                        item.setIs_answer("1");
                        item.setAnswer(answer);
                        CustomToastUtils.showShortToast("已提交答案");
                    }
                } else {
                    item.setIs_answer("1");
                    item.setAnswer(answer);
                    // The joined answer must equal right_answer exactly, including option order
                    // and the comma separator. For example, "A,C" scores only if right_answer is
                    // "A,C", not "C,A".
                    String score = TextUtils.equals(answer, item.getRight_answer()) ? item.getGrade() : "0";
                    item.setScore(score);
                    bindAnswerSection(helper, item);
                    if (TextUtils.equals(mode, "2")) {
                        tv_submit.setVisibility(View.GONE);
                        // Reuses the option adapter installed during convert so that its rows show
                        // the locked state without rebinding the outer row.
                        AnswerOptionAdapter optionAdapter = (AnswerOptionAdapter) recyclerView.getAdapter();
                        optionAdapter.setDisplayModes(item.getIs_answer(), item.getAnswer_type(), mode);
                        optionAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        /**********提交操作end************/
    }

    /**
     * 构建答案区域：解析/答案/视频
     * <p>
     * 根据答题模式、作答状态与报告模式控制各部分可见性，处理答案展示逻辑
     * </p>
     */
    private void bindAnswerSection(BaseViewHolder helper, V3AnswerEntity.DatalistBean.SubListBean item) {
        // Redraws the answer section purely from the bean's current state together with mode,
        // isShowReport and the fontsAndBg field. That is why the click handlers call it again
        // after changing the bean. Font size and night mode are read again here because it can run
        // outside convert.
        boolean isDarkMode = App.isNightMode();
        float fontSize = AppPreferences.requireInstance().getTextSize();

        // 答案控件
        LinearLayout ll_answer = helper.getView(R.id.ll_answer);
        LinearLayout ll_answer_bg = helper.getView(R.id.ll_answer_bg);
        TextView tv_answer = helper.getView(R.id.tv_answer);
        LinearLayout ll_answer_edit_bg = helper.getView(R.id.ll_answer_edit_bg);
        TextView tv_my_answer = helper.getView(R.id.tv_my_answer);
        TextView mTvEdit_right_answer = helper.getView(R.id.tv_edit_right_answer);
        MathView mMvEdit_right_answer = helper.getView(R.id.mv_edit_right_answer);
        ImageView mIvEdit_right_answer = helper.getView(R.id.iv_edit_right_answer);

        // 视频
        LinearLayout ll_video = helper.getView(R.id.ll_video);
        TextView tv_video = helper.getView(R.id.tv_video);

        // 解析
        LinearLayout ll_analysis = helper.getView(R.id.ll_analysis);
        TextView tv_analysis = helper.getView(R.id.tv_analysis);
        TextView mTvUnStr = helper.getView(R.id.tv_un_str);
        MathFormulaWebView mWbAnalysis = helper.getView(R.id.mWbAnalysis);
        mWbAnalysis.setVerticalScrollBarEnabled(false);
        // A new controller is wrapped around the analysis web view on every call, like the stem
        // controller in convert.
        MathFormulaController analysis_controller = new MathFormulaController(mWbAnalysis);

        RelativeLayout mLayUnVip = helper.getView(R.id.mLayUnVip);

        // When analysis_str is empty, only the placeholder text is shown.
        if (TextUtils.isEmpty(item.getAnalysiss_str())) {
            mTvUnStr.setVisibility(View.VISIBLE);
            mLayUnVip.setVisibility(View.GONE);
            mWbAnalysis.setVisibility(View.GONE);
        } else {
            mTvUnStr.setVisibility(View.GONE);

            // The non-emptiness of analysiss_str picks the branch, but the content loaded is
            // analysis. When analysis is empty, the web view becomes visible without being
            // reloaded.
            if (App.isAuthorized()) {
                mLayUnVip.setVisibility(View.GONE);
                mWbAnalysis.setVisibility(View.VISIBLE);
                if (item.getAnalysis() != null && !item.getAnalysis().isEmpty()) {
                    analysis_controller.loadUrl(item.getAnalysis() + fontsAndBg);
                }
            } else {
                // Unauthorized users see the mLayUnVip block, and its button is routed through
                // JumpUtils with fixed arguments.
                mLayUnVip.setVisibility(View.VISIBLE);
                mWbAnalysis.setVisibility(View.GONE);

                TextView mTvGoVip = helper.getView(R.id.mTvGoVip);
                mTvGoVip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtils.jumpByType(getContext(), "888", "", "");
                    }
                });
            }
        }

        // 根据模式显示作答解析：模式1不显示
        if (TextUtils.equals(mode, "1")) {
            // In mode "1" analysis, answer and video stay hidden, whether or not the question has
            // been answered.
            ll_analysis.setVisibility(View.GONE);
            ll_answer.setVisibility(View.GONE);
            ll_video.setVisibility(View.GONE);
        } else {
            // The section is revealed once the question is answered, or at any time in report
            // mode.
            if (TextUtils.equals(item.getIs_answer(), "1") || isShowReport) { // 已经作答或者需要直接显示答案解析
                ll_analysis.setVisibility(View.VISIBLE);
                ll_answer.setVisibility(View.VISIBLE);

                if (TextUtils.isEmpty(item.getVideo_url())) {
                    ll_video.setVisibility(View.GONE);
                } else {
                    ll_video.setVisibility(View.VISIBLE);

                    // The cover image falls back to the list placeholder while loading.
                    ImageLoader.with(getContext()).load(item.getVideo_face_url()).placeholder(R.mipmap.icon_default_list_two).into((ImageView) helper.getView(R.id.iv_video));

                    helper.getView(R.id.rl_video).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The video screen receives only the video URL, under the extra key
                            // "video_url".
                            getContext().startActivity(new Intent(getContext(), V3AnswerVideoActivity.class).putExtra("video_url", item.getVideo_url()));
                        }
                    });
                }

                // 简答题：显示我的答案与正确答案
                if (TextUtils.equals(item.getQuestion_type(), "3")) {
                    // Short answers use the editable-answer panel and hide the plain
                    // right/selected panel used for choice questions.
                    ll_answer_bg.setVisibility(View.GONE);
                    ll_answer_edit_bg.setVisibility(View.VISIBLE);

                    tv_my_answer.setText(!TextUtils.isEmpty(item.getAnswer()) ? item.getAnswer() : "未作答");
                    // With answer type "2" and at least one solution, the correct answer is an
                    // image taken from the first solution's title. Otherwise the right_answer text
                    // is tested as a formula, and plain text is the last fallback.
                    if (TextUtils.equals(item.getAnswer_type(), "2") && !item.getSolution().isEmpty()) {
                        mMvEdit_right_answer.setVisibility(View.GONE);
                        mTvEdit_right_answer.setVisibility(View.VISIBLE);
                        mIvEdit_right_answer.setVisibility(View.VISIBLE);
                        mTvEdit_right_answer.setText("正确答案：");

                        ViewGroup.LayoutParams layoutParams = mIvEdit_right_answer.getLayoutParams();
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;

                        // Height is in pixels: 300 when the text size is 15 and 400 for any other
                        // size. The width wraps the image.
                        if (fontSize == 15) {
                            layoutParams.height = 300;
                        } else {
                            layoutParams.height = 400;
                        }

                        mIvEdit_right_answer.setLayoutParams(layoutParams);

                        ImageLoader.with(getContext()).load(item.getSolution().get(0).getTitle()).into(mIvEdit_right_answer);

                        mIvEdit_right_answer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 点击查看大图
                                List<String> stringList = new ArrayList<>();
                                stringList.add(item.getSolution().get(0).getTitle());
                                // Opens the viewer at index 0 of a one-image list.
                                ImageViewerUtils.openImageViewer(getContext(), stringList,0);
                            }
                        });

                    } else if (FormulaUtils.isFormula(item.getRight_answer())) {
                        // Formula branch: the label stays as a heading and the formula itself is
                        // rendered in the MathView.
                        mMvEdit_right_answer.setVisibility(View.VISIBLE);
                        mTvEdit_right_answer.setVisibility(View.VISIBLE);
                        mIvEdit_right_answer.setVisibility(View.GONE);
                        mTvEdit_right_answer.setText("正确答案：");

                        // 不显示水平滚动条
                        mMvEdit_right_answer.setHorizontalScrollBarEnabled(false);
                        // 不显示垂直滚动条
                        mMvEdit_right_answer.setVerticalScrollBarEnabled(false);
                        // 让Webview支持JS
                        mMvEdit_right_answer.getSettings().setJavaScriptEnabled(true);

                        mMvEdit_right_answer.setEngine(1);

                        // A null right answer is treated as empty, which hides the MathView below.
                        String mathContent = item.getRight_answer();
                        if (mathContent == null) {
                            mathContent = "";
                        }

                        // Rewrites each "\overrightarrow" to "\vec", so that "\overrightarrow{AB}"
                        // becomes "\vec{AB}".
                        if (mathContent.contains("overrightarrow")) {
                            mathContent = mathContent.replace("\\overrightarrow", "\\vec");
                        }

                        if (mathContent.isEmpty()) {
                            mMvEdit_right_answer.setVisibility(View.GONE);
                        } else {
                            try {
                                // The float text size is concatenated as CSS pixels, so size 18
                                // yields "font-size: 18.0px;". The colours follow night mode.
                                String mathFormulaHtml =
                                        // 外层配置：强制左对齐
                                        "<div style='width: 100%; text-align: left;'>" +
                                                // 内层配置：动态背景/文字色+字体大小，移除内外边距
                                                "<span style='" +
                                                "display: inline-block; " +
                                                "text-align: left; " +
                                                "margin: 0px; " +       // 清空内层所有外边距
                                                "padding: 0px; " +      // 清空内层所有内边距
                                                "background-color: " + (isDarkMode ? "#333333" : "#ffffff") + "; " + // 夜间色黑/日间白
                                                "color: " + (isDarkMode ? "#cccccc" : "#333333") + "; " +           // 夜间色白/日间黑
                                                // 同步字体大小
                                                "font-size: " + fontSize + "px;" +
                                                "'>" +
                                                // 公式内容
                                                mathContent +
                                                "</span>" +
                                                "</div>";

                                mMvEdit_right_answer.setVisibility(View.VISIBLE);
                                // 拼接配置+公式：自动换行、强制左对齐
                                String mathJaxConfig = "<script type='text/x-mathjax-config'>" +
                                        "MathJax.Hub.Config({" +
                                        // 启用 MathJax 行内公式 $$ 解析
                                        "  tex2jax: { inlineMath: [['$$','$$']], displayMath: [['$$','$$']] }," +
                                        // 所有公式强制左对齐
                                        "  displayAlign: 'left'," +
                                        "  displayIndent: '0em'," +
                                        // 开启公式内容自动换行
                                        "  CommonHTML: { linebreaks: { automatic: true } }" +
                                        "});" +
                                        "</script>";
                                // The MathJax config script is placed before the formula HTML in
                                // the same string. Because $$ is set as both inline and display
                                // delimiter, formulas in right_answer must be wrapped in $$.
                                mMvEdit_right_answer.setText(mathJaxConfig + mathFormulaHtml);
                            } catch (Exception e) {
                                // If building or setting the HTML throws, the raw answer is shown
                                // as plain text under the label instead.
                                mMvEdit_right_answer.setVisibility(View.GONE);
                                mTvEdit_right_answer.setText("正确答案：\n" + item.getRight_answer());
                            }
                        }
                    } else {
                        // Non-formula answers are shown as plain text on a new line after the
                        // label.
                        mMvEdit_right_answer.setVisibility(View.GONE);
                        mTvEdit_right_answer.setVisibility(View.VISIBLE);
                        mIvEdit_right_answer.setVisibility(View.GONE);
                        mTvEdit_right_answer.setText("正确答案：\n" + item.getRight_answer());
                    }
                } else {
                    // Choice questions show the right answer and the selected answer as plain
                    // text, with a placeholder when nothing was chosen. The short-answer widgets
                    // are hidden.
                    ll_answer_bg.setVisibility(View.VISIBLE);
                    ll_answer_edit_bg.setVisibility(View.GONE);
                    mMvEdit_right_answer.setVisibility(View.GONE);
                    mTvEdit_right_answer.setVisibility(View.GONE);
                    mIvEdit_right_answer.setVisibility(View.GONE);

                    helper.setText(R.id.mTvRight_answer, item.getRight_answer()).setText(R.id.mTvSelect_answer, !TextUtils.isEmpty(item.getAnswer()) ? item.getAnswer() : "未作答");
                }

                // The correction screen receives the paper and question ids as extras.
                helper.getView(R.id.tv_feedback).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getContext().startActivity(new Intent(getContext(), V3ErrorCorrectionActivity.class).putExtra("paper_id", item.getPaper_id()).putExtra("question_id", item.getQuestion_id()));
                    }
                });
            } else {
                // Not yet answered outside report mode, so the whole section stays hidden.
                ll_analysis.setVisibility(View.GONE);
                ll_answer.setVisibility(View.GONE);
                ll_video.setVisibility(View.GONE);
            }
        }

        // Colours are applied in every mode, including when the sections above are hidden. "My
        // answer" turns red whenever the stored answer is empty.
        if (isDarkMode) {
            ll_answer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.c_333));
            ll_video.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.c_333));
            ll_analysis.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.c_333));
            tv_answer.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tv_video.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tv_analysis.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            ll_answer_bg.setBackgroundResource(R.drawable.button_tran15_white_bg6);
            ll_answer_edit_bg.setBackgroundResource(R.drawable.button_tran15_white_bg6);

            if (TextUtils.isEmpty(item.getAnswer())) {
                tv_my_answer.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
            } else {
                tv_my_answer.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            }

            mTvEdit_right_answer.setTextColor(ContextCompat.getColor(getContext(), R.color.c_999));
        } else {
            ll_answer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            ll_video.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            ll_analysis.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            tv_answer.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
            tv_video.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
            tv_analysis.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
            ll_answer_bg.setBackgroundResource(R.drawable.button_f6_bg6);
            ll_answer_edit_bg.setBackgroundResource(R.drawable.button_f6_bg6);

            if (TextUtils.isEmpty(item.getAnswer())) {
                tv_my_answer.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
            } else {
                tv_my_answer.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
            }

            mTvEdit_right_answer.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        // Blanks both web views on recycle, so that a reused row does not show the previous
        // question while the next bind loads.
        super.onViewRecycled(holder);
        // 设置空内容
        MathFormulaWebView mWbQuestion_stem = holder.getView(R.id.mWbQuestion_stem);
        MathFormulaWebView mWbAnalysis = holder.getView(R.id.mWbAnalysis);

        // The null checks allow for layouts where one of these views is absent.
        if (mWbQuestion_stem != null) {
            mWbQuestion_stem.loadUrl("about:blank");
        }

        if (mWbAnalysis != null) {
            mWbAnalysis.loadUrl("about:blank");
        }
    }

    /**
     * 设置显示状态（为3时显示v_empty），状态变化时刷新列表
     */
    public void setDisplayMode(int flag) {
        // Setting the same value again skips the full refresh. Any change rebinds every row.
        if (lookAnswerState == flag) {
            return;
        }
        lookAnswerState = flag;
        notifyDataSetChanged();
    }

    /**
     * 设置错题模式（传给选项适配器）
     */
    public void setErrorMode(boolean errorFlag) {
        // Does not refresh the list; it takes effect when rows are next bound, because convert
        // forwards it to each new option adapter.
        isShowError = errorFlag;
    }

    /**
     * 设置评分模式（简答题显示评分栏）
     */
    public void setRatingEnabled(boolean pingfenFlag) {
        // Does not refresh the list. The flag is read per row in convert and only affects type "3"
        // questions.
        isShowPingfen = pingfenFlag;
    }

    /**
     * 设置报告模式（仅查看结果，不能作答）
     */
    public void setReportMode(boolean isReportFlag) {
        // Does not refresh the list. Bound rows keep their previous editability until they are
        // rebound.
        isShowReport = isReportFlag;
    }

    /**
     * 设置答题模式（"1" 或 "2"）
     */
    public void setMode(String mode) {
        // Does not refresh the list, so it should be set before rows are bound. Click handlers
        // read the field when they fire.
        this.mode = mode;
    }

}
