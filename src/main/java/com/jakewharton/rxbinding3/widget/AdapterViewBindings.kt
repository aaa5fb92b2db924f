package com.jakewharton.rxbinding3.widget

import ad.loader.AdapterViewSelectionEvent
import ad.loader.AlwaysTruePredicate
import android.widget.Adapter
import android.widget.AdapterView
import androidx.annotation.CheckResult
import io.reactivex.Observable

/**
 * Observable of [AdapterViewSelectionEvent]s for this view.
 *
 * @param handled Decides for each event the value returned to the underlying listener; true by default.
 */
@CheckResult
@JvmOverloads
fun <T : Adapter> AdapterView<T>.selectionEvents(handled: (AdapterViewSelectionEvent) -> Boolean = AlwaysTruePredicate): Observable<AdapterViewSelectionEvent> =
    AdapterViewSelectionObservable(this, handled)
