/*
 * Connects the activity's mToolbar and mRecyclerView fields to the views with matching ids, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view; the
 * second constructor takes any root view.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.collect;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvador.edu.R;

public class V3CollectSelectTypeActivity_ViewBinding implements Unbinder {
    private V3CollectSelectTypeActivity target;


    @UiThread
    public V3CollectSelectTypeActivity_ViewBinding(V3CollectSelectTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public V3CollectSelectTypeActivity_ViewBinding(V3CollectSelectTypeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type,
        // naming the field in the message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        V3CollectSelectTypeActivity target = this.target;
        // A second unbind throws, since target is set to null below on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbar = null;
        target.mRecyclerView = null;
    }
}
