package widget.list.cells;

import android.content.Context;

import com.support.common.let.event.log.core.ItemHolder;

/**
 * One cell of a CellAdapter: its layout, how it fills its views, and what it does when shown.
 */
public abstract class CellItem {

    final int layoutId;

    public CellItem(int layoutId) {
        this.layoutId = layoutId;
    }

    public abstract void bindViews(ItemHolder holder);

    /** Called when the cell's view is attached to the window. */
    public void onAttach(Context context) {
    }
}
