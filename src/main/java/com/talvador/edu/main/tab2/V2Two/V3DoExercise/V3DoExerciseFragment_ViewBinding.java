/*
 * Binds the fragment's pager, tab list and search click: the constructor looks the views up in the
 * inflated layout, and unbind releases them. unbind may run only once.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;

public class V3DoExerciseFragment_ViewBinding implements Unbinder {
    private V3DoExerciseFragment target;

    private View searchView;

    @UiThread
    public V3DoExerciseFragment_ViewBinding(final V3DoExerciseFragment target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.rv_tab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rv_tab'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
        searchView = view;
        // The debouncing listener drops a click that arrives right after one it already handled,
        // then forwards the click to onViewClicked.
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
        V3DoExerciseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.rv_tab = null;

        // The listener is detached because the anonymous class holds the fragment; otherwise the
        // view would keep it alive.
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
