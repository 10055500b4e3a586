/*
 * Binds the toolbar, title text, TabLayout and ViewPager fields of WrongQuestionActivity to views
 * found by id, and nulls those four fields on unbind.
 */
package com.talvador.edu.main.tab5.wrongQuestion;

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

public class WrongQuestionActivity_ViewBinding implements Unbinder {
    private WrongQuestionActivity target;

    @UiThread
    public WrongQuestionActivity_ViewBinding(WrongQuestionActivity target) {
        // The one-argument form searches the whole window, using the decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WrongQuestionActivity_ViewBinding(WrongQuestionActivity target, View source) {
        this.target = target;

        // Each lookup fails at once if the view is missing or has another type. The quoted text
        // names the field in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WrongQuestionActivity target = this.target;
        // unbind is single-use: the first call clears target, and a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
