@file:JvmName("o000Oo0")

package com.jakewharton.rxbinding3.widget

import ad.loader.AlwaysTruePredicate
import ad.loader.TextViewAfterTextChangeEvent
import ad.loader.TextViewBeforeTextChangeEvent
import ad.loader.TextViewEditorActionEvent
import ad.loader.TextViewTextChangeEvent
import android.widget.TextView
import androidx.annotation.CheckResult
import com.jakewharton.rxbinding3.InitialValueObservable
import io.reactivex.Observable

/**
 * Observable of [TextViewTextChangeEvent]s for this text view.
 */
@CheckResult
fun TextView.OooO(): InitialValueObservable<TextViewTextChangeEvent> =
    o000OO0O.OooO00o(this)

/**
 * Observable of [TextViewAfterTextChangeEvent]s for this text view.
 */
@CheckResult
fun TextView.OooO00o(): InitialValueObservable<TextViewAfterTextChangeEvent> =
    o000O00.OooO00o(this)

/**
 * Observable of [TextViewBeforeTextChangeEvent]s for this text view.
 */
@CheckResult
fun TextView.OooO0O0(): InitialValueObservable<TextViewBeforeTextChangeEvent> =
    o000O00O.OooO00o(this)

/**
 * Observable of [TextViewEditorActionEvent]s for this text view.
 *
 * @param handled Decides for each event the value returned to the underlying listener; true by default.
 */
@CheckResult
@JvmOverloads
fun TextView.OooO0Oo(handled: (TextViewEditorActionEvent) -> Boolean = AlwaysTruePredicate): Observable<TextViewEditorActionEvent> =
    o000O0.OooO0O0(this, handled)

/**
 * Observable of editor action ids for this text view.
 *
 * @param handled Decides for each action the value returned to the underlying listener; true by default.
 */
@CheckResult
@JvmOverloads
fun TextView.OooO0oO(handled: (Int) -> Boolean = AlwaysTruePredicate): Observable<Int> =
    o000O0Oo.OooO0O0(this, handled)

/**
 * Observable of the character sequences of this text view.
 */
@CheckResult
fun TextView.OooOO0(): InitialValueObservable<CharSequence> =
    o000O0O0.OooO00o(this)
