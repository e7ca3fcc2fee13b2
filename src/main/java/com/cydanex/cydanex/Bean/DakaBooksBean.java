/*
 * Holds one list item's values: chapter and title data, lengths, times and a link, listening
 * progress, and several state markers. Most values are strings kept as received. is_read, isClick
 * and isPlaying are ints that start at 0 and can be changed in place through their setters, so one
 * instance carries both loaded data and view state. toString builds a text dump of part of the
 * fields for logging.
 */
package com.cydanex.cydanex.Bean;

/*
 * 打卡书籍页面的bean
 * */

public class DakaBooksBean {


    private String chapter_id;
    private String goods_name;
    private String author_partner;
    /**
     * Lengths and times here are strings, so a value such as "300" must be parsed before any
     * arithmetic. Integer.parseInt on a null value throws NumberFormatException.
     */
    private String audition_length;
    private String audio_time;
    private String audio_url;
    private String click_count;
    private String listen_time;//所听到的时间
    private String percent_time;//听的时间占总时间的百分比

    public String getCollectionnum() {
        return collectionnum;
    }

    public void setCollectionnum(String collectionnum) {
        this.collectionnum = collectionnum;
    }

    private String collectionnum;

    public int getIsPlaying() {
        return isPlaying;
    }

    public void setIsPlaying(int isPlaying) {
        this.isPlaying = isPlaying;
    }

    public int getIsClick() {
        return isClick;
    }

    public void setIsClick(int isClick) {
        this.isClick = isClick;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    /**
     * is_read is an int, while is_collection, is_free and is_like are strings, so the two kinds of
     * flag need different checks.
     */
    private int is_read;

    /**
     * Starts at 0 until setIsClick runs. Setting it on one item does not reset any other item, so
     * any rule that only one item may be marked lives with the caller.
     */
    private int isClick;//表明当前的这本书是否被点击

    private int isPlaying;//表明是否在播放

    public String getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(String is_collection) {
        this.is_collection = is_collection;
    }

    public String getIs_free() {
        return is_free;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
    }

    private String is_collection;
    private String is_free;

    private String week;

    /**
     * like_num and is_like are separate fields. Setting is_like does not adjust like_num, so a
     * caller that toggles a like must update both.
     */
    private String like_num;

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    private String is_like;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }


    public String getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getAuthor_partner() {
        return author_partner;
    }

    public void setAuthor_partner(String author_partner) {
        this.author_partner = author_partner;
    }

    public String getAudition_length() {
        return audition_length;
    }

    public void setAudition_length(String audition_length) {
        this.audition_length = audition_length;
    }

    public String getAudio_time() {
        return audio_time;
    }

    public void setAudio_time(String audio_time) {
        this.audio_time = audio_time;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public String getClick_count() {
        return click_count;
    }

    public void setClick_count(String click_count) {
        this.click_count = click_count;
    }

    public String getListen_time() {
        return listen_time;
    }

    public void setListen_time(String listen_time) {
        this.listen_time = listen_time;
    }

    public String getPercent_time() {
        return percent_time;
    }

    public void setPercent_time(String percent_time) {
        this.percent_time = percent_time;
    }

    /**
     * Prints the fields from chapter_id through percent_time, then is_read and isClick; isPlaying,
     * collectionnum, is_collection, is_free, week, like_num and is_like are left out. click_count
     * is printed without quotes, so with chapter_id "c1" and click_count "12" the text starts
     * DakaBooksBean{chapter_id ='c1' and contains click_count=12. A field that was never set
     * prints as null.
     */
    @Override
    public String toString() {
        return "DakaBooksBean{" +
                "chapter_id ='" + chapter_id + '\'' +
                ", goods_name='" + goods_name + '\'' +
                ", author_partner='" + author_partner + '\'' +
                ", audition_length='" + audition_length + '\'' +
                ", audio_time='" + audio_time + '\'' +
                ", audio_url='" + audio_url + '\'' +
                ", click_count=" + click_count +
                ", listen_time='" + listen_time + '\'' +
                ", percent_time='" + percent_time + '\'' +
                ", is_read=" + is_read +
                ", isClick=" + isClick +
                '}';
    }
}
