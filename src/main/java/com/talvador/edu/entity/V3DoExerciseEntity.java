/*
 * Describes one exercise paper as a flat record of String fields: title, type, category, question
 * count, accuracy, purchase and payment fields, a detail URL, a creation time text, and both an id
 * and a user_paper_id. It has no nested types and no logic, and each getter returns exactly what
 * its setter stored, or null before that. Numeric-looking values such as question_count, accuracy
 * and payment_price are kept as text, so the caller decides how to parse and format them.
 */
package com.talvador.edu.entity;

/**
 * Every field starts null because none has an initializer, unlike the "" defaults on several
 * fields of the entries in V3AnswerEntity.
 */
public class V3DoExerciseEntity {
    private String accuracy;
    private String answer;
    private String category_name;
    private String create_time_text;
    private String detail_url;
    private String id;
    private String is_buy;
    private String is_payment;
    private String is_response;
    private String payment_price;
    /**
     * question_count is text, while V3AnswerEntity keeps its count as an int; comparing the two
     * needs Integer.parseInt, which throws on null or non-digit text.
     */
    private String question_count;
    private String question_way;
    private String title;
    private String type;
    /**
     * id and user_paper_id are independent fields, and setting one never changes the other.
     */
    private String user_paper_id;
    private String user_paper_type;

    public String getAccuracy() {
        return accuracy;
    }

    public String getAnswer() {
        return answer;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getCreate_time_text() {
        return create_time_text;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public String getId() {
        return id;
    }

    public String getIs_buy() {
        return is_buy;
    }

    public String getIs_payment() {
        return is_payment;
    }

    public String getIs_response() {
        return is_response;
    }

    public String getPayment_price() {
        return payment_price;
    }

    public String getQuestion_count() {
        return question_count;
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

    public String getUser_paper_id() {
        return user_paper_id;
    }

    public String getUser_paper_type() {
        return user_paper_type;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setCreate_time_text(String create_time_text) {
        this.create_time_text = create_time_text;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_buy(String is_buy) {
        this.is_buy = is_buy;
    }

    public void setIs_payment(String is_payment) {
        this.is_payment = is_payment;
    }

    public void setIs_response(String is_response) {
        this.is_response = is_response;
    }

    public void setPayment_price(String payment_price) {
        this.payment_price = payment_price;
    }

    public void setQuestion_count(String question_count) {
        this.question_count = question_count;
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

    public void setUser_paper_id(String user_paper_id) {
        this.user_paper_id = user_paper_id;
    }

    public void setUser_paper_type(String user_paper_type) {
        this.user_paper_type = user_paper_type;
    }
}
