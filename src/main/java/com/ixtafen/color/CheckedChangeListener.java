/*
 * Routes a radio group's checked-id change to one of two screens, chosen by kind. Kind 0 turns the
 * drawing view's eraser mode on or off. Any other kind switches a search screen between its page
 * results and its people results. The target is cast to the screen type that matches kind, so
 * pairing the wrong target with a kind fails with a ClassCastException on the first change.
 */
package com.ixtafen.color;

import android.view.View;
import android.widget.RadioGroup;

import com.inapp.incolor.R;

import java.util.ArrayList;
import java.util.List;

public final class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public CheckedChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (this.kind) {
            case 0:
                ((Doodle2MasterpieceActivity)this.target).drawView.setEraser(checkedId == R.id.eraser);
                return;
            default:
                SearchFragment obj = (SearchFragment)this.target;
                // Any checked id other than R.id.page is treated as the people side for the icon,
                // hint text, create button and list.
                obj.empty.setCompoundDrawablesWithIntrinsicBounds(0, (checkedId == R.id.page ? R.drawable.img_page : R.drawable.img_personal), 0, 0);
                obj.empty.setText((checkedId == R.id.page ? R.string.no_search_hint : R.string.people_not_join));
                obj.create.setVisibility(checkedId == R.id.page ? View.VISIBLE : View.GONE);
                List items;
                if(checkedId == R.id.page) {
                    items = obj.pageItems;
                } else {
                    items = obj.listItems;
                }
                // A null or empty list shows the empty view, and a list of two or more items hides
                // it.
                boolean empty = true;
                if((items != null && !items.isEmpty())) {
                    if(items.size() == 1) {
                        // A single item of type 6 still counts as empty
                        empty = ((ItemInfo) items.get(0)).type == 6;
                    } else {
                        empty = false;
                    }
                }
                obj.emptyContainer.setVisibility(empty ? View.VISIBLE : View.GONE);
                obj.adapter.setItems(items);
                // Pending items are processed only on the profile tab and only when no load is
                // running. isLoading is set before processPendingItem, so another change during
                // the load does not start it a second time.
                if (checkedId == R.id.profile && !obj.isLoading) {
                    ArrayList pendingItems = obj.pendingItems;
                    if (pendingItems != null && !pendingItems.isEmpty()) {
                        obj.isLoading = true;
                        obj.processPendingItem();
                    }
                }
        }
    }
}
