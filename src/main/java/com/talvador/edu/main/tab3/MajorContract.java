package com.talvador.edu.main.tab3;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.MajorEntity;

import io.reactivex.ObservableTransformer;

/**
 * 专业页面 MVP 契约。
 */
public interface MajorContract {
    /**
     * Presenter
     */
    abstract class MajorPresenter extends BasePresenter<MajorView> {//MajorView 类型的 View
        /**
         * major_id is passed through as the category id of the model's loadMajors request.
         */
        public abstract void loadMajors(String major_id);//获取专业列表

        /**
         * Results arrive in MajorView.showCategories; failures of this request arrive in
         * MajorView.showError.
         */
        public abstract void loadCategories();//获取专业分类
    }


    /**
     * View
     * 专业页面的 View 接口。
     */
    interface MajorView extends BaseView {

        /**
         * 绑定 RxJava 生命周期，防止内存泄漏。
         *
         * @return 可用于 compose() 操作符的转换器
         */
        <T> ObservableTransformer<T, T> bindToLifecycle();

        /**
         * 展示专业分类列表。
         *
         * @param baseBean 包含分类列表的响应数据
         */
        void showCategories(BaseListEntity<CategoryEntity> baseBean);

        /**
         * 展示专业列表。
         *
         * @param baseBean 包含专业列表的响应数据
         */
        void showMajors(BaseListEntity<MajorEntity> baseBean);
    }
}
