package ad.loader;

import java.text.SimpleDateFormat;

public class DateRanges {
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(MessageText.decode(""));

    // Drops the parts of the timestamp that DATE_FORMAT does not keep
    public static long truncateByFormat(long timestamp) {
        String dateString = DateHelper.formatDate(timestamp, DATE_FORMAT);
        return DateHelper.parseDate(dateString, DATE_FORMAT);
    }

    public static boolean isInRange(String startDate, String endDate, long now) {
        long start = DateHelper.parseDate(startDate, DATE_FORMAT);
        long end = DateHelper.parseDate(endDate, DATE_FORMAT);
        long timestamp = truncateByFormat(now);
        return timestamp >= start && timestamp <= end;
    }
}
