package ad.loader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateHelper {

    public static String formatDate(long timestamp, SimpleDateFormat format) {
        return format.format(new Date(timestamp));
    }

    /** The time the text names in the given format, or 0 when it does not fit the format. */
    public static long parseDate(String text, SimpleDateFormat format) {
        try {
            return format.parse(text).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }
}
