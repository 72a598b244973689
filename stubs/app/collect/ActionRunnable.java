// Stand-in for Guava's ImmutableList under a renamed name: its builder.
package app.collect;

public final class ActionRunnable {
    public static ListBuilder builder() {
        return new ListBuilder();
    }
}
