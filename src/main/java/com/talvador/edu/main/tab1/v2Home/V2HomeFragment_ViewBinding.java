/*
 * Wires a V2HomeFragment to its inflated layout. The constructor looks up each required view in
 * the source hierarchy and stores it in the fragment's fields. It also attaches debouncing click
 * listeners to nine views, all forwarding to the fragment's single onViewClicked handler. It keeps
 * its own references to those nine views so that unbind can remove their listeners after clearing
 * the fragment's fields. unbind may run only once, and a second call throws IllegalStateException.
 * The constructor must run on the UI thread before the fragment uses any bound field.
 */
package com.talvador.edu.main.tab1.v2Home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class V2HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here is how a repeated unbind is detected.
   */
  private V2HomeFragment target;

  /**
   * These nine fields hold the clickable views apart from the fragment's fields, so unbind can
   * still reach them to detach listeners. Seven of them (mIvMessage, mLaySearch, iv_top_time,
   * ll_user, mTvSend, iv_activity_close, iv_top_util) have no fragment field at all and are
   * reachable only here.
   */
  private View viewTranslucent;

  private View ivActivityLogoView;

  private View ivMessageView;

  private View laySearchView;

  private View ivTopTimeView;

  private View llUserView;

  private View tvSendView;

  private View ivActivityCloseView;

  private View ivTopUtilView;

  @UiThread
  public V2HomeFragment_ViewBinding(final V2HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted description is used in that error message to name the failing field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvMessageNum = Utils.findRequiredViewAsType(source, R.id.mTvMessageNum, "field 'mTvMessageNum'", TextView.class);
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Reused as the temporary holder for each view that also gets a click listener.
    View view;
    // mViewTranslucent is both a fragment field and a click target, so its lookup description
    // names both the field and the method.
    view = Utils.findRequiredView(source, R.id.mViewTranslucent, "field 'mViewTranslucent' and method 'onViewClicked'");
    target.mViewTranslucent = view;
    viewTranslucent = view;
    // All nine listeners forward to the same onViewClicked, so that method must branch on p0's id.
    // The debouncing base class drops clicks that arrive in quick succession before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayBottom = Utils.findRequiredViewAsType(source, R.id.mLayBottom, "field 'mLayBottom'", LinearLayout.class);
    target.mEtContents = Utils.findRequiredViewAsType(source, R.id.mEtContents, "field 'mEtContents'", EditText.class);
    target.ll_activity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'll_activity'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_activity_logo, "field 'iv_activity_logo' and method 'onViewClicked'");
    // The fragment field is typed as ImageView through castView, while the untyped view is kept
    // for listener removal.
    target.iv_activity_logo = Utils.castView(view, R.id.iv_activity_logo, "field 'iv_activity_logo'", ImageView.class);
    ivActivityLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only; it gets no click listener and so has no entry among the fields used
    // by unbind.
    target.v_top_util = Utils.findRequiredView(source, R.id.v_top_util, "field 'v_top_util'");
    // From here on, each view is only a click target: nothing is written to the fragment, and the
    // reference lives only in this binding.
    view = Utils.findRequiredView(source, R.id.mIvMessage, "method 'onViewClicked'");
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLaySearch, "method 'onViewClicked'");
    laySearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_time, "method 'onViewClicked'");
    ivTopTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user, "method 'onViewClicked'");
    llUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvSend, "method 'onViewClicked'");
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_activity_close, "method 'onViewClicked'");
    ivActivityCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_util, "method 'onViewClicked'");
    ivTopUtilView = view;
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
    V2HomeFragment target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on views
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind attempt hits the guard above.
    this.target = null;

    target.mToolbar = null;
    target.mTvMessageNum = null;
    target.tv_user = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.mViewTranslucent = null;
    target.mLayBottom = null;
    target.mEtContents = null;
    target.ll_activity = null;
    target.iv_activity_logo = null;
    target.v_top_util = null;

    // Each anonymous listener captures the fragment as target. Removing the listeners drops those
    // references from the views.
    viewTranslucent.setOnClickListener(null);
    viewTranslucent = null;
    ivActivityLogoView.setOnClickListener(null);
    ivActivityLogoView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    laySearchView.setOnClickListener(null);
    laySearchView = null;
    ivTopTimeView.setOnClickListener(null);
    ivTopTimeView = null;
    llUserView.setOnClickListener(null);
    llUserView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    ivActivityCloseView.setOnClickListener(null);
    ivActivityCloseView = null;
    ivTopUtilView.setOnClickListener(null);
    ivTopUtilView = null;
  }
}
