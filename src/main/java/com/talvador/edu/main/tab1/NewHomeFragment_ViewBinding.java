/*
 * Connects a NewHomeFragment to its layout through ButterKnife. The constructor looks up each
 * required view by id, stores it in the fragment's fields, and sets debounced click listeners that
 * all forward to the fragment's onViewClicked. The four clickable views are also held here, so
 * that unbind can remove their listeners and clear every reference; after that the binding cannot
 * be reused.
 */
package com.talvador.edu.main.tab1;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvador.edu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class NewHomeFragment_ViewBinding implements Unbinder {
  private NewHomeFragment target;

  private View viewIvTopTime;

  private View viewIvSign;

  private View viewIvMessage;

  private View viewLaySearch;

  @UiThread
  public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvMessageNum = Utils.findRequiredViewAsType(source, R.id.mTvMessageNum, "field 'mTvMessageNum'", TextView.class);
    target.mViewSign = Utils.findRequiredView(source, R.id.mViewSign, "field 'mViewSign'");
    // iv_top_time is both a bound field and a click target, so the same view is found once, cast
    // to ImageView for the field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.iv_top_time, "field 'iv_top_time' and method 'onViewClicked'");
    target.iv_top_time = Utils.castView(view, R.id.iv_top_time, "field 'iv_top_time'", ImageView.class);
    viewIvTopTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // mIvSign, mIvMessage and mLaySearch are not stored on the fragment; they are looked up only
    // to attach the click listener.
    view = Utils.findRequiredView(source, R.id.mIvSign, "method 'onViewClicked'");
    viewIvSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvMessage, "method 'onViewClicked'");
    viewIvMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLaySearch, "method 'onViewClicked'");
    viewLaySearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHomeFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvMessageNum = null;
    target.mViewSign = null;
    target.iv_top_time = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;

    viewIvTopTime.setOnClickListener(null);
    viewIvTopTime = null;
    viewIvSign.setOnClickListener(null);
    viewIvSign = null;
    viewIvMessage.setOnClickListener(null);
    viewIvMessage = null;
    viewLaySearch.setOnClickListener(null);
    viewLaySearch = null;
  }
}
