/*
 * Binds the four views SchoolInformationActivity uses to its public fields, and later releases
 * them. The one-argument constructor searches the activity window's decor view. The two-argument
 * constructor searches the given root, finding and casting each view by id. unbind runs once: it
 * drops its target and then nulls every bound field.
 */
package com.talvador.edu.main.tab3.school.details;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvador.edu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SchoolInformationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how unbind detects a second
   * call.
   */
  private SchoolInformationActivity target;

  @UiThread
  public SchoolInformationActivity_ViewBinding(SchoolInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolInformationActivity_ViewBinding(SchoolInformationActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so the layout must
    // supply all four ids.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
