package com.jakewharton.rxbinding3.widget

import android.widget.SearchView
import com.jakewharton.rxbinding3.InitialValueObservable
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

/** Query text of [view]; the view's own handling of the query goes on (the listener returns false). */
class SearchViewQueryTextChangesObservable(private val view: SearchView) : InitialValueObservable<CharSequence>() {

    override val initialValue: CharSequence get() = view.query

    override fun subscribeListener(observer: Observer<in CharSequence>) {
        view.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean = false.also { observer.onNext(newText) }

            override fun onQueryTextSubmit(query: String): Boolean = false
        })
        observer.onSubscribe(Disposables.fromAction { view.setOnQueryTextListener(null) })
    }
}
