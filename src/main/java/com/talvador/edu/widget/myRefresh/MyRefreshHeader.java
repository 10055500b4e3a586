/*
 * Acts as a pull-to-refresh header for SmartRefreshLayout, built from an inflated layout with a
 * status TextView and an ImageView whose drawable is a frame animation. onStateChanged starts the
 * animation looping when a pull begins and swaps the status text as the pull turns into release
 * and then refresh. onFinish stops the animation and writes a success or failure text. The
 * animationDrawable field links the two calls: it is fetched once in the constructor, started by
 * the state change and stopped at the finish.
 */
package com.talvador.edu.widget.myRefresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.talvador.edu.R;



public class MyRefreshHeader extends LinearLayout implements RefreshHeader {

    private final TextView statusText;
    private final ImageView headImage;
    private AnimationDrawable animationDrawable;

    public MyRefreshHeader(Context context) {
        this(context, null);
    }

    public MyRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View root = View.inflate(context, R.layout.refresh_header_view, this);
        statusText = root.findViewById(R.id.tv_header);
        headImage  = root.findViewById(R.id.iv_head);
        // The cast needs the ImageView in refresh_header_view to hold an AnimationDrawable;
        // keeping this one instance lets onFinish stop what onStateChanged started.
        animationDrawable = (AnimationDrawable) headImage.getDrawable();
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // PullDownToRefresh and ReleaseToRefresh write the same fixed text, but only
        // PullDownToRefresh touches the image, so the animation starts at the beginning of a pull
        // and keeps running through release and refresh.
        switch (newState) {
            case PullDownToRefresh:
                statusText.setText("\u677e\u5f00\u5237\u65b0");
                headImage.setVisibility(VISIBLE);
                // setOneShot(false) makes the frames loop until stop() is called in onFinish
                // instead of halting on the last frame.
                animationDrawable.setOneShot(false);
                animationDrawable.start();
                break;
            case Refreshing:
                statusText.setText("\u5237\u65b0\u4e2d");
                break;
            case ReleaseToRefresh:
                statusText.setText("\u677e\u5f00\u5237\u65b0");
                break;
            // None leaves text and animation as they are; this class never hides the image again
            // once it is made visible.
            case None:
                break;
        }
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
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
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean isSuccess) {
        // The null check covers an ImageView with no drawable, where the cast in the constructor
        // stores null.
        if(animationDrawable != null) {
            animationDrawable.stop();
        }
        if(isSuccess) {
            statusText.setText("\u5237\u65b0\u5b8c\u6210");
        } else {
            statusText.setText("\u5237\u65b0\u5931\u8d25");
        }
        // The header keeps its finish text for 300 ms before retracting, 100 ms longer than the
        // footer's delay.
        return 300;
    }

}
