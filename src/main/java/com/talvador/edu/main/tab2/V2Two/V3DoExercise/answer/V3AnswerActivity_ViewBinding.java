/*
 * Binds twelve view fields of the answer activity to views looked up by id, and nulls them on
 * unbind. The one-argument constructor uses the window's decor view as the search root, so it
 * works only after the activity's content view has been set.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.answer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;
import com.talvador.edu.widget.ScrollHandlingRecyclerView;

public class V3AnswerActivity_ViewBinding implements Unbinder {
    private V3AnswerActivity target;

    @UiThread
    public V3AnswerActivity_ViewBinding(V3AnswerActivity target) {
        // Delegating to the two-argument constructor keeps a single lookup path; the decor view
        // contains the whole window, so every id below is searched across the full layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public V3AnswerActivity_ViewBinding(V3AnswerActivity target, View source) {
        this.target = target;
        target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
        target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.iv_title_time = Utils.findRequiredViewAsType(source, R.id.iv_title_time, "field 'iv_title_time'", ImageView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.iv_write = Utils.findRequiredViewAsType(source, R.id.iv_write, "field 'iv_write'", ImageView.class);
        target.iv_del = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'iv_del'", ImageView.class);
        target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
        target.iv_card = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'iv_card'", ImageView.class);
        target.iv_setting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'iv_setting'", ImageView.class);
        // mRecyclerView must be a ScrollHandlingRecyclerView in the layout; a plain RecyclerView
        // under this id fails the type check.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", ScrollHandlingRecyclerView.class);
        // v_window is looked up without a type, so any View subclass with this id is accepted.
        target.v_window = Utils.findRequiredView(source, R.id.v_window, "field 'v_window'");
    }

    @Override
    @CallSuper
    public void unbind() {
        V3AnswerActivity target = this.target;
        // Unbind runs at most once per binding: target is cleared before the fields, and a second
        // call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ll_title = null;
        target.ll_main = null;
        target.iv_back = null;
        target.iv_title_time = null;
        target.tv_time = null;
        target.iv_write = null;
        target.iv_del = null;
        target.iv_collect = null;
        target.iv_card = null;
        target.iv_setting = null;
        target.mRecyclerView = null;
        target.v_window = null;
    }
}
