// Stand-in for Room (not in this build): the invalidation client's callback; its renamed step has no tables to notify here.
package androidx.room;

public class MultiInstanceInvalidationClient$callback$1 {
    public static void c(MultiInstanceInvalidationClient client, String[] tables) {
    }
}
