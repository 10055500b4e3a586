/*
 * MVP contract for the form: the presenter loads the category groups and submits nine string
 * fields, and the view receives the loaded list and a success callback, and supplies a lifecycle
 * transformer for the presenter's observables.
 */
package com.talvador.edu.main.tab2.V2EditForm;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface V2EditFormContract {

    interface V2EditFormView extends BaseView {

        void onCategoryListLoaded(BaseListEntity baseListEntity);

        void onSubmitSuccess();

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class V2EditFormPresenter extends BasePresenter<V2EditFormView> {

        public abstract void loadCategories();

        /**
         * Argument order is fixed, and the fragment passes its values by position, so any
         * reordering here must be mirrored at the call site.
         */
        public abstract void submitForm(String visit_from_type,
                                        String realname,
                                        String sex,
                                        String phone_number,
                                        String technical_name,
                                        String zhenkou,
                                        String xsbtype,
                                        String xsbneed,
                                        String bktype);
    }

}
