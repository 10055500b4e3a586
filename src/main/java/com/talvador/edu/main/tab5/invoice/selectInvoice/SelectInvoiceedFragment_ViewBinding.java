/*
 * Connects SelectInvoiceedFragment to its layout: the constructor finds the list and the refresh
 * layout by id in source and stores them in the fragment's fields. unbind clears those fields and
 * the stored fragment.
 */
package com.talvador.edu.main.tab5.invoice.selectInvoice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talvador.edu.R;

public class SelectInvoiceedFragment_ViewBinding implements Unbinder {
    private SelectInvoiceedFragment target;

    @UiThread
    public SelectInvoiceedFragment_ViewBinding(SelectInvoiceedFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectInvoiceedFragment target = this.target;
        // Calling unbind twice throws, because target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.refreshLayout = null;
    }
}
