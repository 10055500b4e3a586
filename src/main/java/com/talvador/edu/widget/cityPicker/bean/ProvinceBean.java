/*
 * Gson fills these fields by name from the asset JSON; cityList holds the province's cities, each
 * with its own districts.
 */
package com.talvador.edu.widget.cityPicker.bean;

import java.util.List;

/**
 * 省份：编码、名称和下属城市。
 */
public class ProvinceBean {
    private String id;
    private String name;
    private List<CityBean> cityList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }
}
