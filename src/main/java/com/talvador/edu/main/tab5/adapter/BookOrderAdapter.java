/*
 * Lists book orders. Each order row contains its own nested list of goods and a pay button that
 * counts down. The constructor starts a one-second timer that decrements time_remain on every
 * order on the UI thread. When an order's time reaches 1, the timer rewrites it as cancelled and
 * rebinds that row. convert first writes the countdown into the pay button, then the status switch
 * decides which of cancel and pay stay visible and what they say.
 */
package com.talvador.edu.main.tab5.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.BookOrderEntity;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.web.MyWebViewActivity;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BookOrderAdapter extends BaseQuickAdapter<BookOrderEntity, BaseViewHolder> {
    /**
     * Must be non-null: the timer checks it to stop ticking and posts each tick through its UI
     * thread.
     */
    private Activity activity;

    public BookOrderAdapter(List<BookOrderEntity> data, Activity activity) {
        super(R.layout.item_tab5_book_order, data);
        addChildClickViewIds(R.id.mLayout);
        this.activity = activity;

        // Pay, cancel, row and after-service taps all go to the caller's item-child listener.
        addChildClickViewIds(R.id.mTvPay, R.id.mTvCancel, R.id.mLayout, R.id.tv_after_service);

        // Ticking starts as soon as the adapter exists. Ticks on an empty list do nothing, so data
        // can be set later.
        startCountdown();
    }

    /**
     * Writes "支付(m:ss)" into the pay button while more than 1 second remains. Otherwise it hides
     * the button, and the status switch in convert may show it again.
     */
    private void updateCountdown(BaseViewHolder holder, BookOrderEntity entity) {
        TextView mTvPay = holder.getView(R.id.mTvPay);
        if (entity.getTime_remain() > 1) {
            long timeRemain = entity.getTime_remain();
            // Only minutes and seconds reach the label, so days and hours drop out.
            long days = timeRemain / 60 / 60 / 24;
            long hours = timeRemain / 60 / 60;
            // minutes and seconds left within the current hour
            long min = (timeRemain / 60) - (60 * 24 * days) - (60 * (hours - (24 * days)));
            // Example: timeRemain = 3725 gives days 0, hours 1, min 62 - 60 = 2,
            // sec 3725 - 3600 - 120 = 5, shown as "支付(2:05)".
            long sec = (timeRemain / 1) - (60 * 60 * 24 * days) - (60 * 60 * (hours - (24 * days))) - (60 * min);
            // Seconds below 10 get a leading zero, so 3 seconds shows as "0:03" rather than "0:3".
            if (sec < 10) {
                String sec0 = "0" + sec;
                mTvPay.setText(String.format("支付%s%s",
                        "(" + min + ":",
                        sec0 + ")"));
            } else {
                mTvPay.setText(String.format("支付%s%s",
                        "(" + min + ":",
                        sec + ")"));
            }
        } else {
            mTvPay.setVisibility(View.GONE);
        }
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, BookOrderEntity entity) {
        // This runs before the status switch so that the switch can override the pay button's text
        // and visibility, for example 确认收货 for status "3".
        updateCountdown(holder, entity);

        holder.setText(R.id.mTvOrder_no, "订单编号：" + entity.getOrder_no())
                .setText(R.id.mTvStatus_str, entity.getStatus_str())
                .setTextColor(R.id.mTvStatus_str, Color.parseColor(TextUtils.isEmpty(entity.getStatus_color()) ? "#333333" : entity.getStatus_color()))
                .setText(R.id.mTvOrder_num, "共" + entity.getOrder_num() + "件商品")
                .setText(R.id.mTvTotal_amount, entity.getTotal_amount());

        // A fresh goods adapter is built on every bind, including each rebind caused by a timer
        // tick.
        BookOrderGoodsAdapter adapter = new BookOrderGoodsAdapter(null);
        RecyclerView rvShop = holder.getView(R.id.rvShop);
        rvShop.setLayoutManager(new LinearLayoutManager(getContext()));
        // With nested scrolling off, the goods list does not scroll on its own inside the outer
        // list.
        rvShop.setNestedScrollingEnabled(false);
        rvShop.setAdapter(adapter);
        adapter.setList(entity.getGoods_list());

        // The listener captures this order, so a tap on any goods row opens the order's detail_url
        // in MyWebViewActivity under the extra "url". The tap is skipped while
        // ClickUtils.isFastClick() returns true.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.mLayout) {
                    if (!ClickUtils.isFastClick()) {
                        getContext().startActivity(new Intent(getContext(), MyWebViewActivity.class).putExtra("url", entity.getDetail_url()));
                    }
                }
            }
        });

        LinearLayout mLayBottom = holder.getView(R.id.mLayBottom);
        TextView mTvCancel = holder.getView(R.id.mTvCancel);
        TextView mTvPay = holder.getView(R.id.mTvPay);

        // Status "1" shows cancel, and pay while time remains, leaving the pay text from the
        // countdown. "3" shows confirm receipt. "5" and "99" show delete. "99" is also what the
        // timer sets on expiry.
        switch (entity.getStatus()) {
            case "1":
                mTvCancel.setVisibility(View.VISIBLE);
                mTvPay.setVisibility(entity.getTime_remain() > 1 ? View.VISIBLE : View.GONE);
                mTvCancel.setText("取消订单");
                break;
            case "2":
                mTvCancel.setVisibility(View.GONE);
                mTvPay.setVisibility(View.GONE);
                break;
            case "3":
                mLayBottom.setVisibility(View.VISIBLE);
                mTvCancel.setVisibility(View.GONE);
                mTvPay.setVisibility(View.VISIBLE);
                mTvPay.setText("确认收货");
                break;
            case "5":
            case "99":
                mLayBottom.setVisibility(View.VISIBLE);
                mTvCancel.setVisibility(View.VISIBLE);
                mTvPay.setVisibility(View.GONE);
                mTvCancel.setText("删除订单");
                break;
            default:
                mTvCancel.setVisibility(View.GONE);
                mTvPay.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Timer runs on a background thread with no initial delay and a one-second period. Each call
     * starts another timer, so calling it again makes every order count down twice per second.
     */
    public void startCountdown() {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The timer cancels itself on the first tick after the activity starts finishing.
                // Until then it keeps ticking even while the list is empty.
                if (activity.isFinishing()) {
                    timer.cancel();
                    return;
                }
                // The list is only mutated on the UI thread, the same thread on which convert
                // reads it.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < getData().size(); i++) {
                            long timeRemain = getData().get(i).getTime_remain();
                            // Rows at 1 or below are skipped, so an expired order is rewritten
                            // once. For example, time_remain 2 becomes 1 on the next tick, which
                            // turns the order into "99": pay hidden and 删除订单 shown.
                            if (timeRemain > 1) {
                                timeRemain = timeRemain - 1;
                                getData().get(i).setTime_remain(timeRemain);
                                // A row is cancelled once its time drops to 1: it turns to "99",
                                // grey, 已取消. Otherwise the tick sets timeFlag.
                                if (timeRemain <= 1) {
                                    getData().get(i).setTimeFlag(false);
                                    getData().get(i).setStatus("99");
                                    getData().get(i).setStatus_color("#666666");
                                    getData().get(i).setStatus_str("已取消");
                                    // Rebinding reruns convert, which redraws both the countdown
                                    // text and the status buttons for this row.
                                    notifyItemChanged(i);
                                } else {
                                    getData().get(i).setTimeFlag(true);
                                    notifyItemChanged(i);
                                }
                            }
                        }
                    }
                });
            }
        }, 0, 1000);
    }
}
