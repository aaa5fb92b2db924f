package com.fortune.query.loader;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import com.calendar.CommData.DateInfo;
import com.entity.lunar.day.detail.layout.DayDetail;
import com.nlf.calendar.Solar;
import com.tools.datecore.let.util.calc.helper.AlmanacHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Finds the upcoming days whose almanac lists a matter as suitable (yi). */
public final class LuckyResultLoader {

    /** How far ahead the days are searched, from today on. */
    private static final int SEARCH_DAYS = 366;

    private LuckyResultLoader() {
    }

    /** Posts page (from 1) of size days, within a year from today, that suit dayLuck. */
    public static void load(Activity activity, String dayLuck, int page, int size, MutableLiveData<LuckyResult.Data> liveData) {
        Calendar today = Calendar.getInstance();
        Solar day = Solar.fromYmd(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        int skip = (page - 1) * size;
        int matched = 0;
        List<DayDetail> days = new ArrayList<>();
        for (int i = 0; i < SEARCH_DAYS && days.size() < size; i++, day = day.next(1)) {
            DayDetail detail = AlmanacHelper.getAlmancDayDetail(false, new DateInfo(day.getYear(), day.getMonth(), day.getDay()));
            if (detail.yi.contains(dayLuck) && matched++ >= skip) {
                days.add(detail);
            }
        }
        liveData.postValue(new LuckyResult.Data(days));
    }
}
