package com.talvador.edu.main.tab1.circle;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import c.i_2;
import c.m0_2;

import com.google.android.material.tabs.TabLayout;
import com.talvador.edu.R;

public class CircleActivity_ViewBinding implements Unbinder {
	private CircleActivity target;

	@m0_2
	public CircleActivity_ViewBinding(CircleActivity target) {
		// Uses the window decor view as the root, so the ids are looked up across the whole
		// activity window.
		this(target, target.getWindow().getDecorView());
	}

	@m0_2
	public CircleActivity_ViewBinding(CircleActivity target, View source) {
		this.target = target;

		target.mToolbar = Utils.f(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
		target.mTvTitle = Utils.f(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
		target.mIvRight = Utils.f(source, R.id.mIvRight, "field 'mIvRight'", ImageButton.class);
		target.tabLayout = Utils.f(source, R.id.mTabLayout, "field 'tabLayout'", TabLayout.class);
		target.viewPager = Utils.f(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
	}

	@Override
	@i_2
	public void unbind() {
		CircleActivity target = this.target;
		// unbind works once; a second call throws because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Drops the activity's view references after unbind.
		target.mToolbar = null;
		target.mTvTitle = null;
		target.mIvRight = null;
		target.tabLayout = null;
		target.viewPager = null;
	}
}
