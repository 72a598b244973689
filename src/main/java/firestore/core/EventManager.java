/*
 * Receives view snapshots from the sync engine, hands each one to the listeners registered for its
 * query, and keeps the latest snapshot per query. If any listener reports a raised event, every
 * active listener is then called once with a null value and error.
 */
package firestore.core;

import api.EventListener2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * EventManager is responsible for mapping queries to query event emitters. It handles
 * "fan-out" -- when a single query has multiple listeners.
 */
public final class EventManager implements ViewSnapshotsListener {
  public final HashMap queryStates;
  public final SyncEngine syncEngine;
  public final HashSet activeListeners = new HashSet<>();
  public int nextId = 1;

  public EventManager(SyncEngine syncEngine) {
    this.syncEngine = syncEngine;
    queryStates = new HashMap<>();
    // Registering as the engine's callback in the constructor means snapshots reach this manager
    // as soon as it exists.
    syncEngine.callback = this;
  }

  public void notifyListeners() {
      Iterator it = this.activeListeners.iterator();
      while (it.hasNext()) {
          ((EventListener2) it.next()).onEvent(null, null);
      }
  }

  @Override
  public void onViewSnapshots(List<ViewAnimations> list) {
    boolean newEvent = false;
    for (ViewAnimations snapshot : list) {
      Query query = snapshot.query;
      QueryState queryState = (QueryState) queryStates.get(query);
      // Snapshots for queries with no state are dropped.
      if (queryState != null) {
        for (QueryListener listener : (ArrayList<QueryListener>) queryState.listeners) {
          if (listener.onViewSnapshot(snapshot)) {
            newEvent = true;
          }
        }
        queryState.snapshot = snapshot;
      }
    }
    if (newEvent) {
      notifyListeners();
    }
  }
}
