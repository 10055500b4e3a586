/*
 * Declares the major screen's view and presenter contract: each presenter request has a same-named
 * view callback that receives the parsed list.
 */
package com.talvador.edu.main.tab3;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface SchoolMajorContract {
  interface View extends BaseView {
    /**
     * Presenters call this when a request starts to get the transformer passed down to the model.
     */
    public <T> ObservableTransformer<T, T> bindLifecycle();

    public void major_get_parent_major_list(BaseListEntity entity);

    public void major_get_major_list(BaseListEntity entity);
  }

  abstract class Presenter extends BasePresenter<View> {
    public abstract void major_get_parent_major_list();

    public abstract void major_get_major_list(String id);
  }
}
