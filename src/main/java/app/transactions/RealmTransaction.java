package app.transactions;

import app.color.ui.ArtworkRecord;

import io.realm.Realm;

/**
 * Realm transaction over one stored artwork (kind 10, the only one used: the picture unlocked by a
 * watched video). Unlocking clears accessFlag and moves updatedAt off createdAt, which also hides
 * the "new" badge.
 */
public final class RealmTransaction implements Realm.Transaction {
    public final ArtworkRecord work;
    public final int kind;

    public RealmTransaction(ArtworkRecord work, int kind) {
        this.work = work;
        this.kind = kind;
    }

    @Override
    public void execute(Realm realm) {
        work.accessFlag = 0;
        work.updatedAt = work.createdAt + 1;
    }
}
