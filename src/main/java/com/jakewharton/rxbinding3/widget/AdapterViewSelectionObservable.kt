/*
 * Reports selection changes of an adapter view as events and passes each through the handled
 * filter before emitting it; disposing the subscription removes the listener.
 */
package com.jakewharton.rxbinding3.widget

import ad.loader.AdapterViewSelectionEvent
import android.view.View
import android.widget.AdapterView
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

/** Selection events of [view] that [handled] accepts. */
class AdapterViewSelectionObservable(private val view: AdapterView<*>, private val handled: (AdapterViewSelectionEvent) -> Boolean) :
    Observable<AdapterViewSelectionEvent>() {

    override fun subscribeActual(observer: Observer<in AdapterViewSelectionEvent>) {
        view.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, selected: View?, position: Int, id: Long) =
                emit(AdapterViewSelectionEvent(parent, selected, position, id))

            // When the selection is cleared, the event has no view and carries the platform's
            // invalid position and invalid row id markers.
            override fun onNothingSelected(parent: AdapterView<*>) =
                emit(AdapterViewSelectionEvent(parent, null, AdapterView.INVALID_POSITION, AdapterView.INVALID_ROW_ID))

            fun emit(event: AdapterViewSelectionEvent) {
                // Both callbacks share this filter, so a rejected event is dropped and never
                // reaches the observer.
                if (handled(event)) observer.onNext(event)
            }
        }
        observer.onSubscribe(Disposables.fromAction { view.onItemSelectedListener = null })
    }
}
