package firestore.core;

import android.content.SharedPreferences;

import com.ixtafen.color.data.Book;

import java.util.Comparator;

import app.repository.RealmUserLibrary;

/**
 * Comparators over preference values. Kind 3 orders books by the time kept under each book's id
 * (the like time), latest first.
 */
public final class PreferenceComparator implements Comparator {
    public final SharedPreferences preferences;
    public final int kind;

    public PreferenceComparator(SharedPreferences preferences, int kind) {
        this.preferences = preferences;
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return RealmUserLibrary.compareByStoredOrder(preferences, (Book) a, (Book) b);
    }
}
