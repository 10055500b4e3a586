/*
 * Binds one answer option per row: the option label in a round badge, and the option body shown
 * one of two ways. The body is either a formula in ColorMathView or plain text whose listed
 * characters get rounded highlight spans. Each CategoryEntity's equals_text picks the path. The
 * math-formula marker string selects the formula view. Any other non-empty value is a
 * pipe-separated character list passed to buildHighlightSpannable. An empty value shows plain
 * text. Both views take the text size from AppPreferences, and the text color follows
 * App.isNightMode().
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
import com.talvador.edu.widget.ColorRoundedSpan;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AnswerTestSubAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {
    public AnswerTestSubAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab2_v3_answer_test_sub, data);
        // Registering ll_layout makes the adapter's item-child click listener fire for the whole
        // row, so the owner receives option taps there.
        addChildClickViewIds(R.id.ll_layout);
    }

    /**
     * This marks each single character of text that appears in the pipe-separated list. For
     * example, text "ABC" with marks "A|C" puts spans at indexes 0 and 2. Tokens longer than one
     * character never match, and an empty list marks nothing. text must be non-null. When isNight
     * is true the span uses c_ccc, otherwise c_333.
     */
    public SpannableString buildHighlightSpannable(boolean isNight, String text, String markCharsPipe) {
        String[] marks = markCharsPipe.split("\\|");
        // A set gives one lookup per character of text; duplicate tokens such as "A|A" collapse
        // into a single entry.
        Set<String> markSet = new HashSet<>(Arrays.asList(marks));

        SpannableString spannable = new SpannableString(text);
        for (int i = 0; i < text.length(); i++) {
            String one = String.valueOf(text.charAt(i));
            if (markSet.contains(one)) {
                int color = isNight ? ContextCompat.getColor(getContext(), R.color.c_ccc) : ContextCompat.getColor(getContext(), R.color.c_333);
                spannable.setSpan(new ColorRoundedSpan(color, 6f), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder helper, CategoryEntity item) {
        // Night mode and the saved size are read again on each bind, so rows rebound after a
        // settings change pick up the new values.
        boolean isNightMode = App.isNightMode();
        // 初始化字体大小
        float savedSizeSp = AppPreferences.requireInstance().getTextSize();

        TextView tv_select = helper.getView(R.id.tv_select);
        TextView tv_contents = helper.getView(R.id.tv_contents);
        ColorMathView mathView = helper.getView(R.id.mathView);
        tv_select.setText(item.getTitle());
        String equals_text = item.getEquals_text();
        // Both views sit in the same row, so each branch sets both visibilities; a recycled row
        // would otherwise keep whichever view the previous item left visible.
        if (TextUtils.equals(item.getEquals_text(), "数学公式")) {
            tv_contents.setVisibility(View.GONE);
            mathView.setVisibility(View.VISIBLE);
            mathView.setText(item.getSub_title());
            mathView.setTextSize(savedSizeSp);
            mathView.hideProgressBars();
        }
        else {
            tv_contents.setVisibility(View.VISIBLE);
            mathView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(equals_text)) {
                String sub_title = item.getSub_title();
                // The bottom padding is set in both text branches because a recycled view keeps
                // whatever padding it was last given.
                tv_contents.setPadding(0, 0, 0, 18);
                tv_contents.setText(buildHighlightSpannable(isNightMode, sub_title, equals_text));
            }
            else {
                tv_contents.setPadding(0, 0, 0, 0);
                tv_contents.setText(item.getSub_title());
            }
            // Color and size are applied after setText in both text branches; the size uses SP
            // units, so the saved value scales with the system font setting.
            tv_contents.setTextColor(isNightMode ? ContextCompat.getColor(getContext(), R.color.c_ccc) : ContextCompat.getColor(getContext(), R.color.c_333));
            tv_contents.setTextSize(TypedValue.COMPLEX_UNIT_SP, savedSizeSp);
        }
        // The badge styling is set in both branches so a recycled row never keeps the previous
        // item's selected look.
        if (item.isSelect()) {
            tv_select.setBackgroundResource(R.drawable.circle_red_bg);
            tv_select.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        }
        else {
            tv_select.setBackgroundResource(R.drawable.circle_v3_ccc_line_bg);
            tv_select.setTextColor(ContextCompat.getColor(getContext(), R.color.c_999));
        }

    }
}
