package com.tools.datecore.let.util.calc.helper;

import com.calendar.CommData.DateInfo;
import com.entity.lunar.day.detail.layout.DayDetail;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarTime;
import com.nlf.calendar.Solar;

import ad.loader.TimeLuckyInfo;

import java.util.ArrayList;
import java.util.List;

/** The almanac of a day, worked out by the lunar calendar library. */
public final class AlmanacHelper {

    private static final String LUCKY = "吉";

    private AlmanacHelper() {
    }

    /** The day's almanac of a date in the solar calendar; lunar is not read (its callers pass false). */
    public static DayDetail getAlmancDayDetail(boolean lunar, DateInfo date) {
        Lunar day = lunarOf(date);
        Solar solar = day.getSolar();
        return new DayDetail(new DateInfo(solar.getYear(), solar.getMonth(), solar.getDay()),
                day.toString(), day.getDayYi(), day.getDayJi());
    }

    /** The day's twelve two-hour periods from 子 to 亥, lucky when their spirit is of the yellow path. */
    public static List<TimeLuckyInfo.Period> getTimeLuckyList(DateInfo date) {
        Lunar day = lunarOf(date);
        List<TimeLuckyInfo.Period> periods = new ArrayList<>(12);
        for (int i = 0; i < 12; i++) {
            // 子 opens the day at 00:00, 丑 starts at 01:00, then every two hours.
            LunarTime time = LunarTime.fromYmdHms(day.getYear(), day.getMonth(), day.getDay(), i == 0 ? 0 : 2 * i - 1, 0, 0);
            periods.add(new TimeLuckyInfo.Period(time.getGanZhi(), time.getMinHm() + "-" + time.getMaxHm(),
                    LUCKY.equals(time.getTianShenLuck())));
        }
        return periods;
    }

    /** The day's 值神 (ZS), the spirit on duty that day. */
    public static String getDateZS(DateInfo date) {
        return lunarOf(date).getDayTianShen();
    }

    private static Lunar lunarOf(DateInfo date) {
        return Solar.fromYmd(date.year, date.month, date.day).getLunar();
    }
}
