@file:JvmName("OooO0o")

package com.jakewharton.rxbinding3.leanback

import androidx.annotation.CheckResult
import androidx.leanback.widget.SearchEditText
import io.reactivex.Observable

/**
 * Unit events observed on this [SearchEditText].
 */
@CheckResult
fun SearchEditText.OooO00o(): Observable<Unit> =
    OooO.OooO00o(this)
