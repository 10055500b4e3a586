/*
 * Models a two-level list where each outer entry has a name, id, picture, selected marker and a
 * list of SubListBean entries. Each of those entries has a name, a time label and two long times.
 * All fields are stored and returned unchanged, so any ordering or range checks on the times are
 * left to callers.
 */
package com.talvador.edu.entity;

import java.util.List;

/**
 * Parsed from the reply of news_get_official_notification_list (V2OfficialNoticeActivity: each
 * item of data.datalist).
 */
public class V2OfficialNoticeEntity {

    private String category_name;
    private String id;
    private String pic_url;
    /**
     * A String, not a boolean, so any test for selection is a text comparison, and an unset value
     * reads as null.
     */
    private String selected;
    private List<SubListBean> sub_list;

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public List<SubListBean> getSub_list() {
        return sub_list;
    }

    public void setSub_list(List<SubListBean> sub_list) {
        this.sub_list = sub_list;
    }

    public static class SubListBean {

        private String category_name;
        /**
         * start_time and end_time are longs that default to 0; nothing here requires start_time to
         * be at most end_time.
         */
        private long end_time;
        private long start_time;
        /**
         * Stored as given and not derived from the two time fields.
         */
        private String time_name;

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public long getStart_time() {
            return start_time;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public String getTime_name() {
            return time_name;
        }

        public void setTime_name(String time_name) {
            this.time_name = time_name;
        }
    }
}
