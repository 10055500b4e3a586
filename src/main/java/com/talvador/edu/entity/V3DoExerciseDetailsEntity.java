/*
 * Carries the details of one exercise paper as text fields, plus a list of PaperDetailListBean
 * rows, each naming a question type with a count, a grade and a paper id. There is no logic beyond
 * getters and setters. Every value, including answer_time, payment_price and the purchase and
 * payment fields, stays a String exactly as assigned, and whoever needs a number must parse it.
 */
package com.talvador.edu.entity;

import java.util.List;

public class V3DoExerciseDetailsEntity {
    /**
     * answer_time is a String here, unlike the long answer_time in V3AnswerEntity.
     */
    private String answer_time;
    private String grade;
    private String id;
    private String introduce;
    private String is_buy;
    private String is_payment;
    /**
     * getPaper_detail_list returns this reference without copying it, and it is null until
     * assigned, so callers that iterate it need a null check.
     */
    private List<PaperDetailListBean> paper_detail_list;
    private String payment_price;
    private String question_way;
    private String title;
    private String type;

    public String getAnswer_time() {
        return answer_time;
    }

    public String getGrade() {
        return grade;
    }

    public String getId() {
        return id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getIs_buy() {
        return is_buy;
    }

    public String getIs_payment() {
        return is_payment;
    }

    public List<PaperDetailListBean> getPaper_detail_list() {
        return paper_detail_list;
    }

    public String getPayment_price() {
        return payment_price;
    }

    public String getQuestion_way() {
        return question_way;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setAnswer_time(String answer_time) {
        this.answer_time = answer_time;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setIs_buy(String is_buy) {
        this.is_buy = is_buy;
    }

    public void setIs_payment(String is_payment) {
        this.is_payment = is_payment;
    }

    public void setPaper_detail_list(List<PaperDetailListBean> paper_detail_list) {
        this.paper_detail_list = paper_detail_list;
    }

    public void setPayment_price(String payment_price) {
        this.payment_price = payment_price;
    }

    public void setQuestion_way(String question_way) {
        this.question_way = question_way;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * One row of paper_detail_list. Its paper_id is a separate String that nothing here compares
     * with the outer entity's id.
     */
    public static class PaperDetailListBean {
        private String grade;
        private String id;
        /**
         * nums is text rather than an int, so a count such as "10" must be parsed before
         * arithmetic; Integer.parseInt throws NumberFormatException on null or non-digit text.
         */
        private String nums;
        private String paper_id;
        private String question_type_name;

        public String getGrade() {
            return grade;
        }

        public String getId() {
            return id;
        }

        public String getNums() {
            return nums;
        }

        public String getPaper_id() {
            return paper_id;
        }

        public String getQuestion_type_name() {
            return question_type_name;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNums(String nums) {
            this.nums = nums;
        }

        public void setPaper_id(String paper_id) {
            this.paper_id = paper_id;
        }

        public void setQuestion_type_name(String question_type_name) {
            this.question_type_name = question_type_name;
        }
    }
}
