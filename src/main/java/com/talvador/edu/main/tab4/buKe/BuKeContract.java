/*
 * Defines the view and presenter pair for the tutoring form. The view receives categories and the
 * submit result, and it supplies the Rx transformer. The presenter loads categories and submits
 * the five form values.
 */
package com.talvador.edu.main.tab4.buKe;

import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.BuKeEntity;

import io.reactivex.ObservableTransformer;

public interface BuKeContract {
    interface BuKeView extends BaseView {
        void showCategories(BuKeEntity entity);
        void onSubmitSuccess();
        <T> ObservableTransformer<T, T> createTransformer();
    }
    abstract class BuKePresenter extends BasePresenter<BuKeView> {
        public abstract void loadCategories();
        public abstract void submitConsult(String name, String phone, String type, String time, String area);
    }
}
