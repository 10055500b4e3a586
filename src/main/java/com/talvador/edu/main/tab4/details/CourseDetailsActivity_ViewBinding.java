/*
 * Fills CourseDetailsActivity's annotated view fields by looking up each id under a root view, and
 * nulls them again in unbind. Every lookup is required, so the activity's layout must already be
 * set when this object is built.
 */
package com.talvador.edu.main.tab4.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.google.android.material.tabs.TabLayout;
import com.talvador.edu.R;

public class CourseDetailsActivity_ViewBinding implements Unbinder {
    private CourseDetailsActivity target;

    @UiThread
    public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the
        // id is missing or the view has another type. A layout without any of these ids therefore
        // fails here, not at first use.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mIvRight = Utils.findRequiredViewAsType(source, R.id.mIvRight, "field 'mIvRight'", ImageView.class);
        target.mIvCover = Utils.findRequiredViewAsType(source, R.id.mIvCover, "field 'mIvCover'", ImageView.class);
        target.mTvCourse_name = Utils.findRequiredViewAsType(source, R.id.mTvCourse_name, "field 'mTvCourse_name'", TextView.class);
        target.mTvPay_amount = Utils.findRequiredViewAsType(source, R.id.mTvPay_amount, "field 'mTvPay_amount'", TextView.class);
        target.mTvVipPrice = Utils.findRequiredViewAsType(source, R.id.mTvVipPrice, "field 'mTvVipPrice'", TextView.class);
        target.mTvStudy_num = Utils.findRequiredViewAsType(source, R.id.mTvStudy_num, "field 'mTvStudy_num'", TextView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.mTvCount, "field 'mTvCount'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.mTvStatus, "field 'mTvStatus'", TextView.class);
        target.mLayVipPrice = Utils.findRequiredViewAsType(source, R.id.mLayVipPrice, "field 'mLayVipPrice'", LinearLayout.class);
        target.tv_vip_enjoy = Utils.findRequiredViewAsType(source, R.id.tv_vip_enjoy, "field 'tv_vip_enjoy'", TextView.class);
        target.mTvVipBuy = Utils.findRequiredViewAsType(source, R.id.mTvVipBuy, "field 'mTvVipBuy'", TextView.class);
        target.mTvGoBuy = Utils.findRequiredViewAsType(source, R.id.mTvGoBuy, "field 'mTvGoBuy'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
        // The layout id viewPager fills the field mViewPager, so the two names differ here.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        // The field is a plain View, so this lookup checks only that the id exists.
        target.mViewTranslucent = Utils.findRequiredView(source, R.id.mViewTranslucent, "field 'mViewTranslucent'");
    }

    @CallSuper
    @Override
    public void unbind() {
        CourseDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.mIvRight = null;
        target.mIvCover = null;
        target.mTvCourse_name = null;
        target.mTvPay_amount = null;
        target.mTvVipPrice = null;
        target.mTvStudy_num = null;
        target.mTvCount = null;
        target.mTvStatus = null;
        target.mLayVipPrice = null;
        target.tv_vip_enjoy = null;
        target.mTvVipBuy = null;
        target.mTvGoBuy = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mViewTranslucent = null;
    }
}
