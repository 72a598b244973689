// Stand-in for Firestore's Bound: cursor values and whether it is inclusive.
package query;

import java.util.List;

public class Bound {
    public final List position;
    public final boolean inclusive;

    public Bound(List position, boolean inclusive) {
        this.position = position;
        this.inclusive = inclusive;
    }
}
