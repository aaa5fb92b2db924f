/*
 * Streams the text of a text view as CharSequence values, first the current text on subscribe and
 * then the whole text after each edit.
 */
package com.jakewharton.rxbinding3.widget

import android.widget.TextView
import com.jakewharton.rxbinding3.InitialValueObservable
import io.reactivex.Observer

/** Text of [view], starting with the current one. */
class TextViewTextChangesObservable private constructor(private val view: TextView) : InitialValueObservable<CharSequence>() {

    override val initialValue: CharSequence get() = view.text

    override fun subscribeListener(observer: Observer<in CharSequence>) = object : TextStream(view) {
        // The change positions are dropped, and only the full text s is emitted.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = observer.onNext(s)
    }.attachTo(observer)

    companion object {
        fun create(view: TextView) = TextViewTextChangesObservable(view)
    }
}
