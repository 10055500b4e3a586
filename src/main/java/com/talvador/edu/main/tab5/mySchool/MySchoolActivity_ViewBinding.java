/*
 * Binds the four @BindView fields of MySchoolActivity to the views with those ids, and sets them
 * back to null on unbind. Each lookup uses findRequiredViewAsType, which throws if the id is
 * missing or the view is of another type.
 */
package com.talvador.edu.main.tab5.mySchool;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MySchoolActivity_ViewBinding implements Unbinder {
    private MySchoolActivity target;

    @UiThread
    public MySchoolActivity_ViewBinding(MySchoolActivity target) {
        // The window's decor view is the search root, so any view in the activity's window can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MySchoolActivity_ViewBinding(MySchoolActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MySchoolActivity target = this.target;
        // A second unbind throws. After unbind the activity must not use these fields, since they
        // are null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mToolbar = null;
        target.mTvTitle = null;
        target.mRecyclerView = null;
        target.refreshLayout = null;
    }
}
