/*
 * Streams text change events of a text view: first the current text with zero positions, then one
 * event per edit telling where it started, how many characters it replaced and how many it added.
 */
package com.jakewharton.rxbinding3.widget

import ad.loader.TextViewTextChangeEvent
import android.widget.TextView
import com.jakewharton.rxbinding3.InitialValueObservable
import io.reactivex.Observer

/** Text change events of [view], starting with its current text. */
class TextViewTextChangeEventObservable private constructor(private val view: TextView) : InitialValueObservable<TextViewTextChangeEvent>() {

    override val initialValue get() = TextViewTextChangeEvent(view, view.text, 0, 0, 0)

    override fun subscribeListener(observer: Observer<in TextViewTextChangeEvent>) = object : TextStream(view) {
        // This callback fires during the change, so s already holds the new text.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) =
            observer.onNext(TextViewTextChangeEvent(view, s, start, before, count))
    }.attachTo(observer)

    companion object {
        fun create(view: TextView) = TextViewTextChangeEventObservable(view)
    }
}
