package com.jakewharton.rxbinding3.widget

import android.widget.TextView
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

/** Editor action ids of [view]: those [handled] accepts are emitted and consumed, the others pass on. */
class TextViewEditorActionObservable private constructor(private val view: TextView, private val handled: (Int) -> Boolean) : Observable<Int>() {

    override fun subscribeActual(observer: Observer<in Int>) {
        view.setOnEditorActionListener { _, actionId, _ -> handled(actionId).also { if (it) observer.onNext(actionId) } }
        observer.onSubscribe(Disposables.fromAction { view.setOnEditorActionListener(null) })
    }

    companion object {
        fun create(view: TextView, handled: (Int) -> Boolean) = TextViewEditorActionObservable(view, handled)
    }
}
