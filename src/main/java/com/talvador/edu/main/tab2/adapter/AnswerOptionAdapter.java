/*
 * Binds one answer option: a letter badge plus content shown as an image, as plain or highlighted
 * text, or as a formula rendered by MathJax inside a MathView. The mode fields set through
 * setDisplayModes and setReportMode are read on every bind. They must be set before the data is
 * shown, and a change needs a refresh to reach rows already on screen. Text size comes from
 * AppPreferences and night mode from App, and both are read per bind. Taps on ll_layout arrive as
 * child clicks.
 */
package com.talvador.edu.main.tab2.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.entity.V3AnswerEntity;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.utils.CommonUtils2;
import com.talvador.edu.utils.FormulaUtils;
import com.talvador.edu.utils.ImageLoader;

import io.github.kexanie.library.MathView;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class AnswerOptionAdapter extends BaseQuickAdapter<V3AnswerEntity.DatalistBean.SubListBean.SolutionBean, BaseViewHolder> {
    /**
     * The three mode strings are compared with TextUtils.equals against "1" or "2", so an empty or
     * null value selects the default branch.
     */
    private String answerMode = "";
    private String contentType = "";
    private String optionMode = "";
    private boolean reportMode = false;
    private boolean errorMode = false;

    public AnswerOptionAdapter(List<V3AnswerEntity.DatalistBean.SubListBean.SolutionBean> data) {
        super(R.layout.item_tab2_v3_answer_sub, data);
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, V3AnswerEntity.DatalistBean.SubListBean.SolutionBean item) {
        boolean night = App.isNightMode();
        float textSize = AppPreferences.requireInstance().getTextSize();
        TextView tv_select = helper.getView(R.id.tv_select);
        TextView tv_contents = helper.getView(R.id.tv_contents);
        MathView mathView = helper.getView(R.id.mathView);
        ImageView iv_title = helper.getView(R.id.iv_title);

        // Content type "2" treats the title as an image to load, and the row height follows the
        // text-size preference.
        if (TextUtils.equals(contentType, "2")) {
            iv_title.setVisibility(View.VISIBLE);
            tv_contents.setVisibility(View.GONE);
            mathView.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = iv_title.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            // This is an exact float comparison: 15 gives 160 px, 18 gives 200 px, and any other
            // size, such as 16 or 20, gives 240 px.
            if (textSize == 15.f) {
                layoutParams.height = 160;
            } else if (textSize == 18.0f) {
                layoutParams.height = 200;
            } else {
                layoutParams.height = 240;
            }
            iv_title.setLayoutParams(layoutParams);
            ImageLoader.with(getContext()).load(item.getTitle()).placeholder(R.mipmap.icon_v3_answer_default_daan).into(iv_title);
        } else {
            iv_title.setVisibility(View.GONE);
            // Titles that are not formulas go to the TextView, highlighted through CommonUtils2
            // when a dian value is present.
            if (!FormulaUtils.isFormula(item.getTitle())) {
                String dian = item.getDian();
                tv_contents.setVisibility(View.VISIBLE);
                mathView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(dian)) {
                    String title = item.getTitle();
                    // Padding is set in both branches because the TextView is recycled across rows
                    // and would otherwise keep the previous row's bottom padding.
                    tv_contents.setPadding(0, 0, 0, 18);
                    tv_contents.setText(CommonUtils2.highlightText(getContext(), night, title, dian));
                } else {
                    tv_contents.setPadding(0, 0, 0, 0);
                    tv_contents.setText(item.getTitle());
                }
                tv_contents.setTextColor(night ? ContextCompat.getColor(getContext(), R.color.c_ccc) : ContextCompat.getColor(getContext(), R.color.c_333));
                // The size is applied in sp, so it scales with the system font setting.
                tv_contents.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            } else {
                tv_contents.setVisibility(View.GONE);
                mathView.setVisibility(View.VISIBLE);
                mathView.setHorizontalScrollBarEnabled(false);
                mathView.setVerticalScrollBarEnabled(false);
                // MathView renders through a web page, so JavaScript must be on for MathJax to
                // run.
                mathView.getSettings().setJavaScriptEnabled(true);
                mathView.setEngine(1);
                String rawText = item.getTitle();
                // A null title becomes empty and then takes the empty-text branch below instead of
                // loading MathJax.
                if (rawText == null) {
                    rawText = "";
                }
                // For example, \overrightarrow{AB} becomes \vec{AB}; titles without the word skip
                // the replace.
                if (rawText.contains("overrightarrow")) {
                    rawText = rawText.replace("\\overrightarrow", "\\vec"); // 提前处理
                }
                if (rawText.isEmpty()) {
                    mathView.setVisibility(View.GONE);
                    tv_contents.setVisibility(View.VISIBLE);
                    tv_contents.setText("");
                } else {
                    try {
                        // htmlEncode escapes angle brackets, ampersands and quotes so the formula
                        // text is not read as markup, while $ signs pass through for MathJax to
                        // find. The font size is the preference value in CSS pixels, for example
                        // 18.0px.
                        String htmlContent = "<div style='width: 100%; text-align: left;'>" +
                                "<span style='display: inline-block; text-align: left; margin: 0px; padding: 0px; " +
                                "background-color: " + (night ? "#000000" : "#ffffff") + "; " +
                                "color: " + (night ? "#cccccc" : "#333333") + "; " +
                                "font-size: " + textSize + "px;'>" +
                                TextUtils.htmlEncode(rawText) +
                                "</span></div>";

                        mathView.setVisibility(View.VISIBLE);
                        tv_contents.setVisibility(View.GONE);
                        // The config treats $$ … $$ as math both inline and displayed, left-aligns
                        // display math with no indent, and lets long formulas wrap.
                        mathView.setText(
                                "<script type='text/x-mathjax-config'>" +
                                        "MathJax.Hub.Config({  " +
                                        "tex2jax: { inlineMath: [['$$','$$']], displayMath: [['$$','$$']] },  " +
                                        "displayAlign: 'left',  " +
                                        "displayIndent: '0em',  " + // 移除缩进，防止右移
                                        "CommonHTML: { linebreaks: { automatic: true } }" +
                                        "});" +
                                        "</script>" +
                                        htmlContent
                        );
                    } catch (Exception e) {
                        // If building or setting the HTML throws, the raw formula text is shown in
                        // the TextView instead.
                        mathView.setVisibility(View.GONE);
                        tv_contents.setVisibility(View.VISIBLE);
                        tv_contents.setText(rawText);
                    }
                }
            }
        }


        tv_select.setText(item.getOptions());

        // Badge precedence: optionMode "1" only marks the user's picks. Otherwise answerMode "1"
        // or reportMode reveals correct answers in green and wrong picks in red. Otherwise only
        // the picks are marked, in red.
        if (TextUtils.equals(optionMode, "1")) {
            if (TextUtils.equals(item.getIs_user_checked(), "1")) {//选中状态
                tv_select.setBackgroundResource(R.drawable.circle_red_bg);
                tv_select.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } else {//未选中状态
                tv_select.setBackgroundResource(R.drawable.circle_v3_ccc_line_bg);
                tv_select.setTextColor(ContextCompat.getColor(getContext(), R.color.c_999));
            }
        } else {
            if (TextUtils.equals(answerMode, "1") || reportMode) {
                // The correct-answer check comes first, so an option that is both correct and
                // picked shows green.
                if (TextUtils.equals(item.getIs_answer(), "1")) {//正确答案
                    tv_select.setBackgroundResource(R.drawable.circle_v3_green_bg);
                    tv_select.setTextColor(ContextCompat.getColor(getContext(), R.color.c00CA9D));
                } else {
                    if (TextUtils.equals(item.getIs_user_checked(), "1")) {
                        tv_select.setBackgroundResource(night ? R.drawable.circle_v3_dacuo_night_list_bg : R.drawable.circle_v3_dacuo_list_bg);
                        tv_select.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                    } else {
                        tv_select.setBackgroundResource(R.drawable.circle_v3_ccc_line_bg);
                        tv_select.setTextColor(ContextCompat.getColor(getContext(), R.color.c_999));
                    }

                }

            } else {
                if (TextUtils.equals(item.getIs_user_checked(), "1")) {//选中状态

                    tv_select.setBackgroundResource(night ? R.drawable.circle_v3_dacuo_night_list_bg : R.drawable.circle_v3_dacuo_list_bg);
                    tv_select.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                } else {//未选中状态
                    tv_select.setBackgroundResource(R.drawable.circle_v3_ccc_line_bg);
                    tv_select.setTextColor(ContextCompat.getColor(getContext(), R.color.c_999));
                }
            }
        }


    }


    /**
     * Replaces all three modes at once; pass every value each time, since none is kept from the
     * previous call.
     */
    public void setDisplayModes(String answerMode, String contentType, String optionMode) {
        this.answerMode = answerMode;
        this.contentType = contentType;
        this.optionMode = optionMode;
    }

    /**
     * When true, badges behave as with answerMode "1" unless optionMode is "1".
     */
    public void setReportMode(boolean reportMode) {
        this.reportMode = reportMode;
    }

    public void setErrorMode(boolean isErrorMode) {
        this.errorMode = isErrorMode;
    }
}
