/*
 * Matches a path of string keys against the names met while walking nested elements, where "*" and
 * "**" act as wildcards. Each method takes the current key index i10 and the name found at that
 * depth. partiallyMatches tests the key at one index, incrementDepth says how many keys a name
 * uses up, matches says whether the name completes the path, and fullyResolvesTo says whether the
 * walk may go deeper. The name "__container" gets special handling in every method that takes a
 * name except matches. resolved holds the element the path was bound to, and the copy constructor
 * carries it over.
 */
package animation.keypath;

import android.support.v4.media.session.JoinHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class KeyPath {
    public final List keys;
    public KeyPathElement resolved;

    public KeyPath(String... strArr) {
        // Arrays.asList wraps the given array as a fixed-size list, so keys cannot grow or shrink;
        // the copy constructor builds a separate ArrayList instead.
        this.keys = Arrays.asList(strArr);
    }

    // "*" matches exactly one key, "**" matches any number of keys
    public final boolean matches(int i10, String str) {
        boolean z10;
        List list = this.keys;
        if (i10 >= list.size()) {
            return false;
        }
        if (i10 == list.size() - 1) {
            z10 = true;
        } else {
            z10 = false;
        }
        String str2 = (String) list.get(i10);
        if (!str2.equals("**")) {
            boolean z11 = str2.equals(str) || str2.equals("*");
            if (z10 || (i10 == list.size() - 2 && ((String) JoinHelpers.e(1, list)).equals("**"))) {
                return z11;
            }
            return false;
        } else if (!z10 && ((String) list.get(i10 + 1)).equals(str)) {
            return i10 == list.size() - 2 || (i10 == list.size() - 3 && ((String) JoinHelpers.e(1, list)).equals("**"));
        } else {
            if (!z10) {
                int i11 = i10 + 1;
                if (i11 >= list.size() - 1) {
                    return ((String) list.get(i11)).equals(str);
                }
                return false;
            }
            return true;
        }
    }

    /**
     * Returns 0 for "__container" or a trailing "**", 1 for any ordinary key, and 2 when a "**" is
     * followed by this very name, which skips both keys; i10 must be a valid index or list.get
     * throws.
     */
    public final int incrementDepth(int i10, String str) {
        if (str.equals("__container")) {
            return 0;
        }
        List list = this.keys;
        if (!((String) list.get(i10)).equals("**")) {
            return 1;
        }
        if (i10 == list.size() - 1) {
            return 0;
        }
        if (((String) list.get(i10 + 1)).equals(str)) {
            return 2;
        }
        return 0;
    }

    public final boolean partiallyMatches(int i10, String str) {
        boolean z10;
        if (str.equals("__container")) {
            return true;
        }
        List list = this.keys;
        if (i10 >= list.size()) {
            return false;
        }
        if (((String) list.get(i10)).equals(str) || ((String) list.get(i10)).equals("**") || ((String) list.get(i10)).equals("*")) {
            z10 = true;
        } else {
            z10 = false;
        }
        return z10;
    }

    @Override
    public final String toString() {
        return "KeyPath{keys=" + this.keys + ",resolved=" + (this.resolved != null) + '}';
    }

    public KeyPath(KeyPath keyPath) {
        this.keys = new ArrayList(keyPath.keys);
        this.resolved = keyPath.resolved;
    }

    public final boolean fullyResolvesTo(int i10, String str) {
        boolean z10;
        if (str.equals("__container")) {
            return true;
        }
        List list = this.keys;
        // Example: for keys ["a","b"] and any name other than "__container", index 0 gives true
        // and index 1 gives false.
        if (i10 >= list.size() - 1 && !((String) list.get(i10)).equals("**")) {
            z10 = false;
        } else {
            z10 = true;
        }
        return z10;
    }
}
