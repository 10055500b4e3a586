/*
 * Connects SelectInvoiceActivity's toolbar, title, tab layout and pager fields to their layout
 * views and clears them on unbind; a second unbind throws.
 */
package com.talvador.edu.main.tab5.invoice.selectInvoice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talvador.edu.R;

public class SelectInvoiceActivity_ViewBinding implements Unbinder {
  private SelectInvoiceActivity target;

  @UiThread
  public SelectInvoiceActivity_ViewBinding(SelectInvoiceActivity target) {
    // Looks up the views under the window's decor view, so the activity's content must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectInvoiceActivity_ViewBinding(SelectInvoiceActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    // The field is mViewPager but the layout id is viewPager. A missing id or a view of another
    // type throws, with this field name in the message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectInvoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
