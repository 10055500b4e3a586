/*
 * Connects MyInvoiceDetailsActivity's view fields to the views in its layout. The constructors
 * look up each id under a root view and store the typed result in the activity's public fields,
 * and unbind clears them again. One binding instance serves one activity and can be unbound only
 * once.
 */
package com.talvador.edu.main.tab5.invoice.details;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvador.edu.R;

public class MyInvoiceDetailsActivity_ViewBinding implements Unbinder {
  private MyInvoiceDetailsActivity target;

  @UiThread
  public MyInvoiceDetailsActivity_ViewBinding(MyInvoiceDetailsActivity target) {
    // With no root given, the window's decor view is used, so the activity's content must already
    // be set or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInvoiceDetailsActivity_ViewBinding(MyInvoiceDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // is used only in that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_rise = Utils.findRequiredViewAsType(source, R.id.tv_rise, "field 'tv_rise'", TextView.class);
    target.tv_duty_paragraph = Utils.findRequiredViewAsType(source, R.id.tv_duty_paragraph, "field 'tv_duty_paragraph'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    target.tv_bank_account = Utils.findRequiredViewAsType(source, R.id.tv_bank_account, "field 'tv_bank_account'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInvoiceDetailsActivity target = this.target;
    // A second unbind, after the first has cleared target, fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call to unbind hit the check above, while the field
    // clearing below still works through the local copy.
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.tv_status = null;
    target.tv_create_time = null;
    target.tv_type = null;
    target.tv_price = null;
    target.tv_rise = null;
    target.tv_duty_paragraph = null;
    target.tv_email = null;
    target.tv_bank_name = null;
    target.tv_bank_account = null;
    target.tv_address = null;
    target.tv_phone = null;
    target.tv_remark = null;
  }
}
