package com.talvador.edu.entity;

/**
 * Parsed from the reply of files_upload (V2CircleAddActivity, AddCircleActivity, OpenLiveActivity,
 * PersonActivity, ErrorCorrectionActivity, V3ErrorCorrectionActivity: data).
 */
public class UploadEntity {

    private String pic_url;

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }
}
