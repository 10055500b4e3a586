/*
 * Finds each view the activity marks with @BindView inside a root view and assigns it to the
 * matching field. unbind sets those fields back to null.
 */
package com.talvador.edu.main.tab1.v2Circle.add;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvador.edu.R;

public class V2CircleAddActivity_ViewBinding implements Unbinder
{
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private V2CircleAddActivity target;

    @UiThread
    public V2CircleAddActivity_ViewBinding(V2CircleAddActivity target) {
        // Uses the window's decor view as root, so the layout must already be set or the required
        // lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public V2CircleAddActivity_ViewBinding(V2CircleAddActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
        target.tv_title_num = Utils.findRequiredViewAsType(source, R.id.tv_title_num, "field 'tv_title_num'", TextView.class);
        target.rv_pic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rv_pic'", RecyclerView.class);
        target.tv_pic_num = Utils.findRequiredViewAsType(source, R.id.tv_pic_num, "field 'tv_pic_num'", TextView.class);
        target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tv_rule'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        V2CircleAddActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw instead of running again.
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.et_title = null;
        target.tv_title_num = null;
        target.rv_pic = null;
        target.tv_pic_num = null;
        target.tv_rule = null;
    }
}
