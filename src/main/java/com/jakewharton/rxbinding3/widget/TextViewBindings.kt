@file:JvmName("RxTextView")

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
fun TextView.textChangeEvents(): InitialValueObservable<TextViewTextChangeEvent> =
    TextViewTextChangeEventObservable.create(this)

/**
 * Observable of [TextViewAfterTextChangeEvent]s for this text view.
 */
@CheckResult
fun TextView.afterTextChangeEvents(): InitialValueObservable<TextViewAfterTextChangeEvent> =
    TextViewAfterTextChangeEventObservable.create(this)

/**
 * Observable of [TextViewBeforeTextChangeEvent]s for this text view.
 */
@CheckResult
fun TextView.beforeTextChangeEvents(): InitialValueObservable<TextViewBeforeTextChangeEvent> =
    TextViewBeforeTextChangeEventObservable.create(this)

/**
 * Observable of [TextViewEditorActionEvent]s for this text view.
 *
 * @param handled Decides for each event the value returned to the underlying listener; true by default.
 */
@CheckResult
@JvmOverloads
fun TextView.editorActionEvents(handled: (TextViewEditorActionEvent) -> Boolean = AlwaysTruePredicate): Observable<TextViewEditorActionEvent> =
    TextViewEditorActionEventObservable.create(this, handled)

/**
 * Observable of editor action ids for this text view.
 *
 * @param handled Decides for each action the value returned to the underlying listener; true by default.
 */
@CheckResult
@JvmOverloads
fun TextView.editorActions(handled: (Int) -> Boolean = AlwaysTruePredicate): Observable<Int> =
    TextViewEditorActionObservable.create(this, handled)

/**
 * Observable of the character sequences of this text view.
 */
@CheckResult
fun TextView.textChanges(): InitialValueObservable<CharSequence> =
    TextViewTextChangesObservable.create(this)
