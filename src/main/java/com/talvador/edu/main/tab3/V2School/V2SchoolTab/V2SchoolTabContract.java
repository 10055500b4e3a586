/*
 * Declares the contract between the school-list screen's view and its presenter. The presenter is
 * asked for one filtered page of schools or for the filter options, and it answers through
 * showSchoolList, onScreenDataLoaded and the view's showError.
 */
package com.talvador.edu.main.tab3.V2School.V2SchoolTab;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.V2SchoolScreenEntity;

import io.reactivex.ObservableTransformer;

public interface V2SchoolTabContract {

    interface V2SchoolTabView extends BaseView {

        void showSchoolList(BaseListEntity data);

        void onScreenDataLoaded(V2SchoolScreenEntity data);

        <T> ObservableTransformer<T, T> getTransformer();

    }

    abstract class V2SchoolTabPresenter extends BasePresenter<V2SchoolTabView> {


        /**
         * page_no is a decimal page number passed as a string. The fragment always passes empty
         * strings for school_name and label.
         */
        public abstract void requestSchoolList(String category_name, String educational_level, String examination_type,
                                               String school_position, String school_name, String label, String page_no);

        public abstract void requestScreenList();

    }

}
