package com.fortune.query.loader;

import com.entity.lunar.day.detail.layout.DayDetail;

import java.util.List;

/** The answer to a lucky-day query. */
public final class LuckyResult {

    private LuckyResult() {
    }

    /** One page of the days that suit dayLuck, pages counted from 1. */
    public static class Data {
        public final String dayLuck;
        public final int page;
        public final List<DayDetail> days;

        public Data(String dayLuck, int page, List<DayDetail> days) {
            this.dayLuck = dayLuck;
            this.page = page;
            this.days = days;
        }
    }
}
