/*
 * Declares the MVP pair for the analysis screen. The presenter loads by id from one of two sources
 * and calls the matching view method with the parsed list. The view supplies a lifecycle
 * transformer for those requests.
 */
package com.talvador.edu.main.tab2.list.analysis;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;

import io.reactivex.ObservableTransformer;

/** 查看解析
 */
public interface AnalysisContract {
    interface AnalysisView extends BaseView {
        void showPaperAnalysis(BaseListEntity baseListEntity);

        void showUserAnalysis(BaseListEntity baseListEntity);//错题本

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class AnalysisPresenter extends BasePresenter<AnalysisView> {
        public abstract void loadPaperAnalysis(String id);
        public abstract void loadUserAnalysis(String id);
    }
}
