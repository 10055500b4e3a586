/*
 * Fills the activity's four bound view fields by looking up required ids in a source view, and
 * clears them again on unbind.
 */
package com.talvador.edu.main.tab3.school.major;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talvador.edu.R;

public class SchoolDetailsMajorActivity_ViewBinding implements Unbinder{


    private SchoolDetailsMajorActivity target;

    @UiThread
    public SchoolDetailsMajorActivity_ViewBinding(SchoolDetailsMajorActivity target) {
        // Without an explicit source the window's decor view is searched, so the activity's
        // content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SchoolDetailsMajorActivity_ViewBinding(SchoolDetailsMajorActivity target, View source) {
        this.target = target;
        // Throws if the id is absent or its view is not of the given type; the quoted field name
        // appears in that message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        SchoolDetailsMajorActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped first, so any later unbind call fails at the check above.
        this.target = null;
        target.mToolbar = null;
        target.mTvTitle = null;
        target.tabLayout = null;
        target.viewPager = null;

    }
}
