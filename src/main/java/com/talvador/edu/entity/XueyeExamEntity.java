/*
 * Holds the exam info reply: a list of grade-and-score beans, a guide image string, an is_first
 * string, and one LastBean with three subject grades and a total score. Every value is text, so
 * scores must be parsed before any arithmetic. When the reply lacks last, getLast() returns null,
 * and reading a grade through it throws NullPointerException unless the result is checked first.
 */
package com.talvador.edu.entity;

import java.util.List;

/**
 * Parsed from the reply of user_xueye_exam_info (V3ExamCalculatorActivity: data).
 */
public class XueyeExamEntity {

    private List<GradesBean> grades;
    private String guide_image;
    /**
     * A String, not a boolean, so checks on it compare text. To this class "1" and "true" are
     * different values.
     */
    private String is_first;
    private LastBean last;

    public List<GradesBean> getGrades() {
        return grades;
    }

    public void setGrades(List<GradesBean> grades) {
        this.grades = grades;
    }

    public String getGuide_image() {
        return guide_image;
    }

    public void setGuide_image(String guide_image) {
        this.guide_image = guide_image;
    }

    public String getIs_first() {
        return is_first;
    }

    public void setIs_first(String is_first) {
        this.is_first = is_first;
    }

    public LastBean getLast() {
        return last;
    }

    public void setLast(LastBean last) {
        this.last = last;
    }

    public static class GradesBean {

        private String grade;
        private String score;

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }

    /**
     * A single object rather than a list. total_score is stored beside the three grades and is not
     * derived from them here, so it need not equal their sum.
     */
    public static class LastBean {

        private String chinese_grade;
        private String english_grade;
        private String math_grade;
        private String total_score;

        public String getChinese_grade() {
            return chinese_grade;
        }

        public void setChinese_grade(String chinese_grade) {
            this.chinese_grade = chinese_grade;
        }

        public String getEnglish_grade() {
            return english_grade;
        }

        public void setEnglish_grade(String english_grade) {
            this.english_grade = english_grade;
        }

        public String getMath_grade() {
            return math_grade;
        }

        public void setMath_grade(String math_grade) {
            this.math_grade = math_grade;
        }

        public String getTotal_score() {
            return total_score;
        }

        public void setTotal_score(String total_score) {
            this.total_score = total_score;
        }
    }
}
