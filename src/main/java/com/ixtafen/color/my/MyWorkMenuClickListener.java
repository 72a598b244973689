/*
 * Opens the context menu for one artwork row. First it records the row's position, image URI and
 * update time on the adapter, so a later setItems can evict a stale thumbnail. Then it picks menu
 * actions from the item's type, access and saved snapshot. It passes them, with PixelArtCallbacks
 * built on the adapter's click handler, to AdManager.showMenu.
 */
package com.ixtafen.color.my;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.color.ui.ArtworkItem;
import app.ui.AdManager;
import com.ixtafen.color.widget.ContextMenu.MenuAction;

import com.ixtafen.color.UserSession;

import java.io.File;
import java.util.EnumSet;

public final class MyWorkMenuClickListener implements View.OnClickListener {
    public final MyWorkAdapter adapter;
    public final MyWorkAdapter$ViewHolder holder;
    public final ArtworkItem item;

    public MyWorkMenuClickListener(MyWorkAdapter adapter, MyWorkAdapter$ViewHolder viewHolder, ArtworkItem task) {
        this.adapter = adapter;
        holder = viewHolder;
        item = task;
    }

    @Override
    public void onClick(View v) {
        MyWorkAdapter adapter = this.adapter;
        MyWorkAdapter$ViewHolder viewHolder = this.holder;
        // The adapter position is negative when the row is no longer in the adapter, and the click
        // is then ignored.
        int pos = viewHolder.getAdapterPosition();
        if (pos >= 0) {
            // Reads the item at the current position rather than the item captured when the row
            // was bound.
            ArtworkItem item = (ArtworkItem) adapter.items.get(pos);
            adapter.lastPosition = pos;
            // With no snapshot path, the thumb URI is remembered instead.
            adapter.snapshotUri = TextUtils.isEmpty(item.getSnapshotPath()) ? Uri.parse(item.getThumbUri()) : Uri.fromFile(new File(item.getSnapshotPath()));
            adapter.updatedAt = item.getUpdatedAt();
            // tryOnly applies to non-subscribers on the item named "pic_try_pro_coloring". It
            // checks the item captured at bind time.
            boolean _tryOnly = !adapter.settings.isSubscribed() && "pic_try_pro_coloring".equals(this.item.getName());
            PatternClickHandler2 handler = adapter.patternClickHandler;
            ImageView anchor = viewHolder.menu;
            boolean lock = adapter.canAccess(item);
            // The adapter's handler must be a PatternClickHandler. Its adapter is used for the
            // lookups below.
            PatternClickHandler clickHandler = (PatternClickHandler) handler;
            // The offered entries depend on whether the work is a pattern, accessible and has a saved snapshot
            EnumSet<MenuAction> actions = EnumSet.of(MenuAction.DELETE);
            MyWorkAdapter handlerAdapter = clickHandler.adapter;
            boolean hasSvgFile = handlerAdapter.getPattern(pos) != null;
            ArtworkItem rawItem = (ArtworkItem) handlerAdapter.items.get(pos);
            // True when there is no snapshot path or the file at that path is gone.
            boolean _rawSvgNotExists = TextUtils.isEmpty(rawItem.getSnapshotPath()) || !new File(rawItem.getSnapshotPath()).exists();
            // Copy, wallpaper and print are offered only for an accessible pattern that is not the
            // try-only item. For example, an accessible "draw-1" pattern with a snapshot file gets
            // DELETE, COPY, PRINT or PRINT_VIP, and SHARE, but no WALLPAPER.
            if (hasSvgFile && lock && !_tryOnly) {
                if (!_rawSvgNotExists) {
                    actions.add(MenuAction.COPY);
                }
                if (pos < handlerAdapter.getItemCount()) {
                    if (!((ArtworkItem) handlerAdapter.items.get(pos)).getName().startsWith("draw-")) {
                        actions.add(MenuAction.WALLPAPER);
                    }
                }
                // PRINT_VIP is chosen when the user is subscribed globally or the item has the
                // "print" unlock feature. Otherwise PRINT is chosen.
                actions.add((UserSession.isSubscribedGlobally() || ((ArtworkItem) handlerAdapter.items.get(pos)).hasUnlockFeature("print")) ? MenuAction.PRINT_VIP : MenuAction.PRINT);
            }
            if (_tryOnly) {
                actions.add(MenuAction.DELETE_ONLY);
            }
            if (hasSvgFile && !_rawSvgNotExists) {
                // Share needs only a pattern with a saved snapshot file, whatever its access
                // state.
                actions.add(MenuAction.SHARE);
            }
            AdManager.getInstance().showMenu(actions, anchor, pos, new PixelArtCallbacks(clickHandler));
        }
    }
}
