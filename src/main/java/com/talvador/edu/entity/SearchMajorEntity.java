/*
 * Models a three-level tree. The outer bean has a name, a select flag and a list of MajorListBean
 * groups; each group has a name and a list of ListBean leaves; each leaf has an id, a name and its
 * own flag. Both select flags start false and change only through their setters. Nothing here
 * keeps a parent flag in step with its leaves, so code that toggles one level must update the
 * other itself.
 */
package com.talvador.edu.entity;

import java.util.List;

/**
 * Parsed from the reply of major_get_major_search_list (SearchMajorActivity: each item of
 * data.datalist).
 */
public class SearchMajorEntity {

    private List<MajorListBean> major_list;
    private String major_name;
    private boolean select;

    public List<MajorListBean> getMajor_list() {
        return major_list;
    }

    public void setMajor_list(List<MajorListBean> major_list) {
        this.major_list = major_list;
    }

    public String getMajor_name() {
        return major_name;
    }

    public void setMajor_name(String major_name) {
        this.major_name = major_name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public static class MajorListBean {

        private List<ListBean> list;
        private String major_name;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public String getMajor_name() {
            return major_name;
        }

        public void setMajor_name(String major_name) {
            this.major_name = major_name;
        }

        public static class ListBean {

            /**
             * Only the leaf level carries an id, so a chosen major is identified by walking down
             * to a ListBean.
             */
            private String id;
            private String major_name;
            private boolean select;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMajor_name() {
                return major_name;
            }

            public void setMajor_name(String major_name) {
                this.major_name = major_name;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
