/*
 * Binds MainActivity's pager and tab-bar fields to the views with those ids in the given root, or
 * in the window's decor view by default, and fails if either view is missing or of the wrong type.
 * unbind sets both fields back to null.
 */
package com.talvador.edu;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity activity;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.activity = target;
        target.mNoTouchViewPager = Utils.findRequiredViewAsType(source, R.id.mNoTouchViewPager, "field 'mNoTouchViewPager'", ViewPager2.class);
        target.rv_tab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rv_tab'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MainActivity target = this.activity;
        // A second unbind throws, because the first one already cleared the activity reference.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            target.mNoTouchViewPager = null;
            target.rv_tab = null;
        }
    }
}
