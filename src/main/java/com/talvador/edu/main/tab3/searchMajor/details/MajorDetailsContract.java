/*
 * Pairs the presenter that loads a major's details and collect state with the view that shows
 * them; the view also supplies the lifecycle transformer that each request is bound to.
 */
package com.talvador.edu.main.tab3.searchMajor.details;

import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.MajorDetailsEntity;
import com.talvador.edu.entity.NumEntity;

import io.reactivex.ObservableTransformer;

public interface MajorDetailsContract {

    abstract class MajorDetailsPresenter extends BasePresenter<MajorDetailsView> {
        public abstract void loadMajorDetails(String majorId);

        public abstract void loadCollectState(String majorId);
    }

    interface MajorDetailsView extends BaseView {
        void showMajorDetails(MajorDetailsEntity data);

        void showCollectStatus(NumEntity data);
        <T> ObservableTransformer<T, T> lifecycleTransformer();
    }

}
