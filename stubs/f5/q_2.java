// Stand-in for Cloud Firestore's SnapshotVersion under its renamed name.
package f5;

public final class q_2 {
    public static final q_2 c = new q_2(0L);

    /**
     * One long here; Firestore's SnapshotVersion holds a seconds-and-nanos Timestamp.
     */
    public final long micros;

    public q_2(long micros) {
        this.micros = micros;
    }

    public int a(q_2 other) {
        return Long.compare(micros, other.micros);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof q_2 && ((q_2) o).micros == micros;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(micros);
    }

    @Override
    public String toString() {
        return "SnapshotVersion(" + micros + ")";
    }
}
