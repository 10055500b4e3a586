/*
 * Carries an id, an image field and a detail block that the sample shows as one JSON text. Only
 * plain getters and setters exist.
 */
package com.talvador.edu.entity;

public class V2HomeActivityEntity {

    /**
     * id : 2
     * entry_image :
     * url_detail : {"index":"1","id":"2","about":"关于报名","superGrid":"不限量/不限地点/自主学习","entry_image":"","class":"vip_common_cards","title1":"面授","title2":"28年","title3":"大咖师资","title4":"群答疑","num1":"面授","num2":"28年","num3":"大咖师资","num4":"群答疑","price1":"39.8元","price2":"59.9元","price3":"39.9元","price4":"99.9元","pay_number1":"76人缴费","pay_number2":"26人缴费","pay_number3":"142人缴费","pay_number4":"43人缴费","superTitle":"适合用户","superDetail":"想要自学或高中学生","leftTitle":"适合用户","rightTitle":"适合用户","superTitle1":"适合用户","superDetail1":"想要自学或高中学生","leftTitle1":"适合用户","rightTitle1":"适合用户","superTitle2":"适合用户","superDetail2":"想要自学或高中学生","leftTitle2":"适合用户","rightTitle2":"适合用户","superTitle3":"适合用户","superDetail3":"想要自学或高中学生","leftTitle3":"适合用户","rightTitle3":"适合用户"}
     */

    private String id;
    /**
     * Stored apart from the entry_image key inside url_detail; changing one leaves the other as it
     * was.
     */
    private String entry_image;
    /**
     * The sample is a whole JSON object in one String, so callers must parse it; one of its keys
     * is class, a Java keyword, which could not serve as a field name anyway.
     */
    private String url_detail;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEntry_image() {
        return entry_image;
    }

    public void setEntry_image(String entry_image) {
        this.entry_image = entry_image;
    }

    public String getUrl_detail() {
        return url_detail;
    }

    public void setUrl_detail(String url_detail) {
        this.url_detail = url_detail;
    }
}
