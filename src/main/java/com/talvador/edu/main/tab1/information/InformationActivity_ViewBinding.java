/*
 * Connects InformationActivity's bound fields to the views in its layout and releases them again.
 * The constructor looks up each id in the source view and assigns it to the matching field.
 * findRequiredViewAsType throws an exception naming the field when a view is absent or of another
 * type. The one-argument constructor searches the window's decor view.
 */
package com.talvador.edu.main.tab1.information;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;

public class InformationActivity_ViewBinding implements Unbinder {
  private InformationActivity target;

  @UiThread
  public InformationActivity_ViewBinding(InformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationActivity_ViewBinding(InformationActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.mIvRight, "field 'mIvRight'", ImageView.class);
    target.rv_tab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rv_tab'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.rly_tab = Utils.findRequiredViewAsType(source, R.id.rly_tab, "field 'rly_tab'", RelativeLayout.class);
    target.ll_go_wechat = Utils.findRequiredViewAsType(source, R.id.ll_go_wechat, "field 'll_go_wechat'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationActivity target = this.target;
    // A second unbind throws instead of passing silently, and target is cleared before the fields
    // so the binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected while the activity object still
    // exists.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.rv_tab = null;
    target.viewPager = null;
    target.rly_tab = null;
    target.ll_go_wechat = null;
  }
}
