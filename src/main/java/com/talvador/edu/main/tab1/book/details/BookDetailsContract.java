/*
 * Defines the contract between the book details screen and its presenter. The view supplies a
 * scheduler transformer for requests and receives V1 details, V2 shop details and add-to-cart
 * results. The presenter offers one method per request.
 */
package com.talvador.edu.main.tab1.book.details;

import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.entity.BookDetailsEntity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.V2ShopDetailsEntity;

import io.reactivex.ObservableTransformer;

public interface BookDetailsContract {
    interface BookDetailsView extends BaseView {
        <T> ObservableTransformer<T, T> getSchedulerTransformer();

        void showDetails(BookDetailsEntity bookDetailsEntity);

        void showShopDetails(V2ShopDetailsEntity v2ShopDetailsEntity);

        /**
         * isBuy is handed back unchanged from the addToCart call that produced this result.
         */
        void showAddToCartResult(NumEntity num, String isBuy);
    }

    abstract class BookDetailsPresenter extends BasePresenter<BookDetailsView> {
        public abstract void loadGoodsDetails(String goodsId);

        public abstract void loadGoodsDetailsV2(String goodsId);

        /**
         * 添加进购物车
         *
         * @param goodsId 商品id
         * @param num     购买数量
         * @param isBuy   是否购买
         * @param type    类型
         */
        public abstract void addToCart(String goodsId, String num, String isBuy, String type);
    }
}
