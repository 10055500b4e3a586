package com.talvador.edu.main.tab3;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.SchoolTabTargetEntity;

import io.reactivex.ObservableTransformer;

/**
 * Contract between the school tab fragment and its presenter. Each load method has a matching show
 * callback on SchoolTabView.
 */
public interface SchoolTabContract {
    /**
     * Presenter
     */
    abstract class SchoolTabPresenter extends BasePresenter<SchoolTabContract.SchoolTabView> {//SchoolTabView 类型的 View
        /**
         * The result arrives in showCategories.
         */
        public abstract void loadCategories();//获取学校分类

        /**
         * The result arrives in showSchools. The fragment calls this only for a logged-in user.
         */
        public abstract void loadHotSchools();//获取热点学校推荐

        /**
         * The result arrives in showSchoolTarget with the response code as its second argument.
         * The fragment shows the target block only for "0".
         */
        public abstract void loadUserSchoolTarget();//获取登录用户高考目标学校

        /**
         * id is the target record id taken from showSchoolTarget data, not the school id.
         * updateContents is the matching view callback.
         */
        public abstract void updateSchoolTalk(String id, String contents);//更新学生说
    }


    /**
     * View
     * 学校页面的 View 接口。
     */
    interface SchoolTabView extends BaseView {

        /**
         * 绑定 RxJava 生命周期，防止内存泄漏。
         *
         * @return 可用于 compose() 操作符的转换器
         */
        <T> ObservableTransformer<T, T> bindToLifecycle();

        /**
         * 展示学校分类列表。
         *
         * @param baseBean 包含分类列表的响应数据
         */
        void showCategories(BaseListEntity<CategoryEntity> baseBean);

        /**
         * 展示热点学校列表
         *
         * @param baseBean 包含学校列表的响应数据
         */
        void showSchools(BaseListEntity<SchoolTabTargetEntity> baseBean);

        /**
         * 展示当前登录用户目标学校
         *
         * @param baseBean 包含目标学校数据
         */
        void showSchoolTarget(SchoolTabTargetEntity baseBean, String flag);

        /**
         * 更新学生说内容
         *
         * @param content 学生说内容
         */
        void updateContents(String content);
    }
}
