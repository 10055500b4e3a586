/*
 * Callbacks a calendar host receives when a day is tapped or the displayed page changes.
 */
package com.talvador.edu.widget.calendar;

import android.graphics.Point;

public interface OnCalendarDateListener {

    //点击日期，返回date
    void onDateItemClick(DateEntity dateEntity);
    //日历日期切换成功，返回PageView所在的position和年，月，并返回是否是当前月
    void onDateChange(Point position,int mYear,int mMonth,boolean isNowMonth,boolean isToday);
}
