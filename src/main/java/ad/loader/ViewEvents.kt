package ad.loader

import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.widget.AdapterView
import android.widget.TextView

/** Default `handled` of the view event streams: every event is handled. */
object AlwaysTruePredicate : (Any) -> Boolean {
    override fun invoke(value: Any): Boolean = true
}

/**
 * A selection of [view]: the item at [position] with [id], or nothing selected
 * ([selectedView] null, [AdapterView.INVALID_POSITION], [AdapterView.INVALID_ROW_ID]).
 */
data class AdapterViewSelectionEvent(val view: AdapterView<*>, val selectedView: View?, val position: Int, val id: Long)

/** [count] characters at [start] of [text] replaced [before] old ones. */
data class TextViewTextChangeEvent(val view: TextView, val text: CharSequence, val start: Int, val before: Int, val count: Int)

/** [count] characters at [start] of [text] are about to be replaced by [after] new ones. */
data class TextViewBeforeTextChangeEvent(val view: TextView, val text: CharSequence, val start: Int, val count: Int, val after: Int)

data class TextViewAfterTextChangeEvent(val view: TextView, val editable: Editable?)

data class TextViewEditorActionEvent(val view: TextView, val actionId: Int, val keyEvent: KeyEvent?)
