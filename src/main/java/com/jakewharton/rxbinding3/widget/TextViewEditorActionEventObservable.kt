/*
 * Streams editor actions of a text view as events holding the view, the action id and the key
 * event, and the handled filter decides which of them are emitted and consumed.
 */
package com.jakewharton.rxbinding3.widget

import ad.loader.TextViewEditorActionEvent
import android.widget.TextView
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

/** Editor action events of [view]: those [handled] accepts are emitted and consumed, the others pass on. */
class TextViewEditorActionEventObservable private constructor(private val view: TextView, private val handled: (TextViewEditorActionEvent) -> Boolean) :
    Observable<TextViewEditorActionEvent>() {

    override fun subscribeActual(observer: Observer<in TextViewEditorActionEvent>) {
        view.setOnEditorActionListener { v, actionId, keyEvent ->
            val event = TextViewEditorActionEvent(v, actionId, keyEvent)
            // Returning true tells the view the action is consumed, while false lets the view's
            // default handling run.
            handled(event).also { if (it) observer.onNext(event) }
        }
        // Clearing the listener on dispose stops both emitting and consuming actions.
        observer.onSubscribe(Disposables.fromAction { view.setOnEditorActionListener(null) })
    }

    companion object {
        fun create(view: TextView, handled: (TextViewEditorActionEvent) -> Boolean) = TextViewEditorActionEventObservable(view, handled)
    }
}
