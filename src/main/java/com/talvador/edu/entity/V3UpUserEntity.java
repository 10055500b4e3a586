/*
 * Holds three lists from the identity reply. Beans in list and list1 hold only a title, while
 * list2 beans add a pic_url beside the title. Each list is stored and returned as the same
 * reference, and a list whose key is absent stays null.
 */
package com.talvador.edu.entity;

import java.util.List;

/**
 * Parsed from the reply of banner_get_identity_list (V3UpUserActivity: data).
 */
public class V3UpUserEntity {

    private List<ListBean> list;
    private List<List1Bean> list1;
    private List<List2Bean> list2;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<List1Bean> getList1() {
        return list1;
    }

    public void setList1(List<List1Bean> list1) {
        this.list1 = list1;
    }

    public List<List2Bean> getList2() {
        return list2;
    }

    public void setList2(List<List2Bean> list2) {
        this.list2 = list2;
    }

    /**
     * ListBean and List1Bean have identical fields yet are distinct classes. Elements cannot move
     * between list and list1 without copying the title into a new bean.
     */
    public static class ListBean {

        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class List1Bean {

        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class List2Bean {

        private String pic_url;
        private String title;

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
