package com.talvador.edu.widget.myRefresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import c.b0_2;
import c.c0_2;

import com.talvador.edu.R;

import s5.d_2;
import s5.e_2;
import s5.f_2;

import t5.b_2;
import t5.c_2;

public class MyRefreshHeader extends LinearLayout implements d_2 {

    private final TextView statusText;
    private final ImageView headImage;
    private AnimationDrawable animationDrawable;

    public MyRefreshHeader(Context context) {
        this(context, null);
    }

    public MyRefreshHeader(Context context, @c0_2 AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRefreshHeader(Context context, @c0_2 AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View root = View.inflate(context, R.layout.refresh_header_view, this);
        statusText = root.findViewById(R.id.tv_header);
        headImage  = root.findViewById(R.id.iv_head);
        animationDrawable = (AnimationDrawable) headImage.getDrawable();
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void j(@b0_2 f_2 refreshLayout, @b0_2 b_2 oldState, @b0_2 b_2 newState) {
        switch (newState) {
            case PullDownToRefresh:
                statusText.setText("\u677e\u5f00\u5237\u65b0");
                headImage.setVisibility(VISIBLE);
                animationDrawable.setOneShot(false);
                animationDrawable.start();
                break;
            case Refreshing:
                statusText.setText("\u5237\u65b0\u4e2d");
                break;
            case ReleaseToRefresh:
                statusText.setText("\u677e\u5f00\u5237\u65b0");
                break;
            case None:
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
    public c_2 getSpinnerStyle() {
        return c_2.d;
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
    public int f(@b0_2 f_2 refreshLayout, boolean isSuccess) {
        if(animationDrawable != null) {
            animationDrawable.stop();
        }
        if(isSuccess) {
            statusText.setText("\u5237\u65b0\u5b8c\u6210");
        } else {
            statusText.setText("\u5237\u65b0\u5931\u8d25");
        }
        return 300;
    }

}
