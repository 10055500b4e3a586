/*
 * Binds one answer option row of a question: a title drawn as an image, a MathJax formula or plain
 * or highlighted text, plus an option letter badge whose colors show the user's choice and, when
 * allowed, the correct answer. The owner sets the display mode through setIs_answer, setIs_report
 * and setIs_refresh before the list rebinds. convert reads those fields on every bind and picks
 * one of the three title views. The night flag and the text size are read afresh on each bind, so
 * a theme or size change shows after the next refresh.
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
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.LaTeXUtils;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.utils.CommonUtils2;

import io.github.kexanie.library.MathView;

import java.util.List;

/**
 * Each row's title view is chosen from answer_type and the title content, and the badge style from
 * type, is_answer and is_report.
 */
public class V3AnswerSubAdapter extends BaseQuickAdapter<V3AnswerEntity.DatalistBean.SolutionBean, BaseViewHolder> {

    /**
     * Badge mode: "1" marks only the user's picks, in red, and never shows right or wrong.
     */
    private String type = "";
    /**
     * "1" turns on showing the correct answer, the same as is_report being true.
     */
    private String is_answer = "";
    /**
     * "2" means each option title holds an image URL and not text.
     */
    private String answer_type = "";
    private boolean is_report = false;
    private boolean is_error = false;
    private String error_type = "";
    /**
     * When false, the next convert call leaves the title views as they are and only restyles the
     * badge. convert then sets it back to true, so one call to setIs_refresh(false) skips a single
     * bind.
     */
    private boolean is_refresh = true;

    public V3AnswerSubAdapter(List<V3AnswerEntity.DatalistBean.SolutionBean> data) {
        super(R.layout.item_tab2_v3_answer_sub, data);
        // Taps on the row layout are sent to the adapter's child click listener.
        addChildClickViewIds(R.id.ll_layout);
    }

    public void setIs_error(boolean is_error, String error_type) {
        this.is_error = is_error;
        this.error_type = error_type;
    }

    public void setIs_report(boolean is_report) {
        this.is_report = is_report;
    }

    /**
     * Lets a caller update only the badge colors without rebuilding the title, for example to
     * avoid reloading a MathView.
     */
    public void setIs_refresh(boolean is_refresh) {
        this.is_refresh = is_refresh;
    }

