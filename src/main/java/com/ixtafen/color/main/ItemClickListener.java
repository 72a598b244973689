/*
 * Handles taps on list items. The type field picks the meaning of data and extra: type 0 uses a
 * daily row holder and a Date and opens the month screen, and any other type uses a Book and a
 * main-list row holder and opens that book. The casts in onClick throw ClassCastException if the
 * arguments do not match the type.
 */
package com.ixtafen.color.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.main.ui.MainClickHandler;

import com.ixtafen.color.DailyMonthActivity;
import com.ixtafen.color.data.Book;
import com.facebook.drawee.view.SimpleDraweeView;
import com.safedk.android.utils.Logger;

import java.util.Date;
import java.util.HashSet;

public final class ItemClickListener implements View.OnClickListener {
    public final int type;
    public final RecyclerView.Adapter adapter;
    public final Object data;
    public final Object extra;

    public ItemClickListener(RecyclerView.Adapter adapter, Object data, Object extra, int type) {
        this.type = type;
        this.adapter = adapter;
        this.data = data;
        this.extra = extra;
    }

    /**
     * Writes a fixed trace line to the log, then starts the activity. A null intent is ignored
     * rather than passed to startActivity.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                DailyAdapter dailyAdapter = (DailyAdapter) adapter;
                // Stores the tapped row's adapter position on the adapter before leaving the
                // screen, so the adapter knows which row was opened.
                dailyAdapter.selectedPosition = ((DailyFragment$Adapter$ViewHolder) data).getAdapterPosition();
                Context context = view.getContext();
                safeStartActivity(context,
                        new Intent(context, DailyMonthActivity.class).putExtra("EXTRA_DATE", (Date) extra));
                return;
            }
            default: {
                MainAdapter mainAdapter = (MainAdapter) adapter;
                HashSet visibleIds = mainAdapter.visibleIds;
                Book book = (Book) data;
                // Looks up whether the book's id is in the adapter's visibleIds set. The adapter's
                // callback must be a MainClickHandler, and the book is opened through it with the
                // row's cover view.
                boolean contains = visibleIds.contains(book.getId());
                MainClickHandler mainClickHandler = (MainClickHandler) mainAdapter.callback;
                MainAdapter$ViewHolder holder = (MainAdapter$ViewHolder) extra;
                if (contains) {
                    SimpleDraweeView cover = holder.cover;
                    mainClickHandler.openBook(book, cover);
                } else {
                    SimpleDraweeView cover = holder.cover;
                    mainClickHandler.openBook(book, cover);
                }
                return;
            }
        }
    }
}
