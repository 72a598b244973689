/*
 * Adapter for the user's favorite books that shows each cover and passes taps, together with the
 * cover image view, to an onItemClickListener. An empty list switches it to a placeholder mode
 * with a single row showing a no-favorites image. The empty flag set in setFavorites drives the
 * item count, the view type, the inflated layout and the binding, so all of them change together
 * on notifyDataSetChanged.
 */
package com.ixtafen.color.my;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtafen.color.R;
import com.ixtafen.color.data.Book;

import java.util.Collections;
import java.util.List;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.ViewHolder> {

    private static final int emptyImageResId = R.drawable.ic_nofavorite;
    public onItemClickListener itemClickListener;
    private List<Book> favorites = Collections.emptyList();
    private boolean empty;

    public FavoriteAdapter(onItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public Book getFavorite(int position) {
        return favorites.get(position);
    }

    @Override
    public int getItemCount() {
        // In placeholder mode there is one row even though favorites holds none.
        return empty ? 1 : favorites.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A separate type keeps RecyclerView from reusing an item-layout holder for the
        // placeholder row, and the placeholder holder for an item row.
        return empty ? 1000 : super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (empty) {
            holder.empty.setImageResource(emptyImageResId);
            return;
        }
        final Book book = favorites.get(position);
        // The menu icon is hidden on favorite rows.
        holder.menu.setVisibility(View.GONE);
        holder.im.setImageURI(Uri.parse(book.getCoverUri()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onFavoriteClick(book, holder.im);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(empty ? R.layout.empty : R.layout.item_my_work, parent, false);
        return new ViewHolder(root);
    }

    public void setFavorites(List<Book> favorites) {
        this.favorites = favorites;
        // An empty list sets empty to true and a count of 1; a list of 3 books gives a count of 3.
        empty = favorites.size() <= 0;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each view is nullable because the placeholder layout and the item layout are bound
         * through the same holder.
         */
        @BindView(R.id.im)
        @Nullable
        public ImageView im;

        @BindView(R.id.menu)
        @Nullable
        public ImageView menu;

        @BindView(R.id.empty)
        @Nullable
        public ImageView empty;


        public ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }

    public interface onItemClickListener {
        void onFavoriteClick(Book book, View sharedElementView);
    }
}
