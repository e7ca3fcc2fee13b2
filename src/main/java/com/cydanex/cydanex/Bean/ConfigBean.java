/*
 * Holds app configuration values as strings, with getters and setters for the sharing, update,
 * Android version, link and description fields. The accessors only store and return. Flags such as
 * is_update and is_share are plain strings, so a caller tests them by string comparison, and an
 * unset flag is null rather than false.
 */
package com.cydanex.cydanex.Bean;

public class ConfigBean {

    private String position_id;

    public String getIs_share() {
        return is_share;
    }

    public void setIs_share(String is_share) {
        this.is_share = is_share;
    }

    private String is_share;
    private String is_update;
    private String androidversion;
    private String android_update;
    private int encrypt;

    private String update_8848;

    private String imgurl;
    private String androidurl;
    private String protocolurl;
    private String androiddesc;

    private String service_phone;

    //安卓接口返回的其他信息
    private String url;
    private String version;

    public String getIs_update() {
        return is_update;
    }

    public void setIs_update(String is_update) {
        this.is_update = is_update;
    }

    public String getAndroidversion() {
        return androidversion;
    }

    public void setAndroidversion(String androidversion) {
        this.androidversion = androidversion;
    }

    public String getAndroid_update() {
        return android_update;
    }

    public void setAndroid_update(String android_update) {
        this.android_update = android_update;
    }

    /**
     * Independent of is_update and android_update; setting one of these update fields does not
     * change the others.
     */
    public String getUpdate_8848() {
        return update_8848;
    }

    public void setUpdate_8848(String update_8848) {
        this.update_8848 = update_8848;
    }

    /**
     * Kept as given; nothing here checks that it is a well-formed address.
     */
    public String getAndroidurl() {
        return androidurl;
    }

    public void setAndroidurl(String androidurl) {
        this.androidurl = androidurl;
    }

    public String getAndroiddesc() {
        return androiddesc;
    }

    public void setAndroiddesc(String androiddesc) {
        this.androiddesc = androiddesc;
    }
}
