/*
 * Holds the parsed /user/personal answer in three nested levels, PersonInfoData to
 * PersonInfoDataBean to Personal, each read only through a getter. There are no setters or
 * constructors, and every reference field starts null. A caller reaching the profile through
 * getData().getPersonal() must check both levels before reading it.
 */
package com.cydanex.cydanex.Bean;

/**
 * Answer of /user/personal: data.personal, the signed-in user's profile.
 */
public class PersonInfoData {
    private PersonInfoDataBean data;

    public PersonInfoDataBean getData() {
        return data;
    }

    public static class PersonInfoDataBean {
        private Personal personal;

        public Personal getPersonal() {
            return personal;
        }
    }

    /**
     * sex comes as the text to show ("男", "女", or "").
     */
    public static class Personal {
        private String user_picture;
        private String user_name;
        private String nick_name;
        private String birthday;
        private String sex;

        public String getUser_picture() {
            return user_picture;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getSex() {
            return sex;
        }
    }
}
