// Stand-in for a Moloco SDK metrics (acm) internal under its renamed name (not on Maven Central): only the members MixedTaskHandler calls. Metrics DAO: the events held in memory, behind its database.
package com.moloco.sdk.acm.db;

import java.util.ArrayList;
import java.util.List;

public class h {
    public final androidx.room.RoomDatabase a = new androidx.room.RoomDatabase();
    public final List<c> events = new ArrayList<>();

    /** Takes out every event recorded so far. */
    public synchronized List<c> takeAll() {
        List<c> all = new ArrayList<>(events);
        events.clear();
        return all;
    }
}
