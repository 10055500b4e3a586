/*
 * Gson fills these private fields by name from the asset data; getCityList returns this city's
 * districts.
 */
package com.talvador.edu.widget.cityPicker.bean;

import java.util.List;

/**
 * 城市：编码、名称和下属区县。
 */
public class CityBean {
    private String id;
    private String name;
    private List<DistrictBean> cityList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<DistrictBean> getCityList() {
        return cityList;
    }
}
