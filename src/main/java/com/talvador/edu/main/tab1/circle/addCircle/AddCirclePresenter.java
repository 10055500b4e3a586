/*
 * Forwards the screen's requests to AddCircleModel and reads each response as a string, where code
 * "0" means success. Category data is parsed into BaseListEntity<CategoryEntity>, and upload data
 * into UploadEntity with Gson. Each result goes to the matching view callback. For create and
 * upload, a non-zero code toasts the server's message; for categories, it does nothing. Network
 * errors toast the exception's message.
 */
package com.talvador.edu.main.tab1.circle.addCircle;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.UploadEntity;
import com.talvador.edu.utils.CustomToastUtils;

import java.lang.reflect.Type;

public class AddCirclePresenter extends AddCircleContract.Presenter {

    private AddCircleModel model = new AddCircleModel();
    private Context context;

    public AddCirclePresenter(Context context) {
        this.context = context;
    }

    /**
     * 圈子分类
     */
    @Override
    public void loadCategories() {
        // view.getTransformer() is read when the request is made, so a view must be attached by
        // then.
        model.requestCategories(context, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                if (view != null) {
                    String code = getCode(object);
                    if (code.equals("0")) {
                        // The TypeToken keeps the generic element type so the list parses as
                        // CategoryEntity items.
                        Type type = new TypeToken<BaseListEntity<CategoryEntity>>() {
                        }.getType();
                        BaseListEntity listEntity = getObject(object, type);
                        view.onCategoriesLoaded(listEntity);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Falls back to toString when the exception has no message.
                CustomToastUtils.showShortToast(e.getMessage() != null ? e.getMessage() : e.toString());
            }
        });
    }

    /**
     * 发布圈子
     */
    @Override
    public void createCircle(String category_id, String title, String contents, String pic_url) {
        model.requestCreateCircle(context, category_id, title, contents, pic_url, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                // Because both tests sit in one condition, a detached view also takes the else
                // branch and shows the server message.
                if (view != null && getCode(object).equals("0")) {
                    view.onSubmitSuccess();
                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast(e.getMessage() != null ? e.getMessage() : e.toString());
            }
        });
    }

    /**
     * 图片上传
     */
    @Override
    public void uploadFile(String file_contents) {
        model.requestUpload(context, file_contents, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String object) {
                if (view != null && getCode(object).equals("0")) {
                    Gson gson = new Gson();
                    // getData extracts the response's data part, which is parsed into an
                    // UploadEntity carrying the picture URL.
                    UploadEntity vo = gson.fromJson(getData(object), UploadEntity.class);
                    view.onUploadSuccess(vo);
                } else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast(e.getMessage() != null ? e.getMessage() : e.toString());
            }
        });
    }
}
