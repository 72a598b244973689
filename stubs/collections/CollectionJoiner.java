// Stands in for the Kotlin standard library's Iterable.joinToString (its $default form: the mask
// tells which arguments take their defaults) under the name the renaming build gave it; hands on to
// kotlin.collections.
package collections;

import kotlin.jvm.functions.Function1;

public final class CollectionJoiner {
    private CollectionJoiner() {
    }

    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1 transform, int mask) {
        return kotlin.collections.CollectionsKt.joinToString(iterable,
                (mask & 1) != 0 ? ", " : separator, (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix, -1, "...", (mask & 32) != 0 ? null : transform);
    }
}
