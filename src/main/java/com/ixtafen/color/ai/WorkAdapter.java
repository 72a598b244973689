/*
 * Shows the user's works as Pattern cells in a staggered grid, or one full-span placeholder when
 * there are none. Each cell shows its snapshot file if it exists on disk, or else the thumb URI.
 * Cell taps go to WorkItemClickListener and menu taps to WorkMenuClickListener type 0. Both write
 * the selection fields here: `selectedPosition`, `snapshotUri` and `selectedUpdatedAt`.
 * setPatterns, delete and copy change the data and redraw the whole grid.
 */
package com.ixtafen.color.ai;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ai.generation.PatternClickListener;
import app.util.AppHelper;

import butterknife.ButterKnife;

import com.ixtafen.color.UserSession;
import com.ixtafen.color.data.Pattern;
import com.inapp.incolor.R;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;

public final class WorkAdapter extends RecyclerView.Adapter {
    public PatternClickListener listener;
    /**
     * This is a raw list, and every read casts to Pattern. The no-argument constructor leaves it,
     * `records` and both callbacks null.
     */
    public ArrayList patterns;
    public Uri snapshotUri;
    public int selectedPosition;
    public long selectedUpdatedAt;
    public Realm records;
    /**
     * When true, the grid has exactly one item of view type 1000, whatever `patterns` holds.
     */
    public boolean showEmpty;
    public Pattern selectedPattern;
    public UserSession store;

    /**
     * A work counts as missing its snapshot when the path is null or empty, or the file is absent.
     * The disk is checked on every call.
     */
    public final boolean isSnapshotMissing(int i) {
        Pattern pattern = (Pattern) this.patterns.get(i);
        return TextUtils.isEmpty(pattern.getSnapshotPath()) || !new File(pattern.getSnapshotPath()).exists();
    }

    @Override
    public final int getItemCount() {
        return this.showEmpty ? 1 : this.patterns.size();
    }

    @Override
    public final int getItemViewType(int i) {
        return this.showEmpty ? 1000 : super.getItemViewType(i);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GenWorkAdapter$ViewHolder genWorkAdapter$ViewHolder = (GenWorkAdapter$ViewHolder) holder;
        if (this.showEmpty) {
            return;
        }
        Pattern pattern = (Pattern) this.patterns.get(position);
        // This is the inverse of isSnapshotMissing. The result is fixed into the click listener,
        // so a tap uses the file state seen at bind time.
        boolean file = !TextUtils.isEmpty(pattern.getSnapshotPath()) && new File(pattern.getSnapshotPath()).exists();
        Uri uri = file ? Uri.fromFile(new File(pattern.getSnapshotPath())) : Uri.parse(pattern.getThumbUri());
        genWorkAdapter$ViewHolder.im.setImageURI(uri);
        genWorkAdapter$ViewHolder.itemView.setOnClickListener(new WorkItemClickListener(this, genWorkAdapter$ViewHolder, file));
        // The aspect ratio is applied only when the bound layout provides `constraintLayout`.
        if (genWorkAdapter$ViewHolder.constraintLayout != null) {
            AppHelper.setAspectRatio(genWorkAdapter$ViewHolder.constraintLayout, R.id.container, pattern.getRatio());
        }
        genWorkAdapter$ViewHolder.menu.setOnClickListener(new WorkMenuClickListener(this, genWorkAdapter$ViewHolder, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(this.showEmpty ? R.layout.empty : R.layout.item_my_work, viewGroup, false);
        if (this.showEmpty) {
            // the empty placeholder spans all columns
            ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
                inflate.setLayoutParams(layoutParams);
            }
        }
        GenWorkAdapter$ViewHolder genWorkAdapter$ViewHolder = new GenWorkAdapter$ViewHolder(inflate);
        ButterKnife.bind(genWorkAdapter$ViewHolder, genWorkAdapter$ViewHolder.itemView);
        return genWorkAdapter$ViewHolder;
    }

    /** The creation tab's callbacks: a work's menu button, and a tap on a work. */
    public interface CContextMenuCallback extends PatternClickListener {
        void onShowMenu(View view, int position, boolean copy, boolean delete);
    }

    /**
     * When set, the menu button calls this instead of building the built-in context menu.
     */
    public CContextMenuCallback menuCallback;

    public WorkAdapter() {
    }

    public WorkAdapter(CContextMenuCallback callback, Realm realm) {
        this.menuCallback = callback;
        // The same callback object serves both as the menu callback and as the tap listener.
        this.listener = callback;
        this.records = realm;
        this.store = UserSession.getInstance();
        this.patterns = new ArrayList();
    }

    public void setPatterns(java.util.List list) {
        // The list is copied, so later changes to the caller's list don't reach the grid. An empty
        // list switches to the placeholder.
        patterns = new ArrayList(list);
        showEmpty = patterns.isEmpty();
        notifyDataSetChanged();
    }

    /** A work still without its finished snapshot. */
    public boolean isPending(int position) {
        return isSnapshotMissing(position);
    }

    public Pattern getPattern(int position) {
        return (Pattern) patterns.get(position);
    }

    /** Removes the work from the grid and from the store, with its paint and snapshot files. */
    public void delete(int position) {
        // Both file paths are read before deleteFromRealm, because a Realm object deleted in a
        // transaction can no longer be read. Failed file deletions are ignored.
        final Pattern pattern = (Pattern) patterns.remove(position);
        if (!TextUtils.isEmpty(pattern.getPaintPath())) new File(pattern.getPaintPath()).delete();
        if (!TextUtils.isEmpty(pattern.getSnapshotPath())) new File(pattern.getSnapshotPath()).delete();
        records.executeTransaction(new io.realm.Realm.Transaction() {
            @Override
            public void execute(io.realm.Realm realm) {
                pattern.deleteFromRealm();
            }
        });
        // This is rechecked so that removing the last work switches the grid to the placeholder.
        showEmpty = patterns.isEmpty();
        notifyDataSetChanged();
    }

    /** Starts the work anew: its coloring moves to a copy, which joins the grid first. */
    public void copy(int position) {
        final Pattern pattern = getPattern(position);
        // This method adds nothing to `patterns` itself. The grid is only redrawn when copyPattern
        // runs the callback.
        com.ixtafen.color.util.Utils.copyPattern((io.realm.Realm) records, pattern, new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }
}
