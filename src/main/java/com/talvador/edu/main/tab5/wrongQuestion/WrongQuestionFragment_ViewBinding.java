/*
 * Binds the mistake fragment's RecyclerView and SmartRefreshLayout fields to views found by id
 * under the given root, and nulls them on unbind.
 */
package com.talvador.edu.main.tab5.wrongQuestion;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WrongQuestionFragment_ViewBinding implements Unbinder {
    private WrongQuestionFragment target;

    @UiThread
    public WrongQuestionFragment_ViewBinding(WrongQuestionFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at once on a missing or wrongly typed view, and names the
        // field in the error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WrongQuestionFragment target = this.target;
        // unbind works once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.refreshLayout = null;
    }
}
