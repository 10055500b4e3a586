/*
 * Binds the fragment's three view fields to views found by id under a given root view, and clears
 * them again on unbind. The constructor fails if any of the three ids is missing or has the wrong
 * type, and a second unbind throws.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class V3DoExerciseListFragment_ViewBinding implements Unbinder {
    private V3DoExerciseListFragment target;

    @UiThread
    public V3DoExerciseListFragment_ViewBinding(V3DoExerciseListFragment target, View source) {
        this.target = target;
        // Each lookup checks that the id exists under source and that the view has the named
        // class; the quoted field name appears only in the exception text on failure.
        target.rv_index = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rv_index'", RecyclerView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        V3DoExerciseListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rv_index = null;
        target.mRecyclerView = null;
        target.refreshLayout = null;
    }
}