    @Override
    protected void convert(BaseViewHolder holder, V3AnswerEntity.DatalistBean.SolutionBean item) {
        // Both values are read on every bind, so rows follow the current theme and the text size
        // chosen in settings.
        boolean isNight = App.isNightMode();
        float textSize = AppPreferences.requireInstance().getTextSize();
        if (is_refresh) {
            TextView tvContents = holder.getView(R.id.tv_contents);
            MathView mathView = holder.getView(R.id.mathView);
            ImageView ivTitle = holder.getView(R.id.iv_title);
            if (TextUtils.equals(answer_type, "2")) {
                ivTitle.setVisibility(View.VISIBLE);
                tvContents.setVisibility(View.GONE);
                mathView.setVisibility(View.GONE);
                ViewGroup.LayoutParams lp = ivTitle.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                // The image height follows the text size setting: 15 gives 160 px, 18 gives 200
                // px, and any other value gives 240 px. The width wraps the image.
                if (textSize == 15) {
                    lp.height = 160;
                } else if (textSize == 18) {
                    lp.height = 200;
                } else {
                    lp.height = 240;
                }
                ivTitle.setLayoutParams(lp);
                ImageLoader.with(getContext()).load(item.getTitle()).error(R.mipmap.icon_v3_answer_default_daan).into(ivTitle);
            } else {
                ivTitle.setVisibility(View.GONE);
                // Titles with LaTeX go to the MathView. All other titles go to the TextView in the
                // else branch.
                if (LaTeXUtils.containsLaTeXMathRegex(item.getTitle())) {
                    tvContents.setVisibility(View.GONE);
                    mathView.setVisibility(View.VISIBLE);
                    mathView.setHorizontalScrollBarEnabled(false);
                    mathView.setVerticalScrollBarEnabled(false);
                    // The MathView needs JavaScript enabled to run MathJax.
                    mathView.getSettings().setJavaScriptEnabled(true);
                    mathView.setEngine(1);
                    // A null title is turned into an empty string here so the contains and replace
                    // calls below cannot throw.
                    String title = item.getTitle() == null ? "" : item.getTitle();
                    // Each \overrightarrow command is rewritten as \vec before the title is
                    // rendered.
                    if (title.contains("overrightarrow")) {
                        title = title.replace("\\overrightarrow", "\\vec");
                    }
                    // An empty title shows an empty TextView and does not load an empty formula
                    // page.
                    if (title.isEmpty()) {
                        mathView.setVisibility(View.GONE);
                        tvContents.setVisibility(View.VISIBLE);
                        tvContents.setText("");
                    } else {
                        try {
                            // htmlEncode escapes the title so its characters stay text inside the
                            // span. The colors and font size follow the night flag and the text
                            // size setting.
                            String realHtml
                                    = "<div style='width: 100%; text-align: left;'><span style='display: inline-block; text-align: left; margin: 0px; padding: 0px; background-color: "
                                    + (isNight ? "#000000" : "#ffffff") + "; color: "
                                    + (isNight ? "#cccccc" : "#333333") + "; font-size: "
                                    + textSize + "px;'>" + TextUtils.htmlEncode(title) + "</span></div>";
                            mathView.setVisibility(View.VISIBLE);
                            tvContents.setVisibility(View.GONE);
                            // The config makes $$...$$ the delimiter for both inline and display
                            // math, aligns formulas to the left and turns on automatic line
                            // breaks. That way long formulas wrap inside the row.
                            mathView.setText("<script type='text/x-mathjax-config'>MathJax.Hub.Config({  tex2jax: { " +
                                    "inlineMath: [['$$','$$']], " +
                                    "displayMath: [['$$','$$']] }," +
                                    "  displayAlign: 'left'," +
                                    "  displayIndent: '0em'," +
                                    "  CommonHTML: { linebreaks: { automatic: true } }" +
                                    "});</script>" + realHtml);
                        } catch (Exception e) {
                            // If building or setting the HTML throws, the raw title is shown as
                            // plain text.
                            mathView.setVisibility(View.GONE);
                            tvContents.setVisibility(View.VISIBLE);
                            tvContents.setText(title);
                        }
                    }
                } else {
                    tvContents.setVisibility(View.VISIBLE);
                    String dian = item.getDian();
                    mathView.setVisibility(View.GONE);
                    // dian holds the marks to highlight. When it is present, the bottom padding of
                    // 18 gives the highlight marks room below the text.
                    if (!TextUtils.isEmpty(dian)) {
                        String title = item.getTitle();
                        tvContents.setPadding(0, 0, 0, 18);
                        tvContents.setText(CommonUtils2.highlightText(getContext(), isNight, title, dian));
                    } else {
                        tvContents.setPadding(0, 0, 0, 0);
                        tvContents.setText(item.getTitle());
                    }
                    tvContents.setTextColor(isNight ? ContextCompat.getColor(getContext(), R.color.c_ccc) : ContextCompat.getColor(getContext(), R.color.c_333));
                    tvContents.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                }
            }
        }

        // The badge is restyled on every bind, whatever is_refresh is.
        TextView tvSelect = holder.getView(R.id.tv_select);
        tvSelect.setText(item.getOptions());
        if (TextUtils.equals(type, "1")) {//只标出用户所选，不显示对错
            if (TextUtils.equals(item.getIs_user_checked(), "1")) {
                tvSelect.setBackgroundResource(R.drawable.circle_red_bg);
                tvSelect.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } else {
                tvSelect.setBackgroundResource(R.drawable.circle_v3_ccc_line_bg);
                tvSelect.setTextColor(ContextCompat.getColor(getContext(), R.color.c_999));
            }
        } else {
            // In answer mode the correct options turn green. A wrong option the user picked gets
            // the red wrong answer style, and the others stay gray.
            if (TextUtils.equals(is_answer, "1") || is_report) {//显示正确答案
                if (TextUtils.equals(item.getIs_answer(), "1")) {
                    tvSelect.setBackgroundResource(R.drawable.circle_v3_green_bg);
                    tvSelect.setTextColor(ContextCompat.getColor(getContext(), R.color.c00CA9D));
                } else {
                    if (TextUtils.equals(item.getIs_user_checked(), "1")) {
                        tvSelect.setBackgroundResource(isNight ? R.drawable.circle_v3_dacuo_night_list_bg : R.drawable.circle_v3_dacuo_list_bg);
                        tvSelect.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                    } else {
                        tvSelect.setBackgroundResource(R.drawable.circle_v3_ccc_line_bg);
                        tvSelect.setTextColor(ContextCompat.getColor(getContext(), R.color.c_999));
                    }
                }
            } else {
                // In the default mode only the user's picks get the red style, with no correct
                // answer shown.
                if (TextUtils.equals(item.getIs_user_checked(), "1")) {
                    tvSelect.setBackgroundResource(isNight ? R.drawable.circle_v3_dacuo_night_list_bg : R.drawable.circle_v3_dacuo_list_bg);
                    tvSelect.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                } else {
                    tvSelect.setBackgroundResource(R.drawable.circle_v3_ccc_line_bg);
                    tvSelect.setTextColor(ContextCompat.getColor(getContext(), R.color.c_999));
                }
            }
        }
        // Resets the flag so that only one bind is skipped after setIs_refresh(false).
        is_refresh = true;
    }

    /**
     * All three modes are set together. The list must be notified of the change before the new
     * modes show.
     */
    public void setIs_answer(String is_answer, String answer_type, String type) {
        this.is_answer = is_answer;
        this.answer_type = answer_type;//2为图片答案
        this.type = type;
    }
}
