package androidx.media3.common;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.color.data.Pattern;

import java.util.UUID;

/**
 * The app's "copy" transaction of a work list (the shrinker placed it under this package name):
 * kind 2 for My Works, kind 10 for the AI works grid. The copy gets a new uid, the current time
 * and no book; it takes over the original's snapshot and paint files, as Utils.copyPattern does,
 * and the list redraws.
 */
public final class CopyWorkTransaction implements io.realm.Realm.Transaction {
    public final Object adapter;
    public final Pattern pattern;
    public final int position;
    public final int kind;

    public CopyWorkTransaction(Object adapter, Pattern pattern, int position, int kind) {
        this.adapter = adapter;
        this.pattern = pattern;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        Pattern copy = (Pattern) realm.createObject(Pattern.class, UUID.randomUUID().toString());
        Pattern.copy(pattern, copy);
        long now = System.currentTimeMillis();
        copy.setCreatedAt(now);
        copy.setUpdatedAt(now);
        copy.setBookId(-1);
        copy.setSnapshotPath(pattern.getSnapshotPath());
        copy.setPaintPath(pattern.getPaintPath());
        pattern.setSnapshotPath(null);
        pattern.setPaintPath(null);
        ((RecyclerView.Adapter) adapter).notifyDataSetChanged();
    }
}
