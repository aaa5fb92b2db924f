/*
 * Runs CalendarViewModel with io-scheduler work on the calling thread and drains the main looper,
 * so each load has set its LiveData before the test reads it. The tests check one day's lunar date
 * and its suitable and unsuitable matters, and the twelve double-hour periods and the spirit on
 * duty for a day. They also page through days suited to a matter, including a matter that no day
 * suits.
 */
package com.pelnovia.module.home.lucky.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.calendar.CommData.DateInfo;
import com.entity.lunar.day.detail.layout.DayDetail;
import com.fortune.query.loader.LuckyResult;

import ad.loader.TimeLuckyInfo;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalendarViewModelTest {

    private CalendarViewModel model;

    @Before
    public void setUp() {
        // Trampoline runs io work inline on the subscribing thread; tearDown resets it so other
        // tests keep the default scheduler.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        model = new CalendarViewModel(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private static void runMainThread() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dayDetailOfLunarNewYear2023() {
        model.loadDayDetail(2023, 1, 22);
        runMainThread();
        DayDetail detail = model.getDayDetailLiveData().getValue();
        // 2023-01-22 is expected to map to the first day of the first lunar month of 2023.
        assertEquals("二〇二三年正月初一", detail.lunarDate);
        assertTrue(detail.yi.toString(), detail.yi.contains("祭祀"));
        // ji must hold exactly one entry.
        assertEquals(List.of("无"), detail.ji);
    }

    @Test
    public void timeLuckOfAZiDayFollowsTheYellowPath() {
        // 2024-02-18 is a 子 day in the 寅 month: 青龙 is on duty; 子丑卯午申酉 are the lucky periods.
        model.loadTimeLuckyList(new DateInfo(2024, 2, 18));
        runMainThread();
        TimeLuckyInfo info = model.getLuckyInfoLiveData().getValue();
        assertEquals("青龙", info.zs);
        StringBuilder luck = new StringBuilder();
        for (TimeLuckyInfo.Period period : info.periods) luck.append(period.lucky ? '+' : '-');
        // Periods run in branch order from 子, so the lucky ones 子 丑 卯 午 申 酉 sit at indexes 0, 1,
        // 3, 6, 8 and 9, giving "++-+--+-++--".
        assertEquals("++-+--+-++--", luck.toString());
        assertTrue(info.periods.get(0).ganZhi.endsWith("子"));
        // Index 11 is the twelfth two-hour period, 21:00-22:59, so period 0 starts at 23:00.
        assertEquals("21:00-22:59", info.periods.get(11).range);
    }

    private LuckyResult.Data loadLucky(String dayLuck, int page) {
        // The activity is built without running its lifecycle; it is only handed to
        // loadLuckyResult.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The last argument, 3, matches the three days each page must hold.
        model.loadLuckyResult(activity, dayLuck, page, 3);
        runMainThread();
        return model.getResultLiveData().getValue();
    }

    @Test
    public void luckyPagesHoldDifferentSuitableDays() {
        List<String> seen = new ArrayList<>();
        for (int page = 1; page <= 2; page++) {
            LuckyResult.Data data = loadLucky("嫁娶", page);
            assertEquals(3, data.days.size());
            for (DayDetail day : data.days) {
                assertTrue(day.yi.contains("嫁娶"));
                seen.add(day.date.year + "-" + day.date.month + "-" + day.date.day);
            }
        }
        // Six distinct dates across two pages of three show that page 2 repeats no day of page 1.
        assertEquals(seen.toString(), 6, seen.stream().distinct().count());
    }

    @Test
    public void luckyPageIsEmptyForAMatterNoDaySuits() {
        assertTrue(loadLucky("never listed", 1).days.isEmpty());
    }
}
