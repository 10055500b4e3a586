package com.talvador.edu.widget.calendar;

import java.io.Serializable;

/**
 * One calendar day: year, month (1-12), day of month, and the day as "yyyy-MM-dd" text.
 */
public class BaseDateEntity implements Serializable {
    public int year;
    public int month;
    public int day;
    public String dateText;

    public BaseDateEntity(int year, int month, int day, String dateText) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.dateText = dateText;
    }
}
