/*
 * A serialisable address record. Setters cover the editable fields and the ids, while the three
 * *_name fields have only getters and so come only from the server's data. Being Serializable lets
 * an address be placed in an Intent or Bundle.
 */
package com.cydanex.cydanex.Bean;

import java.io.Serializable;

/**
 * One delivery address. province, city and district are region ids; the *_name fields are the
 * names the server fills in. is_default is "1" for the default address, else "0".
 */
public class AddressLists implements Serializable {
    private String address_id;
    private String consignee;
    private String mobile;
    private String province;
    private String city;
    private String district;
    private String address;
    /**
     * Kept as a string, so checks compare it with "1" or "0" rather than testing a boolean.
     */
    private String is_default;
    /**
     * The region names have no setters. Changing province, city or district through their setters
     * leaves these names as they were, so names and ids can disagree until a fresh record arrives.
     */
    private String province_name;
    private String city_name;
    private String district_name;

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    @Override
    public String toString() {
        // Lists the ids and editable fields but leaves out the three region names; a null field
        // prints as null.
        return "AddressLists{address_id='" + address_id + "', consignee='" + consignee + "', mobile='" + mobile
                + "', province='" + province + "', city='" + city + "', district='" + district
                + "', address='" + address + "', is_default='" + is_default + "'}";
    }
}
