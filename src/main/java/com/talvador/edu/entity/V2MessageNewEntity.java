/*
 * Holds one message entry as ten String fields, each set and read back unchanged, with no parsing
 * or validation. The values that look like flags or kinds, is_open and skip_type, stay raw
 * Strings. Any branching on them is therefore a string comparison in the caller, and an absent
 * value reads as null.
 */
package com.talvador.edu.entity;

/**
 * Parsed from the reply of user_get_message_system_list (V2MessageCenterActivity /
 * V2MessageNewFragment: each item of data.datalist).
 */
public class V2MessageNewEntity {

    private String create_time_text;
    private String id;
    /**
     * Changing it through the setter alters only this object; nothing here reports the change
     * anywhere.
     */
    private String is_open;
    private String message_type_pic;
    private String message_type_str;
    private String remark;
    /**
     * Not tied to url or url1 in this class; whatever it holds, both url fields are still stored
     * as given.
     */
    private String skip_type;
    private String title;
    /**
     * url and url1 are two separate fields; nothing here chooses between them, so each must be
     * read on its own.
     */
    private String url;
    private String url1;

    public String getCreate_time_text() {
        return create_time_text;
    }

    public void setCreate_time_text(String create_time_text) {
        this.create_time_text = create_time_text;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_open() {
        return is_open;
    }

    public void setIs_open(String is_open) {
        this.is_open = is_open;
    }

    public String getMessage_type_pic() {
        return message_type_pic;
    }

    public void setMessage_type_pic(String message_type_pic) {
        this.message_type_pic = message_type_pic;
    }

    public String getMessage_type_str() {
        return message_type_str;
    }

    public void setMessage_type_str(String message_type_str) {
        this.message_type_str = message_type_str;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSkip_type() {
        return skip_type;
    }

    public void setSkip_type(String skip_type) {
        this.skip_type = skip_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl1() {
        return url1;
    }

    public void setUrl1(String url1) {
        this.url1 = url1;
    }
}
