/*
 * Handles page selection in NativeAdDialog: the selected card becomes active and its idle
 * neighbours inactive, and each changed row is rebound through the dialog's adapter. While the
 * dialog has focus it also records the card's adId and, if a listener is attached, hands
 * TaskDispatcher a DispatchRunnable that carries this callback and the card.
 */
package ad.card.view;

import ad.card.listener.CardAdListener;
import ad.card.model.CardItem;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

public final class PageSelectionListener extends ViewPager2.OnPageChangeCallback {
    public final NativeAdDialog dialog;
    /**
     * Starts at -1 so the first selection is never treated as a repeat; selecting the same page
     * again does nothing.
     */
    public int selectedPage = -1;

    public PageSelectionListener(NativeAdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        if (selectedPage == position) {
            return;
        }
        selectedPage = position;

        NativeAdDialog dialog = this.dialog;
        ArrayList<CardItem> items = dialog.items;
        // A selection beyond the loaded list, for example while items is still empty, is ignored.
        if (items.size() <= position) {
            return;
        }

        CardItem item = items.get(position);
        item.active = true;
        RecyclerView.Adapter<?> adapter = dialog.adapter;
        adapter.notifyItemChanged(position);

        if (dialog.focused) {
            dialog.selectedAdId = item.adId;
            CardAdListener adListener = dialog.adListener;
            if (adListener != null) {
                app.util2.TaskDispatcher.execute(new app.colors.DispatchRunnable(10, this, item));
            }
        }

        // Example: selecting page 2 of 4 deactivates pages 1 and 3 if their state is 0, while page
        // 0 has only a right neighbour to check.
        if (position == 0 && items.size() > 1) {
            CardItem item1 = items.get(1);
            if (item1.state == 0) {
                item1.active = false;
                adapter.notifyItemChanged(1);
            }
        }

        if (position > 0) {
            if (items.size() > position + 1) {
                final CardItem item1 = items.get(position + 1);
                if (item1.state == 0) {
                    item1.active = false;
                    adapter.notifyItemChanged(position + 1);
                }
            }
            final CardItem item2 = items.get(position - 1);
            if (item2.state == 0) {
                item2.active = false;
                adapter.notifyItemChanged(position - 1);
            }
        }

    }
}
