/*
 * Connects SelectInvoiceFragment to its layout: the constructor looks up the list, the refresh
 * layout, the price text and the submit button by id in source and stores them in the fragment's
 * fields. findRequiredViewAsType fails with an exception when an id is missing or the view has
 * another type. unbind sets those fields back to null and forgets the fragment.
 */
package com.talvador.edu.main.tab5.invoice.selectInvoice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talvador.edu.R;

public class SelectInvoiceFragment_ViewBinding implements Unbinder {
    private SelectInvoiceFragment target;

    @UiThread
    public SelectInvoiceFragment_ViewBinding(SelectInvoiceFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectInvoiceFragment target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.refreshLayout = null;
        target.tv_price = null;
        target.tv_submit = null;
    }
}
