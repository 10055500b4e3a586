package com.talvador.edu.main.tab3;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.MajorEntity;

// ----------------- Presenter 实现 -----------------

/**
 * 专业页面的 Presenter 实现
 * <p>
 * 通过 Model 请求数据，解析后通知 View。
 */
public class MajorPresenterImpl extends MajorContract.MajorPresenter {

    /** 数据模型实例 - 负责网络请求 */
    private MajorModel model;

    /** 上下文 - 用于网络请求 */
    private Context context;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public MajorPresenterImpl(Context context) {
        // MajorModel is used without a type argument, so the transformer's type is not checked
        // here.
        this.model = new MajorModel();  // 创建 Model 实例
        // The context is kept for every model request for as long as the presenter lives.
        this.context = context;         // 保存上下文
    }

    /**
     * 加载指定分类下的专业列表。
     *
     * @param id 分类 ID
     */
    @Override
    public void loadMajors(String id) {
        // 1. 从 Contract.View 获取绑定 RxJava 生命周期的能力
        model.loadMajors(context, id, view.bindToLifecycle(), new BaseObserver<String>() {

            /**
             * 请求成功时的回调
             *
             * @param object 后端返回的 JSON 字符串
             */
            @Override
            public void onNext(String object) {
                // 2️⃣ 安全检查：确保 View 尚未被销毁
                if (view != null && getCode(object).equals("0")) {
                    // 3️⃣ 使用 Gson 解析 JSON，通过 TypeToken 获取泛型类型
                    BaseListEntity<MajorEntity> baseListEntity = (BaseListEntity<MajorEntity>) getObject(object,
                            new TypeToken<BaseListEntity<MajorEntity>>() {}.getType());

                    // 4️⃣ 将解析好的数据传给 View 层展示
                    view.showMajors(baseListEntity);
                } else if (view != null) {
                    // 5️⃣ 后端返回 code != 0，通知 View 显示错误
                    view.showError(2); // 2 表示数据异常
                }
            }
            // A JsonSyntaxException gets the same error type 2 as a non-zero code in onNext. Any
            // other failure is reported as type 1.
            @Override
            public void onError(Throwable e) {
                // The view may already be detached when the request fails. Then the error is
                // dropped.
                if (view != null) {
                    if (e instanceof JsonSyntaxException) {
                        view.showError(2); // 2表示数据异常
                    } else {
                        view.showError(1); // 1表示其他错误
                    }
                }
            }
        });
    }

    /**
     * 加载父级专业分类列表。
     */
    @Override
    public void loadCategories() {
        // 1. 从 Contract.View 获取绑定 RxJava 生命周期的能力
        model.loadParentMajors(context, view.bindToLifecycle(), new BaseObserver<String>() {

            /**
             * 请求成功时的回调
             *
             * @param object 后端返回的 JSON 字符串
             */
            @Override
            public void onNext(String object) {
                // 2️⃣ 安全检查：确保 View 尚未被销毁
                if (view != null && getCode(object).equals("0")) {
                    // 3️⃣ 使用 Gson 解析 JSON，通过 TypeToken 获取泛型类型
                    BaseListEntity<CategoryEntity> baseListEntity = (BaseListEntity<CategoryEntity>) getObject(object,
                            new TypeToken<BaseListEntity<CategoryEntity>>() {}.getType());

                    // 4️⃣ 将解析好的数据传给 View 层展示
                    view.showCategories(baseListEntity);
                } else if (view != null) {
                    // 5️⃣ 后端返回 code != 0，通知 View 显示错误
                    view.showError(2); // 2 表示数据异常
                }
            }

            // As in loadMajors: a JsonSyntaxException gets error type 2, any other failure type 1.
            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    if (e instanceof JsonSyntaxException) {
                        view.showError(2); // 2表示数据异常
                    } else {
                        view.showError(1); // 1表示其他错误
                    }
                }
            }
        });
    }


}
