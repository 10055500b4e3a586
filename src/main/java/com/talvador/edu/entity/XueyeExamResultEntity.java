package com.talvador.edu.entity;

/**
 * Parsed from the reply of user_xueye_exam_calc (V3ExamCalculatorActivity: data).
 */
public class XueyeExamResultEntity {

    private String total_score;

    public String getTotal_score() {
        return total_score;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }
}
