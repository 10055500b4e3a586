/*
 * Holds one calendar day as separate year, month, day and type strings with plain accessors.
 * Building a date needs each part parsed on its own, and comparing the parts as strings misorders
 * them; for example, "10" sorts before "9".
 */
package com.talvador.edu.entity;

/**
 * Parsed from the reply of signin_get_sign_list (SignInActivity, V3SignInActivity: each item of
 * data.datalist).
 */
public class SignInDaysEntity {

    private String day;
    private String month;
    private String type;
    private String year;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
