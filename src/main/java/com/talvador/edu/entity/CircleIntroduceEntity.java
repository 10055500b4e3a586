/*
 * Holds three text values, introduce, speak_rule and tips, each null until its setter runs and
 * returned unchanged by its getter.
 */
package com.talvador.edu.entity;

public class CircleIntroduceEntity {

    private String introduce;
    private String speak_rule;
    private String tips;

    public String getIntroduce() {
        return introduce;
    }

    public String getSpeak_rule() {
        return speak_rule;
    }

    public String getTips() {
        return tips;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setSpeak_rule(String speak_rule) {
        this.speak_rule = speak_rule;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
