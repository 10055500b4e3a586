/*
 * Lists the videos of one course for purchase, lets the user tick them, prices the ticked set with
 * tiered discounts, and submits the chosen ids as an order. initData passes the intent's "id"
 * extra to the presenter, and onGoBuyDataLoaded fills the adapter and keeps the discount tiers in
 * discountList. Each tap on a row toggles that item's select flag, then recomputes the count,
 * total, rate and summary labels from the adapter's whole list. onClick joins the selected ids
 * into one string for createOrder, and the server's reply comes back through onPayResult.
 */
package com.talvador.edu.main.tab4.details.goBuy;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.entity.GoBuyEntity;
import com.talvador.edu.main.tab4.adapter.GoBuyAdapter;
import com.talvador.edu.main.tab5.balance.recharge.RechargeActivity;
import com.talvador.edu.main.tab5.myCourse.MyCourseActivity;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.widget.ConfirmDialog;

import io.reactivex.ObservableTransformer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class GoBuyActivity extends BaseActivity<GoBuyContract.GoBuyView, GoBuyContract.GoBuyPresenter> implements GoBuyContract.GoBuyView, View.OnClickListener {
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mTvSelect_num)
    public TextView mTvSelect_num;
    @BindView(R.id.mTvHint)
    public TextView mTvHint;
    @BindView(R.id.mTvPay_amount)
    public TextView mTvPay_amount;
    @BindView(R.id.mTvDiscounts)
    public TextView mTvDiscounts;
    private GoBuyAdapter adapter;
    /**
     * Discount tiers from the server. They are read by index in the row-tap handler, which assumes
     * element 0 is the lowest tier and that num rises with the index.
     */
    private List<GoBuyEntity.DiscountListBean> discountList = new ArrayList<>();
    private String courseId = "";
    /**
     * Rate chosen by the last tap, in the server's "折" scale, where 8 means paying 8/10 of the
     * price. 0.00 means no discount applies.
     */
    private Double discountRate = 0.00;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab3_go_buy;
    }

    @Override
    public void showError(int type) {
    }

    @Override
    public GoBuyContract.GoBuyView createView() {
        return this;
    }

    @Override
    public GoBuyContract.GoBuyPresenter createPresenter() {
        return new GoBuyPresenterImpl(context);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .init();

        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener((v) -> finish());
        mTvTitle.setText("购买教学视频");
    }

    @Override
    public void initData() {
        // The course id arrives as the "id" extra. It goes straight to the presenter, which sends
        // it to the server as both the id parameter and a path argument.
        courseId = getIntent().getStringExtra("id");
        presenter.fetchGoBuyInfo(courseId);
    }

    @Override
    public void onGoBuyDataLoaded(GoBuyEntity data) {
        if (data != null) {
            // Replaces the whole list, so selections from an earlier load are dropped and the
            // summary labels keep their old values until the next tap.
            adapter.setList(data.getList());
            discountList = data.getDiscount_list();
            if (discountList != null && discountList.size() > 0) {
                // Before anything is selected, the hint advertises the first tier, for example
                // "pick 2 videos, get 9 折".
                mTvHint.setText(
                        "选" + discountList.get(0).getNum() + "门教学视频" +
                                "再享" + discountList.get(0).getDiscount() + "折优惠"
                );
            }
        }
    }

    @Override
    public void onPayResult(String code, String message) {
        // Code "0" means the order went through: toast, open the user's course list, and close
        // this screen so it cannot be paid again with Back.
        if (TextUtils.equals(code, "0")) {
            CustomToastUtils.showShortToast("支付成功");
            navigateTo(MyCourseActivity.class);
            finish();
        } else if (TextUtils.equals(code, "3")) {
            ConfirmDialog confirmDialog = new ConfirmDialog(context, "", "学币不足 请先充值");
            confirmDialog.setCancelText("取消");
            confirmDialog.setConfirmText("去充值");
            confirmDialog.setCancelListener((dialog, which) -> {
                dialog.dismiss();
            });
            confirmDialog.setConfirmListener((dialog, which) -> {
                dialog.dismiss();
                navigateTo(RechargeActivity.class);
            });
            confirmDialog.show();
        } else {
            CustomToastUtils.showShortToast(message);
        }
    }

    @Override
    public void initWidgets() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is created here with no data. initView and onGoBuyDataLoaded both use this
        // field, so initWidgets must run before either of them.
        adapter = new GoBuyAdapter(null);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mTvSubmit) {
            // Builds a comma-terminated list such as "12,15," with one entry per selected item, in
            // list order. It stays empty when nothing is selected.
            String ids = "";
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).isSelect()) {
                    ids = ids + adapter.getData().get(i).getId() + ",";
                }
            }

            // An empty id string means nothing is ticked. In that case no request is sent and only
            // a prompt is shown.
            if (TextUtils.isEmpty(ids)) {
                CustomToastUtils.showShortToast("请先选择教学视频");
            } else {
                presenter.createOrder(ids);
            }
        }
    }

    @Override
    public void initView() {
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // This adapter parameter hides the field of the same name. Both refer to the same
                // list, which the rest of the handler reads and changes in place.
                List<GoBuyEntity.ListBean> datas = adapter.getData();
                if (view.getId() == R.id.mLayout) {
                    // Quick repeated taps are ignored, which stops a double tap from toggling the
                    // same row on and off.
                    if (!ClickUtils.isFastClick()) {
                        if (datas.get(position).isSelect()) {
                            datas.get(position).setSelect(false);
                        } else {
                            datas.get(position).setSelect(true);
                        }

                        // Totals are rebuilt from scratch over every item on each tap, so they
                        // never drift from the select flags.
                        int count = 0;
                        double amount = 0;
                        for (int i = 0; i < datas.size(); i++) {
                            if (datas.get(i).isSelect()) {
                                count = count + 1;
                                // Authorized users are charged the VIP price of each item and
                                // everyone else the normal price. The choice is made per item, so
                                // it is the same for the whole sum.
                                if (App.isAuthorized()) {
                                    amount = amount + datas.get(i).getVip_pay_amount().doubleValue();
                                } else {
                                    amount = amount + datas.get(i).getPay_amount().doubleValue();
                                }
                            }
                        }

                        mTvSelect_num.setText("已选" + count + "门教学视频");
                        if (discountList != null && discountList.size() > 0) {
                            // Clearing the last selection resets the rate and brings back the
                            // first-tier hint.
                            if (count == 0) {
                                discountRate = 0.00;
                                mTvHint.setText(
                                        "选" + discountList.get(0).getNum() + "门教学视频" +
                                                "再享" + discountList.get(0).getDiscount() + "折优惠"
                                );
                            } else {
                                // 遍历折扣列表
                                for (int i = 0; i < discountList.size(); i++) {
                                    // Every tier whose number the count reaches sets the rate, so
                                    // with tiers in ascending order the highest reached tier wins.
                                    if (count >= discountList.get(i).getNum()) {
                                        // When a later tier exists, the hint points to it. For
                                        // tiers {2,9},{3,8} and count 2, i=0 sets the rate to 9
                                        // and hints "pick 3, get 8". At i=1, 2<3 and 2 is not
                                        // below 2, so nothing changes.
                                        if (i + 1 >= discountList.size()) {
                                            discountRate = discountList.get(i).getDiscount();
                                            mTvHint.setText("享" + discountList.get(i).getDiscount() + "折优惠");
                                        } else {
                                            discountRate = discountList.get(i).getDiscount();
                                            mTvHint.setText(
                                                    "选" + discountList.get(i + 1).getNum() + "门教学视频" +
                                                            "再享" + discountList.get(i + 1).getDiscount() + "折优惠"
                                            );
                                        }

                                    } else {
                                        // This branch only resets when the count is below the
                                        // first tier. A count between two tiers leaves the rate
                                        // set by an earlier index untouched.
                                        if (count < discountList.get(0).getNum()) {
                                            discountRate = 0.00;
                                            mTvHint.setText(
                                                    "选" + discountList.get(0).getNum() + "门教学视频" +
                                                            "再享" + discountList.get(0).getDiscount() + "折优惠"
                                            );
                                        }
                                    }
                                }
                            }
                        }

                        // Without a discount, the pay amount is the plain total and the saving
                        // label shows 0.
                        if (discountRate == 0.00) {
                            mTvPay_amount.setText("" + roundDouble(amount, 2));
                            mTvDiscounts.setText("0学币");
                        } else {
                            mTvPay_amount.setText("" + roundDouble(discountRate * amount / 10, 2));
                            mTvDiscounts.setText(roundDouble(amount - (discountRate * amount / 10), 2) + "学币");
                        }

                        // Redraws every row so the toggled row's selected state shows. Change
                        // animations were turned off in initWidgets, so this full refresh does not
                        // flash.
                        GoBuyActivity.this.adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Drops ".0" from whole values, so 3.0 becomes "3" while 3.5 stays "3.5".
     */
    public static String formatNumber(double n) {
        if (Math.round(n) - n == 0) {
            return String.valueOf((long) n);
        } else {
            return String.valueOf(n);
        }
    }

    /**
     * Rounds half up to newScale decimals, so 12.345 at scale 2 gives 12.35. A negative scale
     * throws.
     */
    public double roundDouble(Double value, int newScale){
        if(newScale < 0){
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Going through Double.toString uses the shortest decimal form of the double, such as
        // "12.345", so rounding acts on the digits as printed. A null value counts as 0.0.
        BigDecimal b = new BigDecimal(value == null ?"0.0":Double.toString(value));
        BigDecimal one = new BigDecimal("1");
        // Dividing by one only serves to apply the scale and the rounding mode.
        return b.divide(one,newScale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    @Override
    public <T> ObservableTransformer<T, T> lifecycleTransformer() {
        // The presenter puts this transformer on both network requests, which ties each request's
        // stream to this activity's lifecycle.
        return bindToLifecycle();
    }
}
