/*
 * Defines the view callbacks and presenter requests shared by the school screen and its pages; the
 * activity and each SchoolFragment implement the same view interface, each acting only on the
 * results it needs and leaving the other callbacks empty.
 */
package com.talvador.edu.main.tab3.school;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface SchoolContract {

    interface SchoolView extends BaseView {
        void onSchoolListResult(BaseListEntity entity);

        void onCategoryListResult(BaseListEntity entity);

        void onLabelListResult(BaseListEntity entity);

        <T> ObservableTransformer<T, T> getTransformer();
    }

    abstract class SchoolPresenter extends BasePresenter<SchoolContract.SchoolView> {

        //学校列表 label标签id category_name分类名称 school_name学校名称
        abstract public void requestSchoolList(String label, String category_name, String school_name, String page_no);

        //分类列表
        abstract public void requestCategoryList();

        //标签列表
        abstract public void requestLabelList();
    }
}
