/*
 * Presenter for the exercise tab that asks ExerciseRepository for four lists and parses each reply
 * into a BaseListEntity of the matching entity type. Each load method passes the view's
 * transformer and an observer to the repository. The observer checks the reply's code,
 * deserializes the reply through a TypeToken and pushes the list to the view. Only the exercise
 * list reports failures to the view, as error 2 for a non-zero code or bad JSON and error 1 for
 * anything else.
 */
package com.talvador.edu.main.tab2;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.BannerEntity;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.DoExerciseEntity;
import com.talvador.edu.entity.DoExerciseTypeEntity;

public class DoExercisePresenterImpl extends DoExerciseContract.ExercisePresenter {

    /**
     * One repository per presenter, built in the constructor and shared by all four load methods.
     */
    private ExerciseRepository repository;
    private Context context;


    /**
     * The stored context is passed to every repository request this presenter makes.
     */
    public DoExercisePresenterImpl( Context context) {
        this.context = context;
        this.repository = new ExerciseRepository();
    }


    /**
     * Fetches one page of exercises. view.getTransformer() is read as the request starts, so a
     * view must be attached by then; the callbacks check view for null again before each use.
     */
    @Override
    public void loadExercises(String type_id, String categoryId,String pageNo) {

        repository.fetchExercises(context, type_id, categoryId, pageNo,view.getTransformer(),  new BaseObserver<String>() {
            @Override
            public void onNext(String object) {

                // A code of "0" marks success. Any other code skips parsing and is shown as error
                // 2.
                if (view != null && getCode(object).equals("0")) {
                    // The anonymous TypeToken subclass keeps the full generic type, so the parser
                    // knows to build DoExerciseEntity items.
                    TypeToken ttoken = new TypeToken<BaseListEntity<DoExerciseEntity>>() {};

                    // The cast names the same generic type as the token, so it matches what
                    // getObject was asked to build.
                    BaseListEntity<DoExerciseEntity> entity = (BaseListEntity<DoExerciseEntity>) getObject(object, ttoken.getType());
                    view.showExercises(entity);
                } else if (view != null) {
                    view.showError(2);
                }

            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    // A JSON parse failure maps to 2, the same code as a non-zero reply; network
                    // and other errors map to 1.
                    if (e instanceof JsonSyntaxException) {
                        view.showError(2);
                    }else{
                        view.showError(1);
                    }
                }
            }
        });
    }

    @Override
    public void loadExerciseTypes() {
        repository.fetchExerciseTypes(context,view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                // Types reach the view only on a "0" code; any other code leaves the view
                // unchanged.
                if (view != null && getCode(object).equals("0")) {
                    TypeToken ttoken = new TypeToken<BaseListEntity<DoExerciseTypeEntity>>() {};

                    BaseListEntity<DoExerciseTypeEntity> entity = (BaseListEntity<DoExerciseTypeEntity>) getObject(object, ttoken.getType());
                    view.showExerciseTypes(entity);
                }


            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Same flow as loadExerciseTypes, parsing CategoryEntity items instead.
     */
    @Override
    public void loadCategories() {
        repository.fetchCategories(context,view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                if (view != null && getCode(object).equals("0")) {
                    TypeToken ttoken = new TypeToken<BaseListEntity<CategoryEntity>>() {};

                    BaseListEntity<CategoryEntity> entity = (BaseListEntity<CategoryEntity>) getObject(object, ttoken.getType());
                    view.showCategories(entity);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void loadBanners(String category_type) {
        // The category type is forwarded unchanged to the banner request.
        repository.fetchBanners(context,category_type,view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                if (view != null && getCode(object).equals("0")) {
                    TypeToken ttoken = new TypeToken<BaseListEntity<BannerEntity>>() {};

                    BaseListEntity<BannerEntity> entity = (BaseListEntity<BannerEntity>) getObject(object, ttoken.getType());
                    view.showBanners(entity);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
