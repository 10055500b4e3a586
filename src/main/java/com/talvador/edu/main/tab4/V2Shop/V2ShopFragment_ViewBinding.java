/*
 * Binds V2ShopFragment's annotated view fields and click handler to a layout. The constructor
 * looks up each required view by id and stores it on the fragment. It then routes taps on the
 * search box and the message icon to onViewClicked through a debouncing listener that ignores
 * rapid repeat taps. unbind nulls those fields, detaches both listeners, and may run only once.
 */
package com.talvador.edu.main.tab4.V2Shop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvador.edu.R;

public class V2ShopFragment_ViewBinding implements Unbinder {
    private V2ShopFragment target;

    /**
     * Kept so that unbind can remove the click listener installed on this view.
     */
    private View searchView;

    private View messageView;

    @UiThread
    public V2ShopFragment_ViewBinding(final V2ShopFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has a different type, and
        // the description string names the field in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.rv_root = Utils.findRequiredViewAsType(source, R.id.rv_root, "field 'rv_root'", RecyclerView.class);
        target.rv_sub = Utils.findRequiredViewAsType(source, R.id.rv_sub, "field 'rv_sub'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvMessage, "method 'onViewClicked'");
        messageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        V2ShopFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding is released
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.tv_num = null;
        target.rv_root = null;
        target.rv_sub = null;

        searchView.setOnClickListener(null);
        searchView = null;
        messageView.setOnClickListener(null);
        messageView = null;
    }
}
