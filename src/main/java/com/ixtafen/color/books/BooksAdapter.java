/*
 * Shows a grid of books split into titled sections, mixing header rows and book rows in one
 * adapter. Headers maps an adapter position to its title, positions maps each book row's adapter
 * position to an index in books, and all three collections must be filled consistently by the
 * owner before binding. Taps on covers go to BookClickListener through the fragmentRef field.
 */
package com.ixtafen.color.books;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.brush.StringTranslator;
import app.session.MultiTaskHandler;
import butterknife.ButterKnife;

import com.applovin.impl.SmallHelpers;
import com.ixtafen.color.data.Book;
import com.inapp.incolor.R;

import java.util.ArrayList;

public final class BooksAdapter extends RecyclerView.Adapter {
    public MultiTaskHandler fragmentRef;
    public ArrayList books;
    public SparseArrayCompat headers;
    public SparseIntArray positions;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Header rows use the divider layout; every other view type gets the book cell layout, and
        // both use the same holder class.
        if(viewType == 1000) {
            view = SmallHelpers.inflate(parent, R.layout.item_divider_month2, parent, false);
        } else {
            view = SmallHelpers.inflate(parent, R.layout.item_series_book, parent, false);
        }
        BooksAdapter$ViewHolder holder = new BooksAdapter$ViewHolder(view);
        ButterKnife.bind(holder, view);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BooksAdapter$ViewHolder viewHolder = (BooksAdapter$ViewHolder) holder;
        int viewType = getItemViewType(position);
        if(viewType == 1000) {
            viewHolder.name.setText((CharSequence) headers.get(position));
        } else {
            // SparseIntArray returns 0 for a position with no mapping, so an unmapped book row
            // would show the first book.
            final Book book = (Book) books.get( positions.get(position));
            viewHolder.im.setLegacyVisibilityHandlingEnabled(true);
            viewHolder.im.setImageURI(Uri.parse(book.getCoverUri()));
            viewHolder.name.setText(StringTranslator.translate(book.getName()));
            // A fresh listener is made on each bind, so a recycled holder always opens the book it
            // now shows.
            viewHolder.im.setOnClickListener(new BookClickListener(this, book, viewHolder));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions listed in headers are section titles
        if(headers.indexOfKey(position) >= 0) {
            return 1000;
        }
        // The base adapter returns 0 here, so every book row has view type 0.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Counts both kinds of row: for example, 10 books and 2 headers give 12 positions, and all
        // 10 non-header positions need an entry in positions.
        return books.size() + headers.size();
    }
}
