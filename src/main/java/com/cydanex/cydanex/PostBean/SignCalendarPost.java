/*
 * Asks for one month of sign records. year and month are strings, and each field stays null until
 * its setter is called.
 */
package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Session;

/**
 * Body of /user/sign_list: {session, year, month}.
 */
public class SignCalendarPost {
    private Session session;
    private String year;
    private String month;

    public void setSession(Session session) {
        this.session = session;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
