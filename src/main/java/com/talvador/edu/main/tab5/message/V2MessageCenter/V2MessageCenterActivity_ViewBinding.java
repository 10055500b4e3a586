package com.talvador.edu.main.tab5.message.V2MessageCenter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvador.edu.R;

public class V2MessageCenterActivity_ViewBinding implements Unbinder {
    private V2MessageCenterActivity target;

    @UiThread
    public V2MessageCenterActivity_ViewBinding(V2MessageCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public V2MessageCenterActivity_ViewBinding(V2MessageCenterActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.tv_all_read = Utils.findRequiredViewAsType(source, R.id.tv_all_read, "field 'tv_all_read'", TextView.class);
        target.rv_tab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rv_tab'", RecyclerView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        V2MessageCenterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.tv_all_read = null;
        target.rv_tab = null;
        target.viewPager = null;
    }
}
