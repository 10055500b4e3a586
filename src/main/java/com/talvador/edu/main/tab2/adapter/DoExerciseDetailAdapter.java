/*
 * Shows each exercise's detail page in a ScrollMathFormulaWebView, adding the night-mode
 * background and a fixed font setting to the item's URL as query parameters. Night mode is read
 * again on every bind, so a theme change shows up when rows rebind.
 */
package com.talvador.edu.main.tab2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.entity.V3DoExerciseEntity;
import com.talvador.edu.web.mathWeb.ScrollMathFormulaController;
import com.talvador.edu.web.mathWeb.ScrollMathFormulaWebView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 题目详情
 */
public class DoExerciseDetailAdapter extends BaseQuickAdapter<V3DoExerciseEntity, BaseViewHolder> {
    public DoExerciseDetailAdapter(List<V3DoExerciseEntity> data) {
        super(R.layout.item_tab2_v3_exam_details,data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, V3DoExerciseEntity item) {
        boolean darkMode = App.isNightMode();
        // The font parameter is always "2"; only bg depends on the theme.
        String fonts = "2";
        String bg = darkMode ? "2" : "1";
        // In night mode this gives "&bg=2&fonts=2", and otherwise "&bg=1&fonts=2". It is appended
        // to the URL as-is.
        String param = "&bg=" + bg + "&fonts=" + fonts;
        //处理web
        ScrollMathFormulaWebView webView = helper.getView(R.id.mWebView);
        webView.setVerticalScrollBarEnabled(false);
        // Each bind wraps the row's WebView in a new controller, which does the loading.
        ScrollMathFormulaController mController = new ScrollMathFormulaController(webView);
        // A null or empty detail URL loads nothing, so the WebView keeps whatever it last showed.
        if (item.getDetail_url() != null && !item.getDetail_url().isEmpty()) {
            mController.loadUrl(item.getDetail_url() + param);
        }
    }
}
