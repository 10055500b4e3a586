/*
 * Carries one exercise paper's fields as read from key/value data, all stored as Strings behind
 * plain getters and setters. No method converts, validates or links the values, so each is null
 * until set and stays text.
 */
package com.talvador.edu.entity;

public class DoExerciseEntity {

    /**
     * id : 2
     * title : 2018年成人高考《语文》高起专试卷
     * type : 1
     * question_count : 2
     * question_way : 2
     * question_grade : 2
     * user_paper_id : 1
     * user_paper_type : 1
     * user_score : 2
     * is_payment : 2
     * is_buy : 2
     * is_response : 2
     */

    private String id;
    private String title;
    private String type;
    /**
     * Digits as text; parse it before using it as a loop bound or list size.
     */
    private String question_count;
    /**
     * Digits as text in the sample, with no numeric default when absent.
     */
    private String question_way;
    private String question_grade;
    /**
     * A separate id from id above; the two are stored independently and nothing here relates them.
     */
    private String user_paper_id;
    private String user_paper_type;
    /**
     * Text even when it looks numeric, so comparing scores with compareTo orders "10" before "9".
     */
    private String user_score;
    /**
     * Flag values stay text: compare them with equals, and guard against null before calling
     * methods on them.
     */
    private String is_payment;
    private String is_buy;
    /**
     * Set and read like the other flags; changing it affects no other field.
     */
    private String is_response;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getQuestion_count() {
        return question_count;
    }

    public void setQuestion_count(String question_count) {
        this.question_count = question_count;
    }

    public String getQuestion_way() {
        return question_way;
    }

    public void setQuestion_way(String question_way) {
        this.question_way = question_way;
    }

    public String getQuestion_grade() {
        return question_grade;
    }

    public void setQuestion_grade(String question_grade) {
        this.question_grade = question_grade;
    }

    public String getUser_paper_id() {
        return user_paper_id;
    }

    public void setUser_paper_id(String user_paper_id) {
        this.user_paper_id = user_paper_id;
    }

    public String getUser_paper_type() {
        return user_paper_type;
    }

    public void setUser_paper_type(String user_paper_type) {
        this.user_paper_type = user_paper_type;
    }

    public String getUser_score() {
        return user_score;
    }

    public void setUser_score(String user_score) {
        this.user_score = user_score;
    }

    public String getIs_payment() {
        return is_payment;
    }

    public void setIs_payment(String is_payment) {
        this.is_payment = is_payment;
    }

    public String getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(String is_buy) {
        this.is_buy = is_buy;
    }

    public String getIs_response() {
        return is_response;
    }

    public void setIs_response(String is_response) {
        this.is_response = is_response;
    }
}
