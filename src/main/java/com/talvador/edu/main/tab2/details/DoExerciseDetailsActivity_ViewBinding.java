/*
 * Binds the activity's annotated view fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view, while the
 * two-argument form searches any given root. unbind may run only once and leaves every bound field
 * null.
 */
package com.talvador.edu.main.tab2.details;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;

public class DoExerciseDetailsActivity_ViewBinding implements Unbinder {
    private DoExerciseDetailsActivity target;

    @UiThread
    public DoExerciseDetailsActivity_ViewBinding(DoExerciseDetailsActivity target) {
        // The activity's layout has to be in place before this runs, since every lookup below is
        // required to succeed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DoExerciseDetailsActivity_ViewBinding(DoExerciseDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view has a different
        // type, so the layout and these fields must stay in step.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mTvDetailsTitle = Utils.findRequiredViewAsType(source, R.id.mTvDetailsTitle, "field 'mTvDetailsTitle'", TextView.class);
        target.mTvZhenTi = Utils.findRequiredViewAsType(source, R.id.mTvZhenTi, "field 'mTvZhenTi'", TextView.class);
        target.mTvMoNi = Utils.findRequiredViewAsType(source, R.id.mTvMoNi, "field 'mTvMoNi'", TextView.class);
        target.mTvAnswer_time = Utils.findRequiredViewAsType(source, R.id.mTvAnswer_time, "field 'mTvAnswer_time'", TextView.class);
        target.mTvQuestion_count = Utils.findRequiredViewAsType(source, R.id.mTvQuestion_count, "field 'mTvQuestion_count'", TextView.class);
        target.mTvQuestion_grade = Utils.findRequiredViewAsType(source, R.id.mTvQuestion_grade, "field 'mTvQuestion_grade'", TextView.class);
        target.rvPaper = Utils.findRequiredViewAsType(source, R.id.rvPaper, "field 'rvPaper'", RecyclerView.class);
        target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.mTvIntroduce, "field 'mTvIntroduce'", TextView.class);
        target.mBtnZhenTi = Utils.findRequiredViewAsType(source, R.id.mBtnZhenTi, "field 'mBtnZhenTi'", TextView.class);
        target.mBtnMoNi = Utils.findRequiredViewAsType(source, R.id.mBtnMoNi, "field 'mBtnMoNi'", TextView.class);
        // mView is used only for its visibility, so it is bound as a plain View without a type
        // check.
        target.mView = Utils.findRequiredView(source, R.id.mView, "field 'mView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        DoExerciseDetailsActivity target = this.target;
        // A second call throws instead of passing silently; target is cleared before the fields so
        // that any repeat is caught.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.mToolbar = null;
        target.mTvTitle = null;
        target.mTvDetailsTitle = null;
        target.mTvZhenTi = null;
        target.mTvMoNi = null;
        target.mTvAnswer_time = null;
        target.mTvQuestion_count = null;
        target.mTvQuestion_grade = null;
        target.rvPaper = null;
        target.mTvIntroduce = null;
        target.mBtnZhenTi = null;
        target.mBtnMoNi = null;
        target.mView = null;
    }
}
