/*
 * Defines the contract between the official-notice screens and their presenter. The view side
 * receives either the category list or one page of notices and supplies a lifecycle transformer,
 * and the presenter exposes the two loading calls.
 */
package com.talvador.edu.main.tab1.v2OfficialNotice;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.InformationEntity;

import io.reactivex.ObservableTransformer;

public interface OfficialNoticeContract {

    interface OfficialNoticeView extends BaseView {

        <T> ObservableTransformer<T, T> getTransformer();

        void onListLoaded(BaseListEntity entity);

        void onInformationLoaded(InformationEntity data);

    }

    abstract class OfficialNoticePresenter extends BasePresenter<OfficialNoticeView> {

        public abstract  void loadNotices();

        public abstract void loadInformation(String category_id, String title, String order_type, String page_no);

    }

}
