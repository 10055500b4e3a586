/*
 * Holds three Strings for one reply. count_down is not computed from date or anything else, so the
 * getter returns exactly the text that was set.
 */
package com.talvador.edu.entity;

/**
 * Parsed from the reply of banner_get_index_schedule_v2 (V2HomeFragment, shown by
 * HomeTimeDialog/V2HomeTimeDialog: data).
 */
public class V2HomeTimeEntity {

    private String category_name;
    private String count_down;
    private String date;

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCount_down() {
        return count_down;
    }

    public void setCount_down(String count_down) {
        this.count_down = count_down;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
