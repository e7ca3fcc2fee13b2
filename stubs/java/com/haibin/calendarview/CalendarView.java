/*
 * Stand-in for com.haibin.calendarview.CalendarView (the calendar library is not served by any
 * registry here), with the members the app calls. Built in code.
 *
 * What it does: a month grid (a row of week-day names, Sunday first, then 6 rows of 7 day cells;
 * cells outside the month are blank), starting at today's month with today selected. Days given
 * to setSchemeDate are marked with a filled circle (their schemeColor, or a default), the
 * selected day with a ring. setRange limits the months shown (month granularity, default
 * 1971-01 to 2055-12). Listener calls (OnCalendarSelectListener):
 *  - onCalendarSelect(day, false) when the listener is set (the selected day), and when
 *    scrollToPre/scrollToNext change the month: the new month's first day is selected, or today
 *    in today's month. At the ends of the range these do nothing.
 *  - onCalendarSelect(day, true) when a day cell is tapped; onCalendarOutOfRange(day) for a tap
 *    on a day outside the range.
 * What it does not do: swipe paging and its animation (scrollToPre/Next switch at once), week
 * view, the library's XML attributes and custom cell painters; the scheme text is not drawn.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SCHEME_COLOR = 0xFFC8A460;

    private final TextView[] cells = new TextView[42];
    private final Map<Integer, Calendar> schemes = new HashMap<Integer, Calendar>();
    private final int curYear;
    private final int curMonth;
    private final int curDay;
    private int year;
    private int month;
    private Calendar selected;
    private int minMonth = 1971 * 12;
    private int maxMonth = 2055 * 12 + 11;
    private OnCalendarSelectListener listener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = today.get(java.util.Calendar.YEAR);
        curMonth = today.get(java.util.Calendar.MONTH) + 1;
        curDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        year = curYear;
        month = curMonth;
        selected = day(curYear, curMonth, curDay);
        int height = (int) (40 * getResources().getDisplayMetrics().density);
        LinearLayout week = row();
        for (String name : WEEK) {
            TextView text = cell(week, height);
            text.setText(name);
            text.setTextColor(Color.GRAY);
        }
        for (int r = 0; r < 6; r++) {
            LinearLayout row = row();
            for (int c = 0; c < 7; c++) {
                TextView text = cell(row, height);
                text.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() != null) {
                            onDayClick((Integer) v.getTag());
                        }
                    }
                });
                cells[r * 7 + c] = text;
            }
        }
        render();
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public void setRange(int minYear, int minYearMonth, int maxYear, int maxYearMonth) {
        minMonth = minYear * 12 + minYearMonth - 1;
        maxMonth = maxYear * 12 + maxYearMonth - 1;
        int shown = Math.max(minMonth, Math.min(maxMonth, year * 12 + month - 1));
        year = shown / 12;
        month = shown % 12 + 1;
        render();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
        if (listener != null && inRange(selected)) {
            listener.onCalendarSelect(selected, false);
        }
    }

    public void setSchemeDate(List<Calendar> list) {
        schemes.clear();
        if (list != null) {
            for (Calendar calendar : list) {
                schemes.put(key(calendar.year, calendar.month, calendar.day), calendar);
            }
        }
        render();
    }

    public void scrollToPre(boolean smoothScroll) {
        showMonth(year * 12 + month - 2);
    }

    public void scrollToNext(boolean smoothScroll) {
        showMonth(year * 12 + month);
    }

    private void showMonth(int index) {
        if (index < minMonth || index > maxMonth) {
            return;
        }
        year = index / 12;
        month = index % 12 + 1;
        selected = day(year, month, year == curYear && month == curMonth ? curDay : 1);
        render();
        if (listener != null) {
            listener.onCalendarSelect(selected, false);
        }
    }

    private void onDayClick(int dayOfMonth) {
        Calendar calendar = day(year, month, dayOfMonth);
        if (!inRange(calendar)) {
            if (listener != null) {
                listener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        selected = calendar;
        render();
        if (listener != null) {
            listener.onCalendarSelect(calendar, true);
        }
    }

    private void render() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < cells.length; i++) {
            TextView text = cells[i];
            int d = i - offset + 1;
            if (d < 1 || d > days) {
                text.setText("");
                text.setTag(null);
                text.setBackground(null);
                text.setClickable(false);
                continue;
            }
            text.setText(String.valueOf(d));
            text.setTag(d);
            text.setClickable(true);
            Calendar scheme = schemes.get(key(year, month, d));
            boolean isSelected = selected.year == year && selected.month == month && selected.day == d;
            boolean isToday = year == curYear && month == curMonth && d == curDay;
            GradientDrawable mark = null;
            if (scheme != null || isSelected) {
                mark = new GradientDrawable();
                mark.setShape(GradientDrawable.OVAL);
                mark.setColor(scheme == null ? Color.TRANSPARENT
                        : scheme.schemeColor != 0 ? scheme.schemeColor : SCHEME_COLOR);
                if (isSelected) {
                    mark.setStroke((int) (2 * density), 0xFF999999);
                }
            }
            text.setBackground(mark);
            text.setTextColor(scheme != null ? Color.WHITE : isToday ? SCHEME_COLOR : 0xFF333333);
            text.setTypeface(null, isSelected || isToday ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    private boolean inRange(Calendar calendar) {
        int index = calendar.year * 12 + calendar.month - 1;
        return index >= minMonth && index <= maxMonth;
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    /** A square text cell centred in one seventh of the row, so marks are circles. */
    private TextView cell(LinearLayout row, int size) {
        FrameLayout box = new FrameLayout(getContext());
        row.addView(box, new LayoutParams(0, size, 1));
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        box.addView(text, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        return text;
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.year = year;
        calendar.month = month;
        calendar.day = day;
        return calendar;
    }

    private static int key(int year, int month, int day) {
        return year * 10000 + month * 100 + day;
    }
}
