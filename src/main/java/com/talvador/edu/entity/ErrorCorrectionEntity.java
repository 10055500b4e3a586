package com.talvador.edu.entity;

/**
 * Parsed from the reply of paper_paper_error_type_list (ErrorCorrectionActivity,
 * V3ErrorCorrectionActivity: each item of data.datalist).
 */
public class ErrorCorrectionEntity {

    private String category_name;
    private boolean select;

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
