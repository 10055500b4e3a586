/*
 * Assigns the activity's seven view fields from views found by id and clears them again on unbind.
 * The single-argument constructor searches the window's decor view. Utils.findRequiredViewAsType
 * fails when a view is missing or has the wrong type, using the field description in its message.
 */
package com.talvador.edu.main.tab5.balance.recharge;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;

public class RechargeActivity_ViewBinding implements Unbinder {
    private RechargeActivity target;
    
    @UiThread
    public RechargeActivity_ViewBinding(RechargeActivity target) {
        // The decor view must already contain the layout, so this constructor can only run after
        // the content view is set.
        this(target, target.getWindow().getDecorView());
    }
    
    @UiThread
    public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
        this.target = target;
        
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.mTvSubmit, "field 'mTvSubmit'", TextView.class);
        target.mIvAli = Utils.findRequiredViewAsType(source, R.id.mIvAli, "field 'mIvAli'", ImageView.class);
        target.mIvWeChat = Utils.findRequiredViewAsType(source, R.id.mIvWeChat, "field 'mIvWeChat'", ImageView.class);
        target.et_recharge = Utils.findRequiredViewAsType(source, R.id.et_recharge, "field 'et_recharge'", EditText.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        RechargeActivity target = this.target;
        // target is nulled first, so a second unbind throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.mToolbar = null;
        target.mTvTitle = null;
        target.mRecyclerView = null;
        target.mTvSubmit = null;
        target.mIvAli = null;
        target.mIvWeChat = null;
        target.et_recharge = null;
    }
}
