/*
 * Binds the activity's seven view fields to layout views by id, and clears them again on unbind.
 * The one-argument constructor uses the window's decor view as the root to search.
 * findRequiredViewAsType throws if a view is missing or has the wrong type, and the message names
 * the field.
 */
package com.talvador.edu.main.tab4.buKe;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;

public class BuKeActivity_ViewBinding implements Unbinder {
    private BuKeActivity target;

    @UiThread
    public BuKeActivity_ViewBinding(BuKeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuKeActivity_ViewBinding(BuKeActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.mEtName, "field 'mEtName'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", EditText.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.mTvType, "field 'mTvType'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.mTvTime, "field 'mTvTime'", TextView.class);
        target.mTvArea = Utils.findRequiredViewAsType(source, R.id.mTvArea, "field 'mTvArea'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BuKeActivity target = this.target;
        // Clearing target before the fields means a second unbind fails fast instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.mEtName = null;
        target.mEtPhone = null;
        target.mTvType = null;
        target.mTvTime = null;
        target.mTvArea = null;
    }
}
