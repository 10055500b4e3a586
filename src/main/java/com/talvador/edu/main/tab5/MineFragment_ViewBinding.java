/*
 * Connects a MineFragment to the views of its layout and later detaches it. The constructor looks
 * up each required view by id under the given root and stores typed references in the fragment's
 * fields. It also gives twenty-six views a debouncing click listener, and every one of those
 * listeners forwards to the fragment's single onViewClicked method. Those twenty-six views are
 * also kept in this object's own fields, because unbind needs them to remove the listeners. The
 * constructor must finish before the fragment uses any bound field, and unbind may run only once.
 */
package com.talvador.edu.main.tab5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.talvador.edu.R;
import com.talvador.edu.widget.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {

  /**
   * Holds the bound fragment until unbind sets it to null; a null value here is how unbind detects
   * that it was already called.
   */
  private MineFragment fragment;

  /**
   * Each View field from here on holds a view that got a click listener, so that unbind can remove
   * that listener; none of them is a field of the fragment.
   */
  private View vipButton;

  private View inviteView;

  private View settingView;

  private View signView;

  private View messageView;

  private View personLayout;

  private View balanceLayout;

  private View integralLayout;

  private View addressView;

  private View issueView;

  private View myMajorView;

  private View orderLayout;

  private View flyView1;

  private View flyView2;

  private View flyView3;

  private View flyView4;

  private View mySchoolView;

  private View myCourseView;

  private View invoiceView;

  private View identityView;

  private View addressLayout;

  private View faqLayout;

  private View serviceLayout;

  private View queryView;

  private View flyView5;

  private View emailLayout;

  /**
   * Must run on the main thread, with source as the root the ids are searched under. A missing id
   * or a view of the wrong class makes Utils throw IllegalStateException, and the quoted
   * description goes into its message, so a layout that loses an id fails here rather than later.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment fragment, View source) {
    this.fragment = fragment;
    // The fragment's fields are assigned directly from this class, so they must not be private in
    // MineFragment.
    fragment.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    fragment.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    // The head view is required to be a CircleImageView, not just any ImageView, or the cast
    // fails.
    fragment.mIvHead = Utils.findRequiredViewAsType(source, R.id.mIvHead, "field 'mIvHead'", CircleImageView.class);
    fragment.mTvNickname = Utils.findRequiredViewAsType(source, R.id.mTvNickname, "field 'mTvNickname'", TextView.class);
    fragment.mTvPhone = Utils.findRequiredViewAsType(source, R.id.mTvPhone, "field 'mTvPhone'", TextView.class);
    fragment.mTvBalance = Utils.findRequiredViewAsType(source, R.id.mTvBalance, "field 'mTvBalance'", TextView.class);
    fragment.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.mTvIntegral, "field 'mTvIntegral'", TextView.class);
    fragment.mIvVip = Utils.findRequiredViewAsType(source, R.id.mIvVip, "field 'mIvVip'", ImageView.class);
    fragment.mIvVip_pic = Utils.findRequiredViewAsType(source, R.id.mIvVip_pic, "field 'mIvVip_pic'", ImageView.class);
    fragment.mTvVip_time = Utils.findRequiredViewAsType(source, R.id.mTvVip_time, "field 'mTvVip_time'", TextView.class);
    // One local variable is reused for every click target; after each use the view is copied into
    // its own field before the next lookup overwrites it.
    View view;
    // The view is found uncast first because the same object is needed twice: cast as the
    // fragment's TextView field, and as the plain View that gets the listener.
    view = Utils.findRequiredView(source, R.id.mTvVip_button, "field 'mTvVip_button' and method 'onViewClicked'");
    fragment.mTvVip_button = Utils.castView(view, R.id.mTvVip_button, "field 'mTvVip_button'", TextView.class);
    // Keeping this reference lets unbind clear the listener even after the fragment's field has
    // been set to null.
    vipButton = view;
    // The anonymous listener captures the final fragment parameter. DebouncingOnClickListener
    // filters rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every click target calls the same method with the clicked view, so onViewClicked has to
        // tell the views apart itself, for example by id.
        fragment.onViewClicked(clickedView);
      }
    });
    fragment.mTvStudy_length = Utils.findRequiredViewAsType(source, R.id.mTvStudy_length, "field 'mTvStudy_length'", TextView.class);
    fragment.mTvStudy_sorts = Utils.findRequiredViewAsType(source, R.id.mTvStudy_sorts, "field 'mTvStudy_sorts'", TextView.class);
    // The layout id is chart while the field is mLineChart, so renaming either one means updating
    // this lookup.
    fragment.mLineChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mLineChart'", LineChart.class);
    fragment.mTvMessageNum = Utils.findRequiredViewAsType(source, R.id.mTvMessageNum, "field 'mTvMessageNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_invite, "field 'iv_invite' and method 'onViewClicked'");
    fragment.iv_invite = Utils.castView(view, R.id.iv_invite, "field 'iv_invite'", ImageView.class);
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    // The settings icon has no fragment field; only its listener is bound, which is why the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.mIvSetting, "method 'onViewClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvSign, "method 'onViewClicked'");
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvMessage, "method 'onViewClicked'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayPerson, "method 'onViewClicked'");
    personLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayBalance, "method 'onViewClicked'");
    balanceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayIntegral, "method 'onViewClicked'");
    integralLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvAddress, "method 'onViewClicked'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvIssue, "method 'onViewClicked'");
    issueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvMyMajor, "method 'onViewClicked'");
    myMajorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayOrder, "method 'onViewClicked'");
    orderLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mFly1, "method 'onViewClicked'");
    flyView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mFly2, "method 'onViewClicked'");
    flyView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mFly3, "method 'onViewClicked'");
    flyView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mFly4, "method 'onViewClicked'");
    flyView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvMySchool, "method 'onViewClicked'");
    mySchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvMyCourse, "method 'onViewClicked'");
    myCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fapiao, "method 'onViewClicked'");
    invoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shenfen, "method 'onViewClicked'");
    identityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayAddress, "method 'onViewClicked'");
    addressLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayFaq, "method 'onViewClicked'");
    faqLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayService, "method 'onViewClicked'");
    serviceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvChaxun, "method 'onViewClicked'");
    queryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mFly5, "method 'onViewClicked'");
    flyView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    // This is the last click target; adding another one needs a new View field, a binding block
    // here and a matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.mLayEmail, "method 'onViewClicked'");
    emailLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Any subclass that overrides unbind must call super.unbind, or the listeners and references
   * below stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The fragment is read into a local and its field is cleared first, so a second call finds
    // null and throws "Bindings already cleared."
    MineFragment target = fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;

    // Sets the fragment's view fields to null so it no longer references the views; the fragment
    // must not touch these fields after unbind.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIvHead = null;
    target.mTvNickname = null;
    target.mTvPhone = null;
    target.mTvBalance = null;
    target.mTvIntegral = null;
    target.mIvVip = null;
    target.mIvVip_pic = null;
    target.mTvVip_time = null;
    target.mTvVip_button = null;
    target.mTvStudy_length = null;
    target.mTvStudy_sorts = null;
    target.mLineChart = null;
    target.mTvMessageNum = null;
    target.iv_invite = null;

    // Each listener holds the fragment, so removing it breaks the chain from the view to the
    // fragment before this object drops its own reference. Every field used here is set by the
    // constructor, so unbind only works after the constructor has completed.
    vipButton.setOnClickListener(null);
    vipButton = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    signView.setOnClickListener(null);
    signView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    personLayout.setOnClickListener(null);
    personLayout = null;
    balanceLayout.setOnClickListener(null);
    balanceLayout = null;
    integralLayout.setOnClickListener(null);
    integralLayout = null;
    addressView.setOnClickListener(null);
    addressView = null;
    issueView.setOnClickListener(null);
    issueView = null;
    myMajorView.setOnClickListener(null);
    myMajorView = null;
    orderLayout.setOnClickListener(null);
    orderLayout = null;
    flyView1.setOnClickListener(null);
    flyView1 = null;
    flyView2.setOnClickListener(null);
    flyView2 = null;
    flyView3.setOnClickListener(null);
    flyView3 = null;
    flyView4.setOnClickListener(null);
    flyView4 = null;
    mySchoolView.setOnClickListener(null);
    mySchoolView = null;
    myCourseView.setOnClickListener(null);
    myCourseView = null;
    invoiceView.setOnClickListener(null);
    invoiceView = null;
    identityView.setOnClickListener(null);
    identityView = null;
    addressLayout.setOnClickListener(null);
    addressLayout = null;
    faqLayout.setOnClickListener(null);
    faqLayout = null;
    serviceLayout.setOnClickListener(null);
    serviceLayout = null;
    queryView.setOnClickListener(null);
    queryView = null;
    flyView5.setOnClickListener(null);
    flyView5 = null;
    emailLayout.setOnClickListener(null);
    emailLayout = null;
  }
}
