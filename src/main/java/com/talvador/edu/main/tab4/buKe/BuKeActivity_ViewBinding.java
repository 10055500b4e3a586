package com.talvador.edu.main.tab4.buKe;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import c.i_2;
import c.m0_2;

import com.talvador.edu.R;

/**
 * Assigns BuKeActivity's annotated view fields from views looked up by id.
 */
public class BuKeActivity_ViewBinding implements Unbinder {
    private BuKeActivity target;

    @m0_2
    public BuKeActivity_ViewBinding(BuKeActivity target) {
        // Looks views up under the window's decor view, so the layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @m0_2
    public BuKeActivity_ViewBinding(BuKeActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.f(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.f(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mEtName = Utils.f(source, R.id.mEtName, "field 'mEtName'", EditText.class);
        target.mEtPhone = Utils.f(source, R.id.mEtPhone, "field 'mEtPhone'", EditText.class);
        target.mTvType = Utils.f(source, R.id.mTvType, "field 'mTvType'", TextView.class);
        target.mTvTime = Utils.f(source, R.id.mTvTime, "field 'mTvTime'", TextView.class);
        target.mTvArea = Utils.f(source, R.id.mTvArea, "field 'mTvArea'", TextView.class);
    }

    @Override
    @i_2
    public void unbind() {
        BuKeActivity target = this.target;
        // unbind works once. A second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the check above catches any repeated call.
        this.target = null;

        // Drops the activity's references to its views.
        target.mToolbar = null;
        target.mTvTitle = null;
        target.mEtName = null;
        target.mEtPhone = null;
        target.mTvType = null;
        target.mTvTime = null;
        target.mTvArea = null;
    }
}
