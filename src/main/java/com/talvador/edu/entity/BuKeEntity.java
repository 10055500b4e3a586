/*
 * Groups three category lists, area, time and type, each made of its own nested bean that holds
 * one category_name string. The three bean classes have the same shape but are distinct types, so
 * an item from one list cannot be put into another without converting it. Lists are stored and
 * returned by reference and are null until set.
 */
package com.talvador.edu.entity;

import java.util.List;

/**
 * Parsed from the reply of consult_get_consult_category_list (BuKeActivity: data).
 */
public class BuKeEntity {

    private List<AreaListBean> area_list;
    private List<TimeListBean> time_list;
    private List<TypeListBean> type_list;

    public List<AreaListBean> getArea_list() {
        return area_list;
    }

    public void setArea_list(List<AreaListBean> area_list) {
        this.area_list = area_list;
    }

    public List<TimeListBean> getTime_list() {
        return time_list;
    }

    public void setTime_list(List<TimeListBean> time_list) {
        this.time_list = time_list;
    }

    public List<TypeListBean> getType_list() {
        return type_list;
    }

    public void setType_list(List<TypeListBean> type_list) {
        this.type_list = type_list;
    }

    /**
     * Has the same single field as TimeListBean and AreaListBean, but the three types are
     * separate, so changing an instance of one does not affect the others.
     */
    public static class TypeListBean {

        private String category_name;

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }
    }

    public static class TimeListBean {

        private String category_name;

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }
    }

    public static class AreaListBean {

        private String category_name;

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }
    }
}
