/*
 * Shows the user's delivery addresses in a paged, pull-to-refresh list, where each address can be
 * made the default, edited, deleted or added, and in select mode picked and returned to the
 * caller. Requests go to the AddressContract presenter, and results come back through the View2
 * callbacks showList, showError, markDefaultAddress and updateSelection. Two pieces of state are
 * shared across these steps. The page counter moves forward before a request and back when a later
 * page fails or comes back empty. selectedPosition is recorded by the click listener before any
 * presenter call, and later callbacks act on that row.
 */
package com.talvador.edu.main.tab5.address;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.AddressEntity;
import com.talvador.edu.main.tab5.adapter.AddressAdapter;
import com.talvador.edu.main.tab5.address.details.AddressDetailsActivity;
import com.talvador.edu.widget.ConfirmDialog;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.ObservableTransformer;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 收货地址
 */
public class AddressActivity extends BaseActivity<AddressContract.View2, AddressContract.Presenter> implements AddressContract.View2 {
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    /**
     * Created in initWidgets. Both initView and initData use it, so it must exist before either of
     * them runs.
     */
    private AddressAdapter addressAdapter;
    /**
     * Read from the "isSelect" extra. It turns on the adapter's bottom section and allows picking
     * an address to return.
     */
    private boolean selectMode;
    /**
     * Replaced by the "order_id" extra, which is null when the extra is absent. Picking an address
     * only happens when this value is null or empty.
     */
    private String orderId = "";

    /**
     * page is the 1-based page last requested, and totalPage is the "tp" value from the last
     * response that had rows.
     */
    private int page = 1, totalPage = 1;
    /**
     * The position of the last tapped row. updateSelection and markDefaultAddress act on it, so a
     * second tap before a response arrives moves their target.
     */
    private int selectedPosition = 0;

    private void requestPage() {
        // The presenter takes the page number as a String, for example "2".
        presenter.fetchAddress("" + page);
    }

    @Override
    public void updateSelection() {
        // Removes the row the user last tapped; the delete click sets selectedPosition before it
        // calls deleteAddress.
        addressAdapter.removeAt(selectedPosition);
    }

    @Override
    public void showError(int type) {
        // On a later page, page is stepped back so the next load-more asks for the same page
        // again, and the footer reports the failure. On page 1 the refresh is ended and the list
        // is cleared.
        if (page > 1) {
            page--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        addressAdapter.setList(null);
    }

    @Override
    public AddressContract.Presenter createPresenter() {
        return new AddressPresenter(context);
    }

    @Override
    public void markDefaultAddress() {
        // The adapter's data is edited in place and then fully redrawn. With three rows and
        // selectedPosition 1, the flags become "0", "1", "0".
        List<AddressEntity> mShowList = addressAdapter.getData();
        for (int i = 0; i < mShowList.size(); i++) {
            mShowList.get(i).setIs_default(i == selectedPosition ? "1" : "0");
        }
        addressAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_white_title_list;
    }

    @Override
    public AddressContract.View2 createView() {
        return this;
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1026 is the request code for both the add and the edit screens. A return from either,
        // whatever the result code, calls autoRefresh on the refresh layout.
        if (requestCode == 1026) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void initData() {
        // This overwrites the "" initial value and may be null.
        orderId = getIntent().getStringExtra("order_id");
        selectMode = getIntent().getBooleanExtra("isSelect", false);
        // Set before the first request, so the first rows shown already have the select-mode
        // bottom section.
        addressAdapter.setShowBottom(selectMode);
        requestPage();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("收货地址");
    }

    @Override
    public void showList(BaseListEntity data) {
        // Page 1 goes to setList and later pages go to addData. A null or empty list on page 1 clears
        // the list; on a later page the loaded rows are kept.
        List<AddressEntity> mList = data.getData().getDatalist();
        if (mList != null && mList.size() > 0) {
            // totalPage only changes when rows arrive. A response with tp 3 lets load-more step
            // through pages 2 and 3.
            totalPage = data.getData().getPage().getTp();
            if (page == 1) {
                addressAdapter.setList(mList);
                refreshLayout.finishRefresh();
            } else {
                addressAdapter.addData(mList);
                refreshLayout.finishLoadMore();
            }
        } else if (page > 1) {
            page--;
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishRefresh();
            addressAdapter.setList(null);
        }
    }

    @Override
    public void initView() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(context));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(context));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes showList replace the list instead of appending to it.
                page = 1;
                requestPage();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // On page 3 of a totalPage of 3, load-more ends without a request; otherwise page
                // is advanced first, and showList or showError rolls it back if the load fails or
                // comes back empty.
                if (page >= totalPage) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                page++;
                requestPage();
            }
        });
        addressAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                final AddressEntity address = (AddressEntity) adapter.getItem(position);
                // Recorded for every tapped child view, because the presenter callbacks read this
                // position and not the tapped row itself.
                selectedPosition = position;
                switch (view.getId()) {
                    case R.id.mLayDefault:
                        // A row that is already the default skips the request. Otherwise
                        // markDefaultAddress later sets the flags from the recorded position.
                        if (!address.getIs_default().equals("1")) {
                            presenter.setDefaultAddress(address.getId());
                        }
                        break;
                    case R.id.mLayout:
                        // Outside select mode, or when an order id was passed, tapping the row
                        // does nothing.
                        if (selectMode && TextUtils.isEmpty(orderId)) {
                            // The launching intent is reused as the result data. The address parts
                            // are joined without separators, so province, city, area and street
                            // run together as one string.
                            Intent data = getIntent();
                            data.putExtra("id", address.getId());
                            data.putExtra("name", address.getName());
                            data.putExtra("phone", address.getPhone());
                            data.putExtra("address", address.getProvince() + address.getCity() + address.getArea() + address.getAddress());
                            setResult(RESULT_OK, data);
                            finish();
                        }
                        break;
                    case R.id.mTvEdit:
                        // The edit screen gets the address id, and 1026 brings the list back
                        // through autoRefresh when it returns.
                        startActivityForResult(new Intent(context, AddressDetailsActivity.class).
                                putExtra("id", address.getId()), 1026);
                        break;
                    case R.id.mTvDelete:
                        // Deletion runs only after the user confirms; cancelling just dismisses
                        // the dialog.
                        final ConfirmDialog confirmDialog = new ConfirmDialog(context, "", "确认删除该地址吗？");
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
                                presenter.deleteAddress(address.getId());
                            }
                        });
                        confirmDialog.show();
                        break;
                }
            }
        });
    }

    @Override
    public void initWidgets() {
        // The footer is inflated without a parent, and the adapter lays it out once it is added.
        View footView = LayoutInflater.from(context).inflate(R.layout.footview_address, null);
        footView.findViewById(R.id.mTvAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the details screen without an "id" extra is the add-address path; it
                // also returns under 1026.
                startActivityForResult(new Intent(context, AddressDetailsActivity.class), 1026);
            }
        });
        addressAdapter = new AddressAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(addressAdapter);
        // The footer is added after the adapter is attached, so the add button sits below the
        // address rows.
        addressAdapter.addFooterView(footView);
    }
}
