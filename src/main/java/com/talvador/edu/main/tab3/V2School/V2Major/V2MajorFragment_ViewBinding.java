/*
 * Finds the three RecyclerViews in the inflated layout by id and stores them in the fragment's
 * fields; a missing id or wrong type makes the lookup throw. unbind clears those fields and the
 * target reference.
 */
package com.talvador.edu.main.tab3.V2School.V2Major;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;

public class V2MajorFragment_ViewBinding implements Unbinder {
  private V2MajorFragment target;

  @UiThread
  public V2MajorFragment_ViewBinding(V2MajorFragment target, View source) {
    this.target = target;

    target.rv_tab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rv_tab'", RecyclerView.class);
    target.rv_root = Utils.findRequiredViewAsType(source, R.id.rv_root, "field 'rv_root'", RecyclerView.class);
    target.rv_sub = Utils.findRequiredViewAsType(source, R.id.rv_sub, "field 'rv_sub'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V2MajorFragment target = this.target;
    // A second unbind call throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_tab = null;
    target.rv_root = null;
    target.rv_sub = null;
  }
}
