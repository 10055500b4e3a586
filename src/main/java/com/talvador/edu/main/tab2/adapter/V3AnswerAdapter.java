/*
 * Binds answer options for a question screen, and each row has two parts. The first is a content
 * area, which shows the option title as an image when contentType is "2". Otherwise the title is
 * typeset by MathView when FormulaUtils flags it as a formula, or shown as sized plain text with
 * the item's dian field highlighted. The second is a tv_select badge, coloured from optionMode,
 * questionMode, reported and the item's is_user_checked and is_answer flags. The setters only
 * store state, and needRefresh lets a single bind skip the content area and update only the badge.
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

import java.util.List;

public class V3AnswerAdapter extends BaseQuickAdapter<V3AnswerEntity.DatalistBean.SolutionBean, BaseViewHolder> {

    /**
     * The empty defaults give text or formula content and the pick-only badge styling, because
     * neither mode is "1" and reported is false.
     */
    private String optionMode = "";
    private String questionMode = "";
    private String contentType = "";
    private boolean reported = false;
    private boolean isError = false;
    private String errorType = "";
    /**
     * Read at the start of convert and forced back to true at its end. setNeedRefresh(false)
     * therefore spares only the next single bind from redrawing its content, and later binds
     * redraw as usual.
     */
    private boolean needRefresh = true;
    public V3AnswerAdapter(List<V3AnswerEntity.DatalistBean.SolutionBean> data) {
        super(R.layout.item_tab2_v3_answer_sub, data);
        // ll_layout taps are delivered to the host as item child clicks.
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    public void convert(@androidx.annotation.NonNull BaseViewHolder helper, V3AnswerEntity.DatalistBean.SolutionBean item) {
        // Night mode and text size are read on each bind, so a theme or size change appears once
        // the rows are rebound.
        boolean isNight = App.isNightMode();
        float textSize = AppPreferences.requireInstance().getTextSize();
        // When false, tv_contents, mathView and iv_title keep what the view already shows. The
        // skipped bind should therefore be for the same item that view holds.
        if (needRefresh) {
                TextView tvContents = helper.getView(R.id.tv_contents);
                MathView mathView = helper.getView(R.id.mathView);
                ImageView iv_title = helper.getView(R.id.iv_title);

                if (TextUtils.equals(contentType, "2")) {
                    iv_title.setVisibility(View.VISIBLE);
                    tvContents.setVisibility(View.GONE);
                    mathView.setVisibility(View.GONE);
                    // The image height steps with text size: 15 gives 160, 18 gives 200, and any
                    // other value gives 240, in pixels as LayoutParams take them. The width wraps
                    // the image.
                    ViewGroup.LayoutParams layoutParams = iv_title.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    if (textSize == 15) {
                        layoutParams.height = 160;
                    } else if (textSize == 18) {
                        layoutParams.height = 200;
                    } else {
                        layoutParams.height = 240;
                    }
                    iv_title.setLayoutParams(layoutParams);
                    // The title string is used as the image source, with
                    // icon_v3_answer_default_daan as the placeholder.
                    ImageLoader.with(getContext()).load(item.getTitle()).placeholder(R.mipmap.icon_v3_answer_default_daan).into(iv_title);
                } else {
                    iv_title.setVisibility(View.GONE);
                    if (FormulaUtils.isFormula(item.getTitle())) {
                        tvContents.setVisibility(View.GONE);
                        // 显示MathView，隐藏TextView
                        mathView.setVisibility(View.VISIBLE);
                        mathView.setHorizontalScrollBarEnabled(false);
                        mathView.setVerticalScrollBarEnabled(false);
                        mathView.getSettings().setJavaScriptEnabled(true);
                        // 使用MathJax引擎
                        mathView.setEngine(1);
                        // A null title becomes an empty string here, which leads to the
                        // empty-formula branch below.
                        String formulaText = item.getTitle() != null ? item.getTitle() : "";
                        if (formulaText.contains("overrightarrow")) {
                            formulaText = formulaText.replace("\\overrightarrow", "\\vec");
                        }
                        // An empty formula falls back to a visible but blank TextView, so the row
                        // does not keep a recycled view's old text.
                        if (formulaText.isEmpty()) {
                            mathView.setVisibility(View.GONE);
                            tvContents.setVisibility(View.VISIBLE);
                            tvContents.setText("");
                        } else {
                            try {
                                // When isNight is set, colours are a black background with
                                // #cccccc text, otherwise white with #333333. The font size
                                // concatenates the float, so 15f gives "15.0px".
                                String modifiedHtml = "<div style='width: 100%; text-align: left;'>" +
                                        "<span style='display: inline-block; text-align: left; margin: 0px; padding: 0px; background-color: " + (isNight ? "#000000" : "#ffffff") + "; color: " + (isNight ? "#cccccc" : "#333333") + "; font-size: " + textSize + "px;'>" +
                                        TextUtils.htmlEncode(formulaText) +
                                        "</span>" +
                                        "</div>";
                                mathView.setVisibility(View.VISIBLE);

                                tvContents.setVisibility(View.GONE);
                                // Same MathJax config as the search list: $$ delimiters for inline
                                // and display math, left alignment with no indent, and automatic
                                // line breaks.
                                mathView.setText(
                                        "<script type='text/x-mathjax-config'>" +
                                                "MathJax.Hub.Config({" +
                                                "  tex2jax: { inlineMath: [['$$','$$']], displayMath: [['$$','$$']] }," +
                                                "  displayAlign: 'left'," +
                                                "  displayIndent: '0em'," +
                                                "  CommonHTML: { linebreaks: { automatic: true } }" +
                                                "});" +
                                                "</script>" +
                                                modifiedHtml
                                );
                            } catch (Exception e) {
                                // If building or setting the HTML throws, the formula text, after
                                // the \vec rewrite, is shown raw in the TextView instead.
                                mathView.setVisibility(View.GONE);
                                tvContents.setVisibility(View.VISIBLE);
                                tvContents.setText(formulaText);
                            }
                        }
                    } else {
                        tvContents.setVisibility(View.VISIBLE);
                        String keyword = item.getDian();
                        mathView.setVisibility(View.GONE);
                        // A non-empty dian is highlighted through CommonUtils2 and adds 18 px of
                        // bottom padding. The else branch resets the padding to 0 so recycled rows
                        // do not keep it.
                        if (!TextUtils.isEmpty(keyword)) {
                            String text = item.getTitle();
                            tvContents.setPadding(0, 0, 0, 18);
                            tvContents.setText(CommonUtils2.highlightText(getContext(), isNight, text, keyword));
                        } else {
                            tvContents.setPadding(0, 0, 0, 0);
                            tvContents.setText(item.getTitle());
                        }
                        tvContents.setTextColor(isNight ? ContextCompat.getColor(getContext(), R.color.c_ccc) : ContextCompat.getColor(getContext(), R.color.c_333));
                        // COMPLEX_UNIT_SP treats the preference value as sp here, while the
                        // formula HTML uses the same number as px.
                        tvContents.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                    }
                }
            }
        // The badge section runs on every bind, whatever needRefresh says.
        TextView tvSelect = helper.getView(R.id.tv_select);
        tvSelect.setText(item.getOptions());
        // Branch order: optionMode "1" wins over everything. Next, questionMode "1" or reported
        // reveals answers, and otherwise only the pick is marked.
        if (TextUtils.equals(optionMode, "1")) {
            //只标出用户的选择
            if (TextUtils.equals(item.getIs_user_checked(), "1")) {
                tvSelect.setBackgroundResource(R.drawable.circle_red_bg);
                tvSelect.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } else {
                tvSelect.setBackgroundResource(R.drawable.circle_v3_ccc_line_bg);
                tvSelect.setTextColor(ContextCompat.getColor(getContext(), R.color.c_999));
            }
        } else {
            //显示对错
            if (TextUtils.equals(questionMode, "1") || reported) {
                //正确选项
                if (TextUtils.equals(item.getIs_answer(), "1")) {
                    // A correct option is green whether or not the user chose it. If the user
                    // picked B and A is correct, A is green, B gets the red wrong drawable, and
                    // the rest stay grey.
                    tvSelect.setBackgroundResource(R.drawable.circle_v3_green_bg);
                    tvSelect.setTextColor(ContextCompat.getColor(getContext(), R.color.c00CA9D));
                } else {
                    //选的错误
                    if (TextUtils.equals(item.getIs_user_checked(), "1")) {
                        // A wrong pick uses the night drawable when isNight is set.
                        tvSelect.setBackgroundResource(isNight ? R.drawable.circle_v3_dacuo_night_list_bg : R.drawable.circle_v3_dacuo_list_bg);
                        tvSelect.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                    } else {
                        tvSelect.setBackgroundResource(R.drawable.circle_v3_ccc_line_bg);
                        tvSelect.setTextColor(ContextCompat.getColor(getContext(), R.color.c_999));
                    }
                }
            } else {
                //选择
                if (TextUtils.equals(item.getIs_user_checked(), "1")) {
                    // Before answers are revealed, a pick uses the same red drawable as a wrong
                    // pick.
                    tvSelect.setBackgroundResource(isNight ? R.drawable.circle_v3_dacuo_night_list_bg : R.drawable.circle_v3_dacuo_list_bg);
                    tvSelect.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                } else {
                    tvSelect.setBackgroundResource(R.drawable.circle_v3_ccc_line_bg);
                    tvSelect.setTextColor(ContextCompat.getColor(getContext(), R.color.c_999));
                }
            }
        }
        // The reset here limits setNeedRefresh(false) to exactly one bind.
        needRefresh = true;
    }

    /**
     * 设置题目的一些基本信息
     *
     * @param questionMode 问题类型，为1时显示对错
     * @param contentType  内容类型，2为图片
     * @param optionMode   选项模式，为1时只标出用户的选择
     */
    public void setDisplayConfig(String questionMode, String contentType, String optionMode) {
        // Only stores the modes; the rows must be rebound for them to take effect.
        this.questionMode = questionMode;
        this.contentType = contentType;
        this.optionMode = optionMode;
    }
    /**
     * 设置当前是否是答错
     *
     * @param isError 是否答错
     */
    public void setErrorInfo(boolean isError, String errorType) {
        this.isError = isError;
        this.errorType = errorType;
    }
    /**
     * Call this just before the rebind that should skip content; the next convert restores true.
     */
    public void setNeedRefresh(boolean refresh) {
        needRefresh = refresh;
    }
    /**
     * 设置是否已经上报
     */
    public void setReported(boolean reported) {
        // true makes the badge reveal right and wrong even when questionMode is not "1", unless
        // optionMode is "1".
        this.reported = reported;
    }
}
