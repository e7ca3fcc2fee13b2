/*
 * Holder for one chapter row. The comment above gives the meaning of each flag and count. Every
 * server value is a String; the one int, isClick, is absent from that list.
 */
package com.cydanex.cydanex.Bean;

public class CapitalBean  {

    /**
     * chapter_id : 1
     * goods_name : 章节名称
     * is_free : 1免费,0收费
     * is_collection : 0否  1是
     * collectionnum : 开课数
     * like_num : 喜欢数
     * click_count : 点击率
     * is_like : 0否  否是喜欢
     * listen_time : 更新时间
     * audition_length : // 音频试用时长
     */



    private String chapter_id;
    private String goods_name;
    /**
     * "1" means free and "0" paid. Being a String, it must be compared with equals("1"), not ==.
     */
    private String is_free;
    private String audio_url;
    /**
     * Uses the same "0"/"1" String encoding as is_free.
     */
    private String is_collection;
    private String collectionnum;
    private String like_num;
    private String click_count;
    /**
     * Also a String flag, so compare with equals.
     */
    private String is_like;
    private String listen_time;
    private String audition_length;

    /**
     * Starts at 0 and changes only through setIsClick.
     */
    private int isClick;

    public String getChapter_id() {
        return chapter_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getIs_free() {
        return is_free;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public String getIs_collection() {
        return is_collection;
    }

    public String getCollectionnum() {
        return collectionnum;
    }

    public String getLike_num() {
        return like_num;
    }

    public String getClick_count() {
        return click_count;
    }

    public String getIs_like() {
        return is_like;
    }

    public String getListen_time() {
        return listen_time;
    }

    public String getAudition_length() {
        return audition_length;
    }

    public int getIsClick() {
        return isClick;
    }


    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public void setIs_collection(String is_collection) {
        this.is_collection = is_collection;
    }

    public void setCollectionnum(String collectionnum) {
        this.collectionnum = collectionnum;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public void setClick_count(String click_count) {
        this.click_count = click_count;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public void setListen_time(String listen_time) {
        this.listen_time = listen_time;
    }

    public void setAudition_length(String audition_length) {
        this.audition_length = audition_length;
    }

    public void setIsClick(int isClick) {
        this.isClick = isClick;
    }



}
