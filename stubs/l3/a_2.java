// Stand-in for Google datatransport's PriorityMapping under its renamed name.
package l3;

public final class a_2 {
    public static int a(Y2.d priority) {
        return priority.ordinal();
    }
}
