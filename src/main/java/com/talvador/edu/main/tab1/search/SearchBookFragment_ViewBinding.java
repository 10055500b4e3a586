/*
 * Wires the fragment's list and refresh layout into its fields by resource ID, and clears them on
 * unbind. Both lookups are required, so a layout without either ID fails while binding. Only the
 * source-view constructor exists, so the caller passes the fragment's root view.
 */
package com.talvador.edu.main.tab1.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchBookFragment_ViewBinding implements Unbinder {
    private SearchBookFragment target;

    @UiThread
    public SearchBookFragment_ViewBinding(SearchBookFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchBookFragment target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.refreshLayout = null;
    }
}
