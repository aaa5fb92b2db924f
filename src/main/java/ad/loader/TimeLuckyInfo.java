package ad.loader;

import java.util.List;

/** A day's two-hour periods with their luck, and the day's 值神 (ZS). */
public class TimeLuckyInfo {

    public final List<Period> periods;
    public final String zs;

    public TimeLuckyInfo(List<Period> periods, String zs) {
        this.periods = periods;
        this.zs = zs;
    }

    /** One two-hour period: its stem and branch, its clock range and whether it is lucky. */
    public static class Period {
        public final String ganZhi;
        public final String range;
        public final boolean lucky;

        public Period(String ganZhi, String range, boolean lucky) {
            this.ganZhi = ganZhi;
            this.range = range;
            this.lucky = lucky;
        }
    }
}
