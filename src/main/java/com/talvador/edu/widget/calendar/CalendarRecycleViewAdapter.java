/*
 * Binds a list of DateEntity day cells to RecyclerView rows built from item_calendar. Each row
 * shows the day number, plus a record icon for days that have a record. The list is stored by
 * reference, so size and contents always come from the caller's current list. Clicks reach
 * OnItemListener only if it is set before a row is bound.
 */
package com.talvador.edu.widget.calendar;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvador.edu.R;

import java.util.ArrayList;

public class CalendarRecycleViewAdapter extends RecyclerView.Adapter<CalendarRecycleViewAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<DateEntity> mDateEntityList;

    private OnItemListener mItemListener;

    public CalendarRecycleViewAdapter(Context context, ArrayList<DateEntity> list) {
        this.mContext = context;
        this.mDateEntityList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_calendar, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so that the anonymous click handler captures this row's entity rather than reading
        // the position later.
        final DateEntity dateEntity = mDateEntityList.get(position);
        // The listener is checked at bind time, so rows bound before setOnItemListener get no
        // click handler until they are rebound.
        if (mItemListener != null) {
            holder.itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mItemListener.onItemClick(dateEntity);
                        }
                    }
            );
        }
        //显示日期
        holder.tv_day.setText(String.valueOf(dateEntity.day));
        // Every branch sets the visibility of both the image and the day text, because recycled
        // holders would otherwise keep the previous cell's state.
        if (dateEntity.hasRecord) {
            holder.image_record.setVisibility(View.VISIBLE);
            // Type "3" and type "2" each show a gift icon in place of the number; any other type,
            // including the default empty string, shows the plain sign icon with the number tinted
            // title_bg.
            if(TextUtils.equals(dateEntity.type,"3")){
                holder.image_record.setBackgroundResource(R.mipmap.icon_sign_gift);
                holder.tv_day.setVisibility(View.INVISIBLE);
            }else if(TextUtils.equals(dateEntity.type,"2")){
                holder.image_record.setBackgroundResource(R.mipmap.icon_sign_gift2);
                holder.tv_day.setVisibility(View.INVISIBLE);
            }else{
                holder.image_record.setBackgroundResource(R.mipmap.icon_sign);
                holder.tv_day.setVisibility(View.VISIBLE);
                holder.tv_day.setTextColor(mContext.getResources().getColor(R.color.title_bg));
            }
        } else {
            // A cell without a record hides the icon and greys the number for days outside the
            // displayed month.
            holder.image_record.setVisibility(View.INVISIBLE);
            holder.tv_day.setVisibility(View.VISIBLE);
            if (!dateEntity.isSelfMonthDate) {
                // 非本月
                holder.tv_day.setTextColor(mContext.getResources().getColor(R.color.c_AAA));
            } else {
                // 本月
                holder.tv_day.setTextColor(mContext.getResources().getColor(R.color.black));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDateEntityList.size();
    }


    /**
     * Only rows bound after this call pick up the new listener.
     */
    public void setOnItemListener(OnItemListener listener) {
        this.mItemListener = listener;
    }

    /**
     * Looks up both views once per holder, so binding does not repeat findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image_record;
        private TextView tv_day;

        public ViewHolder(View itemView) {
            super(itemView);
            image_record = (ImageView) itemView.findViewById(R.id.image_record);
            tv_day = (TextView) itemView.findViewById(R.id.tv_day);
        }
    }

    interface OnItemListener {
        void onItemClick(DateEntity dateEntity);
    }
}
