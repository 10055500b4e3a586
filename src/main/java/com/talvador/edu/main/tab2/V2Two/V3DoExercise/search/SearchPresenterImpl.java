/*
 * Runs keyword searches for SearchView through SearchModel. A response with code "0" is parsed
 * into a BaseListEntity of V3DoExerciseEntity items. Any other code, and any error, reaches the
 * view as showSearchResult(null), which the view treats as an empty or failed page.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.search;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.V3DoExerciseEntity;

import java.lang.reflect.Type;

public class SearchPresenterImpl extends SearchContract.SearchPresenter {
    private Context context;
    private SearchModel model=new SearchModel();

    public SearchPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void search(String keyword,String page) {
        // The view is asked for its transformer before the request, so search needs an attached
        // SearchView. Results that arrive after the view detaches are dropped.
        model.fetchSearchResult(context,keyword,page,view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String response) {
                if(view!=null){
                    if(getCode(response).equals("0")){
                        // The anonymous TypeToken subclass keeps the full generic type
                        // BaseListEntity<V3DoExerciseEntity> at runtime, so getObject does not
                        // receive an erased type.
                        Type type = new TypeToken<BaseListEntity<V3DoExerciseEntity>>() {}.getType();
                        BaseListEntity data = (BaseListEntity) getObject(response,type);
                        view.showSearchResult(data);
                    }else{
                        // A non-zero code is reported exactly like a network error, so the view
                        // gets null in both cases.
                        view.showSearchResult(null);
                    }
                }
            }
            @Override
            public void onError(Throwable e) {
                if(view!=null){
                    view.showSearchResult(null);
                }
            }
        });
    }




}
