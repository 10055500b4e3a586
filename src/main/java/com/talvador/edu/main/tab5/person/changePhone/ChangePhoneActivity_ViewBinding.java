/*
 * Connects ChangePhoneActivity's eight view fields to the views with matching ids under a root
 * view, and sets them back to null on unbind. The one-argument constructor uses the activity
 * window's decor view as that root. Each lookup is given a field description so that a missing
 * view, or one of the wrong type, can be reported by field name.
 */
package com.talvador.edu.main.tab5.person.changePhone;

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

/**
 * 描述：修改手机号
 */
public class ChangePhoneActivity_ViewBinding implements Unbinder {

    /**
     * Set to null on unbind, which is how a second unbind is detected.
     */
    private ChangePhoneActivity target;

    @UiThread
    public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
        // The decor view is the root, so the activity's layout must be set before this binding is
        // created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mLayChange = Utils.findRequiredViewAsType(source, R.id.mLayChange, "field 'mLayChange'", LinearLayout.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.mTvPhone, "field 'mTvPhone'", TextView.class);
        target.mLayEdit = Utils.findRequiredViewAsType(source, R.id.mLayEdit, "field 'mLayEdit'", LinearLayout.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", EditText.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.mEtCode, "field 'mEtCode'", EditText.class);
        target.mTvSendCode = Utils.findRequiredViewAsType(source, R.id.mTvSendCode, "field 'mTvSendCode'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePhoneActivity target = this.target;
        // A second unbind throws instead of clearing an already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the guard above trips on any
        // later call.
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.mLayChange = null;
        target.mTvPhone = null;
        target.mLayEdit = null;
        target.mEtPhone = null;
        target.mEtCode = null;
        target.mTvSendCode = null;
    }
}
