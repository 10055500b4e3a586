/*
 * Shows one exam detail per row in an embedded math-formula web view, loading the item's
 * detail_url with display parameters appended. Each bind wraps the row's web view in a new
 * ScrollMathFormulaWebViewManager. The page is loaded only when the URL is non-null and non-empty.
 */
package com.talvador.edu.main.tab2.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.entity.V3DoExerciseEntity;
import com.talvador.edu.web.mathWeb.ScrollMathFormulaWebView;
import com.talvador.edu.web.mathWeb.ScrollMathFormulaWebViewManager;

import java.util.List;

public class V3ExamDetailsAdapter extends BaseQuickAdapter<V3DoExerciseEntity, BaseViewHolder> {
    public V3ExamDetailsAdapter(List<V3DoExerciseEntity> data) {
        super(R.layout.item_tab2_v3_exam_details, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, @NonNull V3DoExerciseEntity item) {
        //是否夜间模式
        boolean is_night = App.isNightMode();
        // For a detail URL U in day mode this yields U + "&bg=1&fonts=2". Night mode changes only
        // bg to 2, and the font value is fixed.
        String params = "&bg=" + (is_night ? "2" : "1") + "&fonts=" +2;
        ScrollMathFormulaWebView mWebView =holder.getView(R.id.mWebView);
        mWebView.setVerticalScrollBarEnabled(false);//滚动条关闭
        ScrollMathFormulaWebViewManager mWebViewManager = new ScrollMathFormulaWebViewManager(mWebView);
        if (item.getDetail_url() != null && !item.getDetail_url().isEmpty()) {
            mWebViewManager.loadMathUrl(item.getDetail_url() + params);
        }
    }
}
