/*
 * Shows a paged shopping cart list with pull-to-refresh and load-more, and lets the user select
 * rows, change quantities, delete items and go on to order submission. Each request goes through
 * the presenter, which answers with showCartList, showError, onNumUpdated or onCartItemsRemoved,
 * and those callbacks update the adapter and the bottom bar. The fields currentPage, pageCount and
 * allSelected are shared by the refresh listeners, the click handlers and these callbacks.
 * calculateTotals rebuilds the selected count and price from the adapter data after a selection
 * change, a confirmed quantity change or a confirmed deletion.
 */
package com.talvador.edu.main.tab1.book.details.cart;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.BookCartEntity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.main.tab1.adapter.BookCartAdapter;
import com.talvador.edu.main.tab1.book.details.BookDetailsActivity;
import com.talvador.edu.main.tab1.book.details.subOrder.SubOrderActivity;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.widget.ConfirmDialog;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.ObservableTransformer;

import java.util.Arrays;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class BookCartActivity extends BaseActivity<CartContract.CartView, CartContract.CartPresenter> implements CartContract.CartView, View.OnClickListener {

    private BookCartAdapter cartAdapter;
    /**
     * currentPage is the page last requested, starting at 1. pageCount is the total page count
     * taken from the last non-empty response, and it caps load-more.
     */
    private int currentPage = 1, pageCount = 1;
    /**
     * Set to the row of the last child click.
     */
    private int selectedPosition = 0;
    /**
     * allSelected tracks whether every row is selected and drives the all-select icon. editMode
     * switches the bottom bar between deleting and checking out.
     */
    private boolean allSelected = false, editMode = false;

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mTvConfirm)
    public TextView mTvConfirm;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.mLayBottom)
    public LinearLayout mLayBottom;
    @BindView(R.id.mIvAllSelect)
    public ImageView mIvAllSelect;
    @BindView(R.id.mLayPrice)
    public LinearLayout mLayPrice;
    @BindView(R.id.mTvDelete)
    public TextView mTvDelete;
    @BindView(R.id.mTvGoBuy)
    public TextView mTvGoBuy;
    @BindView(R.id.mTvTotalPrice)
    public TextView mTvTotalPrice;
    @BindView(R.id.mTvTotalNum)
    public TextView mTvTotalNum;

    @Override
    public CartContract.CartPresenter createPresenter() {
        return new CartPresenterImpl(context);
    }

    @Override
    public CartContract.CartView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_book_cart;
    }

    @Override
    public void initData() {
        // The first load uses page 1, the initial value of currentPage.
        requestCartPage();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar).keyboardEnable(true).statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.white).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("购物车");
        mTvConfirm.setText("编辑");
    }

    @Override
    public void initView() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(context));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(context));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down refresh always restarts from page 1, so showCartList then replaces
                // the list rather than appending to it.
                currentPage = 1;
                requestCartPage();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with pageCount 3, load-more on page 3 stops with no-more-data and sends
                // no request, while on page 2 it asks for page 3. If that request fails, showError
                // steps currentPage back.
                if(currentPage >= pageCount){
                    refreshlayout.finishLoadMoreWithNoMoreData();
                }else{
                    currentPage++;
                    requestCartPage();
                }
            }
        });
        // cartAdapter is only assigned in initWidgets, so that method must have run before this
        // listener is attached.
        cartAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Rows are read from the adapter's own list, so changes to a row's select flag or
                // num show up once notifyDataSetChanged is called.
                List<BookCartEntity> data = adapter.getData();
                selectedPosition = position;
                // num is read before the switch so that the subtract and add cases both start from
                // the row's current quantity.
                int num = data.get(position).getNum();
                switch (view.getId()) {
                    case R.id.mLayout: {
                        if(!ClickUtils.isFastClick()){
                            startActivity(new Intent(context,BookDetailsActivity.class).putExtra("id",data.get(position).getGoods_id()));
                        }
                    }
                    break;
                    case R.id.mIvSelect: {
                        if(data.get(position).isSelect()){
                            data.get(position).setSelect(false);
                        }else {
                            data.get(position).setSelect(true);
                        }
                        // Counts the selected rows to keep the all-select flag in step. With 3
                        // rows and 2 selected, allSelected becomes false; selecting the third
                        // makes it true.
                        int selectCount = 0;
                        for (int i = 0;i < data.size(); i++){
                            if(data.get(i).isSelect()){
                                selectCount++;
                            }
                        }
                        if(selectCount == data.size()){
                            allSelected = true;
                        }else {
                            allSelected = false;
                        }
                        mIvAllSelect.setImageResource(allSelected ? R.mipmap.icon_pay_select : R.mipmap.icon_un_select);
                        cartAdapter.notifyDataSetChanged();
                        // Totals are recomputed right away because a selection change needs no
                        // server call.
                        calculateTotals();
                    }
                    break;
                    case R.id.mIvSubtract: {
                        // Quantity never drops below 1 here. At 1 a toast is shown and no request
                        // is sent.
                        if(num <= 1){
                            CustomToastUtils.showShortToast("数量不能小于1");
                        }else {
                            num = num - 1;
                            // The row's num is changed locally before the request is sent. Totals
                            // are recomputed only when onNumUpdated reports success.
                            data.get(position).setNum(num);
                            cartAdapter.notifyDataSetChanged();
                            // The last argument 2 marks a decrease, matching 1 for an increase in
                            // the add case.
                            presenter.updateCartNum(data.get(position).getGoods_id(),"1","1","2");
                        }
                    }
                    break;
                    case R.id.mIvAdd: {
                        num = num + 1;
                        data.get(position).setNum(num);
                        cartAdapter.notifyDataSetChanged();
                        presenter.updateCartNum(data.get(position).getGoods_id(),"1","1","1");
                    }
                    break;
                    case R.id.mTvDelete: {
                        // The row's own delete control sends just that row's id, with no
                        // confirmation, unlike the bottom delete button.
                        presenter.deleteCartItem(data.get(position).getId());
                    }
                    break;
                }
            }
        });
    }

    @Override
    public void initWidgets() {
        // The footer is inflated with a null parent, so its layout params are not resolved against
        // the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.footview_book_cart,null);
        // The adapter starts with no data; showCartList fills it.
        cartAdapter = new BookCartAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(cartAdapter);
        cartAdapter.addFooterView(view);
    }

    @Override
    public <T> ObservableTransformer<T, T> provideTransformer() {
        // The presenter passes this transformer into every CartModel request.
        return bindToLifecycle();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mLayAllSelect: {
                if(!ClickUtils.isFastClick()){
                    // Toggling sets every row to the same state, overriding any individual
                    // selections.
                    allSelected = !allSelected;
                    if(allSelected){
                        for (int i = 0; i < cartAdapter.getData().size(); i ++){
                            cartAdapter.getData().get(i).setSelect(true);
                        }
                    }else {
                        for (int i=0;i < cartAdapter.getData().size();i++){
                            cartAdapter.getData().get(i).setSelect(false);
                        }
                    }
                    mIvAllSelect.setImageResource(allSelected ? R.mipmap.icon_pay_select : R.mipmap.icon_un_select);
                    cartAdapter.notifyDataSetChanged();
                    calculateTotals();
                }
            }
            break;
            case R.id.mTvConfirm: {
                if(!ClickUtils.isFastClick()){
                    // Edit mode shows the delete button and hides the price summary and the
                    // checkout button; leaving edit mode reverses this. Row selections are kept
                    // across the switch.
                    editMode = !editMode;
                    mTvConfirm.setText(editMode ? "完成" : "编辑");
                    mTvDelete.setVisibility(editMode ? View.VISIBLE : View.GONE);
                    mLayPrice.setVisibility(editMode ? View.GONE : View.VISIBLE);
                    mTvGoBuy.setVisibility(editMode ? View.GONE : View.VISIBLE);
                }
            }
            break;
            case R.id.mTvDelete: {
                // Builds a comma-separated id list with a trailing comma: selected ids 5 and 9
                // give '5,9,'. An empty result means nothing is selected.
                String cartIds = "";
                for (int i = 0; i < cartAdapter.getData().size(); i ++){
                    if(cartAdapter.getData().get(i).isSelect()){
                        cartIds = cartIds + cartAdapter.getData().get(i).getId() + ",";
                    }
                }
                if(TextUtils.isEmpty(cartIds)){
                    CustomToastUtils.showShortToast("请先勾选商品");
                    return;
                }
                // cartIds is reassigned in the loop, and the anonymous listener below may only
                // capture effectively final locals, so the value is copied into a local that is
                // never reassigned.
                String ids = cartIds;
                ConfirmDialog confirmDialog = new ConfirmDialog(context, "",  "确认删除吗？");
                confirmDialog.setCancelText("取消");
                confirmDialog.setConfirmText("确认");
                confirmDialog.setCancelListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                confirmDialog.setConfirmListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The list itself is only changed in onCartItemsRemoved, after the server
                        // confirms the deletion.
                        presenter.deleteCartItem(ids);
                    }
                });
                confirmDialog.show();
            }
            break;
            case R.id.mTvGoBuy: {
                String cartIds = "";
                for (int i = 0; i < cartAdapter.getData().size(); i ++){
                    if(cartAdapter.getData().get(i).isSelect()){
                        cartIds = cartIds + cartAdapter.getData().get(i).getId() + ",";
                    }
                }
                if(TextUtils.isEmpty(cartIds)){
                    CustomToastUtils.showShortToast("请先勾选商品");
                    return;
                }
                // Passes the same id string format as deletion in the cart_id extra, with request
                // code 1026.
                startActivityForResult(new Intent(context, SubOrderActivity.class).putExtra("cart_id",cartIds),1026);
            }
            break;
        }
    }

    /**
     * Sums quantity, and price times quantity, over selected rows only. Example: selected rows of
     * 12.5 × 2 and 3.0 × 1 give 3 items and 28.0. The price is shown as Java's float text, so
     * whole amounts end in .0.
     */
    private void calculateTotals() {
        int totalNum = 0;
        float totalPrice = 0;
        for (int i = 0; i < cartAdapter.getData().size(); i ++){
            if(cartAdapter.getData().get(i).isSelect()){
                totalNum = totalNum + cartAdapter.getData().get(i).getNum();
                totalPrice = totalPrice + cartAdapter.getData().get(i).getPrice() * cartAdapter.getData().get(i).getNum();
            }
        }
        mTvTotalNum.setText("(共" + totalNum + "件)");
        mTvTotalPrice.setText("¥" + totalPrice);
    }

    @Override
    public void showCartList(BaseListEntity data) {
        List<BookCartEntity> datalist = data.getData().getDatalist();
        allSelected = false;
        // Every response, whether first page or later, clears the all-select flag and its icon.
        mIvAllSelect.setImageResource(allSelected ? R.mipmap.icon_pay_select : R.mipmap.icon_un_select);
        if(datalist != null && datalist.size() > 0){
            // pageCount is refreshed only from non-empty responses.
            pageCount = data.getData().getPage().getTp();
            // Page 1 replaces the list and resets the total texts; later pages append and end the
            // load-more animation.
            if(currentPage == 1){
                cartAdapter.setNewData(datalist);
                refreshLayout.finishRefresh();
                mTvTotalNum.setText("(共0件)");
                mTvTotalPrice.setText("¥0");
            }else {
                cartAdapter.addData(datalist);
                refreshLayout.finishLoadMore();
            }
            mLayBottom.setVisibility(View.VISIBLE);
            mTvConfirm.setVisibility(View.VISIBLE);
        }else if(currentPage > 1){
            refreshLayout.finishLoadMoreWithNoMoreData();
        }else {
            refreshLayout.finishRefresh();
            cartAdapter.setNewData(null);
            cartAdapter.setEmptyView(emptyView);
            mLayBottom.setVisibility(View.GONE);
            mTvConfirm.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(int type) {
        // A failed later page steps currentPage back so the next load-more retries that page, and
        // it leaves the rows already loaded in place.
        if(currentPage > 1){
            currentPage--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        // A failed first page clears the list and resets selection and totals.
        refreshLayout.finishRefresh();
        cartAdapter.setNewData(null);
        mLayBottom.setVisibility(View.GONE);
        mTvConfirm.setVisibility(View.GONE);
        allSelected = false;
        mIvAllSelect.setImageResource(R.mipmap.icon_un_select);
        mTvTotalNum.setText("(共0件)");
        mTvTotalPrice.setText("¥0");
        // The presenter sends type 1 for any onError that is not a JSON parse failure, which shows
        // errorView. Type 2, used for a non-zero code or a parse failure, shows emptyView.
        if(type == 1){
            cartAdapter.setEmptyView(errorView);
        }else {
            cartAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onNumUpdated(NumEntity entity, String type) {
        // The entity and type are not read; totals are rebuilt from the rows, whose num was
        // already changed before the request.
        calculateTotals();
    }

    @Override
    public void onCartItemsRemoved(String ids) {
        // split drops trailing empty strings, so '5,9,' yields 5 and 9, and a single id '5' yields
        // just 5.
        List<String> delIds = splitIds(ids);
        for (int i = 0; i < delIds.size() ; i++){
            for (int j = 0; j < cartAdapter.getData().size(); j++){
                // Ids are compared as strings with each row's id.
                if(delIds.get(i).equals(cartAdapter.getData().get(j).getId())){
                    cartAdapter.remove(j);
                }
            }
        }
        cartAdapter.notifyDataSetChanged();
        calculateTotals();
        // When the last row is removed, the list falls back to the empty view and the select-all
        // state resets.
        if(cartAdapter.getData().size() <= 0){
            cartAdapter.setNewData(null);
            mLayBottom.setVisibility(View.GONE);
            mTvConfirm.setVisibility(View.GONE);
            cartAdapter.setEmptyView(emptyView);
            allSelected = false;
            mIvAllSelect.setImageResource(R.mipmap.icon_un_select);
        }
    }

    /**
     * 把字符串转换成集合
     */
    private List<String> splitIds(String ids) {
        // Arrays.asList returns a fixed-size list, which is only read here.
        return Arrays.asList(ids.split(","));
    }

    private void requestCartPage() {
        // The page number is sent as a string.
        presenter.loadCartList("" + currentPage);
    }


}
