/*
 * Connects the activity's view fields to the views in its layout by id, and releases them again.
 * The two-argument constructor does all the lookups into the target's public fields, and the
 * one-argument form searches the activity's whole window. `unbind` reverses this by clearing every
 * field. Bind it once after the layout is set and unbind it once when done.
 */
package com.talvador.edu.main.tab5.invoice.addInvoice;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvador.edu.R;

public class AddInvoiceActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind. A null value marks the bindings as cleared.
     */
    private AddInvoiceActivity target;

    @UiThread
    public AddInvoiceActivity_ViewBinding(AddInvoiceActivity target) {
        // The decor view is the search root, so every bound id must exist somewhere in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddInvoiceActivity_ViewBinding(AddInvoiceActivity target, View source) {
        this.target = target;
        // Each lookup finds the view by id and checks its class. The quoted field name is used in
        // the error that is thrown when the view is missing or has the wrong type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.iv_person = Utils.findRequiredViewAsType(source, R.id.iv_person, "field 'iv_person'", ImageView.class);
        target.iv_company = Utils.findRequiredViewAsType(source, R.id.iv_company, "field 'iv_company'", ImageView.class);
        target.ll_tax_no = Utils.findRequiredViewAsType(source, R.id.ll_tax_no, "field 'll_tax_no'", LinearLayout.class);
        // These two fields are plain View, so no type check is needed.
        target.v_tax_no = Utils.findRequiredView(source, R.id.v_tax_no, "field 'v_tax_no'");
        target.ll_rise = Utils.findRequiredViewAsType(source, R.id.ll_rise, "field 'll_rise'", LinearLayout.class);
        target.v_rise = Utils.findRequiredView(source, R.id.v_rise, "field 'v_rise'");
        target.ll_bank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'll_bank'", LinearLayout.class);
        target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
        target.tv_bank_account = Utils.findRequiredViewAsType(source, R.id.tv_bank_account, "field 'tv_bank_account'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.et_rise = Utils.findRequiredViewAsType(source, R.id.et_rise, "field 'et_rise'", EditText.class);
        target.et_duty_paragraph = Utils.findRequiredViewAsType(source, R.id.et_duty_paragraph, "field 'et_duty_paragraph'", EditText.class);
        target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
        target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
        target.et_bank_name = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'et_bank_name'", EditText.class);
        target.et_bank_account = Utils.findRequiredViewAsType(source, R.id.et_bank_account, "field 'et_bank_account'", EditText.class);
        target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.mViewTranslucent = Utils.findRequiredView(source, R.id.mViewTranslucent, "field 'mViewTranslucent'");
        target.tv_select_type = Utils.findRequiredViewAsType(source, R.id.tv_select_type, "field 'tv_select_type'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddInvoiceActivity target = this.target;
        // A second call fails here instead of silently clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // After these fields are cleared, any activity code that still touches them will hit null.
        target.mToolbar = null;
        target.mTvTitle = null;
        target.iv_person = null;
        target.iv_company = null;
        target.ll_tax_no = null;
        target.v_tax_no = null;
        target.ll_rise = null;
        target.v_rise = null;
        target.ll_bank = null;
        target.tv_bank_name = null;
        target.tv_bank_account = null;
        target.tv_address = null;
        target.tv_phone = null;
        target.tv_price = null;
        target.et_rise = null;
        target.et_duty_paragraph = null;
        target.et_email = null;
        target.et_remark = null;
        target.et_bank_name = null;
        target.et_bank_account = null;
        target.et_address = null;
        target.et_phone = null;
        target.mViewTranslucent = null;
        target.tv_select_type = null;
    }
}
