/*
 * Butter Knife binding for V2TwoFragment. The constructor finds the toolbar, pager, tab layout and
 * three more views in the source view and stores them in the fragment's fields. It also attaches
 * debouncing click listeners that call onViewClicked on three views. Those three clicked views are
 * kept so unbind can detach their listeners. unbind clears the fields and listeners, and a second
 * call on the same binding throws.
 */
package com.talvador.edu.main.tab2.V2Two;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talvador.edu.R;

public class V2TwoFragment_ViewBinding implements Unbinder {
  private V2TwoFragment target;

  /**
   * Held only so unbind can remove the listener. The same applies to the two fields below.
   */
  private View goWechatListener;

  private View classifyListener;

  private View moreListener;

  @UiThread
  public V2TwoFragment_ViewBinding(final V2TwoFragment target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type throws here, and the quoted text names the field
    // in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'tabLayout'", TabLayout.class);
    View view;
    // This view is both a field and a click target, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.ll_go_wechat, "field 'll_go_wechat' and method 'onViewClicked'");
    target.ll_go_wechat = Utils.castView(view, R.id.ll_go_wechat, "field 'll_go_wechat'", LinearLayout.class);
    goWechatListener = view;
    // The debouncing listener drops rapid repeat clicks before doClick forwards the view to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only; it has no click listener.
    target.ll_classify = Utils.findRequiredViewAsType(source, R.id.ll_classify, "field 'll_classify'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_classify, "field 'tv_classify' and method 'onViewClicked'");
    target.tv_classify = Utils.castView(view, R.id.tv_classify, "field 'tv_classify'", TextView.class);
    classifyListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view gets a click listener but no field, so only the method is named in the lookup
    // text.
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    moreListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    V2TwoFragment target = this.target;
    // Clearing twice is rejected, since the target reference is the only record of whether binding
    // is active.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a reentrant unbind fails the check above.
    this.target = null;

    target.mToolbar = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.ll_go_wechat = null;
    target.ll_classify = null;
    target.tv_classify = null;

    // The listeners are detached so the views no longer reference the fragment through their click
    // callbacks.
    goWechatListener.setOnClickListener(null);
    goWechatListener = null;
    classifyListener.setOnClickListener(null);
    classifyListener = null;
    moreListener.setOnClickListener(null);
    moreListener = null;
  }
}
