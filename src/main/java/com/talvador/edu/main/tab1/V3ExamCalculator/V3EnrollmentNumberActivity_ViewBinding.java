/*
 * Binds the seven view fields of V3EnrollmentNumberActivity to views in its layout and clears them
 * on unbind. Each lookup uses ButterKnife's findRequiredViewAsType, which throws if a view is
 * missing or has a different type. unbind drops the activity reference first, so a second call is
 * rejected.
 */
package com.talvador.edu.main.tab1.V3ExamCalculator;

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

public class V3EnrollmentNumberActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled in. unbind nulls it, and that null marks the binding as released.
     */
    private V3EnrollmentNumberActivity target;

    @UiThread
    public V3EnrollmentNumberActivity_ViewBinding(V3EnrollmentNumberActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public V3EnrollmentNumberActivity_ViewBinding(V3EnrollmentNumberActivity target, View source) {
        this.target = target;

        // The quoted name appears only in the error raised when the view is absent or has the
        // wrong type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.rv_tab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rv_tab'", RecyclerView.class);
        target.et_number_baoming = Utils.findRequiredViewAsType(source, R.id.et_number_baoming, "field 'et_number_baoming'", EditText.class);
        target.et_number_gaokao = Utils.findRequiredViewAsType(source, R.id.et_number_gaokao, "field 'et_number_gaokao'", EditText.class);
        target.tv_reset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tv_reset'", TextView.class);
        target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        V3EnrollmentNumberActivity target = this.target;
        // Throws on a second call, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the activity's references to these views.
        target.mToolbar = null;
        target.mTvTitle = null;
        target.rv_tab = null;
        target.et_number_baoming = null;
        target.et_number_gaokao = null;
        target.tv_reset = null;
        target.tv_submit = null;
    }
}
