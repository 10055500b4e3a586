/*
 * Plain holder that Gson fills by matching each JSON key to the field of the same name. Keys the
 * reply lacks leave their field null, and keys with no field are ignored.
 */
package com.talvador.edu.entity;

/**
 * Parsed from the reply of address_get_address_list (AddressActivity: each item of data.datalist);
 * address_get_address_data (AddressDetailsActivity: data).
 */
public class AddressEntity {

    private String address;
    private String area;
    private String city;
    /**
     * Every field is a String, so Gson also reads numeric JSON values here as text; for example,
     * id 12 becomes "12". Compare them as strings.
     */
    private String id;
    /**
     * Kept as the server's raw text rather than a boolean, so checks on it must compare strings.
     */
    private String is_default;
    private String name;
    private String phone;
    private String province;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
