// Stand-in for Firebase Realtime Database's persistence-applying step under a renamed name: the events an operation raises (none here).
package app.storage;

import java.util.Collections;
import java.util.List;

public class TransactionRunner {
    public List run(Object operation) {
        return Collections.emptyList();
    }
}
