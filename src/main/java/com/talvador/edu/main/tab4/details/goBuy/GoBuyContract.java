/*
 * Pairs the purchase screen with its presenter. The view receives the loaded purchase data, the
 * order result code and message, and supplies the lifecycle transformer for requests. The
 * presenter exposes one call to load data for a course id and one to create an order from a joined
 * id string.
 */
package com.talvador.edu.main.tab4.details.goBuy;

import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.GoBuyEntity;

import io.reactivex.ObservableTransformer;

public interface GoBuyContract {
    interface GoBuyView extends BaseView {
        void onGoBuyDataLoaded(GoBuyEntity data);

        <T> ObservableTransformer<T, T> lifecycleTransformer();

        /**
         * code is the server's result code as a string. The activity handles "0" and "3" specially
         * and shows message for any other code.
         */
        void onPayResult(String code, String message);
    }

    abstract class GoBuyPresenter extends BasePresenter<GoBuyView> {
        public abstract void fetchGoBuyInfo(String id);

        public abstract void createOrder(String ids);
    }

}
