@file:JvmName("RxSearchEditText")

package com.jakewharton.rxbinding3.leanback

import androidx.annotation.CheckResult
import androidx.leanback.widget.SearchEditText
import io.reactivex.Observable

/**
 * Unit events observed on this [SearchEditText].
 */
@CheckResult
fun SearchEditText.keyboardDismisses(): Observable<Unit> =
    SearchEditTextKeyboardDismissObservable.create(this)
