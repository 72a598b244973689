// Stands in for the Kotlin standard library's Comparator built from a two-argument function
// (Comparator { a, b -> f(a, b) }) under the name the renaming build gave it.
package adapters;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class ComparatorAdapter implements Comparator {
    public final Object function;
    public final int kind;

    public ComparatorAdapter(Object function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return ((Number) ((Function2) function).invoke(a, b)).intValue();
    }
}
