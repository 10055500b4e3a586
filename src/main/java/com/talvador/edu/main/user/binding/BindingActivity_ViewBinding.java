/*
 * Connects BindingActivity's annotated view fields to the views in its layout, and clears them
 * again later. The one-argument constructor searches the window's decor view. The two-argument
 * constructor looks up each id inside the given source view and casts the view to the field's
 * type. unbind nulls every field and the stored activity, so a second call throws.
 */
package com.talvador.edu.main.user.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvador.edu.R;
import com.talvador.edu.widget.CircleImageView;

public class BindingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here to detect a repeated call.
   */
  private BindingActivity activity;

  @UiThread
  public BindingActivity_ViewBinding(BindingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingActivity_ViewBinding(BindingActivity target, View source) {
    this.activity = target;

    // Each lookup is required, so a missing id or a view of another type fails at this point with
    // the field name in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.mEtCode, "field 'mEtCode'", EditText.class);
    target.mTvSendCode = Utils.findRequiredViewAsType(source, R.id.mTvSendCode, "field 'mTvSendCode'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.mIvHead, "field 'mIvHead'", CircleImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.mTvNickname, "field 'mTvNickname'", TextView.class);
    target.mIvAgree = Utils.findRequiredViewAsType(source, R.id.mIvAgree, "field 'mIvAgree'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // This is cleared before the fields, so any later unbind call fails the check above.
    this.activity = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvSendCode = null;
    target.mIvHead = null;
    target.mTvNickname = null;
    target.mIvAgree = null;
  }
}
