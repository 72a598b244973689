/*
 * Click listener that smooth-scrolls the host's list to the item after the clicked holder.
 */
package com.ixtafen.color;

import android.view.View;

public final class ScrollToNextClickListener implements View.OnClickListener {
    public final OverlayHost host;
    public final MainActivity.Adapter.ViewHolder holder;

    public ScrollToNextClickListener(OverlayHost host, MainActivity.Adapter.ViewHolder holder) {
        this.host = host;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // When the holder is not bound, getBindingAdapterPosition returns NO_POSITION (-1), so
        // this scrolls to position 0.
        this.host.recyclerView.smoothScrollToPosition(this.holder.getBindingAdapterPosition() + 1);
    }
}
