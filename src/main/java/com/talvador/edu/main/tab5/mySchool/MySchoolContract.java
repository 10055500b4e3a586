/*
 * Pairs each presenter request with its view callback. loadSchool answers through showSchool, and
 * loadPage through showList or the showError inherited from BaseView.
 */
package com.talvador.edu.main.tab5.mySchool;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.SchoolTabTargetEntity;

import io.reactivex.ObservableTransformer;

public interface MySchoolContract {

    interface MySchoolView extends BaseView {
        <T> ObservableTransformer<T, T> lifecycleTransformer();

        //代表学校信息
        void showSchool(SchoolTabTargetEntity data, String code);

        void showList(BaseListEntity data);
    }

    abstract class MySchoolPresenter extends BasePresenter<MySchoolView> {
        public abstract void loadSchool();

        public abstract void loadPage(String pageNo);
    }
}
