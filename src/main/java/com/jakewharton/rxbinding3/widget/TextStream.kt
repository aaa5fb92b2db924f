package com.jakewharton.rxbinding3.widget

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

/** Text watcher of one text view stream: each stream overrides the change it reports. */
abstract class TextStream(private val view: TextView) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {}

    /** Watches the view until [observer]'s subscription is disposed. */
    fun attachTo(observer: Observer<*>) {
        view.addTextChangedListener(this)
        observer.onSubscribe(Disposables.fromAction { view.removeTextChangedListener(this) })
    }
}
