/*
 * Tests view event streams with RxJava TestObservers under Robolectric. Each test subscribes,
 * fires the widget's event directly and checks what arrived, then disposes and fires again to show
 * that nothing more arrives. The text and query streams also emit the current state when
 * subscribed, so their first value comes before any change.
 */
package com.jakewharton.rxbinding3;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.Spinner;

import androidx.leanback.widget.SearchEditText;

import com.jakewharton.rxbinding3.leanback.RxSearchEditText;
import com.jakewharton.rxbinding3.view.ViewBindingsKt;
import com.jakewharton.rxbinding3.widget.AdapterViewBindingsKt;
import com.jakewharton.rxbinding3.widget.SearchViewBindingsKt;
import com.jakewharton.rxbinding3.widget.RxTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import ad.loader.AdapterViewSelectionEvent;
import ad.loader.TextViewEditorActionEvent;
import ad.loader.TextViewTextChangeEvent;
import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
public class ViewEventStreamsTest {
   private final Activity activity = Robolectric.setupActivity(Activity.class);
   /**
    * One shared ACTION_DOWN at (1, 1); assertValue compares this same instance with what the
    * stream emitted.
    */
   private final MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);

   @Test public void touchesArriveUntilDisposed() {
      View view = new View(activity);
      TestObserver<MotionEvent> touches = ViewBindingsKt.touches(view).test();
      // The default stream consumes the touch, so dispatch reports it handled.
      assertTrue(view.dispatchTouchEvent(down));
      touches.assertValue(down).dispose();
      view.dispatchTouchEvent(down);
      touches.assertValueCount(1);
   }

   @Test public void unhandledTouchPassesOn() {
      View view = new View(activity);
      // The predicate rejects every touch, so the view reports it unhandled and the stream emits
      // nothing.
      TestObserver<MotionEvent> touches = ViewBindingsKt.touches(view, e -> false).test();
      assertFalse(view.dispatchTouchEvent(down));
      touches.assertNoValues();
   }

   @Test public void selectionsArriveUntilDisposed() {
      Spinner spinner = new Spinner(activity);
      spinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
      activity.setContentView(spinner);
      // Idling after the layout lets the spinner finish setting up before the subscription starts.
      ShadowLooper.idleMainLooper();
      TestObserver<AdapterViewSelectionEvent> selections = AdapterViewBindingsKt.selectionEvents(spinner).test();
      spinner.setSelection(1);
      ShadowLooper.idleMainLooper();
      AdapterViewSelectionEvent event = selections.values().get(0);
      assertEquals(1, event.getPosition());
      // ArrayAdapter uses the position as the item id, so position 1 has id 1.
      assertEquals(1L, event.getId());
      // Counts every value so far, so the check after dispose only needs the count not to grow.
      int count = selections.values().size();
      selections.dispose();
      spinner.setSelection(0);
      ShadowLooper.idleMainLooper();
      selections.assertValueCount(count);
   }

   @Test public void queryTextStartsWithCurrent() {
      SearchView search = new SearchView(activity);
      search.setQuery("a", false);
      // Subscribing emits the current query "a" first, before the change to "ab".
      TestObserver<String> queries = SearchViewBindingsKt.queryTextChanges(search).map(CharSequence::toString).test();
      search.setQuery("ab", false);
      queries.assertValues("a", "ab").dispose();
      search.setQuery("abc", false);
      queries.assertValueCount(2);
   }

   @Test public void textStreamsStartWithCurrentState() {
      EditText text = new EditText(activity);
      text.setText("x");
      TestObserver<TextViewTextChangeEvent> changes = RxTextView.textChangeEvents(text).test();
      TestObserver<Integer> after = RxTextView.afterTextChangeEvents(text).map(e -> e.getEditable().length()).test();
      TestObserver<Integer> before = RxTextView.beforeTextChangeEvents(text).map(e -> e.getText().length()).test();
      TestObserver<String> texts = RxTextView.textChanges(text).map(CharSequence::toString).test();
      text.setText("yz");
      // Index 1 because index 0 is the state at subscribe. Replacing "x" with "yz" gives start 0,
      // one character replaced and two inserted.
      assertEquals(new TextViewTextChangeEvent(text, text.getText(), 0, 1, 2), changes.values().get(1));
      after.assertValues(1, 2);
      // Before-change lengths are 1 from the state at subscribe and 1 from "x" just before the
      // change; after-change lengths are 1 and then 2.
      before.assertValues(1, 1);
      texts.assertValues("x", "yz").dispose();
      text.setText("w");
      texts.assertValueCount(2);
   }

   @Test public void editorActionsAndIdsUntilDisposed() {
      EditText text = new EditText(activity);
      TestObserver<TextViewEditorActionEvent> events = RxTextView.editorActionEvents(text).test();
      text.onEditorAction(EditorInfo.IME_ACTION_DONE);
      // onEditorAction passes no key event, so the event's third field is null.
      events.assertValue(new TextViewEditorActionEvent(text, EditorInfo.IME_ACTION_DONE, null)).dispose();
      TestObserver<Integer> ids = RxTextView.editorActions(text).test();
      // The events stream was disposed, so only ids sees this action.
      text.onEditorAction(EditorInfo.IME_ACTION_GO);
      ids.assertValue(EditorInfo.IME_ACTION_GO).dispose();
      text.onEditorAction(EditorInfo.IME_ACTION_GO);
      // After both are disposed the last action reaches neither, so each keeps one value.
      events.assertValueCount(1);
      ids.assertValueCount(1);
   }

   @Test public void keyboardDismissesUntilDisposed() {
      SearchEditText edit = new SearchEditText(activity);
      KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
      TestObserver<Object> dismisses = RxSearchEditText.keyboardDismisses(edit).cast(Object.class).test();
      // A back key going up before the input method counts as one keyboard dismiss.
      edit.onKeyPreIme(KeyEvent.KEYCODE_BACK, back);
      dismisses.assertValueCount(1).dispose();
      // After dispose the same back key adds no value.
      edit.onKeyPreIme(KeyEvent.KEYCODE_BACK, back);
      dismisses.assertValueCount(1);
   }
}
