/*
 * Pairs the screen's callbacks with the presenter's requests: the presenter sends list, delete,
 * like and focus requests, and the view receives the parsed results. getTransformer lets the
 * presenter bind each request to the view's lifecycle.
 */
package com.talvador.edu.main.tab5.issue;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.NumEntity;

import io.reactivex.ObservableTransformer;

public interface IssueContract {

    interface IssueView extends BaseView {

        void onFocusSuccess(NumEntity data);

        void onLikeSuccess(NumEntity data);

        void onDeleteSuccess();

        void onListLoaded(BaseListEntity datas);

        <T> ObservableTransformer<T, T> getTransformer();

    }

    abstract class IssuePresenter extends BasePresenter<IssueView> {

        public abstract void requestMyCircles(String page_no);

        public abstract void requestDelete(String id);

        public abstract void requestLike(String id);

        public abstract void requestFocus(String id);

    }

}
