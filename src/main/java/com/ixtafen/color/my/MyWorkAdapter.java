/*
 * Feeds a RecyclerView with the user's artworks, and shows a single full-width placeholder row
 * when the list is empty. setItems replaces the list and sets the empty flag, which getItemCount,
 * getItemViewType, onCreateViewHolder and onBindViewHolder all branch on. Each bound row gets a
 * thumbnail, a badge driven by canAccess, and click listeners. The menu listener records
 * lastPosition, snapshotUri and updatedAt, and the next setItems uses them to evict a stale
 * thumbnail from the Fresco cache.
 */
package com.ixtafen.color.my;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.color.ui.ArtworkItem;
import app.coloring.ui.MenuClickListener;
import app.util.AppConfig;
import app.util.AppHelper;

import butterknife.ButterKnife;

import com.ixtafen.color.App;
import com.ixtafen.color.UserSession;
import com.ixtafen.color.data.Pattern;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.inapp.incolor.R;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MyWorkAdapter extends RecyclerView.Adapter {
    /**
     * Layout inflated for the placeholder row when there are no items.
     */
    public final int emptyLayoutRes;
    /**
     * Written only by setItems. While it is true the adapter reports one row of view type 1000 and
     * ignores items.
     */
    public boolean empty;
    public final Realm realm;
    public final UserSession settings;
    public ArtworkItem selectedWork;
    /**
     * Holds ArtworkItem elements. setItems casts the lists it receives to ArrayList, so callers
     * must pass one.
     */
    public List items = Collections.emptyList();
    /**
     * lastPosition, snapshotUri and updatedAt are written by MyWorkMenuClickListener for the item
     * whose menu was last opened. setItems reads them to decide whether that item's cached image
     * is out of date.
     */
    public int lastPosition;
    public Uri snapshotUri;
    public long updatedAt;
    /**
     * Assigned from outside this adapter. The menu listener casts it to PatternClickHandler.
     */
    public PatternClickHandler2 patternClickHandler;

    public MyWorkAdapter(Realm realm, int emptyLayoutRes) {
        this.realm = realm;
        this.emptyLayoutRes = emptyLayoutRes;
        settings = UserSession.getInstance(App.instance);
    }

    /**
     * Returns null for items that are not a Pattern. The menu listener uses that null to tell
     * patterns from other artwork.
     */
    public final Pattern getPattern(int position) {
        ArtworkItem item = (ArtworkItem) items.get(position);
        if (item instanceof Pattern) {
            return (Pattern) item;
        }
        return null;
    }

    /**
     * lock is true when the item is usable without the badge. That holds for a subscription,
     * access flag 1, an unlocked item, or the configured free pattern name. For patterns only, it
     * also holds when the tags parse to a number above zero.
     */
    public final boolean canAccess(ArtworkItem item) {
        // A null name is compared as an empty string, so the freePatternName check cannot throw.
        boolean lock = settings.isSubscribed() || item.getAccessFlag() == 1 || item.isUnlock() || (item.getName() == null ? "" : item.getName()).equals(AppConfig.freePatternName);
        if (!lock && (item instanceof Pattern)) {
            // Patterns whose tags parse to a positive number are also accessible
            String _viewCountStr = ((Pattern) item).getTags();
            int viewCount = 0;
            // Tags that are null or not an integer leave viewCount at 0, so the pattern stays
            // locked. For example, "3" grants access, while "0" or "abc" does not.
            try {
                viewCount = Integer.parseInt(_viewCountStr);
            } catch (NumberFormatException ignore) {
            }
            lock = viewCount > 0;
        }
        return lock;
    }

    public final void setItems(List newItems) {
        // Eviction is considered only after a menu click has recorded a snapshot URI.
        if (snapshotUri != null) {
            ArrayList<ArtworkItem> arrayList = (ArrayList) newItems;
            // Eviction happens when the new list no longer reaches lastPosition (it is empty, or
            // the remembered item was the last and is gone) or the remembered item is newer. This
            // needs an ArrayList.
            if (lastPosition >= arrayList.size() || (arrayList.get(lastPosition)).getUpdatedAt() > updatedAt) {
                // Removing the URI from the Fresco cache makes the row reload the image instead of
                // showing the old bitmap.
                Fresco.getImagePipeline().evictFromCache(snapshotUri);
            }
        }
        items = newItems;
        // newItems must be an ArrayList, because this cast runs on every call.
        empty = ((ArrayList) newItems).isEmpty();
        // A full refresh is needed because the empty flag can change both the row count and the
        // view type.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // The empty state still reports one row so that the placeholder can be shown.
        return empty ? 1 : items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // 1000 keeps the placeholder apart from the default type 0 returned by super, so
        // RecyclerView does not reuse an artwork holder for it.
        return empty ? 1000 : super.getItemViewType(position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is picked from the current empty flag, not from viewType. The two agree
        // because getItemViewType is derived from the same flag.
        int layoutId = empty ? emptyLayoutRes : R.layout.item_my_work;
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        View inflate = from.inflate(layoutId, parent, false);
        if (empty) {
            ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
            // Full span stretches the placeholder across every column of a staggered grid. Other
            // layout params are left as inflated.
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
                inflate.setLayoutParams(layoutParams);
            }
        }
        MyWorkAdapter$ViewHolder viewHolder = new MyWorkAdapter$ViewHolder(inflate);
        ButterKnife.bind(viewHolder, inflate);
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        MyWorkAdapter$ViewHolder holder = (MyWorkAdapter$ViewHolder) viewHolder;
        if (empty) {
            // The placeholder layout may or may not contain emptyContainer. With it, the container
            // is shown and its button opens MenuClickListener(6). Without it, only the no-work
            // image is set.
            View _emptyContainer = holder.emptyContainer;
            if (_emptyContainer != null) {
                _emptyContainer.setVisibility(View.VISIBLE);
                holder.button.setOnClickListener(new MenuClickListener(6));
            } else {
                holder.empty.setImageResource(R.drawable.ic_nowork);
            }
        } else {
            final ArtworkItem task = (ArtworkItem) items.get(position);
            String localPath = task.getSnapshotPath();
            Uri uri;
            // Thumbnail source: a snapshot on disk, otherwise the thumb URI for "ai-" works. Any
            // other work is bound with no image.
            if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
                uri = Uri.fromFile(new File(localPath));
            } else if (task.getName().startsWith("ai-")) {
                uri = Uri.parse(task.getThumbUri());
            } else {
                uri = null;
            }
            // Names starting with "pixel-" turn on the image view's filter. All other names turn
            // it off, which matters because holders are reused.
            holder.im.setFilter(task.getName().startsWith("pixel-"));
            holder.im.setImageURI(uri);
            // ClickActionListener(1, ...) handles taps on the whole row, using the holder to find
            // the current position.
            holder.itemView.setOnClickListener(new ClickActionListener(1, this, holder));
            if (holder.constraintLayout != null) {
                // Sizes the container to the work's aspect ratio, but only in layouts that have
                // the constraint root.
                AppHelper.setAspectRatio(holder.constraintLayout, R.id.container, task.getRatio());
            }
            holder.menu.setOnClickListener(new MyWorkMenuClickListener(this, holder, task));
            // The VIP badge shows only when canAccess returns false.
            holder.vipBadge.setVisibility(canAccess(task) ? View.GONE : View.VISIBLE);
            holder.type.setImageLevel(Pattern.getImageLevel(task.getName()));
        }
    }
}
