/*
 * A Realm transaction that stores a file's URI on a pattern record: mode 0 sets the index URI, and
 * any other mode sets the art URI. It writes to the pattern passed in, or, when that is null,
 * looks up the record by the session pattern's uid inside the transaction.
 */
package app.brush2;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.ixtafen.color.color.EditSession;
import com.ixtafen.color.data.Pattern;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.File;

public final class PatternUpdateAction implements Realm.Transaction {
    @NonNull
    public final File file;
    @NonNull
    public final EditSession patternTask;
    public final Pattern pattern;
    public final int mode;

    public PatternUpdateAction(@NonNull EditSession patternTask, Pattern pattern, @NonNull File file, int mode) {
        this.mode = mode;
        this.patternTask = patternTask;
        this.pattern = pattern;
        this.file = file;
    }

    @Override
    public void execute(Realm realm) {
        switch (mode) {
            case 0: {
                EditSession select = this.patternTask;
                // findFirst returns null when no record has the uid, so the chained setter then
                // throws and the transaction fails.
                if (pattern == null) {
                    RealmQuery<Pattern> query = realm.where(Pattern.class);
                    query.equalTo("uid", select.pattern.getUid());
                    query.findFirst().setIndexUri(Uri.fromFile(file).toString());
                } else {
                    pattern.setIndexUri(Uri.fromFile(file).toString());
                }
                break;
            }
            // Mode 1, which BitmapLoadTask passes, is handled here.
            default: {
                EditSession patternTask = this.patternTask;
                if (pattern == null) {
                    RealmQuery<Pattern> query = realm.where(Pattern.class);
                    query.equalTo("uid", patternTask.pattern.getUid());
                    query.findFirst().setArtUri(Uri.fromFile(file).toString());
                } else {
                    pattern.setArtUri(Uri.fromFile(file).toString());
                }
                break;
            }
        }
    }
}
