/*
 * Wires the audition screen's views into its public fields and releases them again. The
 * constructor looks up each id under a root view and assigns the typed view to the matching field.
 * unbind clears the target and every field, and it may run only once.
 */
package com.talvador.edu.main.tab4.V2Shop.audition;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvador.edu.R;

public class V2AuditionActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private V2AuditionActivity target;

    @UiThread
    public V2AuditionActivity_ViewBinding(V2AuditionActivity target) {
        // Uses the window's decor view as the lookup root, so any id in the activity's whole
        // layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public V2AuditionActivity_ViewBinding(V2AuditionActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or the view
        // has another type, so every one of these views must be present in the layout.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.ll_talvador = Utils.findRequiredViewAsType(source, R.id.ll_talvador, "field 'll_talvador'", LinearLayout.class);
        target.et_speciality = Utils.findRequiredViewAsType(source, R.id.et_speciality, "field 'et_speciality'", EditText.class);
        target.et_school_direction = Utils.findRequiredViewAsType(source, R.id.et_school_direction, "field 'et_school_direction'", EditText.class);
        target.et_supplementary_courses_type = Utils.findRequiredViewAsType(source, R.id.et_supplementary_courses_type, "field 'et_supplementary_courses_type'", EditText.class);
        target.ll_zhuanshengben = Utils.findRequiredViewAsType(source, R.id.ll_zhuanshengben, "field 'll_zhuanshengben'", LinearLayout.class);
        target.et_examination_type = Utils.findRequiredViewAsType(source, R.id.et_examination_type, "field 'et_examination_type'", EditText.class);
        target.et_supplementary_courses_time = Utils.findRequiredViewAsType(source, R.id.et_supplementary_courses_time, "field 'et_supplementary_courses_time'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        V2AuditionActivity target = this.target;
        if (target == null) {
            // A second unbind call ends here rather than silently nulling again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the target reference first means any later unbind call hits the check above.
        this.target = null;

        // Nulling each field stops the activity from holding on to views after unbinding; any
        // later access to them would hit null.
        target.mToolbar = null;
        target.mTvTitle = null;
        target.et_name = null;
        target.et_phone = null;
        target.ll_talvador = null;
        target.et_speciality = null;
        target.et_school_direction = null;
        target.et_supplementary_courses_type = null;
        target.ll_zhuanshengben = null;
        target.et_examination_type = null;
        target.et_supplementary_courses_time = null;
    }
}
