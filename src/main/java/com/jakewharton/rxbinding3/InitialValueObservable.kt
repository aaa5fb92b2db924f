package com.jakewharton.rxbinding3

import io.reactivex.Observable
import io.reactivex.Observer

/**
 * Observable that hands each new subscriber the current value first, then the changes.
 */
abstract class InitialValueObservable<T : Any> : Observable<T>() {

    protected abstract val initialValue: T

    /** Starts listening and hands [observer] the disposable that stops it. */
    protected abstract fun subscribeListener(observer: Observer<in T>)

    override fun subscribeActual(observer: Observer<in T>) {
        subscribeListener(observer)
        observer.onNext(initialValue)
    }
}
