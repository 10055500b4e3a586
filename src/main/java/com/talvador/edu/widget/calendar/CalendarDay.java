package com.talvador.edu.widget.calendar;

/**
 * A day that has a sign-in record, handed to the calendar to mark. month is 1-12. type is the
 * record's type as the server sends it ("2" and "3" are the gift days, anything else a plain sign).
 */
public class CalendarDay {
    public int year;
    public int month;
    public int day;
    public String type;

    public CalendarDay(int year, int month, int day, String type) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.type = type;
    }
}
