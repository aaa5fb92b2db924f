package com.jakewharton.rxbinding3.view

import ad.loader.AlwaysTruePredicate
import android.view.MotionEvent
import android.view.View
import androidx.annotation.CheckResult
import io.reactivex.Observable

/**
 * Observable of [MotionEvent]s on this view.
 *
 * @param handled Decides for each event the value returned to the underlying listener; true by default.
 */
@CheckResult
@JvmOverloads
fun View.touches(handled: (MotionEvent) -> Boolean = AlwaysTruePredicate): Observable<MotionEvent> =
    ViewTouchObservable(this, handled)
