/*
 * A RecyclerView that caps its own height. onMeasure rewrites the height spec before RecyclerView
 * measures, so a wrap_content list grows with its items only up to maxHeight and scrolls the rest.
 */
package com.talvador.edu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 限制最大高度的列表：内容少时随内容高度，内容多时不超过最大高度并在内部滚动。
 * The limit is android:maxHeight from the layout; without it, half the screen height.
 */
public class MaxHeightRecyclerView extends RecyclerView {

    /**
     * In pixels, read once in the constructor.
     */
    private int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxHeight});
        // Fallback example: a screen 2400 px high gives a limit of 1200 px.
        maxHeight = array.getDimensionPixelSize(0, context.getResources().getDisplayMetrics().heightPixels / 2);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int size = MeasureSpec.getSize(heightSpec);
        // An UNSPECIFIED spec, as inside a ScrollView, or a size above the limit becomes AT_MOST
        // maxHeight, so shorter content still wraps. An EXACTLY 300 spec under a 1200 limit is
        // left as it is.
        if (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED || size > maxHeight) {
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
