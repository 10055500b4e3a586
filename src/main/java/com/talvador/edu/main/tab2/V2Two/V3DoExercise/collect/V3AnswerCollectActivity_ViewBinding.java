package com.talvador.edu.main.tab2.V2Two.V3DoExercise.collect;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.g_2;

import c.i_2;
import c.m0_2;

import com.talvador.edu.R;

public class V3AnswerCollectActivity_ViewBinding implements Unbinder {
    private V3AnswerCollectActivity target;

    @m0_2
    public V3AnswerCollectActivity_ViewBinding(V3AnswerCollectActivity target) {
        // Binds against the window's decor view, so every id is looked up in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @m0_2
    public V3AnswerCollectActivity_ViewBinding(V3AnswerCollectActivity target, View source) {
        this.target = target;

        target.mToolbar = g_2.f(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = g_2.f(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.rly_tab = g_2.f(source, R.id.rly_tab, "field 'rly_tab'", RelativeLayout.class);
        target.viewPager = g_2.f(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.rv_tab = g_2.f(source, R.id.rv_tab, "field 'rv_tab'", RecyclerView.class);
        target.ll_no_data = g_2.f(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    }

    @Override
    @i_2
    public void unbind() {
        V3AnswerCollectActivity target = this.target;
        // A second unbind call throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity no longer holds these views. Code that runs
        // after unbind must not touch these fields.
        target.mToolbar = null;
        target.mTvTitle = null;
        target.rly_tab = null;
        target.viewPager = null;
        target.rv_tab = null;
        target.ll_no_data = null;
    }
}
