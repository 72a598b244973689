/*
 * Holds one query's listeners and the last snapshot delivered for it.
 */
package firestore.core;

import java.util.ArrayList;

public final class QueryState {
    public final ArrayList listeners = new ArrayList<>();
    public ViewAnimations snapshot;
}
