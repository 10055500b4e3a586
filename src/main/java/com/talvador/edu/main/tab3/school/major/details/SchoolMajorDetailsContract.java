/*
 * Declares both sides of the screen. The presenter loads details for an id, and the view receives
 * the resulting entity and supplies the lifecycle transformer the request uses.
 */
package com.talvador.edu.main.tab3.school.major.details;

import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.SchoolDetailsMajorEntity;

import io.reactivex.ObservableTransformer;

public interface SchoolMajorDetailsContract {

    abstract class SchoolMajorDetailsPresenter extends BasePresenter<SchoolMajorDetailsView> {
        public abstract void loadMajorDetails(String majorId);
    }

    interface SchoolMajorDetailsView extends BaseView {
        void showMajorDetails(SchoolDetailsMajorEntity data);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

}
