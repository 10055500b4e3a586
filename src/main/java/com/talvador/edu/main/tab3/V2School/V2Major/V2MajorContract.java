/*
 * Declares the screen callbacks and presenter loads for the major page; each presenter load ends
 * in its matching view callback, which gets a parsed list or null.
 */
package com.talvador.edu.main.tab3.V2School.V2Major;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface V2MajorContract {

    interface V2MajorView extends BaseView {
        /**
         * 获取初始化专业类型列表
         */
        void onMajorTypesLoaded(BaseListEntity data);

        void onParentMajorsLoaded(BaseListEntity data);

        <T> ObservableTransformer<T, T> bindLifecycle();

        /**
         * 专业分组下面的专业列表
         */
        void onMajorListLoaded(BaseListEntity data);
    }

    abstract class V2MajorPresenter extends BasePresenter<V2MajorView> {
        public abstract void loadMajorList(String id);
        public abstract void loadMajorTypes();
        public abstract void loadParentMajors(String typecode);
    }
}
