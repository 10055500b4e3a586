/*
 * Fills the activity's annotated view fields by looking up each id under a root view, and nulls
 * them again on unbind. The one-argument constructor uses the window's decor view as that root.
 * Each lookup goes through Utils.findRequiredViewAsType, which is given the expected class and a
 * description naming the field. unbind works once per binding, because a second call finds target
 * null and throws IllegalStateException.
 */
package com.talvador.edu.main.tab3.V2School.V2MajorSearch;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvador.edu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class V2MajorSearchActivity_ViewBinding implements Unbinder {
    private V2MajorSearchActivity target;

    @UiThread
    public V2MajorSearchActivity_ViewBinding(V2MajorSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public V2MajorSearchActivity_ViewBinding(V2MajorSearchActivity target, View source) {
        this.target = target;

        // All ten ids must exist in the inflated layout with the stated types. They match the
        // activity's @BindView fields one for one.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mLaySearch = Utils.findRequiredViewAsType(source, R.id.mLaySearch, "field 'mLaySearch'", LinearLayout.class);
        target.mTvSearchText = Utils.findRequiredViewAsType(source, R.id.mTvSearchText, "field 'mTvSearchText'", TextView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", EditText.class);
        target.mIvCleanSearch = Utils.findRequiredViewAsType(source, R.id.mIvCleanSearch, "field 'mIvCleanSearch'", ImageView.class);
        target.ll_history = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.ll_search_hint = Utils.findRequiredViewAsType(source, R.id.ll_search_hint, "field 'll_search_hint'", LinearLayout.class);
        target.rv_history = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        V2MajorSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated unbind stops at the check above.
        this.target = null;

        // From here on the activity's view fields are null, so any code that touches them has to
        // run before unbind.
        target.mToolbar = null;
        target.mLaySearch = null;
        target.mTvSearchText = null;
        target.mEtSearch = null;
        target.mIvCleanSearch = null;
        target.ll_history = null;
        target.mRecyclerView = null;
        target.refreshLayout = null;
        target.ll_search_hint = null;
        target.rv_history = null;
    }
}
