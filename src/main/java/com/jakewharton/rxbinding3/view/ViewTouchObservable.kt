package com.jakewharton.rxbinding3.view

import android.view.MotionEvent
import android.view.View
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

/** Touch events of [view]: those [handled] accepts are emitted and consumed, the others pass on. */
class ViewTouchObservable(private val view: View, private val handled: (MotionEvent) -> Boolean) : Observable<MotionEvent>() {

    override fun subscribeActual(observer: Observer<in MotionEvent>) {
        view.setOnTouchListener { _, event -> handled(event).also { if (it) observer.onNext(event) } }
        observer.onSubscribe(Disposables.fromAction { view.setOnTouchListener(null) })
    }
}
