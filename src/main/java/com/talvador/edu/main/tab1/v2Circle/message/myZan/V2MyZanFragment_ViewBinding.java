/*
 * Assigns the fragment's two view fields from views found by id in the inflated layout, and sets
 * them to null again on unbind. The constructor fails through findRequiredViewAsType if either id
 * is missing or its view has another type.
 */
package com.talvador.edu.main.tab1.v2Circle.message.myZan;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class V2MyZanFragment_ViewBinding implements Unbinder {
    private V2MyZanFragment fragment;

    @UiThread
    public V2MyZanFragment_ViewBinding(V2MyZanFragment fragment, View source) {
        this.fragment = fragment;
        fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        fragment.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        V2MyZanFragment fragment = this.fragment;
        // unbind works once per binding: it drops its own fragment reference first, so a second
        // call throws.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;
        fragment.mRecyclerView = null;
        fragment.refreshLayout = null;
    }
}
