package com.talvador.edu.main.tab4.download;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.entity.CourseListEntity;

/**
 * Requests the courseware categories and a page of courseware for the download screen and delivers
 * the parsed lists to the view. Both requests use the view's lifecycle transformer and recheck the
 * view before calling it. Only the courseware list reports failures, through showError with an
 * error number the view interprets.
 */
public class DownloadListPresenter extends DownloadListContract.Presenter{

    private Context context;
    /**
     * Raw type, so the transformer and listener types are not checked here.
     */
    private DownloadListModel model = new DownloadListModel();

    public DownloadListPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void courseware_get_courseware_category_list() {
        model.courseware_get_courseware_category_list(context, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (view != null) {
                    // A category response with a code other than "0" leaves the view unchanged,
                    // and its onError is empty, so category failures are silent.
                    if (getCode(response).equals("0")) {
                        // The anonymous TypeToken keeps the generic element type so getObject can
                        // build a list of CategoryEntity; the cast is unchecked.
                        BaseListEntity<CategoryEntity> myCourseEntityBaseListEntity = (BaseListEntity<CategoryEntity>) getObject(response, new TypeToken<BaseListEntity<CategoryEntity>>() {}.getType());
                        view.courseware_get_courseware_category_list(myCourseEntityBaseListEntity);
                    }
                }
            }
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void courseware_get_courseware_list(String category_id,
                                               String course_id,
                                               String page_no) {
        model.courseware_get_courseware_list(context, category_id, course_id, page_no, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (view != null) {
                    if (getCode(response).equals("0")) {
                        // Parsing follows the same pattern, here with CourseListEntity elements.
                        BaseListEntity<CourseListEntity> myCourseEntityBaseListEntity = (BaseListEntity<CourseListEntity>) getObject(response, new TypeToken<BaseListEntity<CourseListEntity>>() {}.getType());
                        view.courseware_get_courseware_list(myCourseEntityBaseListEntity);
                    } else {
                        // A non-zero code is reported as error 2, the same number used for a JSON
                        // parsing failure below.
                        view.showError(2);
                    }
                }
            }
            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    // A JsonSyntaxException means the body arrived but could not be parsed, so it
                    // maps to 2; any other error, network failures included, maps to 1.
                    if (e instanceof JsonSyntaxException) {
                        view.showError(2);
                    } else {
                        view.showError(1);
                    }
                }
            }
        });
    }
}
