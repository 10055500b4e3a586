/*
 * Describes one course and its ordered lessons: the top-level fields carry the course's text and
 * amounts, and course_detail_list holds one CourseDetailListBean per lesson. Everything except
 * each lesson's select flag is a string, including counts, flags such as is_pay and is_study, and
 * the amounts pay_amount and vip_pay_amount, so callers must compare or parse the text themselves.
 * Setters store values as given and getters return them unchanged, with no check that, for
 * example, count matches the size of course_detail_list. Unset strings and the list read as null.
 */
package com.talvador.edu.entity;

import java.util.List;

/**
 * Parsed from the reply of course_get_course_data (CourseDetailsActivity, PlayVideoActivity:
 * data).
 */
public class CourseDetailsEntity {

    /**
     * Held apart from course_detail_list, and nothing here keeps the two in step, so use the
     * list's size when indexing lessons.
     */
    private String count;
    private String course_contents_url;
    /**
     * Returned by reference, so marking a lesson selected through getCourse_detail_list changes
     * this entity's own lesson objects. It is null until set.
     */
    private List<CourseDetailListBean> course_detail_list;
    private String course_name;
    /**
     * Also kept as text, with no stated format and no link to pay_amount in this class.
     */
    private String discount;
    private String goods_category_id;
    /**
     * A flag kept as text, like is_study and vip_enjoy. A test against a literal must match the
     * exact string, and needs a null check first.
     */
    private String is_pay;
    private String is_study;
    private String kefu;
    private String one_category;
    /**
     * pay_amount and vip_pay_amount are separate strings; choosing between them and applying any
     * discount is left to the caller.
     */
    private String pay_amount;
    private String pic_url;
    private String share_contents;
    private String share_img;
    private String share_title;
    private String share_url;
    private String status;
    private String study_num;
    /**
     * one_category and two_category are independent strings, and nothing ties two_category to
     * one_category.
     */
    private String two_category;
    private String vip_enjoy;
    private String vip_pay_amount;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCourse_contents_url() {
        return course_contents_url;
    }

    public void setCourse_contents_url(String course_contents_url) {
        this.course_contents_url = course_contents_url;
    }

    public List<CourseDetailListBean> getCourse_detail_list() {
        return course_detail_list;
    }

    public void setCourse_detail_list(List<CourseDetailListBean> course_detail_list) {
        this.course_detail_list = course_detail_list;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getGoods_category_id() {
        return goods_category_id;
    }

    public void setGoods_category_id(String goods_category_id) {
        this.goods_category_id = goods_category_id;
    }

    public String getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(String is_pay) {
        this.is_pay = is_pay;
    }

    public String getIs_study() {
        return is_study;
    }

    public void setIs_study(String is_study) {
        this.is_study = is_study;
    }

    public String getKefu() {
        return kefu;
    }

    public void setKefu(String kefu) {
        this.kefu = kefu;
    }

    public String getOne_category() {
        return one_category;
    }

    public void setOne_category(String one_category) {
        this.one_category = one_category;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getShare_contents() {
        return share_contents;
    }

    public void setShare_contents(String share_contents) {
        this.share_contents = share_contents;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStudy_num() {
        return study_num;
    }

    public void setStudy_num(String study_num) {
        this.study_num = study_num;
    }

    public String getTwo_category() {
        return two_category;
    }

    public void setTwo_category(String two_category) {
        this.two_category = two_category;
    }

    public String getVip_enjoy() {
        return vip_enjoy;
    }

    public void setVip_enjoy(String vip_enjoy) {
        this.vip_enjoy = vip_enjoy;
    }

    public String getVip_pay_amount() {
        return vip_pay_amount;
    }

    public void setVip_pay_amount(String vip_pay_amount) {
        this.vip_pay_amount = vip_pay_amount;
    }

    /**
     * One lesson entry. is_free and is_see are string flags and duration is text, while select is
     * a local boolean that defaults to false.
     */
    public static class CourseDetailListBean {

        private String detail_url;
        private String duration;
        private String id;
        private String is_free;
        private String is_see;
        private String title;
        /**
         * Nothing in the bean limits how many lessons are selected at once; to keep only one
         * selected, clear the others with setSelect(false).
         */
        private boolean select;

        public String getDetail_url() {
            return detail_url;
        }

        public void setDetail_url(String detail_url) {
            this.detail_url = detail_url;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIs_free() {
            return is_free;
        }

        public void setIs_free(String is_free) {
            this.is_free = is_free;
        }

        public String getIs_see() {
            return is_see;
        }

        public void setIs_see(String is_see) {
            this.is_see = is_see;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
