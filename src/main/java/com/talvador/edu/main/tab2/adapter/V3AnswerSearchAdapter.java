/*
 * Lists exercise search results, each row showing the source category and the title. A title is
 * shown either as two-line text with the keyword colored red or, when it contains "$$", as a
 * MathJax formula in fixed light colors at 14px. The keyword is adapter-wide state read on every
 * bind, so setKeyword must be called before the results are loaded or refreshed. Taps on ll_layout
 * are reported as child clicks.
 */
package com.talvador.edu.main.tab2.adapter;

import android.text.Spannable;
import android.text.SpannableString;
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

public class V3AnswerSearchAdapter extends BaseQuickAdapter<V3DoExerciseEntity, BaseViewHolder> {

    /**
     * Null or empty disables highlighting, since the bind step checks it with TextUtils.isEmpty.
     */
    private String keyword = "";

    public V3AnswerSearchAdapter( List<V3DoExerciseEntity> data) {
        super(R.layout.item_tab2_v3_answer_search, data);
        addChildClickViewIds(R.id.ll_layout);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder holder, V3DoExerciseEntity item) {
        holder.setText(R.id.tv_category_name,"来源："+item.getCategory_name());
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        MathView mathView = (MathView) holder.getView(R.id.mathView);

        String title = item.getTitle();
        // Null, empty and "$$"-free titles take the text path; any title containing "$$" goes to
        // the MathView.
        if (TextUtils.isEmpty(title)||!title.contains("$$")){
            tv_title.setVisibility(View.VISIBLE);
            mathView.setVisibility(View.GONE);

            tv_title.setMaxLines(2);
            tv_title.setEllipsize(TextUtils.TruncateAt.END);
            // 设置带关键词的SpannableString
            if (title!=null&&!TextUtils.isEmpty(keyword)&&title.contains(keyword)) {
                tv_title.setText(createSpannableWithKeywordVisible(title, keyword));
            } else {
                tv_title.setText(title);
            }
        }else{
            tv_title.setVisibility(View.GONE);
            mathView.setVisibility(View.VISIBLE);
            mathView.setHorizontalScrollBarEnabled(false);
            mathView.setVerticalScrollBarEnabled(false);
            mathView.getSettings().setJavaScriptEnabled(true);
            mathView.setEngine(1);
            String formulaText = item.getTitle();
            if (formulaText == null){
                formulaText = "";
            }
            // Same \overrightarrow to \vec rewrite and HTML escaping as the answer option
            // formulas, but the colors and size here are fixed instead of following night mode or
            // preferences.
            if (formulaText.contains("overrightarrow")){
                formulaText = formulaText.replace("\\overrightarrow","\\vec");
            }
            // An empty formula leaves both views hidden for this row, because the text view was
            // already set to GONE above.
            if (formulaText.isEmpty()){
                mathView.setVisibility(View.GONE);
            }else{
                try {
                    String formulaHtml = "<div style='width: 100%; text-align: left;'><span style='display: inline-block; text-align: left; margin: 0px; padding: 0px; background-color: "
                            + ("#ffffff") + "; color: "
                            + ("#333333") + "; font-size: "
                            + 14 + "px;'>"
                            + TextUtils.htmlEncode(formulaText)
                            + "</span></div>";
                    mathView.setVisibility(View.VISIBLE);
                    mathView.setText("<script type='text/x-mathjax-config'>MathJax.Hub.Config({  tex2jax: { inlineMath: [['$$','$$']], displayMath: [['$$','$$']] },  displayAlign: 'left',  displayIndent: '0em',  CommonHTML: { linebreaks: { automatic: true } }});</script>"+formulaHtml);
                }catch (Exception e){
                    // On failure the formula view is hidden, and unlike the text path, no title
                    // text is shown.
                    mathView.setVisibility(View.GONE);
                }
            }


        }
    }

    /**
     * 创建带高亮关键词的SpannableString，确保关键词在40个字符内可见
     * @param title 标题文本
     * @param keyword 关键词
     * @return 处理后的SpannableString
     */
    private SpannableString createSpannableWithKeywordVisible(String title, String keyword) {
        // Example: a keyword at index 50 gives startPos 20 and a window from 20 to 60, which puts
        // the keyword at index 30, or 33 once "..." is prepended. A keyword found before index 40
        // returns the whole title highlighted and leaves trimming to the two-line ellipsize.
        int maxVisibleChars = 40; // 最多显示40个字符
        int keywordIndex = title.indexOf(keyword);

        // 如果关键词本身就在40个字符内，直接处理
        if (keywordIndex < maxVisibleChars) {
            return highlightKeyword(title, keyword);
        }

        // 计算需要截取的起始位置（让关键词位于第30个字符左右）
        int startPos = Math.max(0, keywordIndex - 30);
        // Capped at the title length, so a 55-character title with startPos 20 yields only 35
        // characters.
        int endPos = Math.min(title.length(), startPos + maxVisibleChars);

        // 截取文本
        String truncatedText = title.substring(startPos, endPos);

        // 处理高亮
        SpannableString truncatedSpannable = highlightKeyword(truncatedText, keyword);

        // 如果截取的位置不是从开头开始，添加省略号
        if (startPos > 0) {
            String withEllipsis = "..." + truncatedSpannable.toString();
            // The keyword is searched again in the new string instead of shifting the old span, so
            // offset 0 lands correctly; only the text of truncatedSpannable is reused.
            return highlightKeyword(withEllipsis, keyword, 0);
        }

        return truncatedSpannable;
    }

    /**
     * 高亮关键词
     * @param text 文本
     * @param keyword 关键词
     * @return 带高亮的SpannableString
     */
    private SpannableString highlightKeyword(String text, String keyword) {
        return highlightKeyword(text, keyword, 0);
    }

    /**
     * 高亮关键词（带位置偏移）
     * @param text 文本
     * @param keyword 关键词
     * @param offset 位置偏移量
     * @return 带高亮的SpannableString
     */
    private SpannableString highlightKeyword(String text, String keyword, int offset) {
        SpannableString spannableString = new SpannableString(text);
        // Only the first occurrence is colored; a keyword that is not found leaves the text
        // unstyled.
        int startIndex = text.indexOf(keyword);
        if (startIndex >= 0) {
            int endIndex = startIndex + keyword.length();
            spannableString.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.red)),
                    startIndex + offset,
                    endIndex + offset,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        return spannableString;
    }
}
