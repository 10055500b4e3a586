/*
 * Binds CircleActivity's annotated view fields to views found in its layout, and clears them again
 * on unbind. The one-argument constructor searches the window's decor view; the two-argument one
 * searches the given source view. Each lookup is required: a missing id or a wrong view type
 * raises an exception naming the field.
 */
package com.talvador.edu.main.tab1.circle;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.google.android.material.tabs.TabLayout;
import com.talvador.edu.R;

public class CircleActivity_ViewBinding implements Unbinder {
	private CircleActivity target;

	@UiThread
	public CircleActivity_ViewBinding(CircleActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CircleActivity_ViewBinding(CircleActivity target, View source) {
		this.target = target;

		target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
		target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
		target.mIvRight = Utils.findRequiredViewAsType(source, R.id.mIvRight, "field 'mIvRight'", ImageButton.class);
		target.tabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'tabLayout'", TabLayout.class);
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CircleActivity target = this.target;
		// A second unbind call fails here because target was already set to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulls each field so the activity no longer holds its views after unbinding.
		target.mToolbar = null;
		target.mTvTitle = null;
		target.mIvRight = null;
		target.tabLayout = null;
		target.viewPager = null;
	}
}
