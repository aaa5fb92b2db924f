package com.entity.lunar.day.detail.layout;

import com.calendar.CommData.DateInfo;

import java.util.List;

/** A day's almanac: its solar date, its lunar date and what the day suits (yi) and does not (ji). */
public class DayDetail {

    public final DateInfo date;
    public final String lunarDate;
    public final List<String> yi;
    public final List<String> ji;

    public DayDetail(DateInfo date, String lunarDate, List<String> yi, List<String> ji) {
        this.date = date;
        this.lunarDate = lunarDate;
        this.yi = yi;
        this.ji = ji;
    }
}
