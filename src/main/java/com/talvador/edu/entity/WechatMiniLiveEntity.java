/*
 * Holds three String fields from the live-broadcast reply and applies no checks. Any field whose
 * key is missing reads back as null.
 */
package com.talvador.edu.entity;

/**
 * Parsed from the reply of banner_get_live_broadcast (MainActivity: data).
 */
public class WechatMiniLiveEntity {

    private String category_name;
    private String contents;
    /**
     * A parser that maps by field name fills this only from a key spelled vip_pic_url2, with the
     * digit included.
     */
    private String vip_pic_url2;

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getVip_pic_url2() {
        return vip_pic_url2;
    }

    public void setVip_pic_url2(String vip_pic_url2) {
        this.vip_pic_url2 = vip_pic_url2;
    }
}
