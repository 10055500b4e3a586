/*
 * Binds the activity's view fields to views found by id, following ButterKnife's generated binder
 * pattern. The one-argument constructor looks the views up under the window's decor view. Each
 * field is filled by Utils.findRequiredViewAsType, which throws with the quoted field name if a
 * view is missing or has the wrong type. unbind clears the same seven fields and the target
 * reference, and it may run only once per binding.
 */
package com.talvador.edu.main.tab5.address.details;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;

public class AddressDetailsActivity_ViewBinding implements Unbinder {
    private AddressDetailsActivity target;

    @UiThread
    public AddressDetailsActivity_ViewBinding(AddressDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressDetailsActivity_ViewBinding(AddressDetailsActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.mEtRealName, "field 'mEtRealName'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", EditText.class);
        target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.mEtAddress, "field 'mEtAddress'", EditText.class);
        target.mTvProvince = Utils.findRequiredViewAsType(source, R.id.mTvProvince, "field 'mTvProvince'", TextView.class);
        target.mIvSelect = Utils.findRequiredViewAsType(source, R.id.mIvSelect, "field 'mIvSelect'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressDetailsActivity target = this.target;
        // A second unbind finds the target already null and throws, which keeps unbind to one call
        // per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.mEtRealName = null;
        target.mEtPhone = null;
        target.mEtAddress = null;
        target.mTvProvince = null;
        target.mIvSelect = null;
    }
}
