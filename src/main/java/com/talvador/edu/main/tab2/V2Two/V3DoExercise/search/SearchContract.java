/*
 * Pairs a search screen with its presenter: the view supplies a lifecycle transformer and receives
 * one page of results or null, and the presenter searches by keyword and page-number string.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.search;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface SearchContract {
    interface SearchView extends BaseView {
        <T> ObservableTransformer<T, T> getTransformer();
        void showSearchResult(BaseListEntity response);
    }
    abstract class SearchPresenter extends BasePresenter<SearchView> {
        public abstract void search(String keyword,String page);
    }
}
