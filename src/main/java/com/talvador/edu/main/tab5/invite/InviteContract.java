/*
 * Pairs the invite screen with its presenter. The presenter takes a page number as a string, and
 * the view receives each page's InviteEntity and supplies the lifecycle transformer.
 */
package com.talvador.edu.main.tab5.invite;

import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.InviteEntity;

import io.reactivex.ObservableTransformer;

public interface InviteContract {

    interface InviteView extends BaseView {

        void showInviteInfo(InviteEntity data);

        <T> ObservableTransformer<T, T> bindLifecycle();

    }

    abstract class InvitePresenterBase extends BasePresenter<InviteView> {

        public abstract void requestList(String page);

    }

}
