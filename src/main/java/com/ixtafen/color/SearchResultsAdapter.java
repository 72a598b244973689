/*
 * Keeps a flat list of ItemInfo rows that SearchFragment fills through setItems, and uses each
 * row's type as its view type. The loading row gets its own layout and is not bound. For every
 * other row, onBindViewHolder first sets each optional view and clears the click listener, then
 * sets the text, image and listeners for that type. Taps go to listener objects that receive this
 * adapter and the item, or back to the fragment and the premium screen.
 */
package com.ixtafen.color;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.util.AppConfig;

import butterknife.ButterKnife;

import com.inapp.incolor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the search screen, by ItemInfo.type: 0 a recent search (tap searches it again, the
 * delete button forgets it), 1 a popular query, 2 a suggestion, 3 a user (tap opens the profile,
 * follow button), 4 the popular-queries header, 5 the AI create entry, 6 the subscribe banner,
 * 7 a page found (tap opens it for coloring; count is its access: 1 open, 2 or 6 premium,
 * 4 video), 9 the loading row of the users list.
 */
public class SearchResultsAdapter extends RecyclerView.Adapter<SearchFragment$Adapter$ViewHolder> {
    public final SearchFragment fragment;
    /**
     * A raw list, but getItemViewType and onBindViewHolder cast every element to ItemInfo, so
     * anything else put here throws ClassCastException.
     */
    public final ArrayList items = new ArrayList();

    public SearchResultsAdapter(SearchFragment fragment) {
        this.fragment = fragment;
    }

    /** Shows a copy of the list; null shows nothing. */
    public void setItems(List list) {
        // The old rows are cleared before adding, and notifyDataSetChanged redraws every row
        // without item animations.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public static void setFollowState(SearchFragment$Adapter$ViewHolder holder, boolean following) {
        // Holders without a follow view are left unchanged.
        if (holder.follow != null) {
            holder.follow.setSelected(following);
            holder.follow.setText(following ? R.string.following : R.string.follow);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Because the row type is the view type, RecyclerView reuses a holder only for a row of
        // the same type, and type 9 gets the loading layout.
        return ((ItemInfo) items.get(position)).type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public SearchFragment$Adapter$ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 9 inflates item_loading; every other type shares item_search_result and differs
        // only in what bind shows.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType == 9 ? R.layout.item_loading : R.layout.item_search_result, parent, false);
        SearchFragment$Adapter$ViewHolder holder = new SearchFragment$Adapter$ViewHolder(view);
        ButterKnife.bind(holder, view);
        // Only the page grid uses one cell per column; the other rows span the whole width.
        if (viewType != 7 && view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).setFullSpan(true);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(SearchFragment$Adapter$ViewHolder holder, int position) {
        ItemInfo item = (ItemInfo) items.get(position);
        // The loading row has no text or listeners to bind.
        if (item.type == 9) {
            return;
        }
        // Each optional view is set from this row's type on every bind. For example, a type 7 page
        // with count 2 shows the image and the vip badge and hides the text, while count 1 hides
        // the badge.
        show(holder.delete, item.type == 0);
        show(holder.follow, item.type == 3);
        show(holder.im, item.type == 3 || item.type == 7);
        show(holder.vip, item.type == 7 && item.count != 1);
        show(holder.type, false);
        show(holder.more, false);
        show(holder.text2, false);
        holder.text.setVisibility(item.type == 7 ? View.GONE : View.VISIBLE);
        // Cleared so that rows without a tap action, such as the type 4 header, keep no listener
        // from an earlier bind.
        holder.itemView.setOnClickListener(null);
        switch (item.type) {
            case 0:
            case 1:
            case 2:
                holder.text.setText(item.text);
                // The row's type is passed so one listener class can handle recent, popular and
                // suggested searches.
                holder.itemView.setOnClickListener(new UserItemClickListener(this, item, item.type));
                if (item.type == 0) {
                    // Only recent searches get a working delete button; the holder and item go
                    // with it.
                    holder.delete.setOnClickListener(new FollowClickListener(this, holder, item));
                }
                break;
            case 3:
                holder.text.setText(item.text);
                // item.selected carries the follow state of this user row.
                setFollowState(holder, item.selected);
                holder.follow.setOnClickListener(new FollowClickListener(this, item, holder));
                holder.itemView.setOnClickListener(new UserItemClickListener(this, item, 3));
                break;
            case 4:
                holder.text.setText(R.string.hot_search);
                break;
            case 5:
                holder.text.setText(R.string.create_with_ai);
                // Sends the tap to the fragment's own click handler for its create view, so the
                // row and that view act alike.
                holder.itemView.setOnClickListener(v -> fragment.onClick(fragment.create));
                break;
            case 6:
                // The text is copied from the fragment's subscribe view when the row is bound, so
                // a later change to that view appears only after a rebind.
                holder.text.setText(fragment.subscribeText.getText());
                holder.itemView.setOnClickListener(v -> Premium2Activity.start(v.getContext()));
                break;
            case 7: {
                // For example, summary "abc" gives storageBaseUrl +
                // "resources%2Fthumb%2Fabc.webp?alt=media", where %2F is an encoded slash in the
                // object path.
                Uri thumb = Uri.parse(AppConfig.storageBaseUrl + "resources%2Fthumb%2F" + item.summary + ".webp?alt=media");
                holder.im.setImageURI(thumb);
                // The listener gets the same thumbnail Uri, the holder, and a flag that is true
                // only when item.url equals "gray".
                holder.itemView.setOnClickListener(new ItemClickListener(this, item, thumb, "gray".equals(item.url), holder));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Null views are skipped.
     */
    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
