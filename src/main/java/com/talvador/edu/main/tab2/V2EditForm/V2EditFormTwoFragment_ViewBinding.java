/*
 * Connects V2EditFormTwoFragment to its inflated layout through ButterKnife: the constructor finds
 * nine views by id, stores them in the fragment's public fields, and routes clicks on seven views
 * to onViewClicked. unbind reverses this, clearing the fragment fields and the click listeners so
 * that this object holds neither the views nor the fragment afterwards. unbind may run only once.
 */
package com.talvador.edu.main.tab2.V2EditForm;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;

public class V2EditFormTwoFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the binding as already released.
   */
  private V2EditFormTwoFragment target;

  /**
   * Click targets are kept only so unbind can remove their listeners.
   */
  private View llExamineeType;

  private View llMubiao;

  private View llBuxiContents;

  private View llBukeContents;

  private View llBoy;

  private View llGirl;

  private View tvSubmit;

  @UiThread
  public V2EditFormTwoFragment_ViewBinding(final V2EditFormTwoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field when the id is missing or the
    // view has another type, so a layout mismatch fails at bind time rather than at first use.
    target.tv_examinee_type = Utils.findRequiredViewAsType(source, R.id.tv_examinee_type, "field 'tv_examinee_type'", TextView.class);
    target.tv_mubiao = Utils.findRequiredViewAsType(source, R.id.tv_mubiao, "field 'tv_mubiao'", TextView.class);
    target.tv_buxi_contents = Utils.findRequiredViewAsType(source, R.id.tv_buxi_contents, "field 'tv_buxi_contents'", TextView.class);
    target.tv_buke_contents = Utils.findRequiredViewAsType(source, R.id.tv_buke_contents, "field 'tv_buke_contents'", TextView.class);
    target.iv_boy = Utils.findRequiredViewAsType(source, R.id.iv_boy, "field 'iv_boy'", ImageView.class);
    target.iv_girl = Utils.findRequiredViewAsType(source, R.id.iv_girl, "field 'iv_girl'", ImageView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_contents = Utils.findRequiredViewAsType(source, R.id.et_contents, "field 'et_contents'", EditText.class);
    // Each click view gets a debouncing listener, which filters out rapid repeat clicks, and
    // forwards to the single onViewClicked that switches on the view id.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_examinee_type, "method 'onViewClicked'");
    llExamineeType = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mubiao, "method 'onViewClicked'");
    llMubiao = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buxi_contents, "method 'onViewClicked'");
    llBuxiContents = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buke_contents, "method 'onViewClicked'");
    llBukeContents = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_boy, "method 'onViewClicked'");
    llBoy = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_girl, "method 'onViewClicked'");
    llGirl = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmit = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    V2EditFormTwoFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else is what makes the check above fire on any later call.
    this.target = null;

    target.tv_examinee_type = null;
    target.tv_mubiao = null;
    target.tv_buxi_contents = null;
    target.tv_buke_contents = null;
    target.iv_boy = null;
    target.iv_girl = null;
    target.et_name = null;
    target.et_phone = null;
    target.et_contents = null;

    // Removing the listeners drops the anonymous listener objects, each of which holds the
    // fragment through target.
    llExamineeType.setOnClickListener(null);
    llExamineeType = null;
    llMubiao.setOnClickListener(null);
    llMubiao = null;
    llBuxiContents.setOnClickListener(null);
    llBuxiContents = null;
    llBukeContents.setOnClickListener(null);
    llBukeContents = null;
    llBoy.setOnClickListener(null);
    llBoy = null;
    llGirl.setOnClickListener(null);
    llGirl = null;
    tvSubmit.setOnClickListener(null);
    tvSubmit = null;
  }
}
