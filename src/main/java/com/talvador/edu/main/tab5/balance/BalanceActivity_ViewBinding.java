/*
 * Fills each bound view field of BalanceActivity by looking up its id in a source view and
 * checking its type, and unbind later sets those fields back to null. The one-argument constructor
 * uses the activity window's decor view as the source.
 */
package com.talvador.edu.main.tab5.balance;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.google.android.material.tabs.TabLayout;
import com.talvador.edu.R;

public class BalanceActivity_ViewBinding implements Unbinder {
    private BalanceActivity target;

    @UiThread
    public BalanceActivity_ViewBinding(BalanceActivity target) {
        // Uses the decor view as the source, so it can only run after the activity's content view
        // is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BalanceActivity_ViewBinding(BalanceActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has another type; the quoted field name appears
        // in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.mTvConfirm, "field 'mTvConfirm'", TextView.class);
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.mTvBalance, "field 'mTvBalance'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BalanceActivity target = this.target;
        // A second unbind throws instead of clearing the fields silently, because target is nulled
        // on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.mTvConfirm = null;
        target.mTvBalance = null;
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
