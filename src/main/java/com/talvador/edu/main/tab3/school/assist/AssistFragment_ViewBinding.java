/*
 * Binds the fragment's list and refresh layout fields from a given root view and clears them on
 * unbind. The required lookups fail when an id is missing or has the wrong type, and a second
 * unbind throws.
 */
package com.talvador.edu.main.tab3.school.assist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AssistFragment_ViewBinding implements Unbinder {
    private AssistFragment target;

    /**
     * Takes the root view explicitly, since a fragment has no window of its own to search.
     */
    @UiThread
    public AssistFragment_ViewBinding(AssistFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AssistFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared before the fields, so a repeated unbind hits the exception above.
        this.target = null;

        target.mRecyclerView = null;
        target.refreshLayout = null;
    }
}
