/*
 * Binds the activity's annotated view fields to views looked up by id in a root view, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as the root;
 * unbind may be called only once.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.examDetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvador.edu.R;
import com.talvador.edu.widget.ScrollHandlingRecyclerView;

public class V3ExamDetailsActivity_ViewBinding implements Unbinder {

    /**
     * The bound activity; null after unbind, which is how a second unbind is detected.
     */
    private V3ExamDetailsActivity target;

    @UiThread
    public V3ExamDetailsActivity_ViewBinding(V3ExamDetailsActivity target) {
        // Lookups search the whole window, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public V3ExamDetailsActivity_ViewBinding(V3ExamDetailsActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing from the
        // layout or the view has another type.
        target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
        target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
        target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
        // v_window is bound as a plain View, so only presence is checked, not type.
        target.v_window = Utils.findRequiredView(source, R.id.v_window, "field 'v_window'");

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", ScrollHandlingRecyclerView.class);
        target.tv_index_count = Utils.findRequiredViewAsType(source, R.id.tv_index_count, "field 'tv_index_count'", TextView.class);
        target.tv_total_count = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tv_total_count'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        V3ExamDetailsActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to the views it was bound to.
        target.ll_title = null;
        target.ll_main = null;
        target.ll_layout = null;
        target.iv_back = null;
        target.mTvTitle = null;
        target.iv_more = null;
        target.v_window = null;
        target.mRecyclerView = null;
        target.tv_index_count = null;
        target.tv_total_count = null;
        target.tv_title = null;
    }
}
