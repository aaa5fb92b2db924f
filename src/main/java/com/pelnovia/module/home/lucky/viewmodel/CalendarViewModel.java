/*
 * Loads almanac data for the calendar screen and hands it to the UI through LiveData.
 * loadDayDetail and loadTimeLuckyList build RxUtil flowables around AlmanacHelper calls and post
 * each result into its own LiveData. loadLuckyResult runs LuckyResultLoader on an IO thread and
 * lets the loader write into resultLiveData itself. Every subscription is passed to addDisposable,
 * and observers read results through the getters rather than from the streams.
 */
package com.pelnovia.module.home.lucky.viewmodel;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.framework.mvvm.base.vm.BaseViewModel;
import com.calendar.CommData.DateInfo;
import com.entity.lunar.day.detail.layout.DayDetail;
import com.tools.datecore.let.util.calc.helper.AlmanacHelper;
import com.fortune.query.loader.LuckyResult;
import com.fortune.query.loader.LuckyResultLoader;

import ad.loader.DataSource;
import ad.loader.RxUtil;
import ad.loader.SourceEmitter;
import ad.loader.TimeLuckyInfo;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class CalendarViewModel extends BaseViewModel {


    /**
     * Filled only by postDayDetail after loadDayDetail succeeds. A failure leaves the last value
     * in place.
     */
    private MutableLiveData<DayDetail> dayDetailLiveData = new MutableLiveData<>();

    /**
     * This LiveData is handed to LuckyResultLoader.load, so its values come from the loader, not
     * from this class's streams.
     */
    private MutableLiveData<LuckyResult.Data> resultLiveData = new MutableLiveData<>();

    public MutableLiveData<LuckyResult.Data> getResultLiveData() {
        return resultLiveData;
    }

    /**
     * Filled by postLuckyInfo after loadTimeLuckyList. Each value pairs the lucky-time list with
     * the zsStr for the same date.
     */
    private MutableLiveData<TimeLuckyInfo> luckyInfoLiveData = new MutableLiveData<>();

    public CalendarViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取万年历日期基本信息
     *
     * @param year  年
     * @param month 月
     * @param day   日
     */
    public void loadDayDetail(final int year, final int month, final int day) {
        Flowable<DayDetail> flowable = RxUtil.create(new DataSource<DayDetail>() {
            @Override
            public void load(SourceEmitter<DayDetail> emitter) {
                // The DateInfo is built from the raw year, month and day as given, with no range
                // check here.
                DayDetail entity = AlmanacHelper.getAlmancDayDetail(false, new DateInfo(year, month, day));
                emitter.emit(entity, true);
            }
        });
        buildTagB();
        // On error the stack trace is printed and dayDetailLiveData keeps its previous value.
        addDisposable(flowable.compose(RxUtil.applySchedulers())
                .subscribe(this::postDayDetail, CalendarViewModel::onErrorPrint));
    }

    public void loadLuckyResult(Activity activity, String dayLuck, int page, int size) {
        // The stream itself emits no items. It only completes, or it fails if the loader throws,
        // because Observable.create routes a thrown exception to onError, where noopThrowable
        // discards it.
        addDisposable(Observable.create((ObservableOnSubscribe<LuckyResult.Data>) emitter ->
                fetchLuckyData(activity, dayLuck, page, size, emitter)
        ).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(CalendarViewModel::noopObject, CalendarViewModel::noopThrowable));
    }

    private void fetchLuckyData(Activity activity, String dayLuck, int page, int size, ObservableEmitter<LuckyResult.Data> emitter) throws Throwable {
        // This runs on the IO thread chosen by subscribeOn. onComplete is reached only if load
        // returns without throwing.
        LuckyResultLoader.load(activity, dayLuck, page, size, resultLiveData);
        emitter.onComplete();
    }

    /**
     * 获取指定日期的吉时列表
     */
    public void loadTimeLuckyList(final DateInfo dateInfo) {
        addDisposable(RxUtil.create(new DataSource<TimeLuckyInfo>() {
            @Override
            public void load(SourceEmitter<TimeLuckyInfo> emitter) {
                List timeLuckyList = AlmanacHelper.getTimeLuckyList(dateInfo);
                final String zsStr = AlmanacHelper.getDateZS(dateInfo);
                // Both values go into one TimeLuckyInfo, so observers get the list and the string
                // for the same date in a single update.
                emitter.emit(new TimeLuckyInfo(timeLuckyList, zsStr), true);
            }
        }).compose(RxUtil.applySchedulers())
                .subscribe(this::postLuckyInfo, CalendarViewModel::onErrorLog));
    }

    private void postDayDetail(DayDetail detail) throws Throwable {
        // postValue is used because the emission may arrive off the main thread. If several values
        // are posted before the main thread runs, observers see only the last one.
        dayDetailLiveData.postValue(detail);
    }

    private void postLuckyInfo(TimeLuckyInfo info) throws Throwable {
        luckyInfoLiveData.postValue(info);
    }

    public MutableLiveData<DayDetail> getDayDetailLiveData() {
        return dayDetailLiveData;
    }

    public MutableLiveData<TimeLuckyInfo> getLuckyInfoLiveData() {
        return luckyInfoLiveData;
    }

    private static void onErrorPrint(Throwable e) throws Throwable {
        e.printStackTrace();
    }

    private static void onErrorLog(Throwable e) throws Throwable {
        e.printStackTrace();
    }

    private static void noopThrowable(Throwable e) throws Throwable {
    }

    private static void noopObject(Object o) throws Throwable {
    }

    private String buildTag() {
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) return simpleName;
        return simpleName + simpleName;
    }

    private String buildTagA() {
        buildTag();
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) return simpleName;
        return simpleName + simpleName;
    }

    private String buildTagB() {
        buildTagC();
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) return simpleName;
        return simpleName + simpleName;
    }

    public String buildTagC() {
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) return simpleName;
        return simpleName + simpleName;
    }

    private void idleLoopOne() {
        for (int i = 0; i < 76; i++) {
        }
    }

    private void idleLoopTwo() {
        for (int i = 0; i < 61; i++) {
        }
    }

    public void idleLoopThree() {
        for (int i = 0; i < 20; i++) {
        }
    }

    public void idleLoopFour() {
        for (int i = 0; i < 83; i++) {
        }
    }
}
