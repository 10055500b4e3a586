/*
 * Connects the activity's view fields to the layout and later clears them. The constructor looks
 * up each id in the given root view, by default the window's decor view, checks its type and
 * stores it on the target. unbind nulls every field and may be called only once.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvador.edu.R;

public class V3DoExerciseDetailsActivity_ViewBinding implements Unbinder {

    private V3DoExerciseDetailsActivity target;

    @UiThread
    public V3DoExerciseDetailsActivity_ViewBinding(V3DoExerciseDetailsActivity target) {
        // Uses the whole window as the search root, so the layout must already be set on the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public V3DoExerciseDetailsActivity_ViewBinding(V3DoExerciseDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type, and
        // the quoted field name appears in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.iv_bg1 = Utils.findRequiredViewAsType(source, R.id.iv_bg1, "field 'iv_bg1'", ImageView.class);
        target.iv_bg2 = Utils.findRequiredViewAsType(source, R.id.iv_bg2, "field 'iv_bg2'", ImageView.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_answer_time = Utils.findRequiredViewAsType(source, R.id.tv_answer_time, "field 'tv_answer_time'", TextView.class);
        target.tv_introduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
        target.mBtnZhenTi = Utils.findRequiredViewAsType(source, R.id.mBtnZhenTi, "field 'mBtnZhenTi'", TextView.class);
        target.mBtnMoNi = Utils.findRequiredViewAsType(source, R.id.mBtnMoNi, "field 'mBtnMoNi'", TextView.class);
        // mView is bound as a plain View, so any widget type may sit at that id.
        target.mView = Utils.findRequiredView(source, R.id.mView, "field 'mView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        V3DoExerciseDetailsActivity target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the bound views after unbinding.
        target.mToolbar = null;
        target.iv_bg1 = null;
        target.iv_bg2 = null;
        target.rv_list = null;
        target.tv_title = null;
        target.tv_answer_time = null;
        target.tv_introduce = null;
        target.mBtnZhenTi = null;
        target.mBtnMoNi = null;
        target.mView = null;
    }
}
