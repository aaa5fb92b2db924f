/*
 * Adapts a list of CellItems to RecyclerView by using each item's layout resource id as its view
 * type, so onCreateViewHolder can inflate that layout straight from viewType. Binding and attach
 * events are passed to the item at the holder's position.
 */
package widget.list.cells;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.recycler.base.adapter.holder.ItemsAdapter;
import com.recycler.base.adapter.holder.TextImageHolder;

/**
 * Shows CellItems: each in its own layout, bound by the item, told when it is attached.
 */
public class CellAdapter extends ItemsAdapter<CellItem> {

    @Override
    public int getItemViewType(int position) {
        // Items that share a layout share a view type, so their holders can be recycled for one
        // another.
        return items.get(position).layoutId;
    }

    @NonNull
    @Override
    public TextImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextImageHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TextImageHolder holder, int position) {
        items.get(position).bindViews(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull TextImageHolder holder) {
        int position = holder.getBindingAdapterPosition();
        // A holder attached while its item is being removed, or before layout, has no adapter
        // position and is skipped.
        if (position != RecyclerView.NO_POSITION) {
            items.get(position).onAttach(holder.itemView.getContext());
        }
    }
}
