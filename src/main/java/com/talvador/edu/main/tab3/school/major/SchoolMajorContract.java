/*
 * Pairs this screen's presenter, which offers three loads, with the view that receives their
 * results. The activity and each page implement the same view and use only the callbacks they
 * need.
 */
package com.talvador.edu.main.tab3.school.major;

import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface SchoolMajorContract {

	abstract class SchoolMajorPresenter extends BasePresenter<SchoolMajorView> {
		public abstract void loadMajorLabels(String school_id,String label_ids);
		public abstract void loadSchoolLabels(String school_id);
		public abstract void loadMajors(String type_id, String school_id,String page_no);
	}

	interface SchoolMajorView extends BaseView {
		void showList(BaseListEntity entity);
		<T> ObservableTransformer<T,T> getTransformer();
		void showTabs(BaseListEntity entity);
		void showFilteredTabs(BaseListEntity entity);
	}

}
