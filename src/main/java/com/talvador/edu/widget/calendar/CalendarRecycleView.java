package com.talvador.edu.widget.calendar;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 签到日历：按月显示日期格子（周日开头，每行 7 天）。
 * It opens on the current month. The grid holds whole weeks, so the leading and trailing days of
 * the neighbouring months fill the first and last rows (isSelfMonthDate false). Days given through
 * setSignDays are marked (hasRecord, type). A sideways swipe shows the previous or next month and
 * reports the new month through OnCalendarDateListener.onDateChange; a tap on a day reports it
 * through onDateItemClick.
 */
public class CalendarRecycleView extends RecyclerView {

    /**
     * The month on screen; month is 1-12.
     */
    protected int showYear;
    protected int showMonth;
    protected final ArrayList<DateEntity> dateList = new ArrayList<>();
    protected final List<CalendarDay> signDays = new ArrayList<>();
    protected OnCalendarDateListener onCalendarDateListener;
    private final GestureDetector gestureDetector;

    public CalendarRecycleView(Context context) {
        this(context, null);
    }

    public CalendarRecycleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new GridLayoutManager(context, 7));
        setNestedScrollingEnabled(false);
        Calendar today = Calendar.getInstance();
        showYear = today.get(Calendar.YEAR);
        showMonth = today.get(Calendar.MONTH) + 1;
        buildMonth();
        setAdapter(createAdapter(context));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || e2 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                if (Math.abs(dx) > Math.abs(e2.getY() - e1.getY()) && Math.abs(dx) > getWidth() / 6f) {
                    if (dx < 0) {
                        showNextMonth();
                    } else {
                        showPreviousMonth();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The day-cell adapter; the V3 calendar draws its cells with its own adapter.
     */
    protected RecyclerView.Adapter<?> createAdapter(Context context) {
        CalendarRecycleViewAdapter adapter = new CalendarRecycleViewAdapter(context, dateList);
        adapter.setOnItemListener(new CalendarRecycleViewAdapter.OnItemListener() {
            @Override
            public void onItemClick(DateEntity dateEntity) {
                if (onCalendarDateListener != null) {
                    onCalendarDateListener.onDateItemClick(dateEntity);
                }
            }
        });
        return adapter;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public void setOnCalendarDateListener(OnCalendarDateListener listener) {
        this.onCalendarDateListener = listener;
    }

    /**
     * Marks these days. The list replaces the marks set before; days outside the shown month are
     * kept and marked when their month is shown.
     */
    public void setSignDays(List<CalendarDay> days) {
        signDays.clear();
        if (days != null) {
            signDays.addAll(days);
        }
        buildMonth();
        getAdapter().notifyDataSetChanged();
    }

    public void showPreviousMonth() {
        if (showMonth == 1) {
            showMonth = 12;
            showYear--;
        } else {
            showMonth--;
        }
        onMonthChanged();
    }

    public void showNextMonth() {
        if (showMonth == 12) {
            showMonth = 1;
            showYear++;
        } else {
            showMonth++;
        }
        onMonthChanged();
    }

    private void onMonthChanged() {
        buildMonth();
        getAdapter().notifyDataSetChanged();
        if (onCalendarDateListener != null) {
            Calendar today = Calendar.getInstance();
            boolean isNowMonth = showYear == today.get(Calendar.YEAR) && showMonth == today.get(Calendar.MONTH) + 1;
            // The point carries the shown month: x is the year and y the month.
            onCalendarDateListener.onDateChange(new Point(showYear, showMonth), showYear, showMonth, isNowMonth, isNowMonth);
        }
    }

    /**
     * Fills dateList with the weeks of the shown month.
     */
    private void buildMonth() {
        dateList.clear();
        Calendar today = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(showYear, showMonth - 1, 1);
        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int leading = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int cells = (leading + daysInMonth + 6) / 7 * 7;
        // Back to the Sunday on or before the 1st.
        calendar.add(Calendar.DAY_OF_MONTH, -leading);
        for (int i = 0; i < cells; i++) {
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            DateEntity entity = new DateEntity(year, month, day,
                    String.format(Locale.US, "%04d-%02d-%02d", year, month, day));
            entity.date = year * 10000 + month * 100 + day;
            entity.weekDay = calendar.get(Calendar.DAY_OF_WEEK);
            entity.isSelfMonthDate = year == showYear && month == showMonth;
            entity.isNowDate = year == today.get(Calendar.YEAR) && month == today.get(Calendar.MONTH) + 1
                    && day == today.get(Calendar.DAY_OF_MONTH);
            for (CalendarDay signDay : signDays) {
                if (signDay.year == year && signDay.month == month && signDay.day == day) {
                    entity.hasRecord = true;
                    entity.type = signDay.type;
                }
            }
            dateList.add(entity);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
}
