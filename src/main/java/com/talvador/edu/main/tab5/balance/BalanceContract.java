/*
 * Pairs the list view, which receives parsed pages and errors, with the presenter that loads one
 * page of records for a type.
 */
package com.talvador.edu.main.tab5.balance;

import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.BalanceEntity;

import io.reactivex.ObservableTransformer;

public interface BalanceContract {
    interface ContractView extends BaseView {
        void showBalance(BalanceEntity result);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class ContractPresenter extends BasePresenter<ContractView> {
        public abstract void loadRecords(String type, String page_no);
    }
}
