package com.talvador.edu.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The V3 sign-in calendar: the same month grid, drawn with the V3 day cells (today's background,
 * gift icons, check marks). The page switches months with its arrow buttons.
 */
public class V3CalendarRecycleView extends CalendarRecycleView {

    public V3CalendarRecycleView(Context context) {
        this(context, null);
    }

    public V3CalendarRecycleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public V3CalendarRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(Context context) {
        V3CalendarRecycleViewAdapter adapter = new V3CalendarRecycleViewAdapter(context, dateList);
        adapter.setOnItemListener(new V3CalendarRecycleViewAdapter.OnItemListener() {
            @Override
            public void onItemClick(DateEntity dateEntity) {
                if (onCalendarDateListener != null) {
                    onCalendarDateListener.onDateItemClick(dateEntity);
                }
            }
        });
        return adapter;
    }

    /**
     * 标记已签到的日期
     */
    public void setMarkedDays(List<CalendarDay> days) {
        setSignDays(days);
    }
}
