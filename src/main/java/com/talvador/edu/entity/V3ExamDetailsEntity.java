package com.talvador.edu.entity;

/**
 * Parsed from the reply of paper_xin_get_paper_examination_detail_list (V3ExamDetailsActivity:
 * data; the view reads no field).
 */
public class V3ExamDetailsEntity {
}
