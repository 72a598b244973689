/*
 * Realm transaction that applies one edit to a Pattern, chosen by the opType given at
 * construction. Type 0 looks up the stored pattern with the same uid and copies this pattern's
 * updatedAt into its last-published time. Type 1 creates a new record keyed by a random UUID and
 * copies the pattern, its artwork paths and book id -1 into it. Types 2, 3 and 7 write the given
 * pattern back with copyToRealmOrUpdate, with 3 and 7 first clearing its paths and publish time.
 * The remaining types change or delete the given object without copying it back.
 */
package app.share;

import com.ixtafen.color.data.Pattern;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.UUID;

public final class PatternTransaction implements Realm.Transaction {

    public final Pattern pattern;
    public final int opType;

    public PatternTransaction(Pattern pattern, int type) {
        this.opType = type;
        this.pattern = pattern;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void execute(Realm realm) {
        switch (opType) {
            case 0: {
                RealmQuery<Pattern> query = realm.where(Pattern.class);
                query.equalTo("uid", pattern.getUid());
                ((Pattern) query.findFirst()).setLastPublishedAt(pattern.getUpdatedAt());
                return;
            }

            case 1: {
                // The UUID string is passed as the primary key, so every run adds a separate
                // record.
                Pattern copy = (Pattern) realm.createObject(Pattern.class, UUID.randomUUID().toString());
                Pattern.copy(pattern, copy);
                copy.setSnapshotPath(pattern.getSnapshotPath());
                copy.setPaintPath(pattern.getPaintPath());
                // Book id -1 is the value that type 6 tests to delete a pattern instead of
                // clearing its paths.
                copy.setBookId(-1);
                realm.copyToRealmOrUpdate(copy);
                return;
            }

            case 2: {
                realm.copyToRealmOrUpdate(pattern);
                return;
            }

            case 3: {
                pattern.setSnapshotPath(null);
                pattern.setPaintPath(null);
                pattern.setLastPublishedAt(0L);
                realm.copyToRealmOrUpdate(pattern);
                return;
            }

            case 4: {
                // No copy back follows, so this change, like those of types 5, 8, 9 and the
                // default, persists only when pattern is a managed Realm object.
                pattern.setAccessFlag(1);
                return;
            }

            case 5: {
                pattern.setAccessFlag(1);
                pattern.setUnlock(true);
                return;
            }

            case 6: {
                // Copies outside any book are removed, others only lose their artwork paths
                if (-1 == pattern.getBookId()) {
                    pattern.deleteFromRealm();
                } else {
                    pattern.setSnapshotPath(null);
                    pattern.setPaintPath(null);
                }
                return;
            }

            case 7: {
                pattern.setSnapshotPath(null);
                pattern.setPaintPath(null);
                pattern.setLastPublishedAt(0L);
                realm.copyToRealmOrUpdate(pattern);
                return;
            }

            case 8: {
                pattern.setAccessFlag(1);
                return;
            }

            case 9: {
                pattern.setAccessFlag(1);
                return;
            }

            default: {
                pattern.setAccessFlag(1);
                return;
            }
        }
    }
}
