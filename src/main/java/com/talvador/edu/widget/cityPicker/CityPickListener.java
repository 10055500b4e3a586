package com.talvador.edu.widget.cityPicker;

import com.talvador.edu.widget.cityPicker.bean.CityBean;
import com.talvador.edu.widget.cityPicker.bean.DistrictBean;
import com.talvador.edu.widget.cityPicker.bean.ProvinceBean;

/**
 * 省市区选择结果回调。
 */
public interface CityPickListener {
    /**
     * The picked province, city and district; district is null for a city that has no districts.
     */
    void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

    /**
     * The picker was closed without a choice.
     */
    void onCancel();
}
