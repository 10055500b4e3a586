/*
 * Fills the four views that TestRecordActivity marks with @BindView. Each lookup fails if the id
 * is missing or the view has another type. unbind clears those fields and the stored activity, and
 * a second call throws because the stored activity is already null.
 */
package com.talvador.edu.main.tab5.testRecord;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TestRecordActivity_ViewBinding implements Unbinder {
  private TestRecordActivity activity;

  @UiThread
  public TestRecordActivity_ViewBinding(TestRecordActivity target) {
    // The decor view is the root of the activity's window, so the lookups search all of its
    // content for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestRecordActivity_ViewBinding(TestRecordActivity target, View source) {
    this.activity = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestRecordActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored activity before the fields makes any later unbind call hit the check
    // above.
    this.activity = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
