package com.talvador.edu.main.tab5.wrongQuestion.details;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.NumEntity;

import io.reactivex.ObservableTransformer;

public interface WrongDetailsContract {
    interface WrongDetailsView extends BaseView {
        void onGetUserMistakeData(BaseListEntity entity);

        void onDeleteMistakeSuccess(String id);

        void onCreateMistakeExerciseSuccess(NumEntity numEntity);

        void onCreatePaperCollectSuccess(NumEntity numEntity);

        void onGetPaperCollectData(BaseListEntity entity);

        /**
         * type is not read from the reply. It is the type given to getUserPaperCollectList,
         * handed back unchanged.
         */
        void onGetPaperCollectList(BaseListEntity entity, String type);

        void onCreateUserCollectSuccess();

        /**
         * Both values come from the createUserCollectDetail call. source is never sent to the server.
         */
        void onCreateUserCollectDetailSuccess(String id, String source);

        void onDeleteCollectDetailSuccess(String id);

        <T> ObservableTransformer<T, T> getTransformer();
    }

    abstract class WrongDetailsPresenter extends BasePresenter<WrongDetailsView> {
        public abstract void createMistakeExercise(String mistake_id);

        public abstract void getUserMistakeData(String id);

        public abstract void deleteUserMistake(String id);

        public abstract void createPaperCollect(String paper_id);

        public abstract void getUserPaperCollectData(String id);


        /**
         * type is not sent. The list is fetched for the stored app user only.
         */
        public abstract void getUserPaperCollectList(String type);
        public abstract void createUserCollect(String title);
        public abstract void deleteUserCollectDetail(String collect_id,String id);
        /**
         * 将试题加入收藏夹
         */
        public abstract void createUserCollectDetail(String collect_id,String id,String source);

    }
}
