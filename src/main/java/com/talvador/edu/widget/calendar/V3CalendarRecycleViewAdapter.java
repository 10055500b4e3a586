/*
 * Binds a list of DateEntity days to calendar cells. Each cell shows some mix of a background, the
 * day number, a select mark, a gift icon and a day-gift image. The state comes from hasRecord,
 * then type ("3", "2" or anything else), then whether the date equals
 * CommonUtils2.getCurrentDate(), and last isSelfMonthDate, which can override the rest. The click
 * listener is attached during binding only when one is set, so setOnItemListener affects only
 * cells bound after it is called. The list is kept by reference, so changes to it must be followed
 * by a notify call.
 */
package com.talvador.edu.widget.calendar;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talvador.edu.R;
import com.talvador.edu.utils.CommonUtils2;

import java.util.ArrayList;

public class V3CalendarRecycleViewAdapter extends RecyclerView.Adapter<V3CalendarRecycleViewAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<DateEntity> mDateEntityList;

    public V3CalendarRecycleViewAdapter(Context context, ArrayList<DateEntity> dateEntityList) {
        this.mContext = context;
        this.mDateEntityList = dateEntityList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_v3_calendar, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The position indexes directly into the shared list, so the list must not shrink without
        // a notify call.
        final DateEntity mDateEntity = mDateEntityList.get(position);

        //月视图设置点击事件
        if (mItemListener != null) {
            // A new listener is created on every bind and captures this position's entity, so a
            // recycled cell reports the day it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mItemListener.onItemClick(mDateEntity);
                }
            });
        }

        // The int is turned into a String because TextView.setText(int) would treat the number as
        // a string resource id.
        holder.tv_day.setText(mDateEntity.day + "");

        // Every branch sets the background and the visibility of all four views, because holders
        // are recycled and would otherwise keep the previous day's state.
        if (mDateEntity.hasRecord) {//有记录
            // TextUtils.equals is null-tolerant, so a null type matches neither "3" nor "2" and
            // falls to the last branch. Type "3" shows only the day-gift image, with no number and
            // no background.
            if (TextUtils.equals(mDateEntity.type,"3")){
                holder.rly_bg.setBackground(null);
                holder.iv_day_gift.setVisibility(View.VISIBLE);
                holder.iv_select.setVisibility(View.GONE);
                holder.iv_gift.setVisibility(View.GONE);
                holder.tv_day.setVisibility(View.GONE);
            } else if (TextUtils.equals(mDateEntity.type,"2")){
                // Zero-pads month and day to compare with CommonUtils2.getCurrentDate(). For
                // example, month 3 and day 7 give "-03-07". The today check matches only if both
                // use the same format.
                String month="",day="";
                if (mDateEntity.month > 9) {
                    month = mDateEntity.month + "";
                } else {
                    month = "0" + mDateEntity.month;
                }
                if (mDateEntity.day > 9) {
                    day = day + mDateEntity.day ;
                } else {
                    day = "" + 0 + mDateEntity.day;
                }
                String datetime = mDateEntity.year + "-" + month + "-" + day;

                // The current date gets the today background with white text and no gift icon.
                // Other type "2" dates show the gift icon on the neutral background with dark
                // text.
                if (TextUtils.equals(CommonUtils2.getCurrentDate(),datetime)){//今天
                    holder.rly_bg.setBackgroundResource(R.mipmap.icon_v3_sign_today_bg);
                    holder.iv_day_gift.setVisibility(View.GONE);
                    holder.iv_select.setVisibility(View.GONE);
                    holder.iv_gift.setVisibility(View.GONE);
                    holder.tv_day.setVisibility(View.VISIBLE);
                    holder.tv_day.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                }else {
                    holder.rly_bg.setBackgroundResource(R.drawable.button_f6_bg10);
                    holder.iv_day_gift.setVisibility(View.GONE);
                    holder.iv_select.setVisibility(View.GONE);
                    holder.iv_gift.setVisibility(View.VISIBLE);
                    holder.tv_day.setVisibility(View.VISIBLE);
                    holder.tv_day.setTextColor(ContextCompat.getColor(mContext, R.color.c_333));
                }
            }else {
                // The date is zero-padded the same way as in the type "2" branch. Both outcomes
                // show the select mark; only the background and text color differ.
                String month="",day="";
                if (mDateEntity.month > 9) {
                    month = mDateEntity.month + "";
                } else {
                    month = "0" + mDateEntity.month;
                }
                if (mDateEntity.day > 9) {
                    day = day + mDateEntity.day ;
                } else {
                    day = "" + 0 + mDateEntity.day;
                }
                String datetime = mDateEntity.year + "-" + month + "-" + day;

                if (TextUtils.equals(CommonUtils2.getCurrentDate(),datetime)){//今天
                    holder.rly_bg.setBackgroundResource(R.drawable.button_v3_sign_today_bg);
                    holder.iv_day_gift.setVisibility(View.GONE);
                    holder.iv_select.setVisibility(View.VISIBLE);
                    holder.iv_gift.setVisibility(View.GONE);
                    holder.tv_day.setVisibility(View.VISIBLE);
                    holder.tv_day.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                }else {
                    holder.rly_bg.setBackgroundResource(R.drawable.button_f6_bg10);
                    holder.iv_day_gift.setVisibility(View.GONE);
                    holder.iv_select.setVisibility(View.VISIBLE);
                    holder.iv_gift.setVisibility(View.GONE);
                    holder.tv_day.setVisibility(View.VISIBLE);
                    holder.tv_day.setTextColor(ContextCompat.getColor(mContext, R.color.c_333));
                }
            }
            // This runs after the type branches, so it overrides them for days outside the
            // displayed month. For example, a type "3" recorded day from the previous month loses
            // its day-gift image and shows only its number in white.
            if (!mDateEntity.isSelfMonthDate) {
                holder.tv_day.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder.rly_bg.setBackground(null);
                holder.iv_day_gift.setVisibility(View.GONE);
                holder.iv_select.setVisibility(View.GONE);
                holder.iv_gift.setVisibility(View.GONE);
                holder.tv_day.setVisibility(View.VISIBLE);
            }
        } else {
            // Days without a record show just the number, dark inside the month and white outside
            // it.
            holder.rly_bg.setBackground(null);
            holder.iv_day_gift.setVisibility(View.GONE);
            holder.iv_select.setVisibility(View.GONE);
            holder.iv_gift.setVisibility(View.GONE);
            holder.tv_day.setVisibility(View.VISIBLE);
            if (!mDateEntity.isSelfMonthDate) {
                holder.tv_day.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            } else {
                holder.tv_day.setTextColor(ContextCompat.getColor(mContext, R.color.c_333));
            }
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since the count is read from it directly.
        return mDateEntityList.size();
    }

    /**
     * Holds the item_v3_calendar views, looked up once per holder, so binding does not search the
     * view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_day_gift;
        private ImageView iv_select;
        private ImageView iv_gift;
        private TextView tv_day;
        private RelativeLayout rly_bg;

        public ViewHolder(View view) {
            super(view);
            rly_bg = view.findViewById(R.id.rly_bg);
            iv_day_gift = view.findViewById(R.id.iv_day_gift);
            iv_select = view.findViewById(R.id.iv_select);
            iv_gift = view.findViewById(R.id.iv_gift);
            tv_day = view.findViewById(R.id.tv_day);
        }
    }

    /**
     * It only affects cells bound after this call. Cells already on screen get the listener when
     * they are next rebound or after a notify call.
     */
    public void setOnItemListener(OnItemListener mItemListener) {
        this.mItemListener = mItemListener;
    }

    private OnItemListener mItemListener;

    /**
     * Package-private, so only classes in this calendar package can implement it or pass one in.
     */
    interface OnItemListener {
        void onItemClick(DateEntity mDateEntity);
    }
}
