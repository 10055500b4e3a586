/*
 * One calendar cell: record flag and type select its icon, while month membership sets its text
 * colour.
 */
package com.talvador.edu.widget.calendar;

import java.io.Serializable;

public class DateEntity extends BaseDateEntity implements Serializable {
    public int date;
    public boolean hasRecord = false;
    public boolean isNowDate;
    public boolean isSelfMonthDate;
    public int weekDay;

    public String type = "";


    public DateEntity(int year,int month,int day,String dateText){
        super(year,month,day,dateText);
    }
}
