/*
 * Holds the sign-in summary as eight String fields with plain accessors and no logic, so anything
 * unset reads as null.
 */
package com.talvador.edu.entity;

/**
 * Parsed from the reply of signin_get_sign_explain (SignInActivity, V3SignInActivity,
 * NewHomeFragment: data); signin_get_sign_action (SignInActivity: data).
 */
public class SignInEntity {

    private String basics;
    private String gift_type;
    /**
     * h5_url is stored as given, with no check that it forms a valid URL.
     */
    private String h5_url;
    private String integral;
    private String record;
    /**
     * sign_count, sign_residue and integral are typed String. Any arithmetic on them needs
     * Integer.parseInt or similar first, which throws NumberFormatException on null or non-numeric
     * text.
     */
    private String sign_count;
    private String sign_residue;
    /**
     * type and gift_type are separate free-text fields, and this class enforces no allowed values
     * for either.
     */
    private String type;

    public String getBasics() {
        return basics;
    }

    public void setBasics(String basics) {
        this.basics = basics;
    }

    public String getGift_type() {
        return gift_type;
    }

    public void setGift_type(String gift_type) {
        this.gift_type = gift_type;
    }

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public String getSign_count() {
        return sign_count;
    }

    public void setSign_count(String sign_count) {
        this.sign_count = sign_count;
    }

    public String getSign_residue() {
        return sign_residue;
    }

    public void setSign_residue(String sign_residue) {
        this.sign_residue = sign_residue;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
