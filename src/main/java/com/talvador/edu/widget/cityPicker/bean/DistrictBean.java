/*
 * Gson fills id and name by field name; the picker shows the name.
 */
package com.talvador.edu.widget.cityPicker.bean;

/**
 * 区县：编码和名称。
 */
public class DistrictBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
