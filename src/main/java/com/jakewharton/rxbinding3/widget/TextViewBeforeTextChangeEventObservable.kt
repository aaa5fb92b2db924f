/*
 * Streams before-text-change events of a text view: a subscriber first gets the current text, then
 * one event just before each edit, telling where it starts, how many characters will be replaced
 * and the length of their replacement.
 */
package com.jakewharton.rxbinding3.widget

import ad.loader.TextViewBeforeTextChangeEvent
import android.widget.TextView
import com.jakewharton.rxbinding3.InitialValueObservable
import io.reactivex.Observer

/** Before-text-change events of [view], starting with its current text. */
class TextViewBeforeTextChangeEventObservable private constructor(private val view: TextView) : InitialValueObservable<TextViewBeforeTextChangeEvent>() {

    /**
     * The first event has no edit behind it, so start, count and after are all zero.
     */
    override val initialValue get() = TextViewBeforeTextChangeEvent(view, view.text, 0, 0, 0)

    override fun subscribeListener(observer: Observer<in TextViewBeforeTextChangeEvent>) = object : TextStream(view) {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) =
            observer.onNext(TextViewBeforeTextChangeEvent(view, s, start, count, after))
    }.attachTo(observer)

    companion object {
        fun create(view: TextView) = TextViewBeforeTextChangeEventObservable(view)
    }
}
