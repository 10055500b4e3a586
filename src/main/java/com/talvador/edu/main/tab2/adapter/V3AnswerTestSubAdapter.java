/*
 * Binds one test option row of CategoryEntity items: a letter badge, and content shown either as a
 * formula in a ColorMathView or as text with dotted underlines under chosen characters. The
 * equals_text field decides the path. The literal "数学公式" sends the content to the formula view.
 * Any other non-empty value is a pipe-separated set of characters that applyDotToChars underlines.
 * The badge is red when the item is selected and gray when it is not.
 */
package com.talvador.edu.main.tab2.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.widget.ColorMathView;
import com.talvador.edu.widget.DottedUnderlineSpan;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class V3AnswerTestSubAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

    public V3AnswerTestSubAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab2_v3_answer_test_sub, data);
        // Taps on the row layout are sent to the adapter's child click listener.
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, CategoryEntity item) {
        boolean isNight = App.isNightMode();
        float textSize = AppPreferences.requireInstance().getTextSize();
        TextView tvSelect = holder.getView(R.id.tv_select);
        TextView tvContents = holder.getView(R.id.tv_contents);
        ColorMathView mathView = holder.getView(R.id.mathView);
        tvSelect.setText(item.getTitle());

        String equals_text = item.getEquals_text();
        // This marker value means sub_title is a formula. Only that exact value sends the row to
        // the formula view.
        if (TextUtils.equals(item.getEquals_text(), "数学公式")) {
            tvContents.setVisibility(View.GONE);
            mathView.setVisibility(View.VISIBLE);
            mathView.setText(item.getSub_title());
            mathView.setTextSize(textSize);
            // Progress bars are hidden so only the formula shows in the row.
            mathView.hideProgressBars();
        } else {
            tvContents.setVisibility(View.VISIBLE);
            mathView.setVisibility(View.GONE);
            // The padding of 18 leaves room under the text for the dotted underlines.
            if (!TextUtils.isEmpty(equals_text)) {
                String title = item.getSub_title();
                tvContents.setPadding(0, 0, 0, 18);
                tvContents.setText(applyDotToChars(isNight, title, equals_text));
            } else {
                tvContents.setPadding(0, 0, 0, 0);
                tvContents.setText(item.getSub_title());
            }
            tvContents.setTextColor(isNight ? ContextCompat.getColor(getContext(), R.color.c_ccc) : ContextCompat.getColor(getContext(), R.color.c_333));
            tvContents.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }

        if (item.isSelect()) {
            tvSelect.setBackgroundResource(R.drawable.circle_red_bg);
            tvSelect.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            tvSelect.setBackgroundResource(R.drawable.circle_v3_ccc_line_bg);
            tvSelect.setTextColor(ContextCompat.getColor(getContext(), R.color.c_999));
        }
    }

    /**
     * Splits the marks on '|' and adds a dotted underline span under each single character of text
     * that is in the set. For example, text "abca" with marks "a|c" underlines positions 0, 2 and
     * 3. A token longer than one character never matches, because the text is tested one character
     * at a time. convert only calls this with non-empty marks.
     */
    public SpannableString applyDotToChars(boolean isNight, String text, String markCharsPipe) {
        String[] charsArray = markCharsPipe.split("\\|");
        Set<String> charsSet = new HashSet<>(Arrays.asList(charsArray));
        SpannableString spannableString = new SpannableString(text);
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (charsSet.contains(String.valueOf(ch))) {
                // Each span covers exactly one character, [i, i+1). The exclusive flags keep text
                // inserted next to it from being underlined.
                spannableString.setSpan(new DottedUnderlineSpan(isNight ? ContextCompat.getColor(getContext(), R.color.c_ccc) : ContextCompat.getColor(getContext(), R.color.c_333), 6f), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }
}
