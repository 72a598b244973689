/*
 * Click listener shared by three list adapters, where kind decides what the untyped fields hold: 0
 * for a comment row, 3 for a notification row, and any other value for a search result. For
 * comments it either asks to confirm a delete or files a report. For search results it opens the
 * item at once, or first sends non-subscribers to a premium screen or a video ad, depending on the
 * item's count. onClick casts the fields back by kind, so each kind must be built through the
 * matching constructor.
 */
package com.ixtafen.color;

import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.inapp.incolor.R;

import config.RemoteConfig;
import com.ixtafen.color.AppGlobals.AdUtils;
import app.model.Comment;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter source;
    public final RecyclerView.ViewHolder holder;
    /**
     * Holds a Comment, an ItemInfo or a NotificationRecord, depending on kind.
     */
    public final Object item;
    /**
     * Holds a Uri for search rows, a first ViewHolder for comment rows, and null for
     * notifications.
     */
    public final Object uri;
    /**
     * For search rows this is the download flag; for comment rows it is the delete flag.
     */
    public final boolean flag;

    public ItemClickListener(SearchResultsAdapter adapter, ItemInfo info, Uri uri, boolean download, SearchFragment$Adapter$ViewHolder viewHolder) {
        this.kind = 1;
        this.source = adapter;
        this.item = info;
        this.uri = uri;
        this.flag = download;
        this.holder = viewHolder;
    }

    /**
     * For comment rows, the first ViewHolder goes into uri and the second into holder. onClick
     * passes them to ActionDialogListener in that same order.
     */
    public ItemClickListener(CommentAdapter2 commentAdapter, boolean delete, Comment item, CommentActivity.Adapter.ViewHolder viewHolder, CommentActivity.Adapter.ViewHolder viewHolder2) {
        this.kind = 0;
        this.source = commentAdapter;
        this.flag = delete;
        this.item = item;
        this.uri = viewHolder;
        this.holder = viewHolder2;
    }


    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                CommentAdapter2 adapter = (CommentAdapter2) source;
                boolean delete = flag;
                Comment item = (Comment) this.item;
                // A delete goes through a confirmation dialog. Only OK acts, through
                // ActionDialogListener kind 0, and Cancel just closes the dialog.
                if (delete) {
                    new AlertDialog.Builder(adapter.activity).setMessage(R.string.dialog_delete_content).setPositiveButton(android.R.string.ok, new ActionDialogListener(adapter, item, (CommentActivity.Adapter.ViewHolder) uri, (CommentActivity.Adapter.ViewHolder) holder, 0)).setNegativeButton(android.R.string.cancel, null).show();
                } else {
                    adapter.getClass();
                    // Anything other than a delete reports the comment, identified by the
                    // adapter's replyKey and the comment's key.
                    com.ixtafen.color.util.Utils.handleReport(view.getContext(), adapter.replyKey, item.key);
                }
                return;
            case 3: {
                // A notification row: a follow opens the sender's page, anything else the post's
                // comments; the record is then removed from the list.
                NotificationAdapter notificationAdapter = (NotificationAdapter) this.source;
                app.model.NotificationRecord record = (app.model.NotificationRecord) this.item;
                // The position is read from the holder at click time and used for the removal
                // notice once the transaction has run.
                int position = this.holder.getAdapterPosition();
                if (record.realmGet$type() == 3) {
                    com.ixtafen.color.inspiration.PersonalPageActivity.start(view.getContext(), record.realmGet$uid());
                } else {
                    CommentActivity.show(view.getContext(), record.realmGet$extra2());
                }
                // Realm's executeTransaction runs synchronously on this thread, so the record
                // change is committed before notifyItemRemoved.
                notificationAdapter.realm.executeTransaction(new RealmTransactionAction(record, 3));
                notificationAdapter.notifyItemRemoved(position);
                return;
            }
            default:
                SearchResultsAdapter adapter2 = (SearchResultsAdapter) this.source;
                adapter2.getClass();
                Uri uri = (Uri) this.uri;
                boolean flag = this.flag;
                SearchFragment$Adapter$ViewHolder viewHolder = (SearchFragment$Adapter$ViewHolder) this.holder;
                ItemInfo item2 = (ItemInfo) this.item;
                // The open action is built first so it can either run now or be handed to the
                // ad-completion action to run later.
                DocumentOpenRunnable run = new DocumentOpenRunnable(adapter2, item2, uri, flag, view);
                // Items with count 1 open for everyone, and subscribers open any item; all other
                // cases are gated below.
                if (item2.count != 1 && !adapter2.fragment.subscriptionManager.isSubscribed()) {
                    int i = item2.count;
                    // Count 2 or 6 sends the user to the premium screen, and the item is not
                    // opened.
                    if (i == 2 || i == 6) {
                        Premium2Activity.start(view.getContext());
                    } else if (i == 4 && RemoteConfig.hasVideoAd("pause")) {
                        AdUtils.prefsHolder = new AdCompletionAction(adapter2, item2, viewHolder, view, run);
                        AdUtils.showVideoAd("pause");
                    }
                } else {
                    run.run();
                }
        }
    }

    /** A notification row of NotificationAdapter (kind 3). */
    public ItemClickListener(NotificationAdapter adapter, NotificationActivity$Adapter$ViewHolder viewHolder, app.model.NotificationRecord record, int kind) {
        // Unlike the other two constructors, this one takes kind from the caller. uri and flag are
        // left empty for notification rows.
        this.kind = kind;
        this.source = adapter;
        this.holder = viewHolder;
        this.item = record;
        this.uri = null;
        this.flag = false;
    }
}
