/*
 * Acts as a load-more footer for SmartRefreshLayout, built from an inflated layout with a status
 * TextView and a ProgressBar that it rewrites as the refresh layout reports progress. The layout
 * drives it through the RefreshFooter callbacks. onStateChanged switches between an in-progress
 * look and an end-of-list look. onFinish hides the bar, writes a success or failure text and
 * returns the delay before the footer retracts. Drag, colour and initialisation callbacks are left
 * empty, so they have no effect on its look.
 */
package com.talvador.edu.widget.myRefresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.talvador.edu.R;



public class MyRefreshFooter extends LinearLayout implements RefreshFooter {

    private final TextView statusText;
    private final ProgressBar progressBar;

    public MyRefreshFooter(Context context) {
        this(context, null);
    }

    public MyRefreshFooter(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRefreshFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // View.inflate with this as root attaches the layout's children to this LinearLayout, so
        // the lookups below search those children; if either id is missing from
        // refresh_footer_view, findViewById returns null into the final field.
        View root = View.inflate(context, R.layout.refresh_footer_view, this);
        statusText = root.findViewById(R.id.tv_footer);
        progressBar = root.findViewById(R.id.iv_refresh_footer);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Only three states change the views; for any other state the text and bar keep what the
        // previous call set. None and Loading share the in-progress look with the bar visible,
        // while PullUpToLoad hides the bar and shows a different fixed text.
        switch (newState) {
            case None:
            case Loading:
                progressBar.setVisibility(VISIBLE);
                statusText.setText("\u6b63\u5728\u52a0\u8f7d..");
                break;
            case PullUpToLoad:
                progressBar.setVisibility(GONE);
                statusText.setText("\u5df2\u7ecf\u5230\u5e95\u5566~");
                break;
        }
    }

    @NonNull
    @Override
    public View getView() {
        // The footer is its own view, so the refresh layout places this LinearLayout directly.
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the footer move along with the content as it is pulled up.
        return SpinnerStyle.Translate;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onStartAnimator(@NonNull RefreshLayout layout, int headerHeight, int extendHeight) {
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onHorizontalDrag(float headerPercent, int offset, int headerHeight) {

    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onMoving(boolean hasTouch, float percent, int refreshHeight, int height, int maxDragHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Returning false keeps horizontal drags from being reported to this footer, which matches
        // the empty onHorizontalDrag.
        return false;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setPrimaryColors(int... colors) {
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    @SuppressLint("RestrictedApi")
    public boolean setNoMoreData(boolean noMoreData) {
        return false;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean isSuccess) {
        // The bar is hidden for both outcomes, and isSuccess picks one of two fixed texts.
        progressBar.setVisibility(GONE);
        if(isSuccess) {
            statusText.setText("\u52a0\u8f7d\u5b8c\u6210");
        } else {
            statusText.setText("\u52a0\u8f7d\u5931\u8d25");
        }
        // The returned value is how many milliseconds the layout keeps showing the finish text
        // before it retracts the footer; the header waits 300.
        return 200;
    }

}
