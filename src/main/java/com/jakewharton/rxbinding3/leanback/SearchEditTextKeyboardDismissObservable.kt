/*
 * Turns a leanback search field's keyboard-dismiss callback into a stream of Unit, one per
 * dismissal, until the subscription is disposed.
 */
package com.jakewharton.rxbinding3.leanback

import androidx.leanback.widget.SearchEditText
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

/** A [Unit] each time the keyboard of [view] is dismissed. */
class SearchEditTextKeyboardDismissObservable private constructor(private val view: SearchEditText) : Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>) {
        view.setOnKeyboardDismissListener { observer.onNext(Unit) }
        // Disposing sets the listener to null, so later dismissals reach no observer.
        observer.onSubscribe(Disposables.fromAction { view.setOnKeyboardDismissListener(null) })
    }

    companion object {
        fun create(view: SearchEditText) = SearchEditTextKeyboardDismissObservable(view)
    }
}
