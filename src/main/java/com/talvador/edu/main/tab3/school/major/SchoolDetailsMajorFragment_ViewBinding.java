/*
 * Fills the page's recycler view and refresh layout fields from the given root view, throwing if
 * either id is missing or of the wrong type, and clears them on unbind.
 */
package com.talvador.edu.main.tab3.school.major;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvador.edu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SchoolDetailsMajorFragment_ViewBinding implements Unbinder{


    private SchoolDetailsMajorFragment target;

    @UiThread
    public SchoolDetailsMajorFragment_ViewBinding(SchoolDetailsMajorFragment target, View source) {
        // Kept so that unbind can reach the same fields.
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SchoolDetailsMajorFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the target first makes a repeat unbind throw at the check above.
        this.target = null;
        target.mRecyclerView = null;
        target.refreshLayout = null;

    }
}
