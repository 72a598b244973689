/*
 * A subclass of d4.b_2 with a shared LAST instance built from 8. Every LastMarker equals every
 * other, whatever its constructor argument, which is why hashCode returns one constant and
 * toString returns "Last".
 */
package core.streams;

public final class LastMarker extends d4.b_2 {
    public static final LastMarker LAST = new LastMarker(8);

    public LastMarker(int syncMarker) {
        super(syncMarker);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LastMarker)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 967869129;
    }

    @Override
    public final String toString() {
        return "Last";
    }
}
