/*
 * Serializable holder for one region row: name, map point id, price and card count. Every value is
 * kept as a String, including numeric ones.
 */
package com.cydanex.cydanex.Bean;

import java.io.Serializable;

public class AdminCity implements Serializable{

    /**
     * region_name : 北京
     * city_id : 1
     * merchants_money : 300
     * merchants_card : 2001
     */

    private String region_name;//区域名称
    private String city_id;//地图选点id
    private String merchants_money;//圈主价格
    private String merchants_card;//可开vip


    //Getter

    public String getRegion_name() {
        return region_name;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getMerchants_money() {
        return merchants_money;
    }

    public String getMerchants_card() {
        return merchants_card;
    }

    // Setter

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setMerchants_money(String merchants_money) {
        this.merchants_money = merchants_money;
    }

    public void setMerchants_card(String merchants_card) {
        this.merchants_card = merchants_card;
    }

    /**
     * With the sample values above, this yields
     * region_name:北京,city_id:1,merchants_money:300,merchants_card:2001.
     */
    @Override
    public String toString() {
        return "region_name:" + region_name + ",city_id:" + city_id + ",merchants_money:" + merchants_money + ",merchants_card:" + merchants_card;
    }
}
