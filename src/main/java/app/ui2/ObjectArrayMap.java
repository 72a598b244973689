/*
 * Subclass of androidx ArrayMap with no members of its own, used as a raw map of plain Objects.
 */
package app.ui2;

import androidx.collection.ArrayMap;

public final class ObjectArrayMap extends ArrayMap {
}
