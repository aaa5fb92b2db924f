/*
 * Streams after-text-change events of a text view, giving each subscriber the view's current
 * editable text first and then one event per edit.
 */
package com.jakewharton.rxbinding3.widget

import ad.loader.TextViewAfterTextChangeEvent
import android.text.Editable
import android.widget.TextView
import com.jakewharton.rxbinding3.InitialValueObservable
import io.reactivex.Observer

/** After-text-change events of [view], starting with its current editable text. */
class TextViewAfterTextChangeEventObservable private constructor(private val view: TextView) : InitialValueObservable<TextViewAfterTextChangeEvent>() {

    override val initialValue get() = TextViewAfterTextChangeEvent(view, view.editableText)

    override fun subscribeListener(observer: Observer<in TextViewAfterTextChangeEvent>) = object : TextStream(view) {
        // Only afterTextChanged is overridden, so the other watcher callbacks stay empty as
        // TextStream defines them.
        override fun afterTextChanged(s: Editable) = observer.onNext(TextViewAfterTextChangeEvent(view, s))
    }.attachTo(observer)

    companion object {
        // The constructor is private, so instances come only from here.
        fun create(view: TextView) = TextViewAfterTextChangeEventObservable(view)
    }
}
