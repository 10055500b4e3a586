/*
 * Describes one paper and its breakdown. The top-level fields hold the paper's text, purchase
 * flags and totals, and paper_detail_list holds one PaperDetailListBean per entry, each with its
 * own question_grade and question_type_name. All values are strings, and the list is stored and
 * returned by reference; unset values read as null. Nothing here checks that question_count or
 * question_grade agree with the entries in the list, so the top-level totals and a sum over the
 * list can differ.
 */
package com.talvador.edu.entity;

import java.util.List;

/**
 * Parsed from the reply of paper_get_paper_data (DoExerciseDetailsActivity: data).
 */
public class DoExerciseDetailsEntity {

    private String answer_time;
    private String introduce;
    /**
     * is_buy and is_payment are separate string flags. This class does not combine them, so any
     * rule about when payment_price applies is left to the caller.
     */
    private String is_buy;
    private String is_payment;
    private List<PaperDetailListBean> paper_detail_list;
    private String payment_price;
    private String question_count;
    private String question_grade;
    private String title;
    private String type;

    public String getAnswer_time() {
        return answer_time;
    }

    public void setAnswer_time(String answer_time) {
        this.answer_time = answer_time;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(String is_buy) {
        this.is_buy = is_buy;
    }

    public String getIs_payment() {
        return is_payment;
    }

    public void setIs_payment(String is_payment) {
        this.is_payment = is_payment;
    }

    public List<PaperDetailListBean> getPaper_detail_list() {
        return paper_detail_list;
    }

    public void setPaper_detail_list(List<PaperDetailListBean> paper_detail_list) {
        this.paper_detail_list = paper_detail_list;
    }

    public String getPayment_price() {
        return payment_price;
    }

    public void setPayment_price(String payment_price) {
        this.payment_price = payment_price;
    }

    public String getQuestion_count() {
        return question_count;
    }

    public void setQuestion_count(String question_count) {
        this.question_count = question_count;
    }

    public String getQuestion_grade() {
        return question_grade;
    }

    public void setQuestion_grade(String question_grade) {
        this.question_grade = question_grade;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The per-entry grade is text too, so adding the entries' grades together needs each one
     * parsed first.
     */
    public static class PaperDetailListBean {

        private String question_grade;
        private String question_type_name;

        public String getQuestion_grade() {
            return question_grade;
        }

        public void setQuestion_grade(String question_grade) {
            this.question_grade = question_grade;
        }

        public String getQuestion_type_name() {
            return question_type_name;
        }

        public void setQuestion_type_name(String question_type_name) {
            this.question_type_name = question_type_name;
        }
    }
}
