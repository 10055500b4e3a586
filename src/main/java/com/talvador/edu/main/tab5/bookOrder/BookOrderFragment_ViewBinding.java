/*
 * Binds the fragment's recycler view and refresh layout from the inflated layout, failing when
 * either view is missing, and clears both fields again on unbind.
 */
package com.talvador.edu.main.tab5.bookOrder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvador.edu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BookOrderFragment_ViewBinding implements Unbinder {
    private BookOrderFragment target;

    @UiThread
    public BookOrderFragment_ViewBinding(BookOrderFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted field name appears in that message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookOrderFragment target = this.target;
        // A second unbind throws, because the target reference is cleared on the first call just
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.refreshLayout = null;
    }
}
