/*
 * Binds the list fragment's RecyclerView and SmartRefreshLayout fields to views in source. unbind
 * clears both fields and the stored fragment. A second unbind throws IllegalStateException because
 * the stored fragment is already null.
 */
package com.talvador.edu.main.tab2.V2Two.V2Course;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class V2CourseListFragment_ViewBinding implements Unbinder {
    private V2CourseListFragment target;

    @UiThread
    public V2CourseListFragment_ViewBinding(V2CourseListFragment target, View source) {
        this.target = target;
        // Throws if either id is missing from the layout or its view has a different type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        V2CourseListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerView = null;
        target.refreshLayout = null;
    }
}
