/*
 * Renders search results. Each V3DoExerciseEntity row shows its source category and a title, which
 * is typeset by MathView when it contains "$$". Otherwise the title appears as up to two lines of
 * plain text with the search keyword coloured red. convert reads the keyword field on every bind,
 * so setKeyword should hold the current query before rows are bound. For long titles buildSnippet
 * trims the text so the keyword falls inside the visible lines, and applyHighlight adds the red
 * span at the first match.
 */
package com.talvador.edu.main.tab2.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V3DoExerciseEntity;

import io.github.kexanie.library.MathView;

import java.util.List;

public class SearchResultAdapter extends BaseQuickAdapter<V3DoExerciseEntity, BaseViewHolder> {

    /**
     * Starts empty and is replaced by setKeyword; a null keyword makes convert show the raw title
     * without highlighting.
     */
    private String keyword="";
    public SearchResultAdapter(List<V3DoExerciseEntity> data) {
        super(R.layout.item_tab2_v3_answer_search, data);
        addChildClickViewIds(R.id.ll_layout);
    }

    /**
     * Titles whose keyword starts before index 40 are kept whole. Otherwise a 40-character window,
     * widened when needed to hold the whole keyword, starts 30 characters before the keyword. For
     * example, a short keyword at 50 gives characters 20 to 59, with the keyword at 30, or at 33
     * after the "..." prefix.
     */
    private SpannableString buildSnippet(String title, String keyword) {
        // indexOf gives the first occurrence. convert calls this only when the title contains the
        // keyword, so index is never -1 here.
        int index = title.indexOf(keyword);
        if(index < 40){
            return highlight(title, keyword);
        }

        // 从关键词前30个字符处开始，截取40个字符（不足以包含完整关键词时延长到关键词末尾）
        int start = Math.max(0, index - 30);
        // Math.min keeps the end inside the title, and Math.max extends the window for long
        // keywords. A 15-character keyword at index 50 gives start 20 and end max(60, 65) = 65.
        SpannableString snippet = highlight(title.substring(start, Math.min(title.length(), Math.max(start + 40, index + keyword.length()))), keyword);
        // 截掉了开头时加省略号并重新高亮
        return start > 0 ? applyHighlight("..." + snippet, keyword, 0) : snippet;
    }

    private SpannableString highlight(String text, String keyword) {
        return applyHighlight(text, keyword, 0);
    }

    /**
     * Concatenating "..." with a SpannableString keeps only its text, which is why buildSnippet
     * runs the highlight again on the prefixed string. The span covers the first match shifted by
     * offset, and both callers pass 0.
     */
    private SpannableString applyHighlight(String text, String keyword, int offset) {
        SpannableString spannable = new SpannableString(text);
        int index = text.indexOf(keyword);
        if (index >= 0) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the red span from growing when text is inserted at
            // either edge.
            spannable.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.red)),
                    index + offset,
                    index + keyword.length() + offset,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        return spannable;
    }
    @Override
    public void convert(@androidx.annotation.NonNull BaseViewHolder helper, V3DoExerciseEntity item) {
        // The category name is prefixed with "来源：" on every row, whether the title is a formula or
        // plain text.
        helper.setText(R.id.tv_category_name,"来源："+item.getCategory_name());
        TextView tv_title = helper.getView(R.id.tv_title);
        MathView mathView = helper.getView(R.id.mathView);

        String title = item.getTitle();

        // 判断是否是数学公式（包含$$）
        boolean isFormula = !TextUtils.isEmpty(title)
                && title.contains("$$");
        // Both the TextView and MathView visibilities are set in each branch, because recycled
        // rows may have shown the other kind of title.
        if (isFormula) {
            // 显示MathView，隐藏TextView
            tv_title.setVisibility(View.GONE);
            mathView.setVisibility(View.VISIBLE);
            // 隐藏滚动条
            mathView.setHorizontalScrollBarEnabled(false);
            mathView.setVerticalScrollBarEnabled(false);
            // 启用JavaScript
            mathView.getSettings().setJavaScriptEnabled(true);
            // 设置公式解析引擎：使用MathJax
            mathView.setEngine(1);
            // 确保title不为null
            String formulaText = item.getTitle() != null ? item.getTitle() : "";
            // Only "\overrightarrow" commands are rewritten to "\vec" before typesetting; the
            // contains check skips the replace when the word is absent.
            if (formulaText.contains("overrightarrow")) {
                // 将\overrightarrow替换为\vec
                formulaText = formulaText.replace("\\overrightarrow", "\\vec");
            }
            if (formulaText.isEmpty()) {
                // 公式为空时隐藏MathView
                mathView.setVisibility(View.GONE);
            } else {
                // htmlEncode escapes characters such as < and & in the title so they cannot break
                // the wrapping div and span markup. The $$ delimiters pass through unchanged for
                // MathJax.
                try {
                    // 用左对齐的HTML包装公式
                    String modifiedHtml = "<div style='width: 100%; text-align: left;'>" +
                            "<span style='display: inline-block; text-align: left; margin: 0px; padding: 0px; background-color: #ffffff; color: #333333; font-size: 14px;'>" +
                            TextUtils.htmlEncode(formulaText) +
                            "</span>" +
                            "</div>";
                    mathView.setVisibility(View.VISIBLE);

                    // The MathJax config treats $$...$$ as both inline and display math, aligns
                    // the output left with no indent, and lets long formulas wrap automatically.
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
                    // 异常时隐藏MathView
                    mathView.setVisibility(View.GONE);
                }
            }
        } else {
            tv_title.setVisibility(View.VISIBLE);
            mathView.setVisibility(View.GONE);
            //最多显示两行
            tv_title.setMaxLines(2);
            tv_title.setEllipsize(TextUtils.TruncateAt.END);
            // The contains check also guarantees that buildSnippet's indexOf finds the keyword.
            // Otherwise the raw title is shown as is, including when it is null.
            if (title != null && keyword != null && title.contains(keyword)) {
                tv_title.setText(buildSnippet(title, keyword));
            } else {
                tv_title.setText(title);
            }
        }
    }

    /**
     * The new keyword affects only rows bound afterwards, so the list must be refreshed to
     * re-highlight rows already shown.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
