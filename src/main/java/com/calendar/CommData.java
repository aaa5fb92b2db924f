package com.calendar;

/** The calendar's shared data types. */
public final class CommData {

    private CommData() {
    }

    /** A date: year, month (1 to 12) and day of the month. */
    public static class DateInfo {
        public final int year;
        public final int month;
        public final int day;

        public DateInfo(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }
    }
}
