package com.jakewharton.rxbinding3.widget

import android.widget.SearchView
import androidx.annotation.CheckResult
import com.jakewharton.rxbinding3.InitialValueObservable

/**
 * Observable of the character sequences of this [SearchView].
 */
@CheckResult
fun SearchView.OooO00o(): InitialValueObservable<CharSequence> =
    o00O0000(this)
