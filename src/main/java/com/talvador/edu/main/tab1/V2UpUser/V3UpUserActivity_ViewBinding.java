/*
 * Binds the activity's eight annotated view fields by looking each id up under a root view, and
 * sets them back to null on unbind. The one-argument constructor uses the window's decor view as
 * that root. unbind may run only once, and after it the binding keeps no reference to the
 * activity.
 */
package com.talvador.edu.main.tab1.V2UpUser;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;

public class V3UpUserActivity_ViewBinding implements Unbinder {
    private V3UpUserActivity target;

    @UiThread
    public V3UpUserActivity_ViewBinding(V3UpUserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public V3UpUserActivity_ViewBinding(V3UpUserActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
        // another type, so the layout must contain all eight views.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.rv_identity = Utils.findRequiredViewAsType(source, R.id.rv_identity, "field 'rv_identity'", RecyclerView.class);
        target.rv_examination = Utils.findRequiredViewAsType(source, R.id.rv_examination, "field 'rv_examination'", RecyclerView.class);
        target.rv_grade = Utils.findRequiredViewAsType(source, R.id.rv_grade, "field 'rv_grade'", RecyclerView.class);
        target.rv_source = Utils.findRequiredViewAsType(source, R.id.rv_source, "field 'rv_source'", RecyclerView.class);
        target.tv_examination_text = Utils.findRequiredViewAsType(source, R.id.tv_examination_text, "field 'tv_examination_text'", TextView.class);
        target.tv_text_grade = Utils.findRequiredViewAsType(source, R.id.tv_text_grade, "field 'tv_text_grade'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        V3UpUserActivity target = this.target;
        // A second unbind throws, because the first unbind cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.rv_identity = null;
        target.rv_examination = null;
        target.rv_grade = null;
        target.rv_source = null;
        target.tv_examination_text = null;
        target.tv_text_grade = null;
    }
}
