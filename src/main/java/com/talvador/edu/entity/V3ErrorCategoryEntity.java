/*
 * Holds one category record from the category replies. It has three separate category id levels, a
 * user_id, a status string and a list of sub-category beans. One boolean, select, sits beside the
 * parsed fields and stays false until a setter or the parser sets it. This class never changes it
 * on its own.
 */
package com.talvador.edu.entity;

import java.util.List;

/**
 * Parsed from the reply of paper_xin_get_paper_submit_category,
 * paper_xin_get_paper_wrong_category, paper_xin_get_question_collect_category
 * (V3AnswerCollectActivity, V3CollectSelectTypeActivity, V3AnswerRecordActivity: each item of
 * data.datalist).
 */
public class V3ErrorCategoryEntity {

    private String category_name;
    private String category_name1;
    /**
     * The one, two and three ids are independent Strings. Nothing here checks that a lower level
     * belongs to the higher one, and any of them is null if the reply omits it.
     */
    private String category_one_id;
    private String category_three_id;
    private String category_two_id;
    private String id;
    /**
     * Kept as raw text. This class gives no meaning to any particular value.
     */
    private String status;
    /**
     * Each SubListBean carries only category_name and id. The getter returns the same list
     * reference that was set, so edits through it change this entity.
     */
    private List<SubListBean> sub_list;
    private String user_id;
    private boolean select;

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCategory_name1() {
        return category_name1;
    }

    public void setCategory_name1(String category_name1) {
        this.category_name1 = category_name1;
    }

    public String getCategory_one_id() {
        return category_one_id;
    }

    public void setCategory_one_id(String category_one_id) {
        this.category_one_id = category_one_id;
    }

    public String getCategory_three_id() {
        return category_three_id;
    }

    public void setCategory_three_id(String category_three_id) {
        this.category_three_id = category_three_id;
    }

    public String getCategory_two_id() {
        return category_two_id;
    }

    public void setCategory_two_id(String category_two_id) {
        this.category_two_id = category_two_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<SubListBean> getSub_list() {
        return sub_list;
    }

    public void setSub_list(List<SubListBean> sub_list) {
        this.sub_list = sub_list;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * This has the same two-field shape as the school filter beans but is a separate type, so the
     * two cannot be mixed in one typed list.
     */
    public static class SubListBean {

        private String category_name;
        private String id;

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
    }
}
