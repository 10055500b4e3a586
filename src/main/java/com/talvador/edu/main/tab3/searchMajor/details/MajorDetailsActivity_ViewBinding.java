/*
 * Wires the activity's six bound view fields to the views in its layout and clears them again on
 * unbind. The one-argument constructor searches from the window's decor view, and unbind may be
 * called only once.
 */
package com.talvador.edu.main.tab3.searchMajor.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talvador.edu.R;

public class MajorDetailsActivity_ViewBinding implements Unbinder {
    private MajorDetailsActivity target;

    @UiThread
    public MajorDetailsActivity_ViewBinding(MajorDetailsActivity majorDetailsActivity) {
        // Searching from the decor view covers the whole window, so both the toolbar views and the
        // content views are found.
        this(majorDetailsActivity, majorDetailsActivity.getWindow().getDecorView());
    }

    @UiThread
    public MajorDetailsActivity_ViewBinding(MajorDetailsActivity majorDetailsActivity, View view) {
        this.target = majorDetailsActivity;
        // Each lookup throws an exception naming the field if the view is missing or has the wrong
        // type, so a changed layout id fails at bind time and does not surface later as a null.
        majorDetailsActivity.mToolbar = Utils.findRequiredViewAsType(view, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        majorDetailsActivity.mTvTitle = Utils.findRequiredViewAsType(view, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        majorDetailsActivity.mIvCollect = Utils.findRequiredViewAsType(view, R.id.mIvCollect, "field 'mIvCollect'", ImageView.class);
        majorDetailsActivity.mTvCollect = Utils.findRequiredViewAsType(view, R.id.mTvCollect, "field 'mTvCollect'", TextView.class);
        majorDetailsActivity.tabLayout = Utils.findRequiredViewAsType(view, R.id.mTabLayout, "field 'tabLayout'", TabLayout.class);
        majorDetailsActivity.viewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MajorDetailsActivity majorDetailsActivity = this.target;
        // A second unbind throws instead of passing silently, because the first one set target to
        // null.
        if (majorDetailsActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Setting the fields to null lets the detached views be released while the activity object
        // lives on.
        majorDetailsActivity.mToolbar = null;
        majorDetailsActivity.mTvTitle = null;
        majorDetailsActivity.mIvCollect = null;
        majorDetailsActivity.mTvCollect = null;
        majorDetailsActivity.tabLayout = null;
        majorDetailsActivity.viewPager = null;
    }
}
