/*
 * Reacts to ViewPager2 page selection in a NativeAdCardActivity by marking the newly selected card
 * active and its idle neighbours inactive, rebinding each changed row through the activity's
 * adapter. While the window has focus it also stores the selected card's adId as the activity's
 * targetId. PageSelectionListener applies the same logic to NativeAdDialog.
 */
package ad.card.view;

import ad.card.model.CardItem;

import androidx.viewpager2.widget.ViewPager2;

import com.ixtafen.ad.card.dialog.NativeAdCardActivity;

import java.util.ArrayList;

public final class CardPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final NativeAdCardActivity activity;
    /**
     * Starts at -1 so the first selection, page 0 included, is never skipped as a repeat.
     */
    public int selectedPage = -1;

    public CardPageChangeListener(NativeAdCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        if (selectedPage == position) {
            return;
        }
        selectedPage = position;

        NativeAdCardActivity activity = this.activity;
        ArrayList<CardItem> items = activity.items;
        if (items.size() <= position) {
            return;
        }

        CardItem item = items.get(position);
        item.active = true;
        activity.adapter.notifyItemChanged(position);

        if (activity.windowFocused) {
            activity.targetId = item.adId;
        }

        // Only neighbours in state 0 are deactivated; cards in any other state keep their active
        // flag. Page 0 has only a right neighbour.
        if (position == 0 && items.size() > 1) {
            CardItem item1 = items.get(1);
            if (item1.state == 0) {
                item1.active = false;
                activity.adapter.notifyItemChanged(1);
            }
        }

        if (position > 0) {
            if (items.size() > position + 1) {
                final CardItem item1 = items.get(position + 1);
                if (item1.state == 0) {
                    item1.active = false;
                    activity.adapter.notifyItemChanged(position + 1);
                }
            }
            // Here position > 0 and position < size, so position - 1 is a valid index.
            final CardItem item2 = items.get(position - 1);
            if (item2.state == 0) {
                item2.active = false;
                activity.adapter.notifyItemChanged(position - 1);
            }
        }

    }
}
