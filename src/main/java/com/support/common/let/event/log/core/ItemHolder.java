package com.support.common.let.event.log.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the view of one list item.
 */
public class ItemHolder extends RecyclerView.ViewHolder {

    public ItemHolder(View itemView) {
        super(itemView);
    }
}
