package com.kwad.sdk.lib.widget.kwai;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for the ad SDK's adapter base (not the real one). */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public boolean isEmpty() {
        return getItemCount() == 0;
    }
}
