/*
 * Connects each view field of SubOrderActivity to the view with the matching id, and later clears
 * them. The constructor looks every field up in one pass and fails fast if a required view is
 * missing or has the wrong type, so layout ids must stay in step with the activity's fields.
 * unbind reverses the binding and may run only once per instance.
 */
package com.talvador.edu.main.tab1.book.details.subOrder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvador.edu.R;

public class SubOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private SubOrderActivity target;

  @UiThread
  public SubOrderActivity_ViewBinding(SubOrderActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubOrderActivity_ViewBinding(SubOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the described field if the id is
    // absent or the view cannot be cast to the given class. One missing view stops the whole
    // binding.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvAddressName = Utils.findRequiredViewAsType(source, R.id.mTvAddressName, "field 'mTvAddressName'", TextView.class);
    target.mTvAddressPhone = Utils.findRequiredViewAsType(source, R.id.mTvAddressPhone, "field 'mTvAddressPhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.mTvAddress, "field 'mTvAddress'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.mTvLocation, "field 'mTvLocation'", TextView.class);
    target.mLayLocation = Utils.findRequiredViewAsType(source, R.id.mLayLocation, "field 'mLayLocation'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtRemarks = Utils.findRequiredViewAsType(source, R.id.mEtRemarks, "field 'mEtRemarks'", EditText.class);
    target.mIvAli = Utils.findRequiredViewAsType(source, R.id.mIvAli, "field 'mIvAli'", ImageView.class);
    target.mIvWeChat = Utils.findRequiredViewAsType(source, R.id.mIvWeChat, "field 'mIvWeChat'", ImageView.class);
    target.mTvGoods_num = Utils.findRequiredViewAsType(source, R.id.mTvGoods_num, "field 'mTvGoods_num'", TextView.class);
    target.mTvGoods_amount = Utils.findRequiredViewAsType(source, R.id.mTvGoods_amount, "field 'mTvGoods_amount'", TextView.class);
    target.mTvFreight = Utils.findRequiredViewAsType(source, R.id.mTvFreight, "field 'mTvFreight'", TextView.class);
    target.mTvTotal_amount = Utils.findRequiredViewAsType(source, R.id.mTvTotal_amount, "field 'mTvTotal_amount'", TextView.class);
    target.mTvTotal_amounts = Utils.findRequiredViewAsType(source, R.id.mTvTotal_amounts, "field 'mTvTotal_amounts'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.mTvBalance, "field 'mTvBalance'", TextView.class);
    target.mIvBalance = Utils.findRequiredViewAsType(source, R.id.mIvBalance, "field 'mIvBalance'", ImageView.class);
    target.ll_pay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubOrderActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that any later call takes the exception path.
    this.target = null;

    // Nulling each reference stops the activity from holding views after unbind; this list has to
    // mirror the constructor's.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvAddressName = null;
    target.mTvAddressPhone = null;
    target.mTvAddress = null;
    target.mTvLocation = null;
    target.mLayLocation = null;
    target.mRecyclerView = null;
    target.mEtRemarks = null;
    target.mIvAli = null;
    target.mIvWeChat = null;
    target.mTvGoods_num = null;
    target.mTvGoods_amount = null;
    target.mTvFreight = null;
    target.mTvTotal_amount = null;
    target.mTvTotal_amounts = null;
    target.mTvBalance = null;
    target.mIvBalance = null;
    target.ll_pay = null;
  }
}
