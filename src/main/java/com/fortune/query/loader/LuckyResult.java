package com.fortune.query.loader;

import com.entity.lunar.day.detail.layout.DayDetail;

import java.util.List;

/** The answer to a lucky-day query. */
public final class LuckyResult {

    private LuckyResult() {
    }

    /** One page of the days that suit a matter. */
    public static class Data {
        public final List<DayDetail> days;

        public Data(List<DayDetail> days) {
            this.days = days;
        }
    }
}
