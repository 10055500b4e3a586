/*
 * Connects V2SchoolFragment to its layout. The constructor assigns the toolbar, pager, tab layout
 * and search text fields from the root view and routes clicks on ll_search_school to
 * onViewClicked; unbind clears all of them again.
 */
package com.talvador.edu.main.tab3.V2School;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talvador.edu.R;

public class V2SchoolFragment_ViewBinding implements Unbinder {
    private V2SchoolFragment target;

    private View view_310;

    @UiThread
    public V2SchoolFragment_ViewBinding(final V2SchoolFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if an id is missing or has the wrong type, naming the
        // quoted field, so a layout mismatch fails during binding.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'tabLayout'", TabLayout.class);
        target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_search_school, "method 'onViewClicked'");
        view_310 = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
        // double tap opens one search screen.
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
        V2SchoolFragment target = this.target;
        // Calling unbind a second time throws, because target is set to null the first time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbar = null;
        target.viewPager = null;
        target.tabLayout = null;
        target.tv_search = null;

        // view_310 is held only so its listener can be detached here, which drops the listener's
        // reference to the fragment.
        view_310.setOnClickListener(null);
        view_310 = null;
    }
}
