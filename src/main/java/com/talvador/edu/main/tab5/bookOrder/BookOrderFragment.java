/*
 * Shows one status-filtered, paged list of book orders with pull-to-refresh and load-more, and
 * lets the user cancel, delete, pay for, confirm receipt of, or open the details of an order.
 * initData wires the refresh layout and the item-child clicks, then loads page 1. Every load goes
 * through the presenter with the current status and pageNo, and the result comes back through
 * onOrderList or showError, so pageNo and totalPage are state shared between the listeners and
 * those callbacks. Successful order actions do not edit the rows; they ask BookOrderActivity's
 * static instance to refresh its fragments, and payment is handed to that activity as well.
 */
package com.talvador.edu.main.tab5.bookOrder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.talvador.edu.R;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseFragment;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.base.ProgressObserver;
import com.talvador.edu.entity.BookOrderEntity;
import com.talvador.edu.entity.PayEntity;
import com.talvador.edu.entity.TeacherDataEntity;
import com.talvador.edu.main.tab5.adapter.BookOrderAdapter;
import com.talvador.edu.main.tab5.dialog.GoWechatDialog;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.utils.WeChatUtils;
import com.talvador.edu.web.MyWebViewActivity;
import com.talvador.edu.widget.ConfirmDialog;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.talvador.edu.main.tab2.dialog.V3SelectDialog;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BookOrderFragment extends BaseFragment<BookOrderContract.BookOrderView, BookOrderContract.BookOrderPresenter> implements BookOrderContract.BookOrderView {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    private BookOrderAdapter mAdapter;
    /**
     * pageNo is the page last requested and totalPage the page count taken from the last non-empty
     * result; the load-more listener compares the two.
     */
    private int pageNo = 1, totalPage = 1, tabIndex = 0;
    /**
     * status is sent with every list request; categoryName and contents are filled from the
     * teacher-data response and read by the copy dialog.
     */
    private String status = "", categoryName = "", contents = "";

    @Override
    public BookOrderContract.BookOrderPresenter createPresenter() {
        return new BookOrderPresenterImpl(activity);
    }

    @Override
    public BookOrderContract.BookOrderView createView() {
        return this;
    }

    @Override
    public void onPaySuccess(PayEntity data) {
    }

    @Override
    public void onOrderList(BaseListEntity data) {
        List<BookOrderEntity> datalist = data.getData().getDatalist();
        // A null or empty list keeps the old totalPage. On page 1 it clears the adapter and shows
        // the empty view; on a later page it keeps the rows and ends load-more.
        if (datalist != null && datalist.size() > 0) {
            // tp from the page info becomes the limit that the load-more listener checks pageNo
            // against.
            totalPage = data.getData().getPage().getTp();
            // Page 1 (first load or pull-to-refresh) goes through setList and replaces the rows; later
            // pages are appended with addData.
            if (pageNo == 1) {
                mAdapter.setList(datalist);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(datalist);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishRefresh();
            mAdapter.setList(null);
            mAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * autoRefresh plays the refresh animation and fires the refresh listener, which resets pageNo
     * to 1 and reloads; the null check skips this when the views are not bound yet.
     */
    public void reload() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Rows are not removed or changed locally; showing the change relies on the hosting activity
     * refreshing its fragments, and nothing happens if that activity instance is gone.
     */
    @Override
    public void onDeleteSuccess() {
        //重新加载
        if (BookOrderActivity.instance != null) {
            BookOrderActivity.instance.refreshFragments();
        }
    }

    @Override
    public void onReceiveSuccess() {
        if (BookOrderActivity.instance != null) {
            BookOrderActivity.instance.refreshFragments();
        }
    }

    @Override
    public void onCancelSuccess() {
        if (BookOrderActivity.instance != null) {
            BookOrderActivity.instance.refreshFragments();
        }
    }

    @Override
    public void showError(int type) {
        // A failed later page rolls pageNo back, so the next load-more asks for the same page
        // again, and the rows already shown stay.
        if (pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        // Type 1 comes from network or other request errors and shows the error view; type 2 (a
        // non-zero code or malformed JSON) shows the empty view.
        if (type == 1) {
            mAdapter.setEmptyView(errorView);
        } else {
            mAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        return bindToLifecycle();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    /**
     * Change animations are turned off so an item update redraws in place instead of cross-fading.
     */
    @Override
    public void initView() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter starts with no data; rows come only from onOrderList.
        mAdapter = new BookOrderAdapter(null, getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(activity));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh always starts again from page 1, which makes onOrderList replace
                // the rows instead of appending.
                pageNo = 1;
                loadOrders();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and pageNo 3 no request is made; with pageNo 2 it
                // becomes 3 and page 3 loads. totalPage starts at 1, so before any list arrives
                // load-more only shows the no-more-data footer.
                if (pageNo >= totalPage) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNo++;
                    loadOrders();
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<BookOrderEntity> datalist = adapter.getData();
                switch (view.getId()) {
                    case R.id.tv_after_service://售后服务
                        // Repeated taps are filtered by ClickUtils.isFastClick before the dialog
                        // opens.
                        if (!ClickUtils.isFastClick()) {
                            showWechatDialog(activity);
                        }

                        break;
                    case R.id.mTvCancel:
                        // The same cancel button cancels an order with status "1" and deletes one
                        // with status "5" or "99"; any other status does nothing.
                        if (datalist.get(position).getStatus().equals("1")) {
                            confirmOrderAction("1", "确认取消该订单吗？", datalist.get(position).getId());
                        } else if (datalist.get(position).getStatus().equals("5")
                                || datalist.get(position).getStatus().equals("99")) {
                            confirmOrderAction("2", "确认删除该订单吗？", datalist.get(position).getId());
                        }
                        break;
                    case R.id.mTvPay:
                        // The pay button also serves two statuses: "1" hands the id and total
                        // amount to the activity's pay flow, and "3" asks to confirm receipt.
                        if (datalist.get(position).getStatus().equals("1")) {
                            //跳转支付
                            if (BookOrderActivity.instance != null) {
                                BookOrderActivity.instance.showPay(datalist.get(position).getId(), datalist.get(position).getTotal_amount());
                            }
                        } else if (datalist.get(position).getStatus().equals("3")) {
                            //确认收货
                            confirmOrderAction("3", "确认收货吗？", datalist.get(position).getId());
                        }
                        break;
                    // Tapping the row opens the order's detail URL in the in-app web view under
                    // the "url" extra.
                    case R.id.mLayout:
                        //webview
                        if (!ClickUtils.isFastClick())
                            startActivity(new Intent(activity, MyWebViewActivity.class)
                                    .putExtra("url", datalist.get(position).getDetail_url()));
                        break;
                }
            }
        });


        // The first load runs only after the listeners are set, using pageNo 1 and whatever status
        // has been set so far.
        loadOrders();
    }

    /**
     * 加载订单
     */
    private void loadOrders() {
        presenter.loadOrderList(status, pageNo + "");
    }


    /**
     * 订单操作
     */
    private void confirmOrderAction(String type, String tips, String id) {
        // type selects the action run on confirm: "1" cancel, "2" delete, "3" confirm receipt; any
        // other value only closes the dialog.
        ConfirmDialog confirmDialog = new ConfirmDialog(activity, "", tips);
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
                // The dialog is dismissed before the request starts, so the result arrives only
                // through the presenter callbacks.
                dialog.dismiss();
                if (type.equals("1")) {
                    //取消订单
                    presenter.cancelOrder(id);
                } else if (type.equals("2")) {
                    //删除订单
                    presenter.deleteOrder(id);
                } else if (type.equals("3")) {
                    //确认收货
                    presenter.confirmReceipt(id);
                }
            }
        });
        confirmDialog.show();
    }

    /**
     * 打开微信弹窗
     */
    private void showCopyDialog() {
        // categoryName and contents must already hold the values stored by loadTeacherData, which
        // calls this method after filling them.
        GoWechatDialog dialog = new GoWechatDialog(activity, categoryName);
        dialog.setListener(new GoWechatDialog.GoWechatSubmitListener() {
            @Override
            public void onSubmit(String content) {
                //跳转微信
                WeChatUtils.launchMiniProgram(activity, contents);
            }
        });
        dialog.show();
    }

    /**
     * 显示微信弹窗
     */
    private void showWechatDialog(Context context) {
        //跳转客服微信
        V3SelectDialog confirmDialog = new V3SelectDialog(context, "温馨提示", "即将离开示例APP\n跳转到【官方老师】微信", "取消", "确定");
        confirmDialog.setClickListener(new V3SelectDialog.ClickListener() {
            @Override
            public void onClick(String str) {
                // Only the choice string "2" opens the customer-service chat; any other choice
                // just closes the dialog.
                if (TextUtils.equals(str, "2")) {
                    WeChatUtils.openWeChatCustomerService(activity, "https://work.weixin.qq.com/ca/CONTACT_ID_PLACEHOLDER");
                }
            }
        });
        confirmDialog.show();
    }

    /**
     * Fetches teacher data for the given type and the stored user id, then parses the raw response
     * string with Gson. On code "0" it stores the category name and contents and opens the copy
     * dialog; on any other code it toasts the message field. The observer is wrapped in a
     * ProgressObserver with a loading message.
     */
    private void loadTeacherData(String type) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // The request runs on the io scheduler and results are observed on the main thread, so
        // onNext may touch views and open dialogs.
        ApiClient.getService().requestByType(ApiClient.resolveUrl(ApiClient.Endpoint.banner_get_teacher_data, params), type, AppPreferences.requireInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<>(activity, new BaseObserver<String>() {

                    @Override
                    public void onNext(String object) {
                        JsonParser jsonParser = new JsonParser();
                        // toString on a JsonElement returns its JSON text, so a numeric 0 gives
                        // "0" and matches, while a quoted string code includes its quotes and does
                        // not match.
                        if (jsonParser.parse(object).getAsJsonObject().get("code").toString().equals("0")) {
                            //查询
                            Gson gson = new Gson();
                            TeacherDataEntity data = gson.fromJson(new JsonParser().parse(object).getAsJsonObject().get("data").toString(), TeacherDataEntity.class);
                            categoryName = data.getCategory_name();
                            contents = data.getContents();
                            showCopyDialog();
                        } else {
                            CustomToastUtils.showShortToast(jsonParser.parse(object).getAsJsonObject().get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CustomToastUtils.showShortToast(e.getMessage());
                    }
                }, false, true, "正在加载..."));
    }

    public void setStatus(String status) {
        // The new status is used from the next load on; setting it does not reload the list.
        this.status = status;
    }
}
