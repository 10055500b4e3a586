/*
 * Connects a V2CourseFragment to its layout. The constructor looks up five required views and
 * stores them in the fragment's fields. It then binds four image buttons: each is kept in a
 * private field, and its debounced clicks go to the fragment's onViewClicked. unbind undoes this
 * once, nulling the fragment's fields and removing the four click listeners. The private button
 * fields exist so unbind can still reach those views after the fragment's own fields are cleared.
 */
package com.talvador.edu.main.tab2.V2Two.V2Course;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.talvador.edu.R;
import com.youth.banner.Banner;

public class V2CourseFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value here means the bindings were already cleared.
     */
    private V2CourseFragment target;
    /**
     * Kept apart from target.iv_video because unbind nulls that field before it removes this
     * view's listener.
     */
    private View videoView;
    private View homeServiceView;
    private View courseBookView;
    private View courseEditView;

    /**
     * Each findRequired call throws an exception naming the quoted field if the id is not in
     * source or the view has another type. A layout change therefore fails at bind time rather
     * than as a later null.
     */
    @UiThread
    public V2CourseFragment_ViewBinding(final V2CourseFragment target, View source) {
        this.target = target;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'tabLayout'", TabLayout.class);
        target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
        target.mTvBannerNum = Utils.findRequiredViewAsType(source, R.id.mTvBannerNum, "field 'mTvBannerNum'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_video, "field 'iv_video' and method 'onViewClicked'");
        target.iv_video = Utils.castView(view, R.id.iv_video, "field 'iv_video'", ImageView.class);
        videoView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so rapid taps
        // reach onViewClicked once. All four buttons share that one handler, which must tell them
        // apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_home_service, "field 'iv_home_service' and method 'onViewClicked'");
        target.iv_home_service = Utils.castView(view, R.id.iv_home_service, "field 'iv_home_service'", ImageView.class);
        homeServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_course_home_book, "field 'iv_course_home_book' and method 'onViewClicked'");
        target.iv_course_home_book = Utils.castView(view, R.id.iv_course_home_book, "field 'iv_course_home_book'", ImageView.class);
        courseBookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_course_home_edit, "field 'iv_course_home_edit' and method 'onViewClicked'");
        target.iv_course_home_edit = Utils.castView(view, R.id.iv_course_home_edit, "field 'iv_course_home_edit'", ImageView.class);
        courseEditView = view;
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
        V2CourseFragment target = this.target;
        // A second call throws instead of doing nothing, so unbind must run exactly once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that any later call fails the null check above.
        this.target = null;
        target.viewPager = null;
        target.tabLayout = null;
        target.app_bar_layout = null;
        target.mBanner = null;
        target.mTvBannerNum = null;
        target.iv_video = null;
        target.iv_home_service = null;
        target.iv_course_home_book = null;
        target.iv_course_home_edit = null;
        // Removing the listener drops the anonymous listener's reference to the fragment, so the
        // view no longer holds it.
        videoView.setOnClickListener(null);
        videoView = null;
        homeServiceView.setOnClickListener(null);
        homeServiceView = null;
        courseBookView.setOnClickListener(null);
        courseBookView = null;
        courseEditView.setOnClickListener(null);
        courseEditView = null;
    }
}
