/*
 * Binds the fragment's list and refresh layout from its root view and sets them to null on unbind;
 * unbinding twice throws.
 */
package com.talvador.edu.main.tab3.searchMajor.details;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvador.edu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MajorDetailsFragment_ViewBinding implements Unbinder {
    private MajorDetailsFragment target;

    @UiThread
    public MajorDetailsFragment_ViewBinding(MajorDetailsFragment majorDetailsFragment, View view) {
        this.target = majorDetailsFragment;
        // A missing view or a wrong type throws with the field name, so after binding the fragment
        // never runs with these fields null.
        majorDetailsFragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        majorDetailsFragment.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MajorDetailsFragment majorDetailsFragment = this.target;
        if (majorDetailsFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Only the two bound fields are cleared; webView and the adapter are left as they are.
        majorDetailsFragment.mRecyclerView = null;
        majorDetailsFragment.refreshLayout = null;
    }
}
