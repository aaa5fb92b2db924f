package com.kwad.sdk.lib.widget.kwai;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the ad SDK's list adapter (not the real one): one item per MODEL in list. */
public abstract class RecyclerAdapter<MODEL, VH extends RecyclerView.ViewHolder> extends BaseRecyclerAdapter<VH> {
    public final List<MODEL> list = new ArrayList<>();

    @Override
    public int getItemCount() {
        return list.size();
    }
}
