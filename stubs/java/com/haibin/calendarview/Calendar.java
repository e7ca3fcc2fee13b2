/*
 * Stand-in for com.haibin.calendarview.Calendar (the calendar library is not served by any
 * registry here): one day (month 1-12) with an optional scheme text and colour, as the app
 * builds and reads it. CalendarView marks the days given to setSchemeDate.
 */
package com.haibin.calendarview;

public class Calendar {
    int year;
    int month;
    int day;
    String scheme;
    int schemeColor;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }
}
