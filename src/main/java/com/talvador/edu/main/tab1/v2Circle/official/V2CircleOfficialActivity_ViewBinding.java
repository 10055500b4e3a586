/*
 * Finds each of the activity's seven bound views in the given root view and stores it in the
 * matching field, then sets them all back to null on unbind.
 */
package com.talvador.edu.main.tab1.v2Circle.official;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvador.edu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class V2CircleOfficialActivity_ViewBinding implements Unbinder {
    private V2CircleOfficialActivity target;

    @UiThread
    public V2CircleOfficialActivity_ViewBinding(V2CircleOfficialActivity target) {
        // With no root given, the window's decor view is searched, so this works once the content
        // view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public V2CircleOfficialActivity_ViewBinding(V2CircleOfficialActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has the wrong type, and puts the
        // quoted field name in the message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // mViewTranslucent is a plain View, so no type check is needed.
        target.mViewTranslucent = Utils.findRequiredView(source, R.id.mViewTranslucent, "field 'mViewTranslucent'");
        target.mLayBottom = Utils.findRequiredViewAsType(source, R.id.mLayBottom, "field 'mLayBottom'", LinearLayout.class);
        target.mEtContents = Utils.findRequiredViewAsType(source, R.id.mEtContents, "field 'mEtContents'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        V2CircleOfficialActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.mRecyclerView = null;
        target.refreshLayout = null;
        target.mViewTranslucent = null;
        target.mLayBottom = null;
        target.mEtContents = null;
    }
}
