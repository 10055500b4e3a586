package com.talvador.edu.widget.myRefresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import c.b0_2;
import c.c0_2;

import com.talvador.edu.R;

import s5.c_2;
import s5.e_2;
import s5.f_2;

import t5.b_2;

public class MyRefreshFooter extends LinearLayout implements c_2 {

    private final TextView statusText;
    private final ProgressBar progressBar;

    public MyRefreshFooter(Context context) {
        this(context, null);
    }

    public MyRefreshFooter(Context context, @c0_2 AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRefreshFooter(Context context, @c0_2 AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View root = View.inflate(context, R.layout.refresh_footer_view, this);
        statusText = root.findViewById(R.id.tv_footer);
        progressBar = root.findViewById(R.id.iv_refresh_footer);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void j(@b0_2 f_2 refreshLayout, @b0_2 b_2 oldState, @b0_2 b_2 newState) {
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

    @b0_2
    @Override
    public View getView() {
        return this;
    }

    @b0_2
    @Override
    public t5.c_2 getSpinnerStyle() {
        return t5.c_2.d;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void s(@b0_2 f_2 layout, int headerHeight, int extendHeight) {
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void p(@b0_2 f_2 layout, int height, int maxDragHeight) {

    }

    @Override
    @SuppressLint("RestrictedApi")
    public void g(float headerPercent, int offset, int headerHeight) {

    }

    @Override
    @SuppressLint("RestrictedApi")
    public void o(boolean hasTouch, float percent, int refreshHeight, int height, int maxDragHeight) {

    }

    @Override
    public boolean h() {
        return false;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setPrimaryColors(int... colors) {
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void q(@b0_2 e_2 kernel, int height, int maxDragHeight) {

    }

    @Override
    @SuppressLint("RestrictedApi")
    public boolean a(boolean noMoreData) {
        return false;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public int f(@b0_2 f_2 refreshLayout, boolean isSuccess) {
        progressBar.setVisibility(GONE);
        if(isSuccess) {
            statusText.setText("\u52a0\u8f7d\u5b8c\u6210");
        } else {
            statusText.setText("\u52a0\u8f7d\u5931\u8d25");
        }
        return 200;
    }

}
