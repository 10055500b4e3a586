/*
 * Binds the activity's four view fields from its layout and clears them on unbind, in the
 * ButterKnife Unbinder style. Each lookup is a required find, so a missing id or wrong view type
 * fails at bind time with the quoted field name in the message. Unbinding works once; a second
 * call throws.
 */
package com.talvador.edu.main.tab3.school.assist;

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

public class AssistActivity_ViewBinding implements Unbinder {
    private AssistActivity target;

    @UiThread
    public AssistActivity_ViewBinding(AssistActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AssistActivity_ViewBinding(AssistActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        AssistActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is dropped before the fields are cleared, so a repeated unbind reaches the
        // exception above.
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
