/*
 * Stores one city name and a long timestamp through SPUtils under two fixed keys. When nothing has
 * been saved, the getters fall back to an empty string and 0L.
 */
package com.cydanex.cydanex.Utils.sp;

import android.content.Context;

import com.cydanex.cydanex.Utils.SPUtils;

public class SpCity {
    private Context context;
    private final String cityName = "CITY_NAME";
    private final String saveTime = "SAVE_CITY_TIME";

    public SpCity(Context mcontext){
        this.context = mcontext;
    }

    public String getCityName(){
        return (String) SPUtils.get(context,cityName,"");
    }

    public long getCityTime(){
        return (long) SPUtils.get(context,saveTime,0L);
    }

    /**
     * The name and the time are written as two separate puts rather than as one unit.
     */
    public void save(String city,long time){
       SPUtils.put(context,cityName,city);
        SPUtils.put(context,saveTime,time);
    }
}
