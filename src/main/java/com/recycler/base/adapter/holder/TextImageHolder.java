package com.recycler.base.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.support.common.let.event.log.core.ItemHolder;

/**
 * An item holder that sets the texts and images of its item's views by id.
 */
public class TextImageHolder extends ItemHolder {

    public TextImageHolder(View itemView) {
        super(itemView);
    }

    public void setText(int viewId, CharSequence text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
    }

    public void setImageResource(int viewId, int resId) {
        ((ImageView) itemView.findViewById(viewId)).setImageResource(resId);
    }
}
