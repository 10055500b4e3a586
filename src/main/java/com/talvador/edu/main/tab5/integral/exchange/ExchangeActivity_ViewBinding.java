/*
 * ButterKnife binding that looks up the six views of ExchangeActivity by id and stores them in its
 * public fields, then clears them again in unbind. The target is kept only so that unbind can
 * reach it.
 */
package com.talvador.edu.main.tab5.integral.exchange;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;

public class ExchangeActivity_ViewBinding implements Unbinder {
  private ExchangeActivity target;

  @UiThread
  public ExchangeActivity_ViewBinding(ExchangeActivity target) {
    // Without an explicit source view, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeActivity_ViewBinding(ExchangeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, quoting the field name, when the id is missing from the layout
    // or the view has another type.
    target.mToolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", androidx.appcompat.widget.Toolbar.class);
    target.mTvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", android.widget.TextView.class);
    target.mTvIntegral = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mTvIntegral, "field 'mTvIntegral'", android.widget.TextView.class);
    target.mEtIntegral = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mEtIntegral, "field 'mEtIntegral'", android.widget.EditText.class);
    target.mTvBalance = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mTvBalance, "field 'mTvBalance'", android.widget.TextView.class);
    target.mTvRemark = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mTvRemark, "field 'mTvRemark'", android.widget.TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeActivity target = this.target;
    // A second unbind throws, since target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvIntegral = null;
    target.mEtIntegral = null;
    target.mTvBalance = null;
    target.mTvRemark = null;
  }
}
