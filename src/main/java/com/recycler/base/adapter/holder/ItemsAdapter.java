package com.recycler.base.adapter.holder;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter over a list of items; setItems replaces them all.
 */
public abstract class ItemsAdapter<T> extends RecyclerView.Adapter<TextImageHolder> {

    protected final List<T> items = new ArrayList<>();

    public void setItems(List<T> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
