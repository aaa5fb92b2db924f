package ad.loader;

import storage.prefs.PrefStore;

import java.text.SimpleDateFormat;

public class PeriodRecord {

    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(MessageText.decode(""));

    private String key;

    public PeriodRecord(String key) {
        this.key = key;
    }

    public boolean isSamePeriod() {
        long recordTimestamp = PrefStore.getLong(key, 0L);
        return DateHelper.formatDate(recordTimestamp, DATE_FORMAT)
                .equals(DateHelper.formatDate(System.currentTimeMillis(), DATE_FORMAT));
    }

    public void markNow() {
        PrefStore.putLong(key, System.currentTimeMillis());
    }
}
